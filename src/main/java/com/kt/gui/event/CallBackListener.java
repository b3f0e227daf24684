/*
 * Single callback invoked with the object that triggered it.
 */
package com.kt.gui.event;

public interface CallBackListener {
	
	public void actionCallBack(Object src);
}
