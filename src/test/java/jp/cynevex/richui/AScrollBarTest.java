/*
 * Drives AScrollBar with synthetic mouse events on its buttons and runner, and checks the exact
 * sequence of action notifications. Every bar comes from one helper: range 0..100, value 50,
 * offsets 10 and 5, and a listener that appends "command value" to mHeard. Tests compare mHeard as
 * a list string. The runner is found among the bar's children and painted into an off-screen image
 * before it is pressed or dragged. The range test expects out-of-range values to be clamped during
 * that paint.
 */
package jp.cynevex.richui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class AScrollBarTest {

	@Rule
	public AwtSupport mAwt = new AwtSupport();

	private Frame mFrame;
	/**
	 * Written by listen's listener and read by the assertions. Tests clear it between phases so
	 * each assertion sees only that phase's events.
	 */
	private final List<String> mHeard = new ArrayList<String>();

	@Before
	public void setUp() {
		mFrame = AwtSupport.frame();
	}

	/** 通知を mHeard に「コマンド 値」で記録する */
	private AScrollBar listen(final AScrollBar bar) {
		bar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mHeard.add(e.getActionCommand() + " " + bar.getValue());
			}
		});
		return bar;
	}

	/**
	 * setValues takes min, max and value, as the clamping test shows. setOffset(10, 5) gives a
	 * step of 10 for a press on the runner track and 5 per button click; for example, one up click
	 * takes 50 to 45.
	 */
	private AScrollBar bar(short mode, boolean caption, int w, int h) {
		AScrollBar bar = listen(new AScrollBar(mode, true, true, mFrame, Color.lightGray, caption, null));
		mFrame.add(bar);
		bar.setBounds(0, 0, w, h);
		bar.validate();
		bar.setValues(0, 100, 50);
		bar.setOffset(10, 5);
		paint(runner(bar));
		return bar;
	}

	/**
	 * Returns the first AScrollPanel child, or null for a bar built without a runner.
	 */
	private static AScrollPanel runner(AScrollBar bar) {
		for (Component c : bar.getComponents()) {
			if (c instanceof AScrollPanel) {
				return (AScrollPanel) c;
			}
		}
		return null;
	}

	private static void paint(Component c) {
		c.paint(new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
	}

	@Test
	public void buttonsRunnerAndDragInHorizontalMode() {
		AScrollBar bar = bar(AScrollBar.MODE_HOR, true, 300, 60);
		AScrollPanel runner = runner(bar);
		// With a caption and height 60, the runner is expected 12 pixels down.
		assertEquals(12, runner.getY());

		AwtSupport.click(bar.getUpButton(), 3, 3, 1);
		AwtSupport.click(bar.getDownButton(), 3, 3, 1);
		AwtSupport.click(bar.getDownButton(), 3, 3, 1);
		// Up steps 50 to 45, and two down clicks give 50 and 55. Every button click reports FINAL.
		assertEquals("[FINAL 45.0, FINAL 50.0, FINAL 55.0]", mHeard.toString());

		mHeard.clear();
		paint(runner);
		// The knob position is taken for 55 before the paging presses, which bring the value back
		// to 55, so it is still valid afterwards.
		int knob = runner.valToDev(55);
		int y = runner.getHeight() / 2;
		// A press near the far end of the track pages forward 10 (55 to 65); a press near the
		// start pages back 10 (65 to 55).
		AwtSupport.mouse(runner, MouseEvent.MOUSE_PRESSED, runner.getWidth() - 12, y, 1, MouseEvent.BUTTON1_MASK);
		AwtSupport.mouse(runner, MouseEvent.MOUSE_RELEASED, runner.getWidth() - 12, y, 1, MouseEvent.BUTTON1_MASK);
		AwtSupport.mouse(runner, MouseEvent.MOUSE_PRESSED, 12, y, 1, MouseEvent.BUTTON1_MASK);
		AwtSupport.mouse(runner, MouseEvent.MOUSE_RELEASED, 12, y, 1, MouseEvent.BUTTON1_MASK);
		assertEquals("[FINAL 65.0, FINAL 55.0]", mHeard.toString());

		mHeard.clear();
		paint(runner);
		assertTrue(runner.isInController(knob, y));
		AwtSupport.mouse(runner, MouseEvent.MOUSE_PRESSED, knob, y, 1, MouseEvent.BUTTON1_MASK);
		// A drag reports DRAG with the value under the pointer, within 1 of 80 after device
		// rounding. Dragging past the end clamps to the max of 100, and the release reports FINAL
		// with that value.
		AwtSupport.mouse(runner, MouseEvent.MOUSE_DRAGGED, runner.valToDev(80), y, 1, MouseEvent.BUTTON1_MASK);
		AwtSupport.mouse(runner, MouseEvent.MOUSE_DRAGGED, runner.getWidth() + 50, y, 1, MouseEvent.BUTTON1_MASK);
		AwtSupport.mouse(runner, MouseEvent.MOUSE_RELEASED, runner.getWidth() + 50, y, 1, MouseEvent.BUTTON1_MASK);
		assertEquals(3, mHeard.size());
		assertTrue(mHeard.get(0), mHeard.get(0).startsWith("DRAG "));
		assertEquals(80f, Float.parseFloat(mHeard.get(0).substring(5)), 1f);
		assertEquals("[DRAG 100.0, FINAL 100.0]", mHeard.subList(1, 3).toString());
	}

	@Test
	public void valuesStayInRange() {
		AScrollBar bar = bar(AScrollBar.MODE_HOR, false, 300, 30);
		bar.setValues(0, 100, 98);
		// Down from 98 by 5 would give 103, clamped to 100; a second click stays at 100. Up from 3
		// gives -2, clamped to 0.
		AwtSupport.click(bar.getDownButton(), 3, 3, 1);
		AwtSupport.click(bar.getDownButton(), 3, 3, 1);
		bar.setValues(0, 100, 3);
		AwtSupport.click(bar.getUpButton(), 3, 3, 1);
		assertEquals("[FINAL 100.0, FINAL 100.0, FINAL 0.0]", mHeard.toString());

		// 範囲外に設定された値は描画時に丸める
		bar.setValues(10, 20, 50);
		// setValues accepts 50 outside 10..20; only the paint brings it to 20, and brings -5 to
		// 10.
		paint(runner(bar));
		assertEquals(20f, bar.getValue(), 0f);
		bar.setValues(10, 20, -5);
		paint(runner(bar));
		assertEquals(10f, bar.getValue(), 0f);
	}

	@Test
	public void verticalRunnerAndCaption() {
		AScrollBar bar = bar(AScrollBar.MODE_VER, false, 40, 300);
		AScrollPanel runner = runner(bar);
		int x = runner.getWidth() / 2;
		// In vertical mode a press near the bottom of the track pages the value up by 10, from 50
		// to 60.
		AwtSupport.mouse(runner, MouseEvent.MOUSE_PRESSED, x, runner.getHeight() - 12, 1, MouseEvent.BUTTON1_MASK);
		assertEquals("[FINAL 60.0]", mHeard.toString());

		AScrollBar captioned = bar(AScrollBar.MODE_HOR, true, 300, 60);
		captioned.setInterval(25, 0, "%");
		CaptPanel caption = null;
		for (Component c : captioned.getComponents()) {
			if (c instanceof CaptPanel) {
				caption = (CaptPanel) c;
			}
		}
		assertNotNull(caption);
		BufferedImage img = new BufferedImage(caption.getWidth(), caption.getHeight(), BufferedImage.TYPE_INT_RGB);
		caption.paint(img.getGraphics());
		// 50% の目盛り文字はランナー上の50の位置に描かれる
		int mid = runner(captioned).valToDev(50);
		boolean nearMid = false;
		// Any pure black pixel within 10 pixels either side of the runner's device position for 50
		// counts as the label.
		for (int i = mid - 10; i < mid + 10; i++) {
			for (int j = 0; j < img.getHeight(); j++) {
				nearMid |= img.getRGB(i, j) == 0xff000000;
			}
		}
		assertTrue(nearMid);

		// 縦のキャプション付きでも上ボタンは残る
		assertTrue(bar(AScrollBar.MODE_VER, true, 40, 300).getUpButton().getHeight() > 0);

		// ランナーなしならキャプションもなく、ボタンだけで動く
		mHeard.clear();
		// The extra false argument builds the bar without a runner; the down button alone still
		// steps 50 to 55.
		AScrollBar buttons = listen(new AScrollBar(AScrollBar.MODE_HOR, true, true, false, mFrame, Color.lightGray, true, null));
		mFrame.add(buttons);
		buttons.setBounds(0, 0, 300, 30);
		buttons.validate();
		buttons.setValues(0, 100, 50);
		buttons.setOffset(10, 5);
		AwtSupport.click(buttons.getDownButton(), 3, 3, 1);
		assertEquals("[FINAL 55.0]", mHeard.toString());
	}
}
