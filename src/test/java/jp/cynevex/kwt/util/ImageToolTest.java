/*
 * Exercises ImageTool's image builders and pixel rewriters. Each result is read back as an ARGB
 * int array through getPix, then its alpha and colour values are counted or compared. Each test
 * gets a fresh visible frame from AwtSupport, which the tool is built on and which supplies
 * createImage. Text images are checked only by counts of transparent and opaque pixels.
 */
package jp.cynevex.kwt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kt.io.AbstFile;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import jp.cynevex.kwt.KFont;
import jp.cynevex.richui.AwtSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class ImageToolTest {

	@Rule
	public AwtSupport mAwt = new AwtSupport();

	private Frame mFrame;
	private ImageTool mTool;
	private final KFont mFont = KFont.getFont("Dialog", KFont.PLAIN, 12);

	@Before
	public void setUp() {
		mFrame = AwtSupport.frame();
		mTool = new ImageTool(mFrame);
	}

	/**
	 * Counts pixels in [from, to) whose alpha byte is zero when transparent is true, or nonzero
	 * when it is false.
	 */
	private static int count(int[] pixels, int from, int to, boolean transparent) {
		int n = 0;
		for (int i = from; i < to; i++) {
			if (((pixels[i] >>> 24) == 0) == transparent) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void textImagesWithAndWithoutBackground() {
		// The expected size is the text extent plus the 8 and 6 passed to createStrImage below.
		int w = mFont.stringWidth("OK") + 8;
		int h = mFont.getHeight() + 6;
		int[] clear = ImageTool.getPix(mTool.createStrImage("OK", mFont, Color.black, null, 1, 8, 6), w, h);
		assertEquals(w * h, clear.length);
		// With a null background, more than half the pixels stay fully transparent and only the
		// glyphs are opaque.
		assertTrue(count(clear, 0, clear.length, true) > w * h / 2);
		assertTrue(count(clear, 0, clear.length, false) > 0);

		int[] opaque = ImageTool.getPix(mTool.createStrImage("OK", mFont, Color.black, Color.yellow, 1, 8, 6), w, h);
		assertEquals(0, count(opaque, 0, opaque.length, true));

		// 幅50に収まらない文字列は2行になる
		int[] one = ImageTool.getPix(mTool.createStrImageWide("ab", mFont, Color.black, null), 50, 20);
		int[] two = ImageTool.getPix(mTool.createStrImageWide("abcdefghijkl", mFont, Color.black, null), 50, 20);
		// Only the first three 50-pixel rows are scanned. One short line leaves them empty, while
		// the longer string, wrapped onto two lines, reaches into them.
		assertEquals(0, count(one, 0, 50 * 3, false));
		assertTrue(count(two, 0, 50 * 3, false) > 0);
	}

	@Test
	public void pixelTransforms() {
		// A 4x1 image: two red pixels, then two pixels of blue 200 (0xc8).
		Image img = mFrame.createImage(4, 1);
		Graphics g = img.getGraphics();
		g.setColor(Color.red);
		g.fillRect(0, 0, 2, 1);
		g.setColor(new Color(0, 0, 200));
		g.fillRect(2, 0, 2, 1);

		// changeClear makes pixels of the given opaque colour fully transparent but keeps their
		// RGB, and leaves the blue pixels untouched.
		int[] clear = ImageTool.getPix(mTool.changeClear(img, 4, 1, 0xffff0000), 4, 1);
		assertEquals(0x00ff0000, clear[0]);
		assertEquals(0xff0000c8, clear[2]);

		int[] dark = ImageTool.getPix(mTool.changeDarker(img, 4, 1, 0xffff0000, 0x80), 4, 1);
		assertEquals(0, dark[0] >>> 24);
		// The grey level comes from blue 200 alone: (int)(0.114F * 200) = 22. The darkened pixel
		// is therefore 0x80161616, carrying the alpha 0x80 that was passed in.
		int grey = (int) (0.114F * 200);
		assertEquals(0x80000000 | grey | (grey << 8) | (grey << 16), dark[2]);

		// createEnableImage on the cleared image keeps transparent pixels transparent. It turns
		// opaque ones grey with alpha 0x40, giving 0x40161616.
		int[] enable = ImageTool.getPix(mTool.createEnableImage(mTool.changeClear(img, 4, 1, 0xffff0000), 4, 1, 0x40), 4, 1);
		assertEquals(0x00ff0000, enable[0]);
		assertEquals(0x40000000 | grey | (grey << 8) | (grey << 16), enable[3]);
	}

	@Test
	public void imagesFromBytesAndAbstFile() throws Exception {
		BufferedImage png = new BufferedImage(7, 3, BufferedImage.TYPE_INT_RGB);
		png.setRGB(1, 1, 0x00ff00);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ImageIO.write(png, "png", bos);

		Image img = ImageTool.getImage(bos.toByteArray(), mFrame);
		assertEquals(7, img.getWidth(null));
		// getPix is row-major, so index 7 + 1 is column 1 of row 1, the green pixel, read back
		// fully opaque.
		assertEquals(0xff00ff00, ImageTool.getPix(img, 7, 3)[7 + 1]);

		AbstFile af = new AbstFile();
		af.setData(bos.toByteArray());
		assertEquals(3, ImageTool.getImage(af, mFrame).getHeight(null));
		// A null input of either kind yields null rather than an exception.
		assertNull(ImageTool.getImage((byte[]) null, mFrame));
		assertNull(ImageTool.getImage((AbstFile) null, mFrame));
	}
}
