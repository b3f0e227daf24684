/*
 * Text field that caps input length, counting characters below 0x7f as one unit and all others as
 * two. It drops typed characters listed as stop characters and can restrict the input method to
 * kanji while it has focus. keyTyped filters keys by consuming the event, and keyReleased reports
 * each release to an optional callback.
 */
package jp.cynevex.richui;

import com.kt.gui.event.CallBackListener;

import java.awt.Dimension;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.im.InputSubset;

import jp.cynevex.kwt.KFont;

public class LimitedTextField
extends TextField
implements KeyListener, FocusListener {

    private int hanNum = -1;
    private int w = 0;
    private String mStopChars = null;
    private boolean mKanjiLimit = false;
    private CallBackListener mCallBackListener;
    
    /**
     * True when java.awt.im.InputContext can be loaded; otherwise addKanjiIMELimit does nothing.
     */
    private static boolean mJava2 = false;
    static {
    	try {
	        Class c = Class.forName("java.awt.im.InputContext");
	        if (c==null) {
	        	mJava2 = false;
	        	
	        } else {
	        	mJava2 = true;
	        }
    	} catch (Exception e) {
    		mJava2 = false;
    	}    	
    }
    
	public LimitedTextField(String text, int length , KFont font) {
		
		super(text);
        addKeyListener(this);
        hanNum = length;

		if (font!=null) {
			setFont(font.getFontObject());
			// Preferred width is one full-width space per two units, plus one: a limit of 10 with
			// a 12-pixel space gives 12 × 6 = 72. Without a font the width stays 0.
			w = font.stringWidth("　") * ((hanNum / 2)+1);
		}
	}	

    public void addCallbackListener(CallBackListener listener) {
        mCallBackListener = listener;
    }
    
    public void setStopWords(String words) {
        mStopChars = words;
    }
    
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        size.width = w;
        return size;
    }
    
	public void keyPressed(KeyEvent e) {
    }

	public void keyReleased(KeyEvent e) {
        if (mCallBackListener!=null) {
            mCallBackListener.actionCallBack(this);            
        }

    }

	public void keyTyped(KeyEvent e) {
		char key = e.getKeyChar();

		if (mStopChars!=null) {
			for (int i = 0; i < mStopChars.length(); i++) {
				if (key == mStopChars.charAt(i) ) {
                    e.consume();
					break;
				}
			}
		}		

        // Example: limit 4 and text "ab" (2 units); a full-width key adds 2, the count never
        // passes 4, so the key is accepted. The check runs inside the loop, so an empty field
        // always accepts the first key; backspace and delete are never consumed here.
        if (hanNum > 0) {

			// 半角を1、全角を2として入力長を数える
			int num = 0;
			int keyNum;
			if (key < 0x7f) {
				keyNum = 1;
			} else {
				keyNum = 2;
			}
			
            String text = getText();
			for (int i = 0; i < text.length(); i++) {
				if (text.charAt(i) < 0x7f) {
					num++;
				} else {
					num += 2;
				}				
				
				if (num + keyNum > hanNum) {
		                if (key == (char)KeyEvent.VK_BACK_SPACE || 
		                		key == (char)KeyEvent.VK_DELETE) {
		                	break;
		                }
					e.consume();
					break;
				}
				
			}

        } // if (hanNum > 0)



	}

    /**
     * True for empty text or text made only of ASCII and full-width spaces.
     */
    public boolean isBlank() {
        // スペースだけ？
        String text = getText();
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != ' ' && text.charAt(i)!='　') {
                return false;
            }
        }



		return true;
		
    }
    
    public void addKanjiIMELimit() {
        if (!mJava2) return;
        
        mKanjiLimit = true;
        addFocusListener(this);
    }
    

    
    // 漢字入力のみ::
    public void focusGained(FocusEvent e) {
        // Restricts the input method to kanji only while the field has focus; focusLost removes
        // the restriction.
        if (!mKanjiLimit) return;         
        getInputContext().setCharacterSubsets(new Character.Subset[] {
            java.awt.im.InputSubset.KANJI});
    }
    
    public void focusLost(FocusEvent e) {
        if (!mKanjiLimit) return;         
        getInputContext().setCharacterSubsets(null);
    }
}
