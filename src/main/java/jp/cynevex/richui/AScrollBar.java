/*
 * A panel that shows a value between a minimum and a maximum as a draggable knob drawn by
 * AScrollPanel, with optional step buttons at both ends and an optional CaptPanel of scale labels.
 * The value and its bounds live here as protected fields. AScrollPanel reads them to place the
 * knob, clamps mValue into range when it paints, and converts pointer positions back into values.
 * Button presses, clicks off the knob and drags change the value and then call forceEvent, which
 * repaints the knob and sends an ActionEvent. That event's command is MODE_DRAG while dragging and
 * MODE_FINAL otherwise.
 */
package jp.cynevex.richui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import jp.cynevex.kwt.KColor;
import jp.cynevex.kwt.KFont;

/**
 * スケーラブルスクロールバーコンポーネント。
 * ActionListener、MouseListener、MouseMotionListener を内部的に使用しています。
 */
public class AScrollBar extends Panel implements ActionListener, MouseListener, MouseMotionListener
{
	/**
	 * Orientation codes passed as the mode argument: MODE_VER works along the y axis and MODE_HOR
	 * along the x axis.
	 */
	public static short MODE_VER = 0;
	public static short MODE_HOR = 1;

	/**
	 * Action commands sent by forceEvent: MODE_DRAG on each drag step, MODE_FINAL when a change is
	 * complete (button press, click off the knob, release after a drag).
	 */
	public static final String MODE_DRAG = "DRAG";
	public static final String MODE_FINAL = "FINAL";

	/**
	 * Lower bound in pixels for the bar's length along its axis when getPreferredSize works out
	 * the size itself.
	 */
	private int mMinimum = 200;
	protected short mMode;

	private AScrollPanel mScrollBar;

	private GButton mUp, mDown;
	private Component mScaleComponent;

	/**
	 * Thickness of the bar across its axis; getPreferredSize adds 6 pixels to it, so the default
	 * 20 gives 26.
	 */
	public float height = 20;

	/**
	 * Holds a single listener: addActionListener replaces any earlier one rather than adding to
	 * it.
	 */
	private ActionListener mActionListener;

	/**
	 * Tile step AScrollPanel uses when repeating the texture, and the area getTexture fills and
	 * patterns.
	 */
	protected static int xw = 4;
	protected static int yw = 4;

	/**
	 * Step sizes: offset for clicks off the knob (inc/dec), offset2 for the end buttons
	 * (inc2/dec2).
	 */
	private float offset = 0;
	private float offset2 = 0;

	/**
	 * Current value and its bounds; AScrollPanel and CaptPanel read these directly, and
	 * AScrollPanel writes mValue back when clamping it.
	 */
	protected float mValue;
	protected float mValueMin;
	protected float mValueMax;

	protected boolean mCenterLine;
	/**
	 * True from a press that lands on the knob until the release; only then do drags move the
	 * value.
	 */
	private boolean mMouseDown;

	private String mTip = null;
	private TipsMessage mTm;

	private CaptPanel mCaptPanel;

