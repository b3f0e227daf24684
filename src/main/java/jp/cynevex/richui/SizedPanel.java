/*
 * Panel whose preferred size and insets can each be fixed separately, while a negative setting
 * keeps what the superclass returns. The constructors set the layout and background, then
 * optionally the size and the four insets.
 */
package jp.cynevex.richui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;

public class SizedPanel extends Panel {
    /**
     * -1 means no override; 0 and above replace the superclass value.
     */
    private int w = -1, h = -1;
    private int l = -1, r = -1, t = -1, b = -1;
    
    public SizedPanel(LayoutManager manager, Color backcolor) {
        this(manager, backcolor, null, 0);
    }

    public SizedPanel(LayoutManager manager, Color backcolor,Object obj,int i) {
        setLayout(manager);
        setBackground(backcolor);
    }    
    
    public SizedPanel(LayoutManager manager, Color backcolor, int cx, int cy) {
        this(manager, backcolor, cx, cy, null, 0);
    }

    public SizedPanel(LayoutManager manager, Color backcolor, int cx, int cy,
            Object obj, int i) {
        setLayout(manager);
        setBackground(backcolor);
        setSize1(cx, cy);
    }

    public SizedPanel(LayoutManager manager, Color backcolor, int cx, int cy,
    		int _l, int _r, int _t, int _b) {
        this(manager, backcolor, cx, cy, _l,_r,_t,_b, null, 0);
    }
    
    public SizedPanel(LayoutManager manager, Color backcolor, int cx, int cy,
    		int _l, int _r, int _t, int _b, Object obj, int i) {
        setLayout(manager);
        setBackground(backcolor);
        setSize1(cx, cy);
        setInsets(_l, _r, _t, _b);
        
    }
    
    /**
     * Changes only the preferred size reported to layout managers, not the current bounds.
     */
    public void setSize1(int cx, int cy) {
        w = cx;
        h = cy;
    }
    
    /**
     * Sets the same inset on all four sides.
     */
    public void setInsets(int _b){
    	b= t=r=l=_b;
    }
    
    public void setInsets(int _l, int _r, int _t, int _b) {
    	l = _l;
    	r = _r;
    	t = _t;
    	b = _b;
    }
    
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (w>= 0) d.width = w;
        if (h>= 0) d.height = h;
        return d;
    }
    
    /**
     * Each side is overridden on its own, so setting only the left inset keeps the superclass
     * values for the other three.
     */
    public Insets getInsets() {
    	Insets i = super.getInsets();
    	
    	if (l >= 0) i.left = l;
    	if (r >= 0) i.right = r;
    	if (t >= 0) i.top = t;
    	if (b >= 0) i.bottom = b;
    	return i; 
    }
    
    

}
