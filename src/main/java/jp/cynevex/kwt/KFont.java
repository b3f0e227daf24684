/*
 * Pairs an AWT Font with metrics taken from one shared 1x1 off-screen image, so text can be
 * measured without a window. Integer width, height, ascent and descent come from FontMetrics,
 * while stringWidthf measures in a fractional-metrics context for sub-pixel widths.
 */
package jp.cynevex.kwt;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;

/**
 * 寸法を持つフォント
 * ウィンドウが無くても測れるよう、イメージのグラフィクスから寸法を取得します
 */
public class KFont {
	public static final int PLAIN = Font.PLAIN;

	private static final Graphics2D METRICS_GC = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
	// 小数の幅を測るための描画コンテキスト
	private static final FontRenderContext FRACTIONAL_FRC = new FontRenderContext(null, false, true);

	private Font mFont;
	private FontMetrics mMetrics;

	private KFont(Font font) {
		mFont = font;
		mMetrics = METRICS_GC.getFontMetrics(font);
	}

	/**
	 * フォント名・スタイル・サイズからフォントを作成します
	 * @param size フォントサイズ(小数可)
	 */
	public static KFont getFont(String name, int style, float size) {
		// The Font constructor takes only an int size, so the font is made at size 1 and then
		// derived to the float size. For example, 12.5 keeps its .5.
		return new KFont(new Font(name, style, 1).deriveFont(size));
	}

	public static KFont getFont(Font font) {
		return new KFont(font);
	}

	public Font getFontObject() {
		return mFont;
	}

	public float getSize() {
		return mFont.getSize2D();
	}

	public int stringWidth(String str) {
		return mMetrics.stringWidth(str);
	}

	public float stringWidthf(String str) {
		return (float) mFont.getStringBounds(str, FRACTIONAL_FRC).getWidth();
	}

	public int getHeight() {
		return mMetrics.getHeight();
	}

	public int getAscent() {
		return mMetrics.getAscent();
	}

	public int getDescent() {
		return mMetrics.getDescent();
	}
}
