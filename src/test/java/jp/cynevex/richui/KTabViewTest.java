/*
 * Tests KTabView activation and horizontal scrolling. It also tests a KTabPanel subclass that
 * pages through its tabs with a button-only AScrollBar. Tabs are reached through the
 * package-visible mItems vector so their bounds can be read and pressed at their centre. sFrame is
 * static so the static helpers and the nested Pages class can reach it. setUp assigns it before
 * each test builds anything.
 */
package jp.cynevex.richui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class KTabViewTest {

	@Rule
	public AwtSupport mAwt = new AwtSupport();

	private static Frame sFrame;

	@Before
	public void setUp() {
		sFrame = AwtSupport.frame();
	}

	private static KTabView tabs(int width, int count) {
		// Each view is 24 pixels high, with tabs named "tab0", "tab1" and so on; update is called
		// once all are added.
		KTabView tv = new KTabView(false, Color.gray);
		sFrame.add(tv);
		tv.setBounds(0, 0, width, 24);
		for (int i = 0; i < count; i++) {
			tv.addTab("tab" + i);
		}
		tv.update();
		return tv;
	}

	private static KTabItem item(KTabView tv, int i) {
		return (KTabItem) tv.mItems.elementAt(i);
	}

	private static void press(KTabView tv, int i, int modifiers) {
		Rectangle r = item(tv, i).getBound();
		AwtSupport.mouse(tv, MouseEvent.MOUSE_PRESSED, r.x + r.width / 2, r.y + r.height / 2, 1, modifiers);
	}

	@Test
	public void clickMakesATabActive() {
		KTabView tv = tabs(400, 3);
		assertNull(tv.getActiveTabItem());
		// select matches "TAB0" to "tab0", so the lookup ignores case.
		tv.select("TAB0");
		assertEquals("tab0", tv.getActiveTabItem().getName());

		press(tv, 2, MouseEvent.BUTTON1_MASK);
		assertEquals("tab2", tv.getActiveTabItem().getName());
		// A right-button press leaves the active tab unchanged.
		press(tv, 1, MouseEvent.BUTTON3_MASK);
		assertEquals("tab2", tv.getActiveTabItem().getName());
	}

	@Test
	public void leftAndRightScrollOnlyWhenTabsOverflow() {
		KTabView wide = tabs(400, 3);
		// Three tabs fit in 400 pixels, so left() does not move them and the first stays at
		// KTabItem.SPACE.
		wide.left();
		assertEquals(KTabItem.SPACE, item(wide, 0).getBound().x);

		KTabView tv = tabs(100, 8);
		// With eight tabs in 100 pixels, left() shifts by one tab: tab 0 goes to negative x and
		// tab 1 takes the SPACE position. right() moves them back.
		tv.left();
		assertTrue(item(tv, 0).getBound().x < 0);
		assertEquals(KTabItem.SPACE, item(tv, 1).getBound().x);
		tv.right();
		assertEquals(KTabItem.SPACE, item(tv, 0).getBound().x);
	}

	/** 呼び出し側がcreateUIを埋めるタブパネル */
	static class Pages extends KTabPanel {
		/**
		 * Both pager buttons report to the panel itself, so their clicks reach its
		 * actionPerformed.
		 */
		protected void createUI() {
			mTabView = new KTabView(false, Color.gray);
			// The extra false argument builds the bar without a runner, leaving only its two
			// buttons.
			mPager = new AScrollBar(AScrollBar.MODE_HOR, false, true, false, sFrame, Color.lightGray, false, null);
			mPager.getUpButton().addActionListener(this);
			mPager.getDownButton().addActionListener(this);
			add(mTabView);
			add(mPager);
		}
	}

	@Test
	public void tabPanelPagesThroughItsButtons() {
		Pages pages = new Pages();
		sFrame.add(pages);
		pages.setBounds(0, 0, 100, 30);
		pages.mTabView.setBounds(0, 0, 100, 24);
		for (int i = 0; i < 8; i++) {
			pages.mTabView.addTab("page" + i);
		}
		pages.select("page3");
		assertEquals("page3", pages.getSelectedPage());

		// The down button scrolls like left(), pushing tab 0 to negative x. Calling
		// actionPerformed with the up button as source scrolls it back.
		AwtSupport.click(pages.mPager.getDownButton(), 3, 3, 1);
		assertTrue(item(pages.mTabView, 0).getBound().x < 0);
		pages.actionPerformed(new ActionEvent(pages.mPager.getUpButton(), 0, null));
		assertEquals(KTabItem.SPACE, item(pages.mTabView, 0).getBound().x);
	}
}
