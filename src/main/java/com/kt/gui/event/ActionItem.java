/*
 * Item that reports its source and action object and can be marked active.
 */
package com.kt.gui.event;

public interface ActionItem{
	Object getSource();
	Object getActionObject();
	void setActive(boolean type);
}
