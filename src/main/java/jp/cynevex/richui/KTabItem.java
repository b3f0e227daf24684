/*
 * Holds one tab's label, font, colours and bounding rectangle, and paints the tab as a trapezoid
 * whose wide edge reaches SPACE pixels past each side of the bounds. Hit tests use only the
 * rectangle. Only the width is derived here, from the label width plus 12. The position and height
 * of the rectangle are used as they stand.
 */
package jp.cynevex.richui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

import jp.cynevex.kwt.KFont;

public class KTabItem
{	public static int SPACE = 4;
	/**
	 * These arrays only give the polygon its four points at construction. paint writes the corners
	 * straight into p's point arrays.
	 */
	int[] xx = new int[4];
	int[] yy = new int[4];
	Polygon p;

	private boolean mActive;
	private String mName;
	private KFont mFont;
	private Rectangle mBound;
	private boolean mTabDir;
	private Color mActiveColor, mDeActiveColor;

	public KTabItem(String name, KFont font, Color activeC, Color deActiveC, boolean dir)
	{	mName = name;
		mFont = font;
		mActiveColor = activeC;
		mDeActiveColor = deActiveC;
		mBound = new Rectangle();
		mTabDir = dir;

		updateBound();
		p = new Polygon(xx, yy, xx.length);
	}

	/**
	 * The 12 pixels of padding match the label being drawn 6 pixels in from the left edge.
	 */
	public void updateBound()
	{	mBound.width =  mFont.stringWidth(mName) + 12;
	}

	public boolean isInner(int x, int y)
	{	return mBound.contains(x, y);
	}

	public boolean isActive()
	{	return mActive;
	}

	public void setActive(boolean b)
	{	mActive = b;
	}

	public Rectangle getBound()
	{	return mBound;
	}

	public String getName()
	{	return mName;
	}

	public void setName(String s)
	{	mName = s;
		updateBound();
	}

	public void paint(Graphics g)
	{	int x = mBound.x, y = mBound.y;
		int w = mBound.width, h = mBound.height;
		// poly
		if (mTabDir)
		{	p.xpoints[0] = x + w + SPACE;
			p.xpoints[1] = x + w - 1;
			p.xpoints[2] = x + 1;
			p.xpoints[3] = x - SPACE;
			p.ypoints[0] = p.ypoints[3] = y + h + 0;
			p.ypoints[1] = p.ypoints[2] = y + 0;
		}
		else
		{	p.xpoints[0] = x - SPACE;
			p.xpoints[1] = x + 1;
			p.xpoints[2] = x + w - 1;
			p.xpoints[3] = x + w + SPACE;
			p.ypoints[0] = p.ypoints[3] = y;
			p.ypoints[1] = p.ypoints[2] = y + h;
		}

		if (mActive)
		{	g.setFont(mFont.getFontObject());
			g.setColor(mActiveColor);
			g.fillPolygon(p);

			g.setColor(Color.gray);
			// Only three of the four edges are outlined, from point 0 through point 3, so the wide
			// edge stays open.
			for(int i = 0; i < xx.length - 1; i++)
			{	g.drawLine(p.xpoints[i], p.ypoints[i], p.xpoints[i + 1], p.ypoints[i + 1]);
			}
		}
		else
		{	int dy = 1;
			g.setFont(mFont.getFontObject());
			g.setColor(mDeActiveColor);
			g.fillPolygon(p);

			g.setColor(Color.gray);
			for(int i = 0; i < xx.length - 1; i++)
			{	g.drawLine(p.xpoints[i], p.ypoints[i], p.xpoints[i + 1], p.ypoints[i + 1]);
			}

		}
		g.setColor(Color.black);
		// The baseline centres the font height within h and lifts inactive labels by one pixel.
		// With h 20 and font height 14, it is 17 when active and 16 when inactive.
		g.drawString(mName, x + 6, h - (h - mFont.getHeight()) / 2 - (mActive ? 0 : 1));
	}
}
