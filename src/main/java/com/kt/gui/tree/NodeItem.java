/*
 * Tree node that holds a title, an optional image and padding, and sizes its bounding rectangle
 * from them at construction. It paints the image and then the title, red while active and black
 * otherwise. getPath climbs the parent chain to build a backslash-separated path, and the node
 * acts as its own action source.
 */
package com.kt.gui.tree;

import com.kt.gui.event.ActionItem;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import jp.cynevex.kwt.KFont;

/**
 * Child項目を処理するクラス。<BR>
 *
 */
public class NodeItem implements ActionItem{
	//----------------------------------------------------------------------
	protected KFont 	mFont;
	private String 		mTitle;
	protected Image 	mRegularImage;
	protected Rectangle	mPosRect;
	private Object		mParent;
	protected int		mSpace;
	
	private boolean		mActive = false;
	private Object		mNodeObject;

	private boolean		mIsVisible = true;
	
	public	int	 		mIndex = -1;
	//----------------------------------------------------------------------
	protected NodeItem(Object parent,  String htmlstr, Image regimage, int space, KFont font){
		mFont = font;
		if (htmlstr != null) {
			mTitle = htmlstr;
		}
		else {
			mTitle = "none";
		}
		mParent = parent;
		mRegularImage = regimage;
		mSpace = space;
		mPosRect = new Rectangle(0,0);
		// Width is space, image, space, title, space: a 50-pixel title, a 16-pixel image and a
		// space of 3 give 56 + 19 = 75. The font must be non-null here.
		mPosRect.width = mFont.stringWidth(mTitle)+mSpace*2;
		if (mRegularImage != null) {
			mPosRect.width += mRegularImage.getWidth(null)+mSpace;
		}
		// Height is the larger of font height and image height, each padded by space above and
		// below.
		mPosRect.height = mFont.getHeight() + mSpace * 2;
		if (mRegularImage != null) {
			int height = mRegularImage.getHeight(null) + mSpace*2;
			mPosRect.height = (mPosRect.height > height) ? mPosRect.height : height;
		}
	}
	
	//----------------------------------------------------------------------
	public void setNodeObject(Object o){
		mNodeObject = o;
	}
	
	//----------------------------------------------------------------------
	public Object getNodeObject(){
		return mNodeObject;
	}
	//----------------------------------------------------------------------
	public Object getActionObject() {
		// Plain nodes always report null here.
		return null;
	}
	//----------------------------------------------------------------------
	public String getTitle() {
		return mTitle;
	}
	//----------------------------------------------------------------------
	public Rectangle setPosition(int x, int y){
		// Returns the node's own rectangle, so edits made to it by callers move or resize the
		// node.
		mPosRect.x = x;
		mPosRect.y = y;
		return mPosRect;
	}
	//----------------------------------------------------------------------
	public Rectangle getPosition(){
		return mPosRect;
	}
	//----------------------------------------------------------------------
	public void setParent(Object parent){
		mParent = parent;
	}
	//----------------------------------------------------------------------
	public Object getParent() {
		return mParent;
	}

	//----------------------------------------------------------------------
	public void paint(Graphics grf){
		paint(grf,mRegularImage);
	}
	//----------------------------------------------------------------------
	public void paint(Graphics grf, Image image){
		int xpos = mPosRect.x + mSpace;

		if (image != null){
			grf.drawImage(image, xpos, mPosRect.y+mSpace, null);
			// The title then starts one space after the image, matching the layout measured in the
			// constructor.
			xpos += image.getWidth(null);
		}

		if (mActive == true){
			grf.setColor(Color.red);
		}
		else {
			grf.setColor(Color.black);
		}
		
		// The baseline centres the ascent within the row: y 0, height 20, space 2 and ascent 12
		// give 20 - 2 - 4 = 14.
		int ypos = mPosRect.y + mPosRect.height - mSpace -(mPosRect.height - mFont.getAscent())/2;
		grf.drawString(mTitle, xpos+mSpace, ypos);
	}
	//----------------------------------------------------------------------
	public void setActive(boolean type){
		mActive = type;
	}
	//----------------------------------------------------------------------
	public boolean isActive(){
		return mActive;
	}
	//----------------------------------------------------------------------
	public Object getSource() {
		return this;
	}
	//----------------------------------------------------------------------
	public String getPath(String strs) {
		// Prepends this title to the suffix built so far, then recurses into the parent, which
		// must be a NodeItem: C.getPath(null) under A and B yields A\B\C.
		if (strs != null) {
			strs = mTitle+"\\"+strs;
		}
		else {
			strs = mTitle;
		}
		if (mParent != null) {
			strs = ((NodeItem)mParent).getPath(strs);
		}
		return strs;
	}

	//----------------------------------------------------------------------
	public boolean isVisible(){
		return mIsVisible;
	}
	//----------------------------------------------------------------------
	public void setVisible(boolean flg){
		mIsVisible = flg;
	}
}
