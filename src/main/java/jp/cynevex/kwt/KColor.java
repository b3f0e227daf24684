/*
 * Two fixed gray shades as shared constants; the second is lighter.
 */
package jp.cynevex.kwt;

import java.awt.Color;

public class KColor {
	public static final Color lightGray2 = new Color(212, 212, 212);
	public static final Color morelightGray = new Color(236, 236, 236);
}
