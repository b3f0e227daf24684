/*
 * Checks GButton's firing, enabling, radio mode and tip handling with synthetic mouse events.
 * setUp builds a button around a blank 20x16 image. mFired counts action events, and mMessage
 * records the last text given to the TipsMessage stub. Each test gets a new frame and button, and
 * the AwtSupport rule disposes the frame afterwards.
 */
package jp.cynevex.richui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class GButtonTest {

	@Rule
	public AwtSupport mAwt = new AwtSupport();

	/**
	 * Incremented by the action listener; it is zero at the start of each test because JUnit makes
	 * a new instance per test.
	 */
	private int mFired;
	/**
	 * Starts as "none" so a null written on exit can be told apart from no write at all.
	 */
	private String mMessage = "none";
	private GButton mButton;

	/** 呼び出し側が渡すメッセージ表示 */
	private final TipsMessage mTips = new TipsMessage() {
		public void setNullMessage(String s) {}
		public String getNullMessage() { return null; }
		public void setMessage(String s) { mMessage = s; }
		public void update() {}
		public Component getComponenet() { return null; }
		public void close() {}
	};

	@Before
	public void setUp() {
		Frame f = AwtSupport.frame();
		Image img = f.createImage(20, 16);
		mButton = new GButton("ok", img, null, null, null, Color.lightGray, Color.white, f, mTips, 2);
		mButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mFired++;
			}
		});
		f.add(mButton);
		// Bounds of 22x18 are the 20x16 image plus 2 on each axis.
		mButton.setBounds(0, 0, 22, 18);
	}

	@Test
	public void pressAndReleaseInsideFiresOnce() {
		// Expected 22 from the 20-pixel image width plus the final constructor argument 2.
		assertEquals(22, mButton.getPreferredSize().width);
		// The pointer enters first, as it would before a real click.
		AwtSupport.mouse(mButton, MouseEvent.MOUSE_ENTERED, 5, 5, 0, 0);
		AwtSupport.click(mButton, 5, 5, 1);
		assertEquals(1, mFired);
	}

	@Test
	public void releaseOutsideOrDisabledDoesNotFire() {
		AwtSupport.mouse(mButton, MouseEvent.MOUSE_PRESSED, 5, 5, 1, MouseEvent.BUTTON1_MASK);
		// (40, 40) lies outside the 22x18 bounds, so releasing there must not fire.
		AwtSupport.mouse(mButton, MouseEvent.MOUSE_EXITED, 40, 40, 0, MouseEvent.BUTTON1_MASK);
		AwtSupport.mouse(mButton, MouseEvent.MOUSE_RELEASED, 40, 40, 1, MouseEvent.BUTTON1_MASK);
		assertEquals(0, mFired);

		// After setEnabled1(false) a full click does nothing; after re-enabling, the same sequence
		// fires once.
		mButton.setEnabled1(false);
		AwtSupport.click(mButton, 5, 5, 1);
		assertEquals(0, mFired);
		mButton.setEnabled1(true);
		AwtSupport.mouse(mButton, MouseEvent.MOUSE_ENTERED, 5, 5, 0, 0);
		AwtSupport.click(mButton, 5, 5, 1);
		assertEquals(1, mFired);
	}

	@Test
	public void radioModeFlipsActiveAndTipGoesToMessage() {
		mButton.setRadioMode(true);
		// In radio mode each click flips the active state.
		AwtSupport.click(mButton, 5, 5, 1);
		assertTrue(mButton.isActive());
		AwtSupport.click(mButton, 5, 5, 1);
		assertFalse(mButton.isActive());
		mButton.setActive(true);
		mButton.setEnabled1(false);
		// Disabling the button also makes it report inactive, even though it was set active just
		// before.
		assertFalse(mButton.isActive());

		mButton.setTip("press me");
		AwtSupport.mouse(mButton, MouseEvent.MOUSE_ENTERED, 5, 5, 0, 0);
		// Entering passes the tip to setMessage, and exiting passes null.
		assertEquals("press me", mMessage);
		AwtSupport.mouse(mButton, MouseEvent.MOUSE_EXITED, 40, 5, 0, 0);
		assertNull(mMessage);
	}
}
