/*
 * Base panel that passes tab selection on to a KTabView and pages through tabs with the up and
 * down buttons of an AScrollBar. createUI is empty here and runs from the constructor. Subclasses
 * must assign mTabView and mPager there, because every other method dereferences them.
 */
package jp.cynevex.richui;

import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class KTabPanel extends Panel implements ActionListener
{	protected KTabView mTabView;
	protected AScrollBar mPager;

	public KTabPanel()
	{	createUI();
	}

	protected void createUI()
	{
	}

	public void select(String label)
	{	mTabView.select(label);
		mTabView.update();
		mTabView.repaint();
	}

	public String getSelectedPage()
	{	if(mTabView.getActiveTabItem() == null)
		{	return null;
		}
		else
		{	return mTabView.getActiveTabItem().getName();
		}
	}

	public void update()
	{	mTabView.update();
	}

	/**
	 * The up button moves the tab view right and the down button moves it left. Events from any
	 * other source are ignored.
	 */
	public void actionPerformed(ActionEvent e)
	{	if (e.getSource() == mPager.getUpButton())
		{	mTabView.right();
		}
		else if (e.getSource() == mPager.getDownButton())
		{	mTabView.left();
		}
	}
}