	/**
	 * Size given by setPrefSize; while null, getPreferredSize derives the size from height and
	 * mMinimum.
	 */
	private Dimension mPresSize;
	public AScrollBar(
		short mode,
		boolean isCenterLine,
		boolean useButtons,
		Container parent,
		Color themeColor,
		boolean useCaption,
		TipsMessage tm) {
		// Same as the full constructor with the knob area (runner) enabled.
		this(mode, isCenterLine, useButtons, true, parent, themeColor, useCaption, tm);
	}
	/**
	 * スケーラブルスクロールバーの構築
	 * @param isCenterLine 中央のラインを表示するかどうか
	 * @param useButtons 増減ボタンを持つかどうか
	 * @param parent 親コンポーネント(イメージ作成のため必要)
	 * @param tm メッセージ表示コンポーネント
	 */
	public AScrollBar(
		short mode,
		boolean isCenterLine,
		boolean useButtons,
		boolean useRunner,
		Container parent,
		Color themeColor,
		boolean useCaption,
		TipsMessage tm) {

		// スクロールバーコントロールパネルの作成
		super();

		// まずモードの設定
		mMode = mode;
		mMouseDown = false;
		mTm = tm;
		mPresSize = null;

		// 中央ライン表示
		mCenterLine = isCenterLine;

		// ボタン付加の場合
		if (useButtons) {

			// ボタンの作成(引数は Up が Down かの指定)
			mUp = createButtons(parent, mMode, true, themeColor);
			mUp.addActionListener(this);

			mDown = createButtons(parent, mMode, false, themeColor);
			mDown.addActionListener(this);

		}
		// runnerの作成に必要なデータのセットをして
		if (useRunner) {
			// The runner reports its mouse events to this bar, so the press, drag and release
			// handlers below get coordinates in the runner's space, not the bar's.
			mScrollBar = new AScrollPanel(this, themeColor);
			mScrollBar.addMouseListener(this);
			mScrollBar.addMouseMotionListener(this);

			// テクスチャの作成
			mScrollBar.mTex = getTexture(parent, themeColor, Color.white);
		}
		// With a runner, the buttons sit at the two ends of a BorderLayout and the runner fills
		// the center; without one, the two buttons split a grid laid out along the bar's
		// orientation.
		if (useRunner) {
			setLayout(new BorderLayout());
			if (useButtons) {
				if (mMode == AScrollBar.MODE_VER) {
					add(mUp,   BorderLayout.NORTH);
					add(mDown, BorderLayout.SOUTH);
				} else{
					add(mUp,   BorderLayout.WEST);
					add(mDown, BorderLayout.EAST);
				}
			}
			add(mScrollBar, BorderLayout.CENTER);
		} else {
			if (mMode == AScrollBar.MODE_VER) {
				setLayout(new GridLayout(2, 1));
				add(mUp);
				add(mDown);
			} else{
				setLayout(new GridLayout(1, 2));
				add(mUp);
				add(mDown);
			}
		}

		// The caption strip goes left of a vertical bar and above a horizontal one, and the runner
		// keeps a reference to it so its first knob layout can trigger the caption's first paint.
		if (useCaption && useRunner) {
			KFont font =
				KFont.getFont(
					"Dialog",
					KFont.PLAIN,
					10.0F);
			mCaptPanel = new CaptPanel(this, mScrollBar, font);
			add(mCaptPanel, (mMode == AScrollBar.MODE_VER) ? BorderLayout.WEST : BorderLayout.NORTH);
			mScrollBar.setCaptPanel(mCaptPanel);
		}
	}

	public void setPrefSize(int width, int height) {
		mPresSize = new Dimension(width, height);
	}
	
	/**
	 * Passes the color on to the caption strip as well.
	 */
	public void setForeground(Color col) {
		super.setForeground(col);
		if (mCaptPanel != null) {
			mCaptPanel.setForeground(col);
		}
	}

	public void setMinimum(int len) {
		mMinimum = len;
	}

	public void setTip(String tip) {
		mTip = tip;
	}

	public GButton getUpButton() {
		return mUp;
	}

	public GButton getDownButton() {
		return mDown;
	}

	/**
	 * Builds the small tile repeated behind the knob: the back color with draw-colored dots on
	 * every other pixel, shifted by one on odd rows, giving a checkered pattern. For xw = yw = 4,
	 * row 0 gets dots at x 0 and 2, and row 1 at x 1 and 3.
	 */
	private static Image getTexture(
		Container parent,
		Color draw,
		Color back) {
		Image img = parent.createImage(5, 5);

		// テクスチャレベルでグラフィクスを持つ
		Graphics offg = img.getGraphics();

		// テクスチャの背景色設定
		offg.setColor(back);
		offg.fillRect(0, 0, xw, yw);
		offg.setColor(draw);

		for (int ycnt = 0; ycnt < yw; ycnt++) {

			int xadd = 0;

			if ((ycnt % 2) != 0) {
				xadd = 1;
			}

			for (int xcnt = 0; xcnt < xw; xcnt += 2) {
				offg.drawLine(xcnt + xadd, ycnt, xcnt + xadd, ycnt);
			}

		}
		offg.dispose();

		return img;
	}

	/**
	 * インターバルの設定
	 */
	public void setInterval(float interval, float basePoint, String addition) {
		// Only has an effect when a caption strip exists; labels are spaced by interval starting
		// at basePoint, and addition is appended to each label.
		if (mCaptPanel != null) {
			mCaptPanel.setInterval(interval, basePoint, addition);
			mCaptPanel.repaint();
		}
	}

