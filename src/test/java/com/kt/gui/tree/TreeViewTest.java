/*
 * Drives a TreeView inside a test frame with synthetic mouse events and direct calls. The
 * anonymous ActionContainer records each callback as a string in mHeard, so a test can compare the
 * exact order of perform, focus and lost-focus events. Trees are built either by converting an
 * ObjectFolder with conv or with addFolder and addNode. Each test lays items out (updatePos or
 * paint) before aiming clicks at the centre of an item's getPosition, then checks open state,
 * scroll offset, pickup filtering and clearing.
 */
package com.kt.gui.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kt.gui.event.ActionContainer;
import com.kt.gui.event.ActionItem;
import com.kt.util.tree.ObjectFolder;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import jp.cynevex.kwt.KFont;
import jp.cynevex.richui.AwtSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class TreeViewTest {

	@Rule
	public AwtSupport mAwt = new AwtSupport();

	/**
	 * Callback log shared by the listener built in setUp and the assertions; a test clears it when
	 * only later events matter.
	 */
	private final List<String> mHeard = new ArrayList<String>();
	private TreeView mTree;

	@Before
	public void setUp() {
		Frame f = AwtSupport.frame();
		mTree = new TreeView(KFont.getFont("Dialog", KFont.PLAIN, 12), new ActionContainer() {
			public void actionperform(ActionItem item) {
				mHeard.add("perform " + ((NodeItem) item).getTitle());
			}
			public void actionfocus(ActionItem item) {
				mHeard.add("focus " + ((NodeItem) item).getTitle());
			}
			public void actionlostfocus(ActionItem item) {
				mHeard.add("lost " + ((NodeItem) item).getTitle());
			}
		});
		mTree.setBounds(0, 0, 300, 300);
		f.add(mTree);
	}

	/**
	 * Sends one mouse event of the given id at the centre of r, with click count 1 and button 1
	 * held.
	 */
	private static void at(java.awt.Component c, int id, Rectangle r) {
		AwtSupport.mouse(c, id, r.x + r.width / 2, r.y + r.height / 2, 1, MouseEvent.BUTTON1_MASK);
	}

	/**
	 * A press then a release at the item's centre; the tests treat this pair as a click, and no
	 * MOUSE_CLICKED event is sent.
	 */
	private static void clickOn(java.awt.Component c, NodeItem item) {
		at(c, MouseEvent.MOUSE_PRESSED, item.getPosition());
		at(c, MouseEvent.MOUSE_RELEASED, item.getPosition());
	}

	@Test
	public void convClickFolderAndNodeHoverAndPath() {
		ObjectFolder root = new ObjectFolder("root");
		ObjectFolder.addNodeString(root.addFolderFromPath("fruit"), "apple", "1");
		ObjectFolder.addNodeString(root, "top", "2");
		// conv turns the folder tree into items; the assertions below rely on the fruit folder
		// ending up at index 0 of mItem.
		mTree.conv(root, null, null, null);
		mTree.updatePos();

		FolderItem fruit = (FolderItem) mTree.mItem.elementAt(0);
		NodeItem apple = (NodeItem) fruit.getItems().elementAt(0);
		assertEquals("fruit", fruit.getTitle());
		assertFalse(fruit.isOpen());

		// Clicking a folder toggles it open and fires no callback, so mHeard stays empty.
		clickOn(mTree, fruit);
		assertTrue(fruit.isOpen());
		assertTrue(mHeard.isEmpty());

		clickOn(mTree, apple);
		assertTrue(apple.isActive());
		assertEquals("[perform apple]", mHeard.toString());
		// getPath(null) joins titles from the top folder down with a backslash.
		assertEquals("fruit\\apple", apple.getPath(null));

		mHeard.clear();
		// Moving onto apple focuses it, moving onto the folder drops that focus, and leaving the
		// component drops it again; the folder itself produces no focus event.
		at(mTree, MouseEvent.MOUSE_MOVED, apple.getPosition());
		at(mTree, MouseEvent.MOUSE_MOVED, fruit.getPosition());
		at(mTree, MouseEvent.MOUSE_MOVED, apple.getPosition());
		// The exit is sent at the far corner with no buttons held, outside any item.
		AwtSupport.mouse(mTree, MouseEvent.MOUSE_EXITED, 299, 299, 0, 0);
		assertEquals("[focus apple, lost apple, focus apple, lost apple]", mHeard.toString());

		clickOn(mTree, fruit);
		assertFalse(fruit.isOpen());
	}

	@Test
	public void collapseWhileScrolledKeepsTheOffsetInRange() {
		// Forty top-level nodes plus an open folder of ten are more than a 300-pixel view can
		// show, so the vertical bar appears.
		for (int i = 0; i < 40; i++) {
			mTree.addNode(null, "n" + i, null);
		}
		FolderItem last = mTree.addFolder(null, "last", null, null);
		for (int i = 0; i < 10; i++) {
			mTree.addNode(last, "c" + i, null);
		}
		mTree.openFolder(last);
		// The bar is moved only after a paint, and the adjustment event is dispatched by hand
		// because setValue alone sends none to listeners.
		mTree.paint(mTree.getGraphics());
		mTree.mVbar.setValue(mTree.mVbar.getMaximum());
		mTree.mVbar.dispatchEvent(new AdjustmentEvent(mTree.mVbar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
				AdjustmentEvent.TRACK, mTree.mVbar.getValue()));

		// Collapsing from the bottom shrinks the content; the checks require the bar value and
		// mScroll.y to agree and the folder row to stay fully inside the view.
		clickOn(mTree, last);
		assertFalse(last.isOpen());
		assertTrue(mTree.mVbar.isVisible());
		assertEquals(mTree.mVbar.getValue(), mTree.mScroll.y);
		Rectangle r = last.getPosition();
		assertTrue(r.y > 0 && r.y + r.height <= mTree.getHeight());
	}

	@Test
	public void pickupOpenCloseAndDelete() {
		FolderItem a = mTree.addFolder(null, "a", null, null);
		NodeItem one = mTree.addNode(a, "one", null);
		NodeItem two = mTree.addNode(a, "two", null);
		NodeItem three = mTree.addNode(null, "three", null);
		FolderItem b = mTree.addFolder(a, "b", null, null);
		mTree.addNode(b, "bone", null);
		FolderItem c = mTree.addFolder(null, "c", null, null);
		mTree.addNode(c, "zzz", null);

		// openFolder(null) opens the top-level folder a but leaves the nested b closed.
		mTree.openFolder(null);
		assertTrue(a.isOpen());
		assertFalse(b.isOpen());
		mTree.openFolder(b);
		assertTrue(b.isOpen());

		// pickup keeps the matching node and the folders on its path visible, hides everything
		// else and gives hidden items an index of -1.
		mTree.pickup("one");
		assertTrue(one.isVisible());
		assertFalse(two.isVisible());
		assertFalse(three.isVisible());
		assertTrue(a.isVisible());
		assertTrue(b.isVisible());
		assertFalse(c.isVisible());
		assertEquals(-1, two.mIndex);
		// A null filter makes every item visible again.
		mTree.pickup(null);
		assertTrue(two.isVisible());
		assertTrue(three.isVisible());
		assertTrue(c.isVisible());

		// closeAll closes nested folders as well as top-level ones.
		mTree.closeAll();
		assertFalse(a.isOpen());
		assertFalse(b.isOpen());

		mTree.deleteAll();
		assertTrue(mTree.mItem.isEmpty());
		assertNull(mTree.mActiveItem);
	}
}
