/*
 * Checks small kwt helpers against hand-computed values: angle and near-equality math in
 * RichGraphicsUtil, modifier-mask tests in KMouseEvent, parent-frame and screen-size lookup in
 * KToolkit, and the version flags. It also checks KVFlowLayout, a vertical flow layout. That test
 * builds a 110x100 panel with fixed insets and three fixed-size children. It then compares the
 * preferred size and the child bounds from doLayout for three fit settings. The tests share no
 * state.
 */
package jp.cynevex.kwt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.InputEvent;

import org.junit.Test;

public class KwtHelpersTest {

	@Test
	public void angleInAllFourQuadrantsAndSamePoint() {
		// Angles are degrees counter-clockwise from +x with y pointing up. From (1,1) to (1+√3,2),
		// dx is √3 and dy is 1, giving 30. A negative dy lands in 180..360, never a negative
		// angle.
		assertEquals(0, RichGraphicsUtil.getAngle2D(0, 0, 2, 0), 1e-9);
		assertEquals(30, RichGraphicsUtil.getAngle2D(1, 1, 1 + Math.sqrt(3), 2), 1e-9);
		assertEquals(90, RichGraphicsUtil.getAngle2D(0, 0, 0, 5), 1e-9);
		assertEquals(135, RichGraphicsUtil.getAngle2D(0, 0, -1, 1), 1e-9);
		assertEquals(180, RichGraphicsUtil.getAngle2D(0, 0, -3, 0), 1e-9);
		assertEquals(240, RichGraphicsUtil.getAngle2D(0, 0, -1, -Math.sqrt(3)), 1e-9);
		assertEquals(270, RichGraphicsUtil.getAngle2D(0, 0, 0, -1), 1e-9);
		assertEquals(315, RichGraphicsUtil.getAngle2D(0, 0, 1, -1), 1e-9);

		// Offsets of 0.0005 count as the same point and 0.002 do not, so the tolerance lies
		// between the two.
		assertTrue(RichGraphicsUtil.isSame2D(1, 1, 1.0005, 0.9995));
		assertFalse(RichGraphicsUtil.isSame2D(1, 1, 1.002, 1));
	}

	@Test
	public void mouseMasks() {
		int mask = InputEvent.SHIFT_MASK | InputEvent.BUTTON3_MASK;
		assertTrue(KMouseEvent.isShiftButtonMask(mask));
		assertTrue(KMouseEvent.isRightButtonMask(mask));
		assertFalse(KMouseEvent.isCtrlButtonMask(mask));
		assertFalse(KMouseEvent.isAltButtonMask(mask));
		assertTrue(KMouseEvent.isCtrlButtonMask(InputEvent.CTRL_MASK));
		assertTrue(KMouseEvent.isAltButtonMask(InputEvent.ALT_MASK));
	}

	@Test
	public void toolkitAndVersion() {
		Frame f = new Frame();
		Panel p = new Panel();
		Canvas c = new Canvas();
		p.add(c);
		f.add(p);
		assertSame(f, KToolkit.getParentFrame(c));
		// A Canvas with no container above it yields null rather than failing.
		assertNull(KToolkit.getParentFrame(new Canvas()));
		f.dispose();
		assertEquals(Toolkit.getDefaultToolkit().getScreenSize(), KToolkit.getScreenSize());
		// Both flags are expected true on the JVM that runs these tests.
		assertTrue(VersionCheck.isMouseWheel());
		assertTrue(VersionCheck.isEnableGraphics2D());
	}

	/** 推奨サイズを持つ部品 */
	private static Component sized(int w, int h) {
		// The layout sums checked below rely on the preferred size set here.
		Canvas c = new Canvas();
		c.setPreferredSize(new Dimension(w, h));
		return c;
	}

	private static Panel panel(KVFlowLayout layout) {
		// Insets are fixed at top 3, left 5, bottom 3, right 5 so the expected coordinates can be
		// worked by hand; the inner width is 110 - 5 - 5 = 100.
		Panel p = new Panel(layout) {
			public Insets getInsets() {
				return new Insets(3, 5, 3, 5);
			}
		};
		p.add(sized(40, 10));
		p.add(sized(60, 20));
		p.add(sized(20, 10));
		p.setSize(110, 100);
		return p;
	}

	@Test
	public void verticalFlowLayout() {
		Panel off = panel(new KVFlowLayout(4));
		// Preferred width is the widest child plus side insets, 60 + 5 + 5 = 70. Height is 10 + 20
		// + 10, plus two gaps of 4, plus 3 + 3 insets = 54.
		assertEquals(new Dimension(70, 54), off.getPreferredSize());
		off.doLayout();
		// Children stack down from the top inset at y = 3, then 3 + 10 + 4 = 17, then 17 + 20 + 4
		// = 41. Each sits at x 5 with its own width.
		assertEquals(new java.awt.Rectangle(5, 3, 40, 10), off.getComponent(0).getBounds());
		assertEquals(new java.awt.Rectangle(5, 17, 60, 20), off.getComponent(1).getBounds());
		assertEquals(new java.awt.Rectangle(5, 41, 20, 10), off.getComponent(2).getBounds());

		Panel on = panel(new KVFlowLayout(4, KVFlowLayout.FIT_ON));
		on.doLayout();
		// FIT_ON stretches each child to the inner width 100, still starting at the left inset.
		assertEquals(100, on.getComponent(1).getWidth());
		assertEquals(5, on.getComponent(1).getX());

		KVFlowLayout centerLayout = new KVFlowLayout(0, KVFlowLayout.FIT_CENTER);
		centerLayout.setFirstLeft(true);
		Panel center = panel(centerLayout);
		center.doLayout();
		// With FIT_CENTER and setFirstLeft(true), the first child stays at the left inset and
		// later ones are centred: (100 - 60) / 2 + 5 = 25 and (100 - 20) / 2 + 5 = 45. Gap 0 puts
		// the third child at y = 3 + 10 + 20 = 33.
		assertEquals(5, center.getComponent(0).getX());
		assertEquals(25, center.getComponent(1).getX());
		assertEquals(45, center.getComponent(2).getX());
		assertEquals(33, center.getComponent(2).getY());
	}
}