	/**
	 * スケールボタン引数は Up が Down かの指定
	 */
	private static GButton createButtons(
		Container parent,
		short mode,
		boolean isUp,
		Color themeColor) {
		return createButtons(
			parent,
			mode,
			isUp,
			themeColor,
			17,
			25);
	}
	/**
	 * スケールボタン引数は Up が Down かの指定
	 * @param parent コンテナ（イメージ作成に必要）
	 * @param mode 縦か横か
	 * @param isUp 上か下か左か右か
	 * @param themeColor テーマカラー
	 * @param w ボタンの幅
	 * @param h ボタンの高さ
	 */
	public static GButton createButtons(
		Container parent,
		short mode,
		boolean isUp,
		Color themeColor,
		int w,
		int h) {

		// Draws a black filled triangle on a theme-colored image and wraps the image in a GButton.
		// In vertical mode w and h are swapped, so the image is h wide and w tall: for w = 17, h =
		// 25 it is 25 by 17 with its center at (13, 9).
		int[] xpoints2;
		int[] ypoints2;
		int avoidWd = 3;
		int bw, bh;

		if (mode == AScrollBar.MODE_VER) {

			bw = h;
			bh = w;

			// Rounds the center up for odd sizes, so 25 gives 13.
			int xc = bw / 2 + (bw % 2);
			int yc = bh / 2 + (bh % 2);

			// The up arrow has a base 12 pixels wide at yc + 3 and its apex at yc - 3. The down
			// arrow is one pixel narrower on each side, with its apex at yc + 2.
			if (isUp) {
				xpoints2 =
					new int[] {
						xc - avoidWd * 2,
						xc + avoidWd * 2,
						xc };
				ypoints2 =
					new int[] {
						yc + avoidWd,
						yc + avoidWd,
						yc - avoidWd };
			} else {
				xpoints2 =
					new int[] {
						xc - avoidWd * 2 + 1,
						xc,
						xc + avoidWd * 2 - 1 };
				ypoints2 =
					new int[] {
						yc - avoidWd,
						yc + avoidWd - 1,
						yc - avoidWd };
			}

		} else {

			bw = w;
			bh = h;

			int xc = bw / 2 + (bw % 2);
			int yc = bh / 2 + (bh % 2);

			ypoints2 =
				new int[] {
					yc - avoidWd * 2,
					yc,
					yc + avoidWd * 2 };

			// In horizontal mode the isUp triangle points left (apex at xc - 3) and the other
			// points right.
			if (isUp) {
				xpoints2 =
					new int[] {
						xc + avoidWd,
						xc - avoidWd,
						xc + avoidWd };
			} else {
				xpoints2 =
					new int[] {
						xc - avoidWd,
						xc + avoidWd,
						xc - avoidWd };
			}

		}

		Image img = parent.createImage(bw, bh);
		Graphics imgg = img.getGraphics();

		imgg.setColor(KColor.lightGray2);
		imgg.setColor(themeColor);
		imgg.fillRect(0, 0, bw, bh);

		imgg.setColor(Color.black);
		imgg.fillPolygon(xpoints2, ypoints2, 3);
		imgg.dispose();

		// The same image is passed for all three image arguments.
		GButton btn =
			new GButton(
				"",
				img,
				img,
				img,
				null,
				themeColor,
				themeColor,
				parent,
				null,
				1);

		btn.setDrawFrame(true);
		btn.setPushOffset(1);

		return btn;
	}

	/**
	 * ランナーの再描画
	 */
	public void update() {
		if (mScrollBar != null) {
			mScrollBar.repaint();
		}
	}

	/**
	 * Sets the bounds and the value together without notifying the listener; the value is clamped
	 * into range the next time the runner paints.
	 */
	public void setValues(float valueMin, float valueMax, float value) {
		mValueMin = valueMin;
		mValueMax = valueMax;
		mValue = value;
		if (mScrollBar != null) {
			mScrollBar.repaint();
		}
	}

	public void setScaledComponent(Component comp) {
		mScaleComponent = comp;
	}

	public void addActionListener(ActionListener l) {
		mActionListener = l;
	}

	//	増分の設定
	public void setOffset(float offset, float offset2) {
		this.offset = offset;
		this.offset2= offset2;
	}

	public float getValue() {
		return mValue;
	}

	/**
	 * inc/dec step by offset and inc2/dec2 by offset2, each clamped at the bound it moves toward;
	 * none of them repaints or notifies.
	 */
	public void inc() {
		mValue += offset;
		if (mValue > mValueMax)
			mValue = mValueMax;
	}

	public void dec() {
		mValue -= offset;
		if (mValue < mValueMin)
			mValue = mValueMin;
	}

	public void inc2() {
		mValue += offset2;
		if (mValue > mValueMax)
			mValue = mValueMax;
	}

