/*
 * A panel with the same inset on every side and a 3D border in its background color, raised or
 * sunken according to the dir flag passed to draw3DRect. A size from setPrefSize overrides the
 * layout's preferred width and height separately, each only when positive.
 */
package jp.cynevex.richui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * 立体的な縁取りを持つBasicなコンテナ Panel
 */
public class Basic3DPanel extends Panel {

	protected int mInset  = 3;
	
	private Dimension mDimension;
	
	private boolean mDir;
	
	public Basic3DPanel(int inset, Color color, boolean dir) {
		super();
		mInset = inset;
		mDir   = dir;
		setBackground(color);
	}
	
	public void setPrefSize(int w, int h) {
		if (mDimension == null) {
			mDimension = new Dimension(); 
		}
		mDimension.setSize(w, h);
	}

	public void paint(Graphics g) {
		g.setColor(getBackground());
		g.draw3DRect(0, 0, getWidth() - 2, getHeight() - 2, mDir);
	}
	
	public Insets getInsets() {
		return new Insets(mInset, mInset, mInset, mInset);
	}
	
	public Dimension getPreferredSize() {

		// ベースSuperのコンポーネントのサイズを取得
		Dimension ret = super.getPreferredSize();
		
		if (mDimension != null) {
			
			if (mDimension.width > 0) {
				ret.width = mDimension.width;
			}
			if (mDimension.height> 0) {
				ret.height= mDimension.height;
			}
		}
	
		// ベースサイズを返す
		return ret;
	}

}
