/*
 * Draws into a 200x100 ARGB image through KRichGraphics and reads pixels back to check the
 * world-to-device mapping, outlines against fills, line types, paths with arcs, text, images,
 * gradient shades and clipping. setView(20, 10, 0, 0) maps a 20 by 10 area onto the image at 10
 * dots per unit with y pointing up, so world (0,0) is device (0,100). px reads the device pixel
 * under a world point, and inked scans a device rectangle for any non-white pixel where exact
 * pixels depend on antialiasing.
 */
package jp.cynevex.kwt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kt.geom.K2DFigureType;
import com.kt.geom.K2DPathFigureArc;
import com.kt.geom.K2DPathFigurePoint;
import com.kt.util.Vector2;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * 200x100のイメージに 0..20 x 0..10 の図面座標を写す(1mm = 10dot)
 */
public class KRichGraphicsTest {

	/**
	 * ARGB values as returned by getRGB, with alpha in the top byte.
	 */
	private static final int WHITE = 0xffffffff;
	private static final int RED = 0xffff0000;

	private BufferedImage mImage;
	private KRichGraphics mRg;

	/** 呼び出し側が渡す点 */
	static class Point implements K2DPathFigurePoint {
		/**
		 * getType reports POINT, and the polygon and polyline calls read vertices through the
		 * getters.
		 */
		double mX, mY;
		Point(double x, double y) { setXY(x, y); }
		public int getType() { return K2DFigureType.POINT; }
		public double getX() { return mX; }
		public double getY() { return mY; }
		public void setX(double x) { mX = x; }
		public void setY(double y) { mY = y; }
		public void setXY(double x, double y) { mX = x; mY = y; }
	}

	/** 呼び出し側が渡す線分・円弧 */
	static class Arc implements K2DPathFigureArc {
		double mX1, mY1, mX2, mY2, mCX, mCY, mR;
		boolean mArc, mCw;
		Arc(double x1, double y1, double x2, double y2) { mX1 = x1; mY1 = y1; mX2 = x2; mY2 = y2; }
		Arc(double x1, double y1, double x2, double y2, double cx, double cy, boolean cw) {
			this(x1, y1, x2, y2);
			mArc = true; mCX = cx; mCY = cy; mCw = cw;
			// The radius is the start point's distance from the centre: for (14,5) about (10,5) it
			// is 4.
			mR = Math.hypot(x1 - cx, y1 - cy);
		}
		/**
		 * A segment built without a centre reports LINE; an arc reports ARC_CW or ARC_CCW by its
		 * direction flag.
		 */
		public int getType() { return mArc ? (mCw ? K2DFigureType.ARC_CW : K2DFigureType.ARC_CCW) : K2DFigureType.LINE; }
		public double getX1() { return mX1; }
		public double getY1() { return mY1; }
		public double getX2() { return mX2; }
		public double getY2() { return mY2; }
		public void setX1(double x) { mX1 = x; }
		public void setY1(double y) { mY1 = y; }
		public void setX2(double x) { mX2 = x; }
		public void setY2(double y) { mY2 = y; }
		public void setCX(double x) { mCX = x; }
		public void setCY(double y) { mCY = y; }
		public double getCX() { return mCX; }
		public double getCY() { return mCY; }
		public void setRadius(double r) { mR = r; }
		public double getRadius() { return mR; }
		public void setCw(boolean cw) { mCw = cw; }
		public boolean isCw() { return mCw; }
	}

