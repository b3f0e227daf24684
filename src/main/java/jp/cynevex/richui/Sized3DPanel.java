/*
 * Basic3DPanel without a layout manager: children go at explicit bounds, and the preferred size is
 * the last size passed to setSize (0×0 before any call).
 */
package jp.cynevex.richui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

public class Sized3DPanel extends Basic3DPanel {
	private int w, h;
    public Sized3DPanel(int inset, Color color, boolean dir) {
		super(inset, color, dir);
		setLayout(null);
	}
    public void setSize(int width, int height) {
    	super.setSize(width, height);
    	w = width;
    	h = height;
    }
    public void add(Component comp, int x, int y , int width, int height){
    	super.add(comp);
    	comp.setBounds(x,y, width, height);

    }
	public Dimension getPreferredSize(){
		Dimension d = super.getPreferredSize();
		d.width = w;
		d.height = h;
		return d;		
	}
}
