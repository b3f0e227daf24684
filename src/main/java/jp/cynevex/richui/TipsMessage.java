/*
 * Contract for a tip display: SizedChoice sets a message, or null when the mouse leaves, then
 * calls update() to refresh it.
 */
package jp.cynevex.richui;

import java.awt.Component;

/**
 * インターフェース。
 * 
 *
 */
public interface TipsMessage {
    public void setNullMessage(String s);
    public String getNullMessage();
    public void setMessage(String s);
    public void update();
    public Component getComponenet();
	public void close();
}
