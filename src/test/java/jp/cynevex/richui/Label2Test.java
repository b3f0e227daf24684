/*
 * Checks Label2's preferred sizes, text alignment, border drawing and width argument, then its
 * press-to-command behaviour. label() builds a 100x30 label with black text on white. textSpan
 * paints it into an image and finds the horizontal extent of every non-white pixel inside a
 * one-pixel margin. It also returns two edge pixels for the border checks.
 */
package jp.cynevex.richui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import jp.cynevex.kwt.KFont;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class Label2Test {

	@Rule
	public AwtSupport mAwt = new AwtSupport();

	private final KFont mFont = KFont.getFont("Dialog", KFont.PLAIN, 12);
	private Frame mFrame;

	@Before
	public void setUp() {
		mFrame = AwtSupport.frame();
	}

	private Label2 label(short dir, Color border, int innerWidth) {
		Label2 l = new Label2("Hi", dir, Color.black, Color.white, border, -1, innerWidth, mFont);
		mFrame.add(l);
		l.setBounds(0, 0, 100, 30);
		return l;
	}

	/** 描画した文字の左端と右端のx */
	private static int[] textSpan(Label2 l) {
		BufferedImage img = new BufferedImage(100, 30, BufferedImage.TYPE_INT_RGB);
		l.paint(img.getGraphics());
		int min = 100, max = -1;
		// The outer one-pixel ring is skipped so that a border does not count as text.
		for (int x = 1; x < 99; x++) {
			for (int y = 1; y < 29; y++) {
				if (img.getRGB(x, y) != 0xffffffff) {
					min = Math.min(min, x);
					max = Math.max(max, x);
				}
			}
		}
		// Also returns the left-edge pixel at (0, 15) and the bottom-right corner at (99, 29),
		// where a border would be drawn.
		return new int[] {min, max, img.getRGB(0, 15), img.getRGB(99, 29)};
	}

	@Test
	public void alignmentFrameAndInnerWidth() {
		int sw = mFont.stringWidth("Hi");
		Label2 plain = new Label2("Hi", Label2.LEFT, Color.black, Color.white, mFont);
		// With no extra width, the preferred width is the text width and the height is the font
		// height plus 5.
		assertEquals(sw, plain.getPreferredSize().width);
		assertEquals(mFont.getHeight() + 5, plain.getPreferredSize().height);
		// A width of 80 given at construction replaces the text width.
		assertEquals(80, new Label2("Hi", Label2.LEFT, Color.black, Color.white, null, 80, mFont).getPreferredSize().width);

		int[] left = textSpan(label(Label2.LEFT, null, -1));
		int[] center = textSpan(label(Label2.CENTER, null, -1));
		int[] right = textSpan(label(Label2.RIGHT, Color.red, -1));
		// Left text starts 2 to 5 pixels in. Centred text has its midpoint within 3 of 50.
		// Right-aligned text ends past 92.
		assertTrue(left[0] >= 2 && left[0] < 6);
		assertTrue(Math.abs((center[0] + center[1]) / 2 - 50) <= 3);
		assertTrue(right[1] > 92);
		// A null border leaves the edge white; a red border colours both sampled edge pixels.
		assertEquals(0xffffffff, left[2]);
		assertEquals(0xffff0000, right[2]);
		assertEquals(0xffff0000, right[3]);

		int[] spread = textSpan(label(Label2.LEFT, null, 60));
		// An innerWidth of 60 makes the drawn text span more than 50 pixels.
		assertTrue(spread[1] - spread[0] > 50);
	}

	@Test
	public void leftPressFiresTheCommandRightPressDoesNot() {
		final List<String> heard = new ArrayList<String>();
		Label2 l = label(Label2.LEFT, null, -1);
		// The second argument becomes the action command the listener receives.
		l.addActionListenr(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				heard.add(e.getActionCommand());
			}
		}, "open");
		// A right-button press fires nothing; a left press then fires once with "open".
		AwtSupport.mouse(l, MouseEvent.MOUSE_PRESSED, 5, 5, 1, MouseEvent.BUTTON3_MASK);
		assertTrue(heard.isEmpty());
		AwtSupport.mouse(l, MouseEvent.MOUSE_PRESSED, 5, 5, 1, MouseEvent.BUTTON1_MASK);
		assertEquals("[open]", heard.toString());
	}
}
