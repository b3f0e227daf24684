/*
 * Draws figures given in a Y-up drawing coordinate system onto an AWT Graphics2D, turning each
 * point into device pixels through the viewport centre and the dots-per-length factor mDotPerLen.
 * Before drawing, a caller sets a KViewPort, the canvas size, the view rectangle (which derives
 * mDotPerLen) and a graphics context; every drawing call draws nothing while that context is null
 * or not a Graphics2D. Shape methods convert coordinates, apply the shared rendering hints and a
 * stroke built from a KLineType, draw, then put back a one-pixel default stroke. Free-form
 * outlines are built in one per-instance GeneralPath by pathInit, the
 * pathMoveTo/LineTo/CurveTo/Arc calls and pathAdd, then rendered by drawPath, fillPath or
 * shadePath; the polygon helpers reuse that same path.
 */
package jp.cynevex.kwt;

import com.kt.geom.K2DPathFigureArc;
import com.kt.geom.K2DPathFigureLine;
import com.kt.geom.K2DPathFigurePoint;
import com.kt.geom.KLocalAxis;
import com.kt.util.KCollection;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.Vector;

/**
 * Quality hints, the null-stroke mode and the rotation transform are static and so shared by every
 * instance, while the context, viewport, size, scale and path belong to each instance.
 */
public class KRichGraphics implements IRichGraphics {

	/**
	 * One-pixel stroke put back on the graphics after each stroked shape, so a KLineType stroke
	 * does not carry into later calls such as drawMark.
	 */
	private static Stroke LINETYPE_DEF = new BasicStroke(1f);
	/**
	 * Target context, held between setGC and releaseGC; drawing calls do nothing while it is null
	 * or not a Graphics2D.
	 */
	private Graphics mGC;
	
	/**
	 * Hints applied before each draw; rebuilt by setQuality and shared by all instances.
	 */
	private static RenderingHints qualityHints;
	private static boolean mNullStrokeMode = true;
	/**
	 * Scratch transform used by drawText for rotated strings; being static, every instance reuses
	 * the same object.
	 */
	private static AffineTransform mWorkTransform = new AffineTransform();
	
	/**
	 * Path under construction, in device pixels; path methods append to it and the render methods
	 * draw it without clearing it.
	 */
	private GeneralPath _path = new GeneralPath();
	
	static {
		// Runs after the field initializers above, in textual order, so drawing starts with
		// antialiasing off and butt-cap, mitre-join strokes for undashed lines.
		setQuality(false);
		setNullStrokeEnd(true);
	}
	
	/**
	 * sets the quality of graphics
	 * @param sMode a boolean value which indicates or not high quality.
	 */
	public static void setQuality(boolean sMode) {
		// Static, so the change reaches every instance on its next draw call, when
		// updateDrawQuality applies the hints.
		mQuality = sMode;
		if (mQuality) {
			qualityHints = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			qualityHints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		} else {
			// Low quality sets only antialiasing off; since setRenderingHints replaces all
			// preferences, any other hint on the graphics returns to its default.
			qualityHints = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		}
	}

	/**
	 * Gets the current quality settings.
	 * @return a boolean value which indicates high quality
	 */
	public static boolean getQuality() {
		return mQuality;
	}

	public static void setNullStrokeEnd(boolean sMode) {
		// Read by setStroke for undashed lines: true gives butt caps and mitre joins, false the
		// BasicStroke defaults with square caps.
		mNullStrokeMode = sMode;
	}

	private void updateDrawQuality(Graphics2D ggc) {
		ggc.setRenderingHints(qualityHints);
	}
	
	/**
	 * Later drawing calls draw onto gc until releaseGC or another setGC.
	 */
	public void setGC(Graphics gc) {
		mGC = gc;
	}
	
	public Object getGC() {
		return mGC;
	}
	
	/**
	 * Only drops the reference; the graphics is not disposed here.
	 */
	public void releaseGC() {
		mGC = null;
	}
	
	///////////////////

	public KRichGraphics() {}
	
///////////////////
	
	protected static final double RAD = Math.PI / 180.;
	/**
	 * Index i holds the cosine and sine of i whole degrees, for i from 0 to 359.
	 */
	protected static final double[] COS_TABLE, SIN_TABLE;
	
	static {
		int i;
		COS_TABLE = new double[360];
		SIN_TABLE = new double[360];
		for (i = 0; i < 360; ++i) {
			COS_TABLE[i] = Math.cos(RAD * i);
			SIN_TABLE[i] = Math.sin(RAD * i);
		}
	}
	
///////////////////

	/**プリントデバイス上のミリ座標あたりのドット数*/
	public float mDotPerLen;
	private static boolean mQuality;
	/**
	 * Must be set before setView, setViewCenter or any coordinate conversion, all of which read
	 * its fields directly.
	 */
	private KViewPort mViewPort;
	/**
	 * Canvas size in device pixels, created on the first setSize; the conversions return 0 while
	 * it is null.
	 */
	public Dimension mDimension;
	
///////////////////

	/**
	 * 図形描画ビューポート設定するメソッド
	 * @param vp	設定するビューポート
	 */
	public void setViewPort(KViewPort vp) {
		mViewPort = vp;
	}

	/**
	 * 図形描画ビューポートを返すメソッド
	 * @return	設定されたビューポート
	 */
	public KViewPort getViewPort() {
		return mViewPort;
	}

	/**
	 * 描画対象デバイスのサイズをデバイス座標で設定する
	 * width, heightはキャンバスのサイズを表す
	 * イメージのサイズを渡してはいけない
	 */
	public void setSize(int width, int height) {
		// The same Dimension object is reused, so a caller holding the result of getSize sees
		// later changes.
		if (mDimension == null) {
			mDimension = new Dimension();
		}
		mDimension.width = width;
		mDimension.height = height;
	}

	/**
	 * 描画対象デバイスのサイズを返す
	 * width, heightはキャンバスのサイズを表す
	 * イメージのサイズを渡してはいけない
	 */
	public Dimension getSize() {
		return mDimension;
	}

	public void setTextDrawer(Object drawer) {}

