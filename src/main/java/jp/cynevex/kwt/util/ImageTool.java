/*
 * Builds derived AWT images and text label images. The instance methods grab an image's ARGB
 * pixels with PixelGrabber, rewrite the pixel array, and create a new image through the observer
 * container. If grabbing throws, they return the input image unchanged. The text methods wrap a
 * string to at most two lines and draw it centered on a filled background; with a null background,
 * the result goes through changeClear so that opaque white becomes transparent. The static loaders
 * decode bytes or a file and block on a MediaTracker until the image has loaded.
 */
package jp.cynevex.kwt.util;

import com.kt.io.AbstFile;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

import jp.cynevex.kwt.KFont;

/**
 * 画像の加工・生成を行うユーティリティです
 * 
 * 
 */
public class ImageTool {
	/**
	 * Container that creates every new image built here, so it must be able to create images.
	 */
	private Container mImageObserver;

	public static int mImgDefW = 26;
	public static int mImgDefH = 26;

	public ImageTool(Container imgobs) {
		mImageObserver = imgobs;
	}

	public Container getObserver() {
		return mImageObserver;
	}

	/**
	 * The comparison is on the whole ARGB value, so transpColor must include alpha (opaque white
	 * is 0xffffffff). A matching pixel keeps its RGB and gets alpha 0.
	 */
	public Image changeClear(Image img, int w, int h, int transpColor) {
		int[] pixels = new int[w * h];
		PixelGrabber pg = new PixelGrabber(img, 0, 0, w, h, pixels, 0, w);
		try {
			// Waits at most 1000 ms for the pixels.
			pg.grabPixels(1000);
		} catch (Exception e) {
			return img;
		}

		for (int i = 0; i < w * h; i++) {
			if (pixels[i] == transpColor) {
				pixels[i] &= 0x00ffffff;
			}
		}

		Image dest = mImageObserver.createImage(new MemoryImageSource(w, h, pixels, 0, w));
		pixels = null;
		return dest;
	}

	public Image changeDarker(Image img, int w, int h, int transpColor, int alpha) {
		int[] pixels = new int[w * h];
		PixelGrabber pg = new PixelGrabber(img, 0, 0, w, h, pixels, 0, w);
		try {
			pg.grabPixels(1000);
		} catch (Exception e) {
			return img;
		}

		for (int i = 0; i < w * h; i++) {
			if (pixels[i] == transpColor) {
				pixels[i] &= 0x00ffffff;
			} else {
				// Gray level uses luma weights 0.299 R, 0.587 G and 0.114 B. Opaque red gives c =
				// 76 (0x4C), so with alpha 128 the pixel becomes 0x804C4C4C.
				int c = (int) (0.114F * (pixels[i] & 0xff)
							+ 0.587F * ((pixels[i] >> 8) & 0xff) 
							+ 0.299F * ((pixels[i] >> 16) & 0xff));
				pixels[i] = c | (c << 8) | (c << 16) | (alpha << 24);
			}
		}

		Image dest = mImageObserver.createImage(new MemoryImageSource(w, h, pixels, 0, w));
		pixels = null;
		return dest;
	}

	/**
	 * Turns every pixel with non-zero alpha gray with the given alpha, using the same weights as
	 * changeDarker; fully transparent pixels stay as they are.
	 */
	public Image createEnableImage(Image img, int w, int h, int alpha) {
		int[] pixels = new int[w * h];
		PixelGrabber pg = new PixelGrabber(img, 0, 0, w, h, pixels, 0, w);
		try {
			pg.grabPixels(1000);
		} catch (Exception e) {
			return img;
		}

		for (int i = 0; i < w * h; i++) {
			if ((pixels[i] & 0xff000000) != 0) {
				int c = (int) (0.114F * (pixels[i] & 0xff)
							+ 0.587F * ((pixels[i] >> 8) & 0xff) 
							+ 0.299F * ((pixels[i] >> 16) & 0xff));
				pixels[i] = c | (c << 8) | (c << 16) | (alpha << 24);
			}
		}

		Image dest = mImageObserver.createImage(new MemoryImageSource(w, h, pixels, 0, w));
		pixels = null;
		return dest;
	}

