/*
 * Small AWT helpers: one returns the screen size as a new Dimension, and the other walks up a
 * component's parent chain to the nearest enclosing Frame.
 */
package jp.cynevex.kwt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

public class KToolkit {
	public static Dimension getScreenSize() {
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		return new Dimension(d.width, d.height);
	}

	/**
	 * Returns c itself when it is a Frame, and null when c is null or has no Frame ancestor.
	 */
	public static Frame getParentFrame(Component c) {
		Frame frame = null;
		Component parent;
		parent = c;
		while (parent != null) {
			if (parent instanceof Frame) {
				frame = (Frame) parent;
				break;
			} else {
				parent = parent.getParent();
			}
		}
		return frame;
	}
}
