/*
 * Tree node that owns an ordered list of child nodes and an open or closed flag. It draws the
 * regular image while open and the focused image while closed. addChild stores each child and
 * re-parents it to this folder, so a child's getPath climbs through the folder's title.
 */
package com.kt.gui.tree;

import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

import jp.cynevex.kwt.KFont;

public class FolderItem extends NodeItem {
	//----------------------------------------------------------------------
	private Vector	mItem;
	private boolean mOpen = false;
	private Image   mFocusedImage;
	//----------------------------------------------------------------------
	protected FolderItem(Object parent, String htmlstr, Image regimage, Image focusedimage, int space, KFont font){
		super(parent, htmlstr, regimage, space, font);
		mFocusedImage = focusedimage;
		if (mFocusedImage != null) {
			// Row height grows to fit the focused image plus padding: a base height of 20, an
			// image of 24 and a space of 2 give 28.
			int height = mFocusedImage.getHeight(null) + mSpace *2;
			mPosRect.height = (mPosRect.height>height) ? mPosRect.height : height;
		}
		mItem = new Vector();
	}
	//----------------------------------------------------------------------
	public void addChild(Object item) {
		// The item must be a NodeItem, because its parent is set through that type.
		mItem.addElement(item);
		((NodeItem)item).setParent(this);
	}
	//----------------------------------------------------------------------
	public Vector getItems() {
		// The list itself is returned, so changes made by callers alter this folder's children.
		return mItem;
	}
	//----------------------------------------------------------------------
	public boolean hasChild() {
		if (mItem.size() > 0) {
			return true;
		}
		else {
			return false;
		}
	}
	
	//----------------------------------------------------------------------
	public boolean isOpen() {
		return mOpen;
	}
	//----------------------------------------------------------------------
	public void flipOpen() {
		mOpen = !mOpen;
	}
	//----------------------------------------------------------------------
	public void paint(Graphics grf)
	{
		if (mOpen) {
			paint(grf, mRegularImage);
		}
		else {
			paint(grf, mFocusedImage);
		}
	}
}
