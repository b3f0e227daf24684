/*
 * Receives perform, focus and focus-lost notifications for action items.
 */
package com.kt.gui.event;

public interface ActionContainer {

	void actionperform(ActionItem item);
	void actionfocus(ActionItem item);
	void actionlostfocus(ActionItem item);
	
}
