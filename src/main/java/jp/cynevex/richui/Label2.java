/*
 * Paints a single line of text into an off-screen image and copies it to the panel, aligned left,
 * centre or right, with an optional one-pixel frame. The size recorded in mSize drives both the
 * preferred size and whether the buffer must be rebuilt. With an ActionListener attached, hovering
 * switches the text to the hit colour, and a non-right press fires an ActionEvent carrying the
 * stored command.
 */
package jp.cynevex.richui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import jp.cynevex.kwt.KFont;
import jp.cynevex.kwt.KMouseEvent;

public class Label2 extends Panel implements MouseListener {
    public static final short CENTER = 0;

    public static final short LEFT = 1;

    public static final short RIGHT = 2;
    
	private String mText;

	private KFont mFont;

	/**
	 * Starts as the text width and the font height plus 5; after each paint it holds the panel's
	 * actual size.
	 */
	private Dimension mSize = new Dimension();

    private Graphics mOffg = null;

    private Image mOffi = null;
    
    private Color mFrame = null;
    
    private short mPos;
    
    /**
     * When positive, it replaces the preferred width.
     */
    private int mWidth = -1;
    
    /**
     * When positive, the characters are spread so the text spans this many pixels instead of its
     * natural width.
     */
    private int mInnerWidth = -1;
    
    private ActionListener mListener = null;

    private boolean mHit = false;
    
    private String mCommand = null;
     
    private Color mMouseHitColor = null;
    
	public Label2(String text, short direction, Color foreground, Color background, KFont font) {
		this(text, direction, foreground, background, null, -1, -1, font);
	}
	
	public Label2(String text, short direction, Color foreground, Color background,Color border,  KFont font) {
		this(text, direction, foreground, background, border, -1, -1, font);

	}   	
	
	public Label2(String text, short direction, Color foreground, Color background, Color border, int minWidth, KFont font) {
		this(text, direction, foreground, background, border, minWidth, -1, font);
	}
	public Label2(String text, short direction, Color foreground, Color background, Color border, int minWidth, int innerWidht, KFont font) {
		this(text, direction, foreground, background, border, minWidth ,innerWidht,font, null ,0);
	}		
	public Label2(String text, short direction, Color foreground, Color background, Color border, int minWidth, int innerWidth, KFont font, Object obuj,int i) {
		mText = text;
		mFont = font;
		mPos = direction;
		mSize.width = font.stringWidth(mText)+ 0  ;
		mSize.height = font.getHeight()+5;
		setForeground(foreground);
		setBackground(background);
		mFrame = border;
		mWidth = minWidth;
		mInnerWidth = innerWidth;
		setFont(mFont.getFontObject());
	}
	
	
	/**
	 * Only stores the text; it shows at the next paint, and the preferred size computed in the
	 * constructor stays as it was.
	 */
	public void setText(String text){
		mText = text;
	}
	
    public void setInnerWidth(int width) {
        mInnerWidth = width;
    }
	
    /**
     * The mouse listener is registered only for a non-null listener, so a label without one
     * ignores hover and presses.
     */
    public void addActionListenr(ActionListener listner , String command ) {
        mListener = listner;
        mCommand = command;
        if (mListener!=null) {
            addMouseListener(this);
        }
    }
    public void setMouseHitColor(Color color) {
    	mMouseHitColor = color;
    }
    
    public void paint(Graphics g) {
		update(g);
    }

	public void update(Graphics g) {
        Dimension d = super.getSize();
        
        // The buffer is built on the first paint and again whenever the panel size differs from
        // the last painted size; the old Graphics and Image are released first.
        if (mOffg == null || mOffi == null || d.width != mSize.width
                || d.height != mSize.height) {

            if (mOffg !=null) {
                mOffg.dispose();
            }
            if (mOffi!=null) {
                mOffi.flush();
            }
            mOffi = createImage(d.width, d.height);
            mOffg = mOffi.getGraphics();
        }

        mSize.width = d.width;
        mSize.height = d.height;

		mOffg.setColor(getBackground());
		mOffg.fillRect(0, 0, mSize.width, mSize.height);
        
        
		int sw;
        if (mInnerWidth > 0) {
            sw = mInnerWidth;
        } else {
        	sw = mFont.stringWidth(mText);
        }
        
		// The baseline roughly centres the glyphs vertically: a panel 20 pixels high with ascent
		// 12 gives a baseline of 10 + 6 = 16.
		int height = mSize.height / 2 + mFont.getAscent() / 2;
        
		
		float width;
		// Example: a panel 100 wide with text 37 wide gives (100-37)/2 = 31 by integer division
		// for centre and 100-37-1 = 62 for right; left always starts at 2.
		if (mPos==CENTER) {
		    width = (mSize.width - sw)/2;
		} else if (mPos == RIGHT){
			width = mSize.width - sw -1 ;
		} else {
		    width = 2;
		}

		if (mHit&& mMouseHitColor!=null) {
			mOffg.setColor(mMouseHitColor);
		} else {
			mOffg.setColor(getForeground());
		}
		
		// Clipping one pixel in keeps the text off the frame drawn later; setClip(null) below
		// gives the frame the full area back.
		mOffg.clipRect(1, 1, mSize.width - 2,  mSize.height - 2);
		
        if (mInnerWidth > 0) {
            // 文字間隔を均等に広げて指定幅に合わせる
            float adjust = (mInnerWidth - mFont.stringWidth(mText))
                    / (float) (mText.length() - 1);
            String str;

            for (int i = 0; i < mText.length(); i ++) {
                str = mText.substring(i, i + 1);
                mOffg.drawString(str, (int) width, height);
                width += adjust + mFont.stringWidth(str);
            }
        } else {            
            mOffg.drawString(mText, (int)width, height);
        }

		mOffg.setClip(null);
		
		if (mFrame !=null ) {
			mOffg.setColor(mFrame);
			mOffg.drawRect(0,0, mSize.width-1, mSize.height-1);
		}
        g.drawImage(mOffi,0,0,null);		
	}
	
	/**
	 * Returns the mSize instance itself, so callers see the size recorded by the last paint.
	 */
	public Dimension getPreferredSize() {
		if (mWidth>0) {
			mSize.width = mWidth;
		}
		return mSize;
	}
    public void mouseClicked(MouseEvent e) {}

    /**
     * The hit state changes only when a listener is attached; repaint runs either way.
     */
    public void mouseEntered(MouseEvent e) { 
        if (mListener!=null) {
            mHit = true;
        }
        repaint();
    } 
    
    public void mouseExited(MouseEvent e) {
        if (mListener!=null) {
            mHit = false;
        }
        repaint();
    } 
    
    /**
     * Right-button presses never fire the action; the event has id 0 and the command given to
     * addActionListenr.
     */
    public void mousePressed(MouseEvent e) {
        if (KMouseEvent.isRightButtonMask(e.getModifiers())) {
            // DO NOTHING.
            return;
        }
        if (mListener!=null) {
            mListener.actionPerformed(new ActionEvent(this, 0, mCommand));
        }
    }  
    
    public void mouseReleased(MouseEvent e) {}

    public void mouseDragged(MouseEvent e) {} 
    
    public void mouseMoved(MouseEvent e) {}

}
