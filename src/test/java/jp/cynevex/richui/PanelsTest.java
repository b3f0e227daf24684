/*
 * Checks the set preferred sizes and insets of several panel classes, ImagePanel's corner
 * placement and hiding, and SizedChoice's width and tip messages. Panels that are only measured
 * are never added to a frame. ImagePanel gets its source image from a visible AwtSupport frame.
 * SizedChoice is added to one before its mouse events.
 */
package jp.cynevex.richui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Rule;
import org.junit.Test;

public class PanelsTest {

	@Rule
	public AwtSupport mAwt = new AwtSupport();

	@Test
	public void preferredSizesAndInsetsAsSet() {
		Basic3DPanel basic = new Basic3DPanel(5, Color.gray, true);
		// Width 50 with height 0 still reports width 50, and all four insets equal the first
		// constructor argument 5.
		basic.setPrefSize(50, 0);
		assertEquals(new Insets(5, 5, 5, 5), basic.getInsets());
		assertEquals(50, basic.getPreferredSize().width);

		Sized3DPanel sized3d = new Sized3DPanel(2, Color.gray, false);
		sized3d.setSize(30, 40);
		Canvas child = new Canvas();
		// Adding with explicit bounds places the child at (1, 2) with size 3x4.
		sized3d.add(child, 1, 2, 3, 4);
		assertEquals(new Dimension(30, 40), sized3d.getPreferredSize());
		assertEquals(new Rectangle(1, 2, 3, 4), child.getBounds());

		SizedPanel sized = new SizedPanel(new BorderLayout(), Color.white, 70, 80, 1, 2, 3, 4);
		assertEquals(new Dimension(70, 80), sized.getPreferredSize());
		// Insets takes top, left, bottom, right, so the four trailing constructor arguments map to
		// left 1, right 2, top 3 and bottom 4.
		assertEquals(new Insets(3, 1, 4, 2), sized.getInsets());
		sized.setInsets(6);
		assertEquals(new Insets(6, 6, 6, 6), sized.getInsets());

		InsetPanel inset = new InsetPanel(new BorderLayout(), Color.white, 7);
		// Width -1 leaves the width to the layout: the 10-pixel child plus 7 on each side gives
		// 24. The height is fixed at 33.
		inset.setPrefSize(-1, 33);
		Canvas c = new Canvas();
		c.setPreferredSize(new Dimension(10, 10));
		inset.add(c);
		assertEquals(new Dimension(24, 33), inset.getPreferredSize());
	}

	@Test
	public void imagePanelDrawsAtItsCorner() {
		Frame f = AwtSupport.frame();
		Image img = f.createImage(4, 4);
		Graphics g = img.getGraphics();
		g.setColor(Color.red);
		g.fillRect(0, 0, 4, 4);
		// The image is filled red, and the preferred size equals the given 4x4.
		ImagePanel panel = new ImagePanel(img, 4, 4);
		assertEquals(new Dimension(4, 4), panel.getPreferredSize());
		panel.setSize(20, 10);
		panel.setDispPos(ImagePanel.DISP_NE);
		BufferedImage out = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
		panel.paint(out.getGraphics());
		// DISP_NE puts the image in the top-right corner, columns 16 to 19. The rest of the output
		// keeps the buffer's initial black.
		assertEquals(0xff000000, out.getRGB(1, 1));
		assertEquals(0xffff0000, out.getRGB(17, 1));
		panel.setVisible(false);
		// A hidden panel asks for no space.
		assertEquals(new Dimension(0, 0), panel.getPreferredSize());
	}

	@Test
	public void sizedChoiceSizeAndTip() {
		final String[] message = {"none"};
		TipsMessage tips = new TipsMessage() {
			public void setNullMessage(String s) {}
			public String getNullMessage() { return null; }
			public void setMessage(String s) { message[0] = s; }
			public void update() {}
			public Component getComponenet() { return null; }
			public void close() {}
		};
		SizedChoice choice = new SizedChoice(tips, 90, -1);
		AwtSupport.frame().add(choice);
		// The width of 90 given at construction becomes the preferred width.
		assertEquals(90, choice.getPreferredSize().width);
		choice.setTip("pick one");
		// Entering passes the tip to setMessage, and exiting clears it with null.
		AwtSupport.mouse(choice, MouseEvent.MOUSE_ENTERED, 1, 1, 0, 0);
		assertEquals("pick one", message[0]);
		AwtSupport.mouse(choice, MouseEvent.MOUSE_EXITED, 1, 1, 0, 0);
		assertNull(message[0]);
	}
}