	/**
	 * Waits for the grab with no timeout; if the grab throws, it prints the stack trace and
	 * returns null.
	 */
	public static int[] getPix(Image img, int w, int h) {
		int[] pixels = new int[w * h];
		PixelGrabber pg = new PixelGrabber(img, 0, 0, w, h, pixels, 0, w);
		try {
			pg.grabPixels();
			return pixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Image getImage(AbstFile file, Container obs) {
		if (file == null) {
			return null;
		}

		return getImage(file.getData(), obs);
	}

	/**
	 * Toolkit decodes the image asynchronously, so the MediaTracker on obs blocks until it has
	 * loaded. If the wait throws, the image is still returned.
	 */
	public static Image getImage(byte[] data, Container obs) {
		if (data == null) {
			return null;
		}

		Image img = Toolkit.getDefaultToolkit().createImage(data);
		MediaTracker tracker = new MediaTracker(obs);
		tracker.addImage(img, 0);
		try {
			tracker.waitForAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}

	public Image createStrImageWide(String str, KFont font, Color fc, Color bg) {
		// Draws into a fixed 50 by 20 image with a border of 1.
		return createStrImageA(str, font, 50, 20, fc, bg, 1);
	}

	public Image createStrImage(String str, KFont font, Color fc, Color bg, int border, int mYokoSp, int mTateSp) {
		// Sizes the image to the text width plus mYokoSp and to the font height plus mTateSp.
		return createStrImageA(str, font, font.stringWidth(str) + mYokoSp, font.getHeight() + mTateSp, fc, bg, border);
	}

	public Image createStrImageA(String str, KFont font, int mImgW, int mImgH, Color fc, Color bg, int border) {
		String[] da = new String[2];

		// Split the text into at most two lines that fit the image width
		String tmpstr = "";
		String nwstr = null;
		// Text fits on a line while its width is at most mImgW minus 6 times border. The first
		// line takes the character that crosses that limit, and the loop stops at the second
		// crossing, so any text after it is not drawn.
		for (int i = 0; i < str.length(); i++) {
			tmpstr += str.substring(i, i + 1);
			if (font.stringWidth(tmpstr) <= (mImgW - border * 3 * 2)) {
				continue;
			}
			if (nwstr == null) {
				nwstr = new String(tmpstr);
				tmpstr = "";
			} else {
				break;
			}
		}
		// With no crossing, the whole string becomes the single line and da[1] stays null.
		if (nwstr == null) {
			nwstr = tmpstr;
		} else if (tmpstr.length() != 0) {
			da[1] = tmpstr;
		}
		da[0] = nwstr;

		return createStrImageA(da, font, mImgW, mImgH, fc, bg, border);
	}

	public Image createStrImageA(String[] str, KFont font, int mImgW, int mImgH, Color fc, Color bg, int border) {
		Image img = mImageObserver.createImage(mImgW, mImgH);
		Graphics g = img.getGraphics();
		if (bg == null)
			g.setColor(Color.white);
		else
			g.setColor(bg);
		g.fillRect(0, 0, mImgW, mImgH);
		g.setColor(fc);
		g.setFont(font.getFontObject());

		String str1 = null;
		String str2 = null;

		if (str.length > 0 && str[0] != null)
			str1 = str[0];
		if (str.length > 1 && str[1] != null)
			str2 = str[1];

		if (str1 != null && str2 != null) {
			// Two lines put their baselines at (h-2)/2-border and h-2-border; for h = 20 and
			// border 1, those are 8 and 17.
			int sty1 = (mImgH - 2) / 2 - border;
			int sty2 = (mImgH - 2) - border;
			g.drawString(str1, (mImgW - font.stringWidth(str1)) / 2 + border, sty1);
			g.drawString(str2, (mImgW - font.stringWidth(str2)) / 2 + border, sty2);
		} else if (str1 != null) {
			// Centers a single line vertically: with h = 20, font height 14 and descent 3, the
			// baseline is 20 - 3 - 3 = 14.
			int sty1 = (mImgH - 0 - font.getHeight()) / 2;
			sty1 = mImgH - sty1 - font.getDescent();
			g.drawString(str1, (mImgW - font.stringWidth(str1)) / 2 + border, sty1);
		}
		g.dispose();
		// Without a background color, the white background becomes transparent
		if (bg == null) {
			return changeClear(img, mImgW, mImgH, 0xffffffff);
		} else {
			return img;
		}
	}

}
