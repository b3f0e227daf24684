/*
 * Binds a key name and Shift, Ctrl and Alt flags to an arbitrary object. A caller tests an
 * incoming modifier mask and key with equal, then reads the bound object through getObject.
 */
package com.kt.gui.event;

import jp.cynevex.kwt.KKeyEvent;

public class AccelKey {
	//----------------------------------------------------------------------
	private boolean	mShift;
	private boolean	mCtrl;
	private boolean	mAlt;
	private String	mKey;
	private Object  mOp;
	//----------------------------------------------------------------------
	public AccelKey(String key, boolean shift, boolean ctrl, boolean alt, Object op) {
		mShift = shift;
		mCtrl = ctrl;
		mAlt = alt;
		mKey = key;
		mOp = op;
	}

	//----------------------------------------------------------------------
	public Object getObject(){
		return mOp;
	}
	//----------------------------------------------------------------------
	public boolean equal(int mask, int key) {
		// Modifiers must match exactly: a binding with only Ctrl set rejects Ctrl+Shift, because
		// Shift being present is compared against a stored false.
		if (KKeyEvent.isMaskKey(mask, "SHIFT") == mShift) {
			if (KKeyEvent.isMaskKey(mask, "CTRL") == mCtrl) {
				if (KKeyEvent.isMaskKey(mask, "ALT") == mAlt) {
					if (KKeyEvent.isMutchKey(key, mKey)) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
