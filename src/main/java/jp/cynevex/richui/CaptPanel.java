/*
 * Draws the numeric scale labels beside an AScrollBar's runner. It reads the bar's bounds and
 * places each label with the runner's valToDev, so it waits until the runner has laid out its knob
 * once (mInit) and until setInterval has given a nonzero interval. Labels are drawn into an
 * offscreen buffer that is rebuilt when the panel's size changes.
 */
package jp.cynevex.richui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

import jp.cynevex.kwt.KFont;

/**
 * CaptPanel
 */
class CaptPanel extends Panel {

	private KFont mFont;

	AScrollBar mAScrollBar;
	AScrollPanel mAScrollPanel;

	/**
	 * Spacing between labels, the value labeling starts from, and a suffix added to each label; a
	 * zero interval turns drawing off.
	 */
	private float mInterval = 0;
	private float mIntervalBase = 0;
	private String mAddStr = "";
	
	protected boolean mInit = false;

	public CaptPanel(AScrollBar parent, AScrollPanel panel, KFont font) {
		this(parent, panel, font, null, 0);
	}
	public CaptPanel(AScrollBar parent, AScrollPanel panel, KFont font, Object arg, int flag) {
		super();

		mAScrollBar = parent;
		mAScrollPanel = panel;

		mFont = font;

		mOldD  = new Dimension();

	}

	public void setInterval(
		float interval,
		float baseP,
		String additionalString) {
		mInterval = interval;
		mIntervalBase = baseP;
		if (additionalString != null)
			mAddStr = additionalString;
	}

	private Graphics mOffg;
	private Image mOffImg;
	private Dimension mOldD;

	public void paint(Graphics g) {
		update(g);
	}

	public void update(Graphics g) {
		if (mInterval == 0 || !mInit) return;

		if (mOffImg == null || getWidth() != mOldD.width || getHeight() != mOldD.height) {

			if (mOffg != null) {
				mOffg.dispose();
			}

			if (mOffImg != null) {
				mOffImg.flush();
			}

			// オフスクリーンバッファを新たに用意・オフスクリングラフィックを取得
			mOffImg = createImage(getWidth(), getHeight());
			mOffg = mOffImg.getGraphics();
		}

		mOffg.setFont(mFont.getFontObject());
		mOffg.clearRect(0, 0, getWidth(), getHeight());

		float sValueMin = mAScrollBar.mValueMin;
		float sValueMax = mAScrollBar.mValueMax;

		Dimension dim = new Dimension(getWidth(), getHeight());

		// インターバル部分
		mOffg.setColor(getForeground());

		// 最小値と最大値
		if (sValueMin != mIntervalBase)	{
			drawText(mOffg, sValueMin, dim);
		}
		drawText(mOffg, sValueMax, dim);

		for (float cntf = mIntervalBase; cntf < sValueMax;	cntf += mInterval) {
			drawText(mOffg, cntf, dim);
		}

		g.drawImage(mOffImg, 0, 0, null);

	}

	/**
	 * drawText
	 * @param g Graphics
	 * @param value float
	 * @param d 描画領域のサイズ
	 */
	private void drawText(Graphics g, float value, Dimension d) {

		int sc = mAScrollPanel.valToDev(value);

		// Labels show the value truncated to an integer. Each is centered on its track position,
		// shifted to stay inside the panel, and drawn on a baseline one pixel above the bottom.
		String capt = Integer.toString((int) value) + mAddStr;
		int edge = mFont.stringWidth(capt);
		int spt = sc - edge / 2;
		if (spt < 0) spt= 0;
		else if (spt + edge > d.width ) spt = d.width - edge;
		
		g.setColor(Color.black);
		g.drawString(capt, spt, d.height - 1);
	}
	
	/**
	 * getPreferredSize
	 * @return Dimension
	 */
	public Dimension getPreferredSize() {

		// ベースSuperのコンポーネントのサイズを取得
		Dimension dim3D = super.getPreferredSize();

		// Height is fixed at 12 pixels whatever the font; width comes from the layout.
		dim3D.height = 12;

		return dim3D;
	}

}