	public void setClipArea(float x1, float y1, float x2, float y2) {
		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			Graphics2D ggc = (Graphics2D) mGC;
			// Device Y grows downward, so the larger drawing y gives the top edge; e.g. y1=10,
			// y2=40 with height 600, cy 25 and mDotPerLen 4 give sy=240 and ey=360, a clip 120
			// pixels high.
			int sx = realToDevX(Math.min(x1, x2));
			int sy = realToDevY(Math.max(y1, y2));
			int ex = realToDevX(Math.max(x1, x2));
			int ey = realToDevY(Math.min(y1, y2));
			ggc.setClip(sx, sy, ex - sx, ey - sy);
		}
	}

	public void releaseClipArea() {
		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			Graphics2D ggc = (Graphics2D) mGC;
			// Resets the clip to the whole canvas from mDimension, so setSize must have been
			// called.
			ggc.setClip(0, 0,
				mDimension.width, mDimension.height);
		}
	}

	/**
	 * 図形描画に使用するビューポートを設定するメソッド(1)
	 * @param x1	ビューポートのx座標始点
	 * @param y1	ビューポートのy座標始点
	 * @param x2	ビューポートのx座標終点
	 * @param y2	ビューポートのy座標終点
	 */
	public void setView(float x1, float y1, float x2, float y2) {
		// Uses the stored canvas size, so call setSize first; with no size the scale is left
		// unchanged.
		setView(x1, y1, x2, y2, mDimension);
	}

	/**
	 * ビューポートを設定するメソッド(2)
	 * @param x1	ビューポートのx座標始点
	 * @param y1	ビューポートのy座標始点
	 * @param x2	ビューポートのx座標終点
	 * @param y2	ビューポートのy座標終点
	 * @param dim	ビューポートを表示する矩形領域
	 */
	public void setView(float x1, float y1, float x2, float y2, Dimension dim) {
		KViewPort vp = getViewPort();

		// Orders each pair so x1<=x2 and y1<=y2 whichever corners the caller passes, then takes
		// the centre that the conversions use.
		vp.x1 = (x1 < x2)?x1:x2;
		vp.x2 = (x1 < x2)?x2:x1;
		vp.y1 = (y1 < y2)?y1:y2;
		vp.y2 = (y1 < y2)?y2:y1;

		vp.cx = (vp.x1 + vp.x2)/2.f;
		vp.cy = (vp.y1 + vp.y2)/2.f;

		updateViewScale(dim);
	}

	/**
	 * 図形描画ビューポートの表示中心を指定座標に移動するメソッド
	 * @param x 中心を移動する図形描画座標系のx座標始点
	 * @param y 中心を移動する図形描画座標系のy座標終点
	 */
	public void setViewCenter(float x, float y) {
		KViewPort vp = getViewPort();

		// Shifts both bounds by the same offset, so the span, and with the same canvas size the
		// scale, is unchanged; e.g. centre (50,30) moved to (60,30) turns x 0..100 into 10..110.
		float move_x = x - vp.cx;
		float move_y = y - vp.cy;

		vp.cx += move_x; vp.cy += move_y;
		vp.x1 += move_x; vp.x2 += move_x;
		vp.y1 += move_y; vp.y2 += move_y;

		updateViewScale(mDimension);
	}

	public void drawBufferImage(Image buffimg) {
		if (mGC == null) return;
		// Copies the image at its own size to the canvas origin, with no coordinate conversion and
		// no quality hints applied.
		if (mGC instanceof Graphics2D) {
			((Graphics2D) mGC).drawImage(buffimg, 0, 0, null);
		}
	}

	/**
	 * 図形描画座標系のX座標からデバイスのX座標へ変換するメソッド
	 * @param x 変換する座標
	 * @return  変換された座標
	 */
	public int realToDevX(double x) {
		if(mDimension == null)
			return 0;
		KViewPort vp = getViewPort();
		// The offset from the view centre is scaled to pixels and placed about the canvas middle;
		// e.g. width 800, cx 50, mDotPerLen 4 and x 60 give 10*4+400=440.
		return Math.round((float)(((x - vp.cx)*mDotPerLen) + mDimension.width/2));
	}

	/**
	 * 図形描画座標系のY座標からデバイスのY座標へ変換するメソッド
	 * @param y 変換する座標
	 * @return  変換された座標
	 */
	public int realToDevY(double y) {
		if(mDimension == null)
			return 0;
		KViewPort vp = getViewPort();
		// Y is flipped so drawing y grows upward; e.g. height 600, cy 30, mDotPerLen 4 and y 40
		// give 600-(40+300)=260, above the middle row 300.
		return Math.round((float) (mDimension.height - (((y - vp.cy)*mDotPerLen) + mDimension.height/2)));
	}

	/**
	 * デバイスのX座標から図形描画座標系のX座標へ変換するメソッド
	 * @param x 変換する座標
	 * @return  変換された座標
	 */
	public float devToRealX(int x) {
		if(mDimension == null)
			return 0;
		KViewPort vp = getViewPort();
		// Inverse of realToDevX without rounding: with the same view, 440 gives 50+(440-400)/4=60.
		return vp.cx + (x - mDimension.width/2)/mDotPerLen;
	}

	/**
	 * デバイスのY座標から図形描画座標系のY座標へ変換するメソッド
	 * @param y 変換する座標
	 * @return  変換された座標
	 */
	public float devToRealY(int y) {
		if(mDimension == null)
			return 0;
		KViewPort vp = getViewPort();
		// Inverse of realToDevY: with the same view, 260 gives 30+(300-260)/4=40.
		return vp.cy + (mDimension.height/2 - y)/mDotPerLen;
	}

	// ユーザが指定した画面内部表示領域に整合するように、倍率を修正する
	//   領域サイズの短い方をdotPerLen基準とする。
	//   従い、ユーザが指定した座標は画面サイズよりも小さく表示される場合がある
	public void updateViewScale(Dimension dim) {
		KViewPort vp = getViewPort();

		setViewScale(vp.x1, vp.y1, vp.x2, vp.y2, dim);
	}

	// キャンバスパラメータの設定
	private void setViewScale(float x1, float y1, float x2, float y2, Dimension dim) {
		// Without a size the previous scale is kept.
		if(dim == null) return;
		// 倍率の決定
		float fx = dim.width / (x2 - x1);
		float fy = dim.height / (y2 - y1);
		mDotPerLen = (fx < fy)?fx:fy;
	}