	public void dec2() {
		mValue -= offset2;
		if (mValue < mValueMin)
			mValue = mValueMin;
	}

	public float getMaximum() {
		return mValueMax;
	}

	/**
	 * The up (or left) button lowers the value and the down (or right) button raises it, matching
	 * the runner, which puts the minimum at the top or left end; either press then reports
	 * MODE_FINAL.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == mUp)
			dec2();
		else if (e.getSource() == mDown)
			inc2();

		forceEvent(MODE_FINAL);
		if (mScrollBar != null) {
			mScrollBar.repaint();
		}
	}

	/**
	 * Without a runner the layout's size is used. When mPresSize is null, or its width is at most
	 * zero and its height negative, a horizontal bar takes the scaled component's width (if set)
	 * and height + 6, and a vertical bar takes height + 6 as its width. In both cases the length
	 * is raised to at least mMinimum. Otherwise each preferred dimension that is zero or more
	 * overrides the layout's value.
	 */
	public Dimension getPreferredSize() {

		// ベースSuperのコンポーネントのサイズを取得
		Dimension dim3D = super.getPreferredSize();

		if (mScrollBar == null) {
			return dim3D;
		} else if (mPresSize == null || (mPresSize.width <= 0 && mPresSize.height < 0)) {
			if (mMode == AScrollBar.MODE_HOR) {
				if (mScaleComponent != null) {
					dim3D.width = mScaleComponent.getWidth();
				}
				dim3D.height = (int) height + 3 + 3;
				if (dim3D.width < mMinimum) {
					dim3D.width = mMinimum;
				}
			} else {
				dim3D.width = (int) height + 3 + 3;
				if (dim3D.height < mMinimum) {
					dim3D.height = mMinimum;
				}
			}
		} else {
			dim3D.width = mPresSize.width >= 0 ? mPresSize.width : dim3D.width; 
			dim3D.height= mPresSize.height>= 0 ? mPresSize.height: dim3D.height;
		}
		return dim3D;
	}

	/**
	 * ランナーを再描画し、リスナにイベントを通知する
	 */
	public void forceEvent(String mode) {
		if (mScrollBar != null) {
			mScrollBar.repaint();
		}
		// A listener must have been set with addActionListener before any event is forced.
		mActionListener.actionPerformed(
				new ActionEvent(this, 0, mode));
	}

	/*-------------------------------------------------------------------------
	 * 以下のMouse系リスナメソッドはツマミ用
	 */
	public void mouseClicked(MouseEvent e) {}

	/**
	 * A press on the knob starts a drag. A press elsewhere steps the value by offset toward the
	 * clicked point (y for vertical, x for horizontal) and reports MODE_FINAL at once.
	 */
	public void mousePressed(MouseEvent e) {
		if (mScrollBar.isInController(e.getX(), e.getY())) {
			mMouseDown = true;
		} else {
			int dev = e.getY();
			if (mMode == AScrollBar.MODE_HOR) {
				dev = e.getX();
			}
			if (mScrollBar.devToVal(dev) > mValue) {
				inc();
			} else {
				dec();
			}
			forceEvent(MODE_FINAL);
			repaint();
		}
	}

	/**
	 * Reports MODE_FINAL only when the press started on the knob, closing a drag that sent
	 * MODE_DRAG events.
	 */
	public void mouseReleased(MouseEvent e) {
		if (mMouseDown) {
			forceEvent(MODE_FINAL);
		}
		mMouseDown = false;
	}

	/**
	 * Sets the value straight from the pointer position, already clamped by devToVal, so the knob
	 * follows the pointer without using offset.
	 */
	public void mouseDragged(MouseEvent e) {
		if (mMouseDown) {
			if (mMode == AScrollBar.MODE_HOR) {
				mValue = mScrollBar.devToVal(e.getX());
			} else {
				mValue = mScrollBar.devToVal(e.getY());
			}
			forceEvent(MODE_DRAG);
			mScrollBar.repaint();
		}
	}

	/**
	 * Shows mTip in the message component while the pointer is over the runner, and clears it on
	 * exit.
	 */
	public void mouseEntered(MouseEvent e) {
		if (mTm != null) {
			mTm.setMessage(mTip);
			mTm.update();
		}
	}

	public void mouseExited(MouseEvent e) {
		if (mTm != null) {
			mTm.setMessage(null);
			mTm.update();
		}
	}

	public void mouseMoved(MouseEvent e) {
	}

}
