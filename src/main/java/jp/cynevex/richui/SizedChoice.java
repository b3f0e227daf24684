/*
 * Choice whose preferred width and height can be fixed, and which shows its tip text on a shared
 * TipsMessage while the mouse is over it.
 */
package jp.cynevex.richui;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * コンポーネントの幅を受け持ちます。
 * 
 *
 */
public class SizedChoice  extends Choice  implements MouseListener{
	private int w =-1;
	private int h =-1;    
    private TipsMessage mTm ;
    private String mTip = null;
    
	public SizedChoice(TipsMessage tm, int width, int height){
		super();
        mTm = tm;
		w = width;
		h = height;
        addMouseListener(this);
	}    
    public void setKBackground(Color color) {
        super.setBackground(color);
    }
    
    public void setTip(String s) {
        mTip = s;
    }
    
	/**
	 * Only positive values override the default, so -1 keeps the Choice's own width or height.
	 */
	public Dimension getPreferredSize(){
		Dimension d = super.getPreferredSize();
		if (w>0) 
		d.width = w;
		if (h>0) 
		d.height = h;
		return d;		
	}
    public void mouseClicked(MouseEvent e) {}

    /**
     * Sends the tip, which may be null, and refreshes; leaving clears it with null. Without a
     * TipsMessage, hovering has no effect.
     */
    public void mouseEntered(MouseEvent e) { 
        if (mTm!=null) {
            mTm.setMessage(mTip);
            mTm.update();
        }
    
    } 
    
    public void mouseExited(MouseEvent e) {
        if (mTm!=null) {
            mTm.setMessage(null);
            mTm.update();
        }
    } 
    
    public void mousePressed(MouseEvent e) {}
    
    public void mouseReleased(MouseEvent e) {}

    public void mouseDragged(MouseEvent e) {} 
    
    public void mouseMoved(MouseEvent e) {}    
	
}