///////////////////

	public void setColor(Color color) {
		// The colour stays on the graphics and applies to every later draw until changed.
		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			((Graphics2D) mGC).setColor(color);
		}
	}

	/**
	 * 直線を描画するメソッド
	 * @param x1	始点のx座標
	 * @param y1	始点のy座標
	 * @param x2	終点のx座標
	 * @param y2	終点のy座標
	 */
	public void drawLine(float x1, float y1, float x2, float y2, KLineType ltype) {
		if (mGC == null) return;
		
		// Ends are rounded to whole pixels before drawing even though Line2D accepts fractions.
		float lx1 = realToDevX(x1);
		float ly1 = realToDevY(y1);
		float lx2 = realToDevX(x2);
		float ly2 = realToDevY(y2);
		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			Graphics2D ggc = (Graphics2D) mGC;
			updateDrawQuality(ggc);
			setStroke(ggc, ltype);
			ggc.draw(new Line2D.Double(lx1, ly1, lx2, ly2));
			// The KLineType stroke lasts for this line only.
			ggc.setStroke(LINETYPE_DEF);
		}
	}

	/**
	 * 円弧を描画するメソッド
	 * @param x	X座標
	 * @param y	y座標
	 * @param r 半径[mm]
	 * @param sangle	開始角
	 * @param eangle	終了角
	 */
	public void drawCircle(float x, float y, float r, float sangle, float eangle, KLineType ltype) {
		int dx = realToDevX(x);
		int dy = realToDevY(y);
		// The radius is rounded to pixels; the two tests skip a circle whose bounding square lies
		// wholly off the canvas, and they read mDimension directly, so setSize must come first.
		int dr = Math.round(r*mDotPerLen);
		if (dx+dr<0 || dx-dr>mDimension.width) return;
		if (dy+dr<0 || dy-dr>mDimension.height) return;
		
		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			Graphics2D ggc = (Graphics2D) mGC;
			updateDrawQuality(ggc);
			setStroke(ggc, ltype);
			// Equal angles mean a full circle; otherwise Arc2D takes a start and an extent in
			// degrees with 90 toward the top of the screen, matching the Y-up drawing space, so
			// the extent is eangle-sangle.
			if (sangle==eangle) ggc.draw(new Arc2D.Float(dx-dr, dy-dr, dr*2, dr*2, 0, 360, Arc2D.OPEN));
			else ggc.draw(new Arc2D.Float(dx-dr, dy-dr, dr*2, dr*2, sangle, (eangle-sangle), Arc2D.OPEN));
			ggc.setStroke(LINETYPE_DEF);
		}
	}

	/**
	 * 円弧を塗りつぶし描画するメソッド
	 * @param x	X座標
	 * @param y	y座標
	 * @param r 半径[mm]
	 * @param sangle	開始角
	 * @param eangle	終了角
	 */
	public void drawFillCircle(float x, float y, float r, float sangle, float eangle, KLineType ltype) {
		int dx = realToDevX(x);
		int dy = realToDevY(y);
		int dr = Math.round(r*mDotPerLen);
		if (dx+dr<0 || dx-dr>mDimension.width) return;
		if (dy+dr<0 || dy-dr>mDimension.height) return;
		
		int bias = 0;
		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			Graphics2D ggc = (Graphics2D) mGC;
			updateDrawQuality(ggc);
			setStroke(ggc, ltype);
			// A partial fill uses PIE closure, filling the sector out from the centre; equal
			// angles fill the whole disc.
			if (sangle==eangle) ggc.fill(new Arc2D.Float(dx-dr-bias, dy-dr, dr*2+bias, dr*2+bias, 0, 360, Arc2D.OPEN));
			else ggc.fill(new Arc2D.Float(dx-dr-bias, dy-dr, dr*2+bias, dr*2+bias, sangle, (eangle-sangle), Arc2D.PIE));
			ggc.setStroke(LINETYPE_DEF);
		}
	}

	/**
	 * 楕円を描画するメソッド
	 * @param x	楕円の中心点のx座標
	 * @param y	楕円中心点のy座標
	 * @param ya Y方向の半径[mm]
	 * @param xa X方向の半径[mm]
	 * @param sangle	開始角
	 * @param eangle	終了角
	 */
	public void drawEllipse(float x, float y, float ya, float xa, float sangle, float eangle, KLineType ltype) {
		int dx = realToDevX(x);
		int dy = realToDevY(y);
		// ya scales the vertical half-axis and xa the horizontal one, in that parameter order.
		int dya = Math.round(ya*mDotPerLen);
		int dxa = Math.round(xa*mDotPerLen);
		if (dx+dxa<0 || dx-dxa>mDimension.width) return;
		if (dy+dya<0 || dy-dya>mDimension.height) return;
		
		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			Graphics2D ggc = (Graphics2D) mGC;
			updateDrawQuality(ggc);
			setStroke(ggc, ltype);
			if (sangle==eangle) ggc.draw(new Arc2D.Float(dx-dxa, dy-dya, dxa*2, dya*2, 0, 360, Arc2D.OPEN));
			else ggc.draw(new Arc2D.Float(dx-dxa, dy-dya, dxa*2, dya*2, sangle, (eangle-sangle), Arc2D.OPEN));
			ggc.setStroke(LINETYPE_DEF);
		}
	}

	/**
	 * 楕円を塗りつぶし描画するメソッド
	 * @param x	楕円の中心点のx座標
	 * @param y	楕円中心点のy座標
	 * @param ya Y方向の半径[mm]
	 * @param xa X方向の半径[mm]
	 * @param sangle	開始角
	 * @param eangle	終了角
	 */
	public void drawFillEllipse(float x, float y, float ya, float xa, float sangle, float eangle, KLineType ltype) {
		int dx = realToDevX(x);
		int dy = realToDevY(y);
		int dya = Math.round(ya*mDotPerLen);
		int dxa = Math.round(xa*mDotPerLen);
		if (dx+dxa<0 || dx-dxa>mDimension.width) return;
		if (dy+dya<0 || dy-dya>mDimension.height) return;
		
		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			Graphics2D ggc = (Graphics2D) mGC;
			updateDrawQuality(ggc);
			setStroke(ggc, ltype);
			if (sangle==eangle) ggc.fill(new Arc2D.Float(dx-dxa, dy-dya, dxa*2, dya*2, 0, 360, Arc2D.OPEN));
			else ggc.fill(new Arc2D.Float(dx-dxa, dy-dya, dxa*2, dya*2, sangle, (eangle-sangle), Arc2D.PIE));
			ggc.setStroke(LINETYPE_DEF);
		}
	}

	/**
	 * 矩形を描画するメソッド
	 * (x1, y1)が左下座標、(x2, y2)が右上座標
	 * @param x1	矩形の一方の頂点のx座標
	 * @param y1	矩形の一方の頂点のy座標
	 * @param x2	矩形の対角にある頂点のx座標
	 * @param y2	矩形の対角にある頂点のy座標
	 */
	public void drawRect(float x1, float y1, float x2, float y2, KLineType ltype) {
		int dx1 = realToDevX(x1);
		int dy1 = realToDevY(y1);
		int dx2 = realToDevX(x2);
		int dy2 = realToDevY(y2);
		int tmp;
		// Swaps so dx1 is the left column and dy1 the lower, larger device row, whichever corners
		// were passed.
		if (dx1 > dx2) { tmp = dx1; dx1 = dx2; dx2 = tmp; }
		if (dy1 < dy2) { tmp = dy1; dy1 = dy2; dy2 = tmp; }
		
		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			Graphics2D ggc = (Graphics2D) mGC;
			updateDrawQuality(ggc);
			setStroke(ggc, ltype);
			// The +1 counts both end pixels: columns 100 to 140 give a width of 41.
			ggc.draw(new Rectangle2D.Float(dx1, dy2, dx2-dx1+1, dy1-dy2+1));
			ggc.setStroke(LINETYPE_DEF);
		}
	}

	/**
	 * 矩形を塗りつぶし描画するメソッド
	 * (x1, y1)が左下座標、(x2, y2)が右上座標
	 * @param x1	矩形の一方の頂点のx座標
	 * @param y1	矩形の一方の頂点のy座標
	 * @param x2	矩形の対角にある頂点のx座標
	 * @param y2	矩形の対角にある頂点のy座標
	 */
	public void drawFillRect(float x1, float y1, float x2, float y2, KLineType ltype) {
		int dx1 = realToDevX(x1);
		int dy1 = realToDevY(y1);
		int dx2 = realToDevX(x2);
		int dy2 = realToDevY(y2);
		int tmp;
		if (dx1 > dx2) { tmp = dx1; dx1 = dx2; dx2 = tmp; }
		if (dy1 < dy2) { tmp = dy1; dy1 = dy2; dy2 = tmp; }

		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			Graphics2D ggc = (Graphics2D) mGC;
			updateDrawQuality(ggc);
			setStroke(ggc, ltype);
			ggc.setStroke(new BasicStroke(3f * mDotPerLen));
			// Uses the same inclusive +1 size as drawRect, so outline and fill cover the same
			// pixels.
			ggc.fill(new Rectangle2D.Float(dx1, dy2, dx2-dx1+1, dy1-dy2+1));
			ggc.setStroke(LINETYPE_DEF);
		}
	}

	/**
	 * 角の丸い四角形を描画するメソッド
	 * (x1, y1)が左下座標、(x2, y2)が右上座標
	 * @param x1	矩形の一方の頂点のx座標
	 * @param y1	矩形の一方の頂点のy座標
	 * @param x2	矩形の対角にある頂点のx座標
	 * @param y2	矩形の対角にある頂点のy座標
	 * @param arc	角の丸い四角を構成する円の半径
	 */
	public void drawRoundRect(float x1, float y1, float x2, float y2, float arc, KLineType ltype) {
		int dx1 = realToDevX(x1);
		int dy1 = realToDevY(y1);
		int dx2 = realToDevX(x2);
		int dy2 = realToDevY(y2);
		// Corner size is truncated to whole pixels; RoundRectangle2D takes it as the full width
		// and height of each corner arc.
		int ds = (int) (arc * mDotPerLen);
		int tmp;
		if (dx1 > dx2) { tmp = dx1; dx1 = dx2; dx2 = tmp; }
		if (dy1 < dy2) { tmp = dy1; dy1 = dy2; dy2 = tmp; }
		
		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			Graphics2D ggc = (Graphics2D) mGC;
			updateDrawQuality(ggc);
			setStroke(ggc, ltype);
			ggc.draw(new RoundRectangle2D.Double(dx1, dy2, dx2-dx1+1, dy1-dy2+1, ds, ds));
			ggc.setStroke(LINETYPE_DEF);
		}
	}

	/**
	 * 角の丸い四角形を塗りつぶし描画するメソッド
	 * (x1, y1)が左下座標、(x2, y2)が右上座標
	 * @param x1	矩形の一方の頂点のx座標
	 * @param y1	矩形の一方の頂点のy座標
	 * @param x2	矩形の対角にある頂点のx座標
	 * @param y2	矩形の対角にある頂点のy座標
	 * @param arc	角の丸い四角を構成する円の半径
	 */
	public void drawFillRoundRect(float x1, float y1, float x2, float y2, float arc, KLineType ltype) {
		int dx1 = realToDevX(x1);
		int dy1 = realToDevY(y1);
		int dx2 = realToDevX(x2);
		int dy2 = realToDevY(y2);
		int ds = (int) (arc*mDotPerLen);
		int tmp;
		if (dx1 > dx2) { tmp = dx1; dx1 = dx2; dx2 = tmp; }
		if (dy1 < dy2) { tmp = dy1; dy1 = dy2; dy2 = tmp; }
		
		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			Graphics2D ggc = (Graphics2D) mGC;
			updateDrawQuality(ggc);
			setStroke(ggc, ltype);
			ggc.fill(new RoundRectangle2D.Double(dx1, dy2, dx2-dx1+1, dy1-dy2+1, ds, ds));
			ggc.setStroke(LINETYPE_DEF);
		}
	}

	/**
	 * 多角形を描画するメソッド
	 * @param plist 描画する多角形の点集合
	 */
	public void drawPolygon(KCollection plist, KLineType ltype) {
		if(plist == null || plist.size() == 0) return;
		// pathInit clears the shared path, so calling this while a caller is building a path with
		// the path methods discards that path.
		pathInit(GeneralPath.WIND_EVEN_ODD);
		K2DPathFigurePoint s = null;
		for(int i = 0; i < plist.size(); i++){
			s = (K2DPathFigurePoint) plist.elementAt(i);
			// The first point starts the subpath and each later point adds a straight edge;
			// pathClose then joins the last point back to the first.
			if(i==0) pathMoveTo(s.getX(), s.getY(), null);
			else pathLineTo(s.getX(), s.getY(), null);
		}
		pathClose();
		drawPath(ltype);
		// Cleared after drawing so the next figure starts from an empty path.
		pathClear();
	}

	/**
	 * 多角形を塗りつぶし描画するメソッド
	 * @param plist 描画する多角形の点集合
	 */
	public void drawFillPolygon(KCollection plist, KLineType ltype) {
		if(plist == null || plist.size() == 0) return;
		pathInit(GeneralPath.WIND_EVEN_ODD);
		K2DPathFigurePoint s = null;
		for(int i = 0; i < plist.size(); i++){
			s = (K2DPathFigurePoint) plist.elementAt(i);
			if(i==0) pathMoveTo(s.getX(), s.getY(), null);
			else pathLineTo(s.getX(), s.getY(), null);
		}
		pathClose();
		fillPath(ltype);
		pathClear();
	}

	/**
	 * 折れ線描画するメソッド
	 * @param plist 描画する線分の点集合
	 */
	public void drawPolyLine(KCollection plist, KLineType ltype) {
		if(plist == null || plist.size() == 0) return;
		pathInit(GeneralPath.WIND_EVEN_ODD);
		K2DPathFigurePoint s = null;
		for(int i = 0; i < plist.size(); i++){
			s = (K2DPathFigurePoint) plist.elementAt(i);
			if(i==0) pathMoveTo(s.getX(), s.getY(), null);
			else pathLineTo(s.getX(), s.getY(), null);
		}
		// There is no pathClose here, so the last point is not joined back to the first.
		drawPath(ltype);
		pathClear();
	}

	/**
	 * イメージを描画するメソッド
	 * 座標(x1, y1)に指定されたイメージのサイズで描画する
	 * @param img	表示するImageオブジェクト
	 * @param x1	左下のx座標
	 * @param y1	左下のy座標
	 */
	public void drawImage(Image img, float x1, float y1) {
		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			Graphics2D ggc = (Graphics2D) mGC;
			updateDrawQuality(ggc);
			// Draws at the image's own pixel size with its top-left corner at the converted point.
			ggc.drawImage(img, realToDevX(x1), realToDevY(y1), null);
		}
	}

	public void drawImage(Image img, String mode_a, float x1, float y1, float x2, float y2) {
		// The mode strings are accepted and ignored; the image is stretched to the rectangle.
		drawImage(img, x1, y1, x2, y2);
	}

	public void drawImage(Image img, String mode_a, String mode_b, float x1, float y1, float x2, float y2) {
		drawImage(img, x1, y1, x2, y2);
	}

	/**
	 * 座標(x1, y1), (x2, y2)が示す矩形に立ち上がったイメージを描画する
	 * @param img	表示するImageオブジェクト
	 * @param x1	左下のx座標
	 * @param y1	左下のy座標
	 * @param x2	右上のx座標
	 * @param  y2	右上のy座標
	 */
	public void drawImage(Image img, float x1, float y1, float x2, float y2) {
		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			Graphics2D ggc = (Graphics2D) mGC;
			updateDrawQuality(ggc);
			int dx1 = realToDevX(x1);
			int dy1 = realToDevY(y1);
			int dx2 = realToDevX(x2);
			int dy2 = realToDevY(y2);
			int tmp;
			if (dx1 > dx2) { tmp = dx1; dx1 = dx2; dx2 = tmp; }
			if (dy1 < dy2) { tmp = dy1; dy1 = dy2; dy2 = tmp; }
			// Stretches to the normalised rectangle; unlike drawRect there is no +1, so the image
			// spans dx2-dx1 columns.
			ggc.drawImage(img, dx1, dy2, dx2-dx1, dy1-dy2, null);
		}
	}

	/**
	 * 図形描画座標系に文字列を描画する
	 * @param str           表示する文字列データ
	 * @param x             文字列表示座標のX座標
	 * @param y             文字列表示座標のY座標
	 * @param fontname      表示フォント名
	 * @param style         表示スタイル
	 * @param renderSize    フォントサイズ[mm] (注 mm単位)
	 * @param angle_deg     表示方向[deg]
	 */
	public void drawText(String str, float x, float y,
			String fontname, int style, float renderSize, float angle_deg)
	{
		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			Graphics2D ggc = (Graphics2D) mGC;
			updateDrawQuality(ggc);
			int dx = realToDevX(x);
			int dy = realToDevY(y);
			// 負の角度を0以上に正規化する
			while (angle_deg < 0.0f) angle_deg += 360.0f;

			// With no canvas size, or a 0x0 one, nothing is drawn; the tests that follow skip text
			// lying wholly above, below or right of the canvas.
			if (mDimension == null) return;
			if (mDimension.width == 0 && mDimension.height == 0) return;
			// Y方向に、デバイス座標の大きさよりも大きいとき、または、Y座標が0未満のときは描画しない
			if (dy - mDotPerLen * renderSize > mDimension.height || dy < 0) return;
			// X座標が、デバイス座標よりも大きいときは描画しない
			if (dx > mDimension.width) return;
			
			// デバイス座標でのフォントサイズの決定
			KFont font = KFont.getFont(fontname, style, (float) Math.floor(mDotPerLen * renderSize));

			// This left-edge test needs the device font width, so it comes after the font is
			// chosen.
			if (dx + font.stringWidthf(str) < 0) return;

			ggc.setFont(font.getFontObject());
			// At angle 0 a string of two or more characters is drawn one character at a time,
			// spaced by widths measured with the font at renderSize itself, so positions follow
			// drawing units rather than rounded device font widths.
			if (angle_deg == 0) {
				// 角度0のときは1文字ずつ位置を補正して描画する
				if (str.length() > 1) {
					// フォントの文字間隔を修正
					float UserSizeLength = KFont.getFont(fontname, style, renderSize).stringWidthf(str);
					// UserSizeLength uses renderSize directly as the font size; the loop sums the
					// per-character device widths, truncating the running total to int at each
					// step.
					int temp_str_length_size = 0;
					for (int loop = 0; loop < str.length();loop++) {
						// 1文字ずつ幅を合計する
						String temp = str.substring(loop, loop+1);
						temp_str_length_size = (int) (temp_str_length_size + font.stringWidthf(temp));
					}
					// Drawing units per device width unit; e.g. renderSize 5 and mDotPerLen 4
					// (device font 20), UserSizeLength 6 and device widths 12+12=24 give 0.25, so
					// the second character starts 12*0.25=3 units after x.
					float dot_per_mm_str = UserSizeLength / temp_str_length_size;
					// 修正しながら描画
					float dotx = x;
					for (int loop = 0; loop < str.length(); loop++) {
						String temp = str.substring(loop, loop+1);
						// Each character start is converted from drawing units on its own, so
						// pixel rounding does not build up along the string.
						int  temp_dotx = realToDevX(dotx);
						if (temp.length() > 0) ggc.drawString(temp, temp_dotx, dy);
						dotx += font.stringWidthf(temp) * dot_per_mm_str;
					}
				} else { // 1文字
					if (str.length() > 0) {
						ggc.drawString(str, dx, dy);
					}
				}
				return;
			}
			// The rotation is about the text anchor; the angle is negated because device Y points
			// down, so a positive angle turns counterclockwise as seen in drawing space.
			mWorkTransform.setToIdentity();
			mWorkTransform.rotate(-angle_deg*Math.PI/180.0, dx,dy);
			ggc.setTransform(mWorkTransform);

			// 文字列描画
			ggc.drawString(str, dx, dy);
			// Leaves an identity transform on the graphics, not the one it had before this call.
			mWorkTransform.setToIdentity();
			ggc.setTransform(mWorkTransform);
		}
	}

	/**
	 * 2つの色の間のグラデーションで領域を塗りつぶすメソッド
	 * @param areas
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param color1
	 * @param color2
	 */
	public void drawShadePolygon(Vector areas, float x1, float y1, float x2, float y2, Color color1, Color color2) {
		// Each element of areas is a KCollection of float[] {x, y} points and becomes one subpath;
		// under even-odd winding, regions inside an even number of outlines stay unfilled.
		pathInit(GeneralPath.WIND_EVEN_ODD);
		for (int j = 0; j < areas.size(); j++) {
			KCollection r = (KCollection) areas.elementAt(j);
	
			for(int i = 0; i < r.size(); i++){
				float[] p = (float[]) r.elementAt(i);
				if(i==0) pathMoveTo(p[0], p[1], null);
				else pathLineTo(p[0], p[1], null);
			}
			// Each subpath is closed by a line back to its first point, so every area needs at
			// least one point.
			float[] p = (float[]) r.elementAt(0);
			pathLineTo(p[0], p[1], null);
		}
		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			Graphics2D ggc = (Graphics2D) mGC;

			float dx1 = realToDevX(x1);
			float dx2 = realToDevX(x2);

			// Both gradient ends share the same y, so the gradient is horizontal: colour runs from
			// color1 at the device x of x1 to color2 at the device x of x2.
			GradientPaint gp = new GradientPaint(dx1, y1, color1, dx2, y1, color2);
			ggc.setPaint(gp);
			fillPath(null);
			pathClear();
			ggc.setPaint(null);
		}
	}

	/**
	 * 図形表示座標系に文字列を中央表示する
	 * @param x             文字列表示座標のX座標
	 * @param y             文字列表示座標のY座標
	 * @param k_font        表示フォント
	 * @param str           表示する文字列データ
	 * @param color         表示色
	 */
	public void drawTextCenter(float x, float y, KFont k_font, String str, Color color) {
		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			Graphics2D ggc = (Graphics2D) mGC;
			updateDrawQuality(ggc);
			int dx = realToDevX(x);
			int dy = realToDevY(y);

			ggc.setFont(k_font.getFontObject());
			// setColor leaves this colour on the graphics for later draws.
			setColor(color);
			// Shifts left by half the string width and down by half the font height, since
			// drawString places the baseline at the given y, so the text sits about the point.
			int catx = k_font.stringWidth(str) / 2;
			int caty = k_font.getHeight() / 2;

			if (str.length() > 0) ggc.drawString(str, dx - catx, dy + caty);
		}
	}

	/**
	 * マークを描画するメソッド
	 * 表示するマークの種類は以下に定義されている
	 * RICHGRAPHICS_MARK_CIRCLE, RICHGRAPHICS_MARK_FILL_CIRCLE,
	 * RICHGRAPHICS_MARK_BOX, RICHGRAPHICS_MARK_FILL_BOX, RICHGRAPHICS_MARK_PLUS
	 * @param x	マークを表示する座標のX座標
	 * @param y	マークを表示する座標のY座標
	 * @param r	マークの半径 あるいは 大きさ
	 * @param type	マークの表示スタイル
	 */
	public void drawMark(float x, float y, int r, int type) {
		// r is in device pixels and is not scaled by mDotPerLen, so marks keep the same screen
		// size at any zoom.
		int dx = realToDevX(x);
		int dy = realToDevY(y);
		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			Graphics2D ggc = (Graphics2D) mGC;
			updateDrawQuality(ggc);
			// Drawn with the graphics' current stroke and colour; a type outside 0 to 4 draws
			// nothing.
			switch (type) {
			case 0: // 円
				ggc.drawArc(dx - r, dy - r, 2 * r, 2 * r, 0, 360);
				break;
			case 1: // 塗りつぶし円
				ggc.fillArc(dx - r, dy - r, 2 * r, 2 * r, 0, 360);
				break;
			case 2: // 四角
				ggc.drawRect(dx - r, dy - r, 2 * r, 2 * r);
				break;
			case 3: // 塗りつぶし四角
				ggc.fillRect(dx - r, dy - r, 2 * r, 2 * r);
				break;
			case 4: // 十字
				ggc.drawLine(dx - r, dy, dx + r, dy);
				ggc.drawLine(dx, dy - r, dx, dy + r);
				break;
			}
		}
	}

	public boolean isInCanvas(int dx, int dy) {
		// Edges are inclusive, so x equal to the width counts as inside; needs setSize first.
		if (dx < 0 || dx > mDimension.width) return false;
		if (dy < 0 || dy > mDimension.height) return false;
		return true;
	}

	private void setStroke(Graphics2D ggc, KLineType ltype) {
		float lw = 1f;
		float[] ld = null;

		if (ltype != null) {
			// A TYPE_DRAWING width is in drawing units and is scaled to pixels, e.g. 0.5 at
			// mDotPerLen 4 gives 2; other width types are used as pixels.
			lw = ltype.mWidth;
			// 幅の種類が0のときは長さ単位なのでデバイス座標に換算する
			if (ltype.mWidthType==KLineType.TYPE_DRAWING) lw *= mDotPerLen;

			if (ltype.mStroke != null) {
				ld = ltype.mStroke;
				if (ltype.mWidthType==KLineType.TYPE_DRAWING) {
					// Scales into a new array so ltype.mStroke itself stays in drawing units;
					// dashes {2,1} become {8,4} at mDotPerLen 4.
					ld = new float[ld.length];
					for (int loop = 0; loop < ltype.mStroke.length; loop++) {
						ld[loop] = ltype.mStroke[loop]*mDotPerLen;
					}
				}
				// Dashed lines use butt caps, mitre joins with limit 1 and dash phase 0.
				ggc.setStroke(new BasicStroke(lw, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, ld, 0.0f));
			} else {
				if (mNullStrokeMode) ggc.setStroke(new BasicStroke(lw,
						BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
				else ggc.setStroke(new BasicStroke(lw));
			}
		} else ggc.setStroke(LINETYPE_DEF);
	}

	// Path関連の処理

	public void pathInit(int windingRule) {
		// Clears first so the new rule covers only what is added next.
		pathClear();
		_path.setWindingRule(windingRule);
		// GeneralPath.WIND_EVEN_ODD or GeneralPath.WIND_NON_ZERO
	}
	public void pathClear() {
		_path.reset();
	}

	private float getx(double x, double y, KLocalAxis localAxis) {
		// Coordinates given in a local axis are first mapped to global drawing coordinates through
		// localAxis; the result is a whole-pixel value widened to float.
		if (localAxis == null) return realToDevX((float) x);
		return realToDevX(localAxis.getGlobalX((float) x, (float) y));
	}
	private float gety(double x, double y, KLocalAxis localAxis) {
		if (localAxis == null) return realToDevY((float) y);
		return realToDevY(localAxis.getGlobalY((float) x, (float) y));
	}

	public void pathMoveTo(double x, double y, KLocalAxis localAxis) {
		Point2D cp = _path.getCurrentPoint();
		float ax = getx(x, y, localAxis);
		float ay = gety(x, y, localAxis);
		// If the target equals the current point the move is skipped, so the subpath keeps going;
		// this lets the start of pathArc join the previous segment without a break.
		if (cp != null && RichGraphicsUtil.isSame2D(ax, ay, cp.getX(), cp.getY())) return; // パスの連続を疑似する
		_path.moveTo(ax, ay);
	}
	public void pathLineTo(double x, double y, KLocalAxis localAxis) {
		// GeneralPath throws IllegalPathStateException if no move has been made since the last
		// clear; the same holds for the quad and curve calls.
		_path.lineTo(getx(x, y, localAxis), gety(x, y, localAxis));
	}
	public void pathQuadTo(float x1, float y1, float x2, float y2, KLocalAxis localAxis) {
		_path.quadTo(getx(x1, y1, localAxis), gety(x1, y1, localAxis), getx(x2, y2, localAxis), gety(x2, y2, localAxis));
	}
	public void pathCurveTo(float x1, float y1, float x2, float y2, float x3, float y3, KLocalAxis localAxis) {
		_path.curveTo(
			getx(x1, y1, localAxis), gety(x1, y1, localAxis),
			getx(x2, y2, localAxis), gety(x2, y2, localAxis), 
			getx(x3, y3, localAxis), gety(x3, y3, localAxis)
			);
	}

	public void pathClose() {
		_path.closePath();
	}

	public void pathAdd(KCollection lines, KLocalAxis localAxis) {
		// Needs at least two segments; with fewer nothing is added.
		if (lines.size() < 2) return;
		
		K2DPathFigureLine line1 = (K2DPathFigureLine) lines.elementAt(0);
		K2DPathFigureLine line2 = (K2DPathFigureLine) lines.elementAt(1);
		float start_x, start_y;
		boolean isReverse = false;
		// If the first segment's first endpoint touches the second segment, the first segment runs
		// backwards, so the path starts at its second endpoint.
		if (RichGraphicsUtil.isSame2D(line1.getX1(), line1.getY1(), line2.getX1(), line2.getY1())
			|| RichGraphicsUtil.isSame2D(line1.getX1(), line1.getY1(), line2.getX2(), line2.getY2())
			) {
			isReverse = true;
			start_x = (float) line1.getX2();
			start_y = (float) line1.getY2();
		} else {
			start_x = (float) line1.getX1();
			start_y = (float) line1.getY1();
		}
		
		pathMoveTo(start_x, start_y, localAxis);
		for (int loop = 0; loop < lines.size(); loop++) {
			line1 = (K2DPathFigureLine) lines.elementAt(loop);
			line2 = (K2DPathFigureLine) lines.elementAt(loop+1);
			
			// A segment is reversed when its first endpoint touches the following segment, so that
			// it ends at the shared point.
			isReverse = false;
			if (RichGraphicsUtil.isSame2D(line1.getX1(), line1.getY1(), line2.getX1(), line2.getY1())
				|| RichGraphicsUtil.isSame2D(line1.getX1(), line1.getY1(), line2.getX2(), line2.getY2())
				) {
				isReverse = true;
			}
			
			// Arcs go through pathArc; a straight segment adds only its far end, its first
			// endpoint when reversed, since its near end is already the current point.
			if (line1 instanceof K2DPathFigureArc) {
				float angle0, angle1, angle2;
				K2DPathFigureArc arcpart = (K2DPathFigureArc) line1;
				float radius = (float) arcpart.getRadius();
				float dcx = (float)arcpart.getCX();
				float dcy = (float)arcpart.getCY();
				
				angle1 = (float) RichGraphicsUtil.getAngle2D(dcx, dcy, arcpart.getX1(), arcpart.getY1());
				angle2 = (float) RichGraphicsUtil.getAngle2D(dcx, dcy, arcpart.getX2(), arcpart.getY2());
				
				// Counterclockwise sweep from start to end angle, treated as degrees and brought
				// into 0..360; e.g. start 350 and end 10 give 20, which a clockwise arc turns into
				// -340.
				angle0 = angle2 - angle1;
				while (angle0 < 0) angle0 += 360f;
				if (arcpart.isCw()) angle0 = -360f + angle0;
				// A reversed arc starts at the end angle and sweeps back by the same amount, e.g.
				// from 10 by -20.
				if (isReverse) angle0 = -angle0;
				
				// The arc's start normally lands on the current point, in which case pathArc's
				// move is merged and the subpath continues.
				pathArc(dcx, dcy,
					radius, radius,
					(isReverse)?angle2:angle1, angle0,
					localAxis
					);
			} else if (isReverse) pathLineTo((float) line1.getX1(), (float) line1.getY1(), localAxis);
			else pathLineTo((float) line1.getX2(), (float) line1.getY2(), localAxis);
		}
		
	}
	
	//ここから描画

	public void fillPath(KLineType ltype) {
		// Fills the path as built so far without clearing it; callers use pathClear or pathInit
		// before the next figure.
		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			Graphics2D ggc = (Graphics2D) mGC;
			updateDrawQuality(ggc);
			setStroke(ggc, ltype);
			ggc.fill(_path);
			ggc.setStroke(LINETYPE_DEF);
		}
	}

	public void drawPath(KLineType ltype) {
		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			Graphics2D ggc = (Graphics2D) mGC;
			updateDrawQuality(ggc);
			setStroke(ggc, ltype);
			// Outlines the path with the KLineType stroke, then restores the default; the path is
			// kept.
			ggc.draw(_path);
			ggc.setStroke(LINETYPE_DEF);
		}
	}

	public void pathArc(float x, float y, float r,
			float startAngle, float angleExtent,
			KLocalAxis localAxis)
	{
		// Circular arc: the same radius on both axes.
		pathArc(x, y, r, r, startAngle, angleExtent, localAxis);
	}


	private void pathArc(float x, float y, float rx, float ry,
			float startAngle, float angleExtent,
			KLocalAxis localAxis
			)
	{
		final int ARC_LIMIT = 4; // 円弧を4分割して3次ベジェ曲線で近似する
		float w = rx * 2;
		float h = ry * 2;
		
		double seg = ARC_LIMIT;
		// Each of the four segments sweeps a quarter of the extent, in radians; e.g. 90 degrees
		// gives 22.5 degrees per segment.
		double delta = angleExtent * Math.PI/180. / seg;
		// R=1, 始点(1, 0), 終点(cos(delta), sin(delta))
		double AX = 1; // start point
		double AY = 0;
		double BX = Math.cos(delta); // end point
		double BY = Math.sin(delta);
		
		double[] rx0123 = new double[4];
		double[] ry0123 = new double[4];
		// P1 shares P0's x of 1, which makes the start tangent vertical, as a unit circle needs at
		// (1,0).
		rx0123[1] = AX;
		rx0123[0] = AX;
		ry0123[0] = AY;
		
		rx0123[3] = BX;
		ry0123[3] = BY;
		
		// 制御点の計算
		rx0123[2] = (8. * Math.cos(0.5 * delta) - (rx0123[0] + 3. * rx0123[1] + rx0123[3]))/3.;
		// P2.x comes from requiring the curve's midpoint (P0+3P1+3P2+P3)/8 to equal (cos δ/2, sin
		// δ/2); P2.y then puts P2 on the tangent at P3, and the next line solves P1.y from the
		// same midpoint condition in y.
		ry0123[2] = BY - (-rx0123[2] + BX)/(-Math.tan(delta));
		ry0123[1] = (8. * Math.sin(0.5 * delta) - (ry0123[0] + 3. * ry0123[2] + ry0123[3]))/3.;

		// 開始角だけ回転する
		double a = startAngle * Math.PI / 180.;
		double a_cos = Math.cos(a);
		double a_sin = Math.sin(a);
		
		double[] Ax = new double[4];
		double[] Ay = new double[4];

		// All four points are rotated by the start angle so the first segment begins at startAngle
		// on the unit circle.
		for (int loop = 0; loop < 4; loop++) {
			Ax[loop] = rx0123[loop] * a_cos   - ry0123[loop] * a_sin;
			Ay[loop] = rx0123[loop] * a_sin   + ry0123[loop] * a_cos;
			rx0123[loop] = Ax[loop];
			ry0123[loop] = Ay[loop];
		}

		// Vertical offsets are scaled by ry/rx to give an ellipse; with both radii zero, 0/0 is
		// NaN and the scale falls back to 1.
		float scale = h / w;
		if (Float.isNaN(scale)) {
			scale = 1f;
		}
		// Both axes are first scaled by rx, then y by the ratio, and the result is offset from the
		// centre (x, y) in drawing units.
		pathMoveTo(x + (float) (rx * rx0123[0]), y + (float) (rx * ry0123[0]) * scale, localAxis);

		for (int loop2 = 0; loop2 < ARC_LIMIT; loop2++) {
			pathCurveTo(
				x + (float) (rx * rx0123[1]), y + (float) (rx * ry0123[1]) * scale,
				x + (float) (rx * rx0123[2]), y + (float) (rx * ry0123[2]) * scale,
				x + (float) (rx * rx0123[3]), y + (float) (rx * ry0123[3]) * scale,
				localAxis
				);

			// 次の区間へ制御点を回転する
			for (int loop = 1; loop < 4; loop++) {
				// Rotates P1 to P3 by δ for the next segment; P0 is not needed, because each
				// segment starts from the previous P3, which is already the path's current point.
				Ax[loop] = rx0123[loop] * BX   - ry0123[loop] * BY;
				Ay[loop] = rx0123[loop] * BY   + ry0123[loop] * BX;
				rx0123[loop] = Ax[loop];
				ry0123[loop] = Ay[loop];
			}
		}
	}

	public void shadePath(KLineType ltype, float x1, float y1, float x2, float y2, Color color1, Color color2, boolean cycle) {
		if (mGC == null) return;
		if (mGC instanceof Graphics2D) {
			Graphics2D ggc = (Graphics2D) mGC;
			updateDrawQuality(ggc);
			setStroke(ggc, ltype);

			// Both gradient ends are converted to device pixels, since the path being filled is in
			// device pixels.
			float dx1 = realToDevX(x1);
			float dx2 = realToDevX(x2);
			float dy1 = realToDevY(y1);
			float dy2 = realToDevY(y2);
			
			// Without cycle, colour goes from color1 at the first point to color2 at the second,
			// holding the end colours beyond them; with cycle, color2 sits at the midpoint and the
			// pattern repeats, running color1 to color2 and back across the full span.
			GradientPaint gp;
			if (!cycle) gp = new GradientPaint(dx1, dy1, color1, dx2, dy2, color2);
			else gp = new GradientPaint(dx1, dy1, color1, dx1 + (dx2 - dx1)/2, dy1 + (dy2 - dy1)/2, color2, cycle);
			// The paint stays on the graphics after the fill, and the path is not cleared.
			ggc.setPaint(gp);
			ggc.fill(_path);
			ggc.setStroke(LINETYPE_DEF);
		}
	}

}
