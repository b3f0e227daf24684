package jp.cynevex.richui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

public class Sized3DPanel extends Basic3DPanel {
	private int w, h;
    public Sized3DPanel(int i , Color color, boolean nagemono) {
		super(i, color, nagemono);
		setLayout(null);
	}
    public void setSize(int a, int b) {
    	super.setSize(a,b);
    	w =a;
    	h = b; 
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
