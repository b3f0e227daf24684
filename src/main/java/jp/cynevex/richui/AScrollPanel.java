/*
 * Draws the runner of an AScrollBar into an offscreen image: a textured or plain track, an
 * optional center line, and the knob when the bar is enabled. Each paint first recomputes the
 * track ends and the knob rectangle from the parent's value and bounds, clamping the parent's
 * value into range. The same track ends drive devToVal and valToDev, which the bar uses for mouse
 * input and CaptPanel uses to place labels. Those conversions therefore reflect the most recent
 * paint.
 */
package jp.cynevex.richui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;

import jp.cynevex.kwt.KColor;

/**
 * AScrollBar のランナー部分を描画するパネル
 */
class AScrollPanel extends Panel
{

	/**
	 * Offscreen buffer and the size it was made for, so it is reallocated only when the panel's
	 * size changes.
	 */
	private Graphics mOffg;
	private Image mOffImg;
	private Dimension mOldD;
	
	/**
	 * Knob length along the track, in pixels.
	 */
	private float width = 14;
	private Rectangle tipRect;
	/**
	 * Track ends along the axis (cp1x, cp2x) and the middle of the cross axis (cpy); the names are
	 * used the same way in both orientations.
	 */
	private float cp1x,cp2x,cpy;

	private float mValueDev;

	private CaptPanel mCaptPanel;
	
	protected Image mTex;
	
	private AScrollBar mParentBar;
	
	private Color mThemeColor;
	
	protected AScrollPanel(AScrollBar parent, Color color) {
		this(parent, color, null, 0);
	}
	protected AScrollPanel(AScrollBar parent, Color color, Object arg, int flag) {
				
		super();
		
		setBackground(Color.lightGray);
		
		mParentBar = parent;
		
		mThemeColor = color;
		
		tipRect = new Rectangle();
		
		mOldD  = new Dimension();
		
	}

	public void setCaptPanel(CaptPanel panel) {
		mCaptPanel = panel;
	}

	/**
	 * Both paint and update redraw the whole buffer, so update skips the default background clear.
	 */
	public void paint(Graphics g) {
		update(g);
	}

	public void update(Graphics g) {

		// ツマミを計算
		culcTipRect();

		//-------------------------------------------------
		// ナカミづくり

		// サイズが変わったらオフスクリーンバッファも新たに確保する
		if (mOffImg == null
			|| getWidth() != mOldD.width
			|| getHeight() != mOldD.height) {

			// オフスクリーンバッファを一端破棄
			if (mOffg != null) {
				mOffg.dispose();
			}

			if (mOffImg != null) {
				mOffImg.flush();
			}

			// オフスクリーンバッファを新たに用意・オフスクリーングラフィックを取得
			mOffImg = createImage(getWidth(), getHeight());
			mOffg = mOffImg.getGraphics();
		}

		// 背景を描画
		if (mTex != null) {
			// Tiles the texture in steps of xw by yw across the whole panel.
			for (int x = 0; x < getWidth(); x += AScrollBar.xw) {
				for (int y = 0; y < getHeight(); y += AScrollBar.yw) {
					mOffg.drawImage(mTex, x, y, null);
				}
			}

		} else {
			mOffg.setColor(KColor.morelightGray);
			mOffg.fillRect(0, 0, getWidth(), getHeight());
		}

		mOffg.setColor(mThemeColor.darker());
		mOffg.drawRect(0, 0, this.getWidth() - 1, this.getHeight() - 1);

		// 中に線表示
		mOffg.setColor(Color.gray);
		// The center line runs between the track ends along the middle of the cross axis and is
		// two pixels thick.
		if (mParentBar.mCenterLine) {
			if (mParentBar.mMode == AScrollBar.MODE_HOR) {
				mOffg.fill3DRect((int) cp1x, (int) cpy - 1, (int) cp2x - (int) cp1x, 2, false);
			} else {
				mOffg.fill3DRect((int) cpy - 1, (int) cp1x, 2, (int) cp2x - (int) cp1x, false);
			}
		}

		// ツマミは有効な時のみ描画
		if (mParentBar.isEnabled()) {
			// ツマミの背景描画
			mOffg.setColor(mThemeColor);
			mOffg.fillRect(tipRect.x, tipRect.y, tipRect.width, tipRect.height);

			// ツマミ描画
			mOffg.setColor(mThemeColor.darker().darker());
			mOffg.draw3DRect(tipRect.x, tipRect.y, tipRect.width, tipRect.height, true);
			mOffg.setColor(mThemeColor.brighter());
			mOffg.draw3DRect(
				tipRect.x + 1,
				tipRect.y + 1,
				tipRect.width - 2,
				tipRect.height - 2,
				true);
		}

		// Copies the finished buffer in one call, so the screen never shows a partly drawn frame.
		g.drawImage(mOffImg, 0, 0, null);

		// 現在のサイズを保持
		mOldD.width  = this.getWidth();
		mOldD.height = this.getHeight();

	}

