/*
 * Wraps one component in a panel with an etched border and a title drawn across its top edge,
 * aligned left, centre or right. The border's top line sits at half the font size. getInsets
 * pushes the content down by at least the font size so it clears the title. paint draws the
 * children via super.paint first, then draws the border and title over them.
 */
package jp.cynevex.richui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;

import jp.cynevex.kwt.KFont;

/**
	setInsets(Insets) can be used for customing the component.
*/
public class GroupBox2 extends Panel
{	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;

	/**
	 * Default inset on every side. getInsets may raise the top value to the font size.
	 */
	private final int MARGIN = 2;
	private String mTitle;
	private int mAlign = LEFT;
	private Insets mIns = new Insets(MARGIN, MARGIN, MARGIN, MARGIN);
	private Color mTextColor, mLineDark, mLineLight, mLineColor, mLineShadow;

	public GroupBox2(Component content, String title)
	{	mTitle = title;

		setLayout(new BorderLayout());
		add(content, BorderLayout.CENTER);

		mLineLight = SystemColor.controlLtHighlight;
		mLineDark = SystemColor.controlShadow;

		mLineColor = SystemColor.controlLtHighlight;
		mLineShadow = SystemColor.controlShadow;
	}

	public GroupBox2(Component content, String title, int align)
	{	this(content, title);
		mAlign = align;
	}

	/**
	 * Only the light and dark border colours follow baseColor: brighter for the highlight line,
	 * darker for the shadow line.
	 */
	public void setColor(Color text, Color baseColor)
	{	mTextColor = text;
		setForeground(mTextColor);

		mLineLight = baseColor.brighter();
		mLineDark = baseColor.darker();
	}

	public void setInsets(Insets insets)
	{	if (insets == null)
		{	return;
		}

		mIns = insets;
	}

	/**
	 * The raised top value is written back into mIns, so it only ever grows. A new Insets is
	 * returned so callers cannot change mIns.
	 */
	public Insets getInsets()
	{	Graphics g = getGraphics();
		if (g != null)
		{	int height = g.getFont().getSize();
			if (height >  mIns.top)
			{	mIns.top = height;
			}
			g.dispose();
		}

		return new Insets(mIns.top, mIns.left, mIns.bottom, mIns.right);
	}

	public void update(Graphics g)
	{	paint(g);
	}

	public void paint(Graphics g)
	{	super.paint(g);

		drawBorder(g);
		drawTitle(g);
	}

	public void drawBorder(Graphics g)
	{
		// use the component font
		g.setFont(getFont());
		int height = g.getFont().getSize();

		// draw a rectangle using light-shadow line
		g.setColor(mLineColor);
		g.setColor(mLineLight);
		// Two light rectangles, one a pixel inward and one a pixel larger, lie under a dark
		// rectangle at the outer origin. This leaves a light line beside each dark line for the
		// etched look.
		g.drawRect(1, height / 2 + 1, getWidth() - 2, getHeight() - 2 - (height / 2));

		g.drawRect(0, height / 2, getWidth() - 2 + 1, getHeight() - 2 - (height / 2) + 1);
		g.setColor(mLineShadow);

		g.setColor(mLineDark);
		g.drawRect(0, height / 2, getWidth() - 2, getHeight() - 2 - (height / 2));
	}

	public void drawTitle(Graphics g)
	{	if (mTitle == null || mTitle.length() < 1)
		{	return;
		}

		KFont font = KFont.getFont(g.getFont());
		int width = font.stringWidth(mTitle);
		// The padding on each side of the title is half the width of one sample character. For
		// example, text 60 wide with space 6 gives a 72-pixel box, drawn only if the panel is at
		// least 74 wide.
		int space = font.stringWidth("\u3042") / 2;

		if ((width + (space * 2)) + 2 > getWidth()) // +2 for showing edges
		{	return;
		}
		width = width + (space * 2);

		int pos = 0;
		// Unknown align values fall back to LEFT. With a 200-pixel panel and a 72-pixel box, LEFT
		// places the box at 6, CENTER at 64 and RIGHT at 122.
		switch (mAlign)
		{	case LEFT:
			default:
				pos = space;
				break;
			case CENTER:
				pos = getWidth() / 2 - (width / 2);
				break;
			case RIGHT:
				pos = getWidth() - width - space;
				break;

		}
		g.setColor(getBackground());
		// Clearing the box erases the border line behind the title. The text is then drawn one
		// space in from the box edge.
		g.clearRect(pos, 0, width, font.getHeight());

		g.setColor(getForeground());
		g.drawString(mTitle, pos + space, font.getAscent() - 2);
	}
}
