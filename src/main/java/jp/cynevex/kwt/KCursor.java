/*
 * Cursor subclass reached through a static factory that builds a new instance on each call.
 */
package jp.cynevex.kwt;

import java.awt.Cursor;

public class KCursor extends Cursor {

	protected KCursor(int type) {
		super(type);
	}

	/**
	 * @param type java.awt.Cursor の種類番号
	 */
	public static KCursor getCursor(int type) {
		return new KCursor(type);
	}
}
