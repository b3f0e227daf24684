/*
 * Panel with a fixed background colour, fixed insets and an optional preferred-size override.
 */
package jp.cynevex.richui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;

public class InsetPanel extends Panel
{	private Insets inset;
	/**
	 * -1 means no override. getPreferredSize replaces only values above zero, so setPrefSize(200,
	 * 0) fixes the width at 200 and keeps the layout's height.
	 */
	private int w = -1, h = -1;

	public InsetPanel(LayoutManager lm, Color color, int cm)
	{	setLayout(lm);
		inset = new Insets(cm, cm, cm, cm);
		setBackground(color);
	}

	public InsetPanel(LayoutManager lm, Color color, Insets ins)
	{	setLayout(lm);
		inset = ins;
		setBackground(color);
	}

	public void setPrefSize(int w, int h)
	{	this.w = w;
		this.h = h;
	}

	public Insets getInsets()
	{	return inset;
	}

	public Dimension getPreferredSize()
	{	Dimension size = super.getPreferredSize();
		if(w > 0)
		{	size.width = w;
		}

		if(h > 0)
		{	size.height = h;
		}
		return size;
	}
}
