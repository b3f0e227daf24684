/*
 * Paints GroupBox2 into an off-screen image for each title alignment and finds the pure-blue title
 * pixels in the band above the content. The helper also checks three things. The top inset must
 * leave room for the title font. The content must start at that inset. The bottom border must be
 * drawn in the darker frame colour.
 */
package jp.cynevex.richui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;

import org.junit.Rule;
import org.junit.Test;

public class GroupBox2Test {

	@Rule
	public AwtSupport mAwt = new AwtSupport();

	/** タイトル文字の左端と右端のx */
	private static int[] titleSpan(int align) {
		Frame f = AwtSupport.frame();
		Canvas content = new Canvas();
		GroupBox2 box = new GroupBox2(content, "Title", align);
		box.setColor(Color.blue, Color.gray);
		f.add(box);
		box.setBounds(0, 0, 200, 100);
		box.validate();
		int top = box.getInsets().top;
		assertTrue(top >= box.getFont().getSize());
		assertEquals(top, content.getY());

		BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		box.paint(img.getGraphics());
		// Starts reversed, so finding no blue pixel gives min 200 and max -1, which fails every
		// range check in the test.
		int min = 200, max = -1;
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < top; y++) {
				if (img.getRGB(x, y) == 0xff0000ff) {
					min = Math.min(min, x);
					max = Math.max(max, x);
				}
			}
		}
		// 下辺の枠線
		assertEquals(Color.gray.darker().getRGB(), img.getRGB(100, 98));
		return new int[] {min, max};
	}

	@Test
	public void titleAndBorderLeftCentreRight() {
		// 表示前に推奨サイズを求めてもよい
		GroupBox2 early = new GroupBox2(new Canvas(), "Title");
		// The preferred size is requested before the box has a parent; the insets checked
		// afterwards must still fit the font.
		early.getPreferredSize();
		AwtSupport.frame().add(early);
		assertTrue(early.getInsets().top >= early.getFont().getSize());

		int[] left = titleSpan(GroupBox2.LEFT);
		int[] center = titleSpan(GroupBox2.CENTER);
		int[] right = titleSpan(GroupBox2.RIGHT);
		// The left title begins within 30 pixels of the left edge. The centred one has its
		// midpoint within 4 of 100. The right one ends past 170.
		assertTrue(left[0] > 0 && left[0] < 30);
		assertTrue(Math.abs((center[0] + center[1]) / 2 - 100) <= 4);
		assertTrue(right[1] > 170 && right[1] < 200);
	}
}
