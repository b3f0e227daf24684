/*
 * Shows one image in the top-left or top-right corner of a panel and reports the image's supplied
 * size as its preferred size.
 */
package jp.cynevex.richui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

public class ImagePanel extends Panel
{	// Display position
	public static final short DISP_NW = 0;
	public static final short DISP_NE = 1;

	public Image mImage;
	public int mWidth;
	public int mHeight;
	/**
	 * Stays at 0 (DISP_NW) under the image constructors, which do not set it.
	 */
	private int mDispPos;

	public ImagePanel()
	{	mDispPos = DISP_NW;

	}

	public void setDispPos(short pos)
	{	mDispPos = pos;
	}

	/**
	 * Image.getWidth and getHeight return -1 while the size is unknown, so the image should
	 * already be loaded when this runs.
	 */
	public ImagePanel(Image img,Container c)
	{	setImage(img, img.getWidth(c), img.getHeight(c));
	}

	public ImagePanel(Image img,int w,int h)
	{	setImage(img, w, h);
	}

	public void setImage(Image img, int w, int h)
	{	mImage = img;
		mWidth = w;
		mHeight = h;
	}

	public void update(Graphics g)
	{	if (mImage != null)
		{	switch (mDispPos)
			{	case DISP_NW:
					g.drawImage(mImage, 0, 0, null); // default
					break;

				// Right-aligns using the stored width: a 300-wide panel and a 100-wide image draw
				// at x 200. Any other mDispPos value draws nothing.
				case DISP_NE:
					Dimension d = getSize();
					g.drawImage(mImage, d.width - mWidth, 0, null);
					break;
			}
		}
	}

	public void paint(Graphics g)
	{
		update(g);
	}

	public Dimension getPreferredSize()
	{	Dimension d = super.getPreferredSize();

		// A hidden panel asks for 0x0, so layouts give it no room.
		if(isVisible())
		{	d.width = mWidth;
			d.height = mHeight;
		}
		else
		{	d.width = 0;
			d.height = 0;
		}
		return d;
	}
}