	protected boolean isInController(int x, int y) {
		return tipRect.contains(x, y);
	}

	/**
	 * つまみの位置を計算して tipRect にセットする。
	 * 親の値が範囲外の場合は範囲内に丸める。
	 */
	private void culcTipRect() {

		//------------------------------------------------------------
		// 処理に使用する各変数の設定

		if (mParentBar.mMode == AScrollBar.MODE_HOR) {
			// Track ends sit 10 pixels in from each end; a runner 200 pixels long gets ends at 10
			// and 190.
			cp1x = 10;
			cp2x = getWidth() - 10;
			cpy = getHeight() / 2;

		} else {
			cp1x = 10;
			cp2x = getHeight() - 10;
			cpy = getWidth() / 2;
		}

		// The clamp writes back into the parent, so the bar's value stays within bounds once it
		// has been drawn.
		float tmpF = mParentBar.mValue;

		if (tmpF < mParentBar.mValueMin) {
			mParentBar.mValue = mParentBar.mValueMin;
			tmpF = mParentBar.mValue;
		}

		if (tmpF > mParentBar.mValueMax) {
			mParentBar.mValue = mParentBar.mValueMax;
			tmpF = mParentBar.mValue;
		}

		// 値に対応する表示面上のデバイス座標
		mValueDev = cp1x + ((cp2x - cp1x) * (tmpF - mParentBar.mValueMin)) / (mParentBar.mValueMax - mParentBar.mValueMin);

		// The value maps linearly onto the track: with bounds 0 to 100 and track 10 to 190, value
		// 50 lands at 100, and the 14-pixel knob is centered there.
		if (mParentBar.mMode == AScrollBar.MODE_HOR) {
			tipRect.setBounds(
				(int) (mValueDev - width / 2),
				1,
				(int) width,
				getHeight() - 3);
		} else {
			int widthI = (int) (width / 2);
			tipRect.setBounds(
				1,
				(int) (mValueDev - widthI),
				getWidth() - 3,
				widthI * 2);
		}

		// The first knob layout marks the caption strip ready and repaints it, since it draws
		// nothing until then.
		if (mCaptPanel != null) {
			if (!mCaptPanel.mInit) {
				mCaptPanel.mInit = true;
				mCaptPanel.repaint();
			}
		}

	}

	/**
	 * devToVal
	 * @param dev int
	 * @return float
	 */
	protected float devToVal(int dev) {
		// Inverse of the paint mapping: with bounds 0 to 100 and track 10 to 190, pixel 100 gives
		// 50, and pixels past either end clamp to the bounds.
		float ret = mParentBar.mValueMin 
				  + (dev - cp1x) 
				  / (cp2x - cp1x)
				  * (mParentBar.mValueMax - mParentBar.mValueMin);
		if (ret < mParentBar.mValueMin) {
			return mParentBar.mValueMin;
		} else if (ret > mParentBar.mValueMax) {
			return mParentBar.mValueMax;
		} else {
			return ret;
		}
	}

	/**
	 * valToDev
	 * @param val float
	 * @return int
	 */
	protected int valToDev(float val) {
		// Not clamped, and truncated to int; CaptPanel centers each label on this position.
		return (int) (
			 (val - mParentBar.mValueMin)
			 * (cp2x - cp1x)
			 / (mParentBar.mValueMax - mParentBar.mValueMin)
			 + cp1x);
	}

}