	@Before
	public void setUp() {
		mImage = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = mImage.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 200, 100);
		mRg = new KRichGraphics();
		mRg.setGC(g);
		mRg.setViewPort(new KViewPort());
		mRg.setSize(200, 100);
		// 200 dots across 20 units gives mDotPerLen 10.
		mRg.setView(20, 10, 0, 0);
		mRg.setColor(Color.red);
	}

	private int px(float x, float y) {
		return mImage.getRGB(mRg.realToDevX(x), mRg.realToDevY(y));
	}

	/** 矩形内(デバイス座標)に白以外の点があるか */
	private boolean inked(int x1, int y1, int x2, int y2) {
		// Bounds are clamped to the image, and upper ends are exclusive.
		for (int x = Math.max(0, x1); x < Math.min(200, x2); x++) {
			for (int y = Math.max(0, y1); y < Math.min(100, y2); y++) {
				if (mImage.getRGB(x, y) != WHITE) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void viewportMapsWorldToDevice() {
		assertEquals(10f, mRg.mDotPerLen, 0f);
		assertEquals(0, mRg.realToDevX(0));
		// y is flipped: world y 0 is device row 100, and world y 5 is row 50.
		assertEquals(100, mRg.realToDevY(0));
		assertEquals(100, mRg.realToDevX(10));
		assertEquals(50, mRg.realToDevY(5));
		assertEquals(15f, mRg.devToRealX(150), 1e-5);
		// Device row 80 is 20 dots above the bottom, which is 2 units.
		assertEquals(2f, mRg.devToRealY(80), 1e-5);

		// setViewCenter moves world (0,0) to the middle of the image at (100,50); the view is then
		// centred back on (10,5), the middle of the 20x10 area.
		mRg.setViewCenter(0, 0);
		assertEquals(100, mRg.realToDevX(0));
		assertEquals(50, mRg.realToDevY(0));
		mRg.setViewCenter(10, 5);

		mRg.drawLine(1, 1, 19, 1, null);
		assertEquals(RED, px(10, 1));
		mRg.drawFillCircle(5, 5, 1, 0, 0, null);
		assertEquals(RED, px(5, 5));
		mRg.drawCircle(15, 5, 2, 0, 0, null);
		// An outline circle leaves its centre white; its right edge at world x 17 maps to device
		// 170.
		assertEquals(WHITE, px(15, 5));
		assertTrue(inked(168, 45, 172, 55));

		Vector2 tri = new Vector2();
		tri.addElement(new Point(8, 3));
		tri.addElement(new Point(12, 3));
		tri.addElement(new Point(10, 8));
		mRg.setColor(Color.blue);
		// (10,5) lies inside the triangle; at y 7 the left edge is at x 9.6, so (8.5,7) lies
		// outside.
		mRg.drawFillPolygon(tri, null);
		assertEquals(0xff0000ff, px(10, 5));
		assertEquals(WHITE, px(8.5f, 7));
	}

	@Test
	public void shapesFilledAndOutlined() {
		// Rectangles take two opposite corners; the outline at x 1 is inked while the inside stays
		// white.
		mRg.drawRect(1, 1, 4, 4, null);
		assertEquals(RED, px(1, 2));
		assertEquals(WHITE, px(2.5f, 2.5f));
		mRg.drawFillRect(6, 1, 9, 4, null);
		assertEquals(RED, px(7.5f, 2.5f));
		mRg.drawRoundRect(11, 1, 14, 4, 1, null);
		assertEquals(WHITE, px(12.5f, 2.5f));
		// The round rect's top edge lies at y 4, the fourth argument, so that argument is a corner
		// and not a height.
		assertEquals(RED, px(12.5f, 4));
		mRg.drawFillRoundRect(16, 1, 19, 4, 1, null);
		assertEquals(RED, px(17.5f, 2.5f));
		// The outline passes (8,7), three units right of the centre, and the fill below reaches x
		// 17 but not y 8.5, so the fourth argument is the horizontal radius 3 and the third the
		// vertical radius 1.
		mRg.drawEllipse(5, 7, 1, 3, 0, 0, null);
		assertEquals(WHITE, px(5, 7));
		assertEquals(RED, px(8, 7));
		mRg.drawFillEllipse(15, 7, 1, 3, 0, 0, null);
		assertEquals(RED, px(17, 7));
		assertEquals(WHITE, px(15, 8.5f));

		mRg.setColor(Color.black);
		Vector2 open = new Vector2();
		open.addElement(new Point(1, 5));
		open.addElement(new Point(19, 5));
		open.addElement(new Point(19, 6));
		// The polyline stays open; drawPolygon then adds the closing edge from (19,6) back to
		// (1,5), which passes (10,5.5).
		mRg.drawPolyLine(open, null);
		assertEquals(0xff000000, px(10, 5));
		mRg.drawPolygon(open, null);
		assertEquals(0xff000000, px(10, 5.5f));
		mRg.drawMark(10, 9, 3, 3);
		assertEquals(0xff000000, px(10, 9));
	}

	@Test
	public void lineTypesStrokeInDrawingOrDeviceUnits() {
		// 1mm(10dot)おきの破線
		mRg.drawLine(2, 5, 18, 5, new KLineType("dash", new float[] {1, 1}, 0.1f));
		// A dash of 1 unit on and 1 off starts at device 20: 25 falls in a dash, 35 in a gap and
		// 45 in the next dash.
		assertEquals(RED, mImage.getRGB(25, 50));
		assertEquals(WHITE, mImage.getRGB(35, 50));
		assertEquals(RED, mImage.getRGB(45, 50));
		// 図面単位の幅 0.6mm = 6dot, デバイス単位の幅 6 = 6dot
		mRg.drawLine(2, 2, 8, 2, new KLineType("wide", null, 0.6f));
		// World y 2 is device row 80, so a 6-dot width spans roughly rows 77 to 83; row 82 is
		// inked and row 84 is not.
		assertEquals(RED, mImage.getRGB(50, 82));
		assertEquals(WHITE, mImage.getRGB(50, 84));
		// A device-unit width of 6 gives 6 dots whatever the scale.
		mRg.drawLine(12, 2, 18, 2, new KLineType("dev", null, 6, KLineType.TYPE_DEVICE));
		assertEquals(RED, mImage.getRGB(150, 82));
		assertEquals(WHITE, mImage.getRGB(150, 84));
	}

	@Test
	public void pathOfLinesAndArcs() {
		// 図形の種別は互いに異なる
		assertTrue(K2DFigureType.POLYLINE != K2DFigureType.CIRCLE);
		// 中心(10,5)半径4の上半円
		Vector2 path = new Vector2();
		// A straight chord from (6,5) to (14,5), then a counter-clockwise arc about (10,5) back to
		// (6,5); with y up this arc is the upper half.
		path.addElement(new Arc(6, 5, 14, 5));
		path.addElement(new Arc(14, 5, 6, 5, 10, 5, false));
		mRg.pathInit(java.awt.geom.GeneralPath.WIND_NON_ZERO);
		mRg.pathAdd(path, null);
		mRg.pathClose();
		// (10,8.5) and (7,6) lie inside the half disc, (10,4) lies below the chord, and (7,8.5) is
		// about 4.6 from the centre, outside the radius.
		mRg.fillPath(null);
		assertEquals(RED, px(10, 8.5f));
		assertEquals(RED, px(7, 6));
		assertEquals(WHITE, px(10, 4));
		assertEquals(WHITE, px(7, 8.5f));

		mRg.setColor(Color.black);
		mRg.pathClear();
		// A quarter arc of radius 2 from 0 to 90 degrees ends at world (12,5) and (10,7), device
		// (120,50) and (100,30); the mirrored point (10,3) stays blank, so angles run
		// counter-clockwise with y up.
		mRg.pathArc(10, 5, 2, 0, 90, null);
		mRg.drawPath(null);
		assertTrue(inked(118, 48, 122, 52));
		assertTrue(inked(98, 28, 102, 32));
		assertFalse(inked(98, 68, 102, 72));
	}

	@Test
	public void textImagesShadesAndClip() {
		mRg.setColor(Color.black);
		// The point (2,5), device (20,50), anchors the text at its bottom left: glyphs sit above
		// row 50 and nothing falls below row 52.
		mRg.drawText("ABC", 2, 5, "Dialog", Font.PLAIN, 3.5f, 0);
		assertTrue(inked(20, 20, 70, 50));
		assertFalse(inked(0, 52, 200, 100));
		// Rotated 90 degrees from device (150,90), the text runs upward with ink left of x 150 and
		// none right of 152.
		mRg.drawText("ABC", 15, 1, "Dialog", Font.PLAIN, 2f, 90);
		assertTrue(inked(130, 40, 150, 90));
		assertFalse(inked(152, 40, 200, 90));
		// drawTextCenter centres "WW" on world (10,9), device (100,10), so ink shows on both sides
		// of x 100.
		mRg.drawTextCenter(10, 9, KFont.getFont("Dialog", Font.PLAIN, 10), "WW", Color.black);
		assertTrue(inked(90, 5, 100, 16));
		assertTrue(inked(100, 5, 110, 16));

		BufferedImage green = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		Graphics2D gg = green.createGraphics();
		gg.setColor(Color.green);
		gg.fillRect(0, 0, 10, 10);
		// (0,1) is the image's top left at device (0,90), so the 10x10 image covers rows 90 to 99
		// at its own size.
		mRg.drawImage(green, 0, 1);
		assertEquals(0xff00ff00, mImage.getRGB(5, 92));
		// With a second corner at (20,3), the image is scaled to device x 180 to 200 and rows 70
		// to 90, which includes (195,75).
		mRg.drawImage(green, 18, 1, 20, 3);
		assertEquals(0xff00ff00, mImage.getRGB(195, 75));

		// Each area is a Vector2 of float[]{x, y} corners held in a plain Vector; this strip
		// covers world y 0 to 1, device rows 90 to 100.
		Vector areas = new Vector();
		Vector2 area = new Vector2();
		area.addElement(new float[] {5, 0});
		area.addElement(new float[] {15, 0});
		area.addElement(new float[] {15, 1});
		area.addElement(new float[] {5, 1});
		areas.addElement(area);
		// The gradient runs from red at (5,0) to blue at (15,0), so device x 52 is near red and
		// 148 near blue.
		mRg.drawShadePolygon(areas, 5, 0, 15, 0, Color.red, Color.blue);
		Color left = new Color(mImage.getRGB(52, 95));
		Color right = new Color(mImage.getRGB(148, 95));
		assertTrue(left.getRed() > 200 && left.getBlue() < 50);
		assertTrue(right.getBlue() > 200 && right.getRed() < 50);

		// Clipped to world x 0 to 10, the fill takes the magenta set on the underlying GC and
		// stops at device x 100.
		mRg.setClipArea(0, 0, 10, 10);
		((Graphics2D) mRg.getGC()).setColor(Color.magenta);
		mRg.drawFillRect(0, 0, 20, 10, null);
		assertEquals(0xffff00ff, mImage.getRGB(50, 50));
		assertEquals(WHITE, mImage.getRGB(150, 50));
		// Releasing the clip makes the whole image drawable again for the shaded path.
		mRg.releaseClipArea();
		mRg.pathInit(java.awt.geom.GeneralPath.WIND_EVEN_ODD);
		mRg.pathMoveTo(12, 4, null);
		mRg.pathLineTo(18, 4, null);
		mRg.pathLineTo(18, 6, null);
		mRg.pathClose();
		// The triangle (12,4), (18,4), (18,6) gets a yellow-to-cyan gradient; device (170,55) is
		// world (17,4.5), inside it since at x 17 the triangle spans y 4 to about 5.67.
		mRg.shadePath(null, 12, 5, 18, 5, Color.yellow, Color.cyan, false);
		assertTrue(mImage.getRGB(170, 55) != WHITE);
	}
}
