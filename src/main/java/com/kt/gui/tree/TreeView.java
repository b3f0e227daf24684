/*
 * An AWT panel that lays out, draws and handles mouse input for a tree of NodeItem and FolderItem
 * entries whose root level is held in mItem. updatePos walks the visible items and the contents of
 * open folders to give each one a position and a display index, grows the virtual area to fit
 * them, sizes the scroll bars from that area, then shifts every position by the scroll offset.
 * paint draws through an off-screen image. Mouse press and release hit-test the shifted positions:
 * a matching press and release on a folder toggles it, and on a leaf it makes the leaf active and
 * reports it to the ActionContainer. The add methods do not lay out the tree, so updatePos and
 * repaint must follow structural changes.
 */
package com.kt.gui.tree;

import com.kt.gui.event.ActionContainer;
import com.kt.util.tree.ObjectFolder;
import com.kt.util.tree.ObjectNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import jp.cynevex.kwt.KFont;

/**
 * The panel listens to its own mouse and focus events and to both scroll bars, which the
 * constructor registers.
 */
public class TreeView extends Panel
    implements MouseListener, MouseMotionListener, AdjustmentListener, FocusListener {
  /**
   * Receives actionperform for leaf clicks and actionfocus or actionlostfocus for hover changes.
   * The handlers call it without a null check, so it must be set before mouse events arrive.
   */
  protected ActionContainer mActionContainer = null;
  // インスタンス管理
  protected Vector mItem; // リスト
  /**
   * Only width and height change. updatePos rebuilds them on every pass, starting from mIndent and
   * growing to the farthest right and bottom edge of the placed items.
   */
  private Rectangle mVirtuallArea; // 仮想スペース
  private static final int BOXWIDTH = 8; // 四角のサイズ

  /**
   * Used as the starting width and height of the virtual area, so the first root row is placed at
   * y = 5.
   */
  private static int mIndent = 5; // 開始位置左
  protected static int mSpace = 2; // 項目間隔
  /**
   * Children are shifted right by this much per level. Connector lines sit at parent x + mTab / 2
   * + mSpace.
   */
  protected static int mTab = 20; // 階層のタブサイズ
  // GUI
  protected KFont mFont;
  protected Scrollbar mHbar, mVbar;
  /**
   * The scroll offset in virtual coordinates. Displayed positions equal the virtual position minus
   * this offset on each axis whose bar is visible.
   */
  protected Point mScroll; // スクロール位置 -> 仮想スペースのスクロール位置
  // 再描画領域
  private Image mOffImage = null;
  private Graphics mOffg = null;
  /**
   * These stay at -1 until the first paint, and checkScroll keeps both bars hidden while they are
   * not positive.
   */
  private int mWidth = -1, mHeight = -1;
  // 推奨サイズ
  private int mPrefWidth = -1, mPrefHeight = -1;
  // アクティブなアイテム
  protected NodeItem mActiveItem = null;

  // TreeViewを生成
  public TreeView(KFont fo, ActionContainer acc) {
    // BorderLayout places the bars on the east and south edges. The tree itself is drawn straight
    // onto the panel.
    setLayout(new BorderLayout());
    setActionContainer(acc);
    setBackground(Color.white);
    setForeground(Color.black);
    mVbar = new Scrollbar(Scrollbar.VERTICAL);
    mHbar = new Scrollbar(Scrollbar.HORIZONTAL);
    add(mVbar, BorderLayout.EAST);
    add(mHbar, BorderLayout.SOUTH);

    // インスタンス管理
    this.mFont = fo;
    mItem = new Vector();
    mVirtuallArea = new Rectangle(0, 0, 0, 0);
    // GUI設定
    this.setFont(mFont.getFontObject());
    // 表示位置初期化
    mScroll = new Point(0, 0);
    // イベントリスナーを登録
    addMouseListener(this);
    addMouseMotionListener(this);
    mVbar.addAdjustmentListener(this);
    mHbar.addAdjustmentListener(this);
    // 状態更新
    updatePos();
    addFocusListener(this);
    // Starts empty. createContext fills it, and goPop shows it only when it has items.
    mPopup = new PopupMenu();
    add(mPopup);
  }

  public void setActionContainer(ActionContainer acc) {
    mActionContainer = acc;
  }

  protected PopupMenu mPopup;
  /**
   * Set when the popup is shown, and cleared on any focus change.
   */
  protected boolean mDispPop = false;

  /*****
   *  ツリーを展開する
   *  @param fol           展開する親　nullでルートすべて展開
   */
  public void openFolder(FolderItem fol) {
    // A null argument opens every root folder, but only the root level. The isOpen check is needed
    // because flipOpen toggles the state rather than setting it.
    if (fol == null) {
      for (int i = 0; i < mItem.size(); i++) {
        Object o = mItem.elementAt(i);
        if (o instanceof FolderItem && !((FolderItem) o).isOpen()) {
          ( (FolderItem) o).flipOpen();
        }
      }
    }
    else if (!fol.isOpen()) {
      fol.flipOpen();
    }
    // Relays out the tree but does not repaint it.
    updatePos();
  }

  public void closeAll() {
    // すべて閉じる
    close(null);
    updatePos();
    repaint();
  }

  /*****
   *  ツリーを閉じる
   *  @param fol           閉じる親　nullでルートすべてを閉じる
   */
  public void close(FolderItem fol) {
    // Unlike openFolder, this recurses, so every descendant folder is closed as well.
    Vector v;
    if (fol == null) {
      v = mItem;
    }
    else {
      v = fol.getItems();
    }
    if (v == null || v.size() <= 0) {
      return;
    }
    for (int i = 0; i < v.size(); i++) {
      NodeItem no = (NodeItem) v.elementAt(i);
      if (no instanceof FolderItem) {
        FolderItem fo = (FolderItem) no;
        if (fo.isOpen()) {
          fo.flipOpen();
        }
        close(fo);
      }
    }
  }

  /*****
   * 指定された文字列の項目を表示
   * @param str String null のときはすべて表示
   */
  public void pickup(String str) {
    // Filters the tree by a case-sensitive substring match and resets the scroll to the top-left,
    // because the set of visible rows changes.
    for (int i = 0; i < mItem.size(); i++) {
      pickup( (NodeItem) mItem.elementAt(i), str);
    }
    mScroll.x = 0;
    mScroll.y = 0;
    mVbar.setValue(0);
    mHbar.setValue(0);
    updatePos();
    repaint();
  }

  /**
   * Returns whether this node, or any node below it, is shown. A folder's own title is never
   * tested: a folder stays visible only if a descendant leaf matches, or if str is null. Example:
   * a folder holding "abc" and "xyz" with str "b" shows the folder and "abc" and hides "xyz".
   */
  private boolean pickup(NodeItem no, String str) {
    boolean hit = false;
    if (str == null) {
      hit = true;
    }
    if (no instanceof FolderItem) {
      FolderItem fo = (FolderItem) no;
      if (str == null) {
        fo.setVisible(true);
      }
      for (int i = 0; i < fo.getItems().size(); i++) {
        // The |= operator does not short-circuit, so every child is visited and gets its
        // visibility set even after a match is found.
        hit |= pickup( (NodeItem) fo.getItems().elementAt(i), str);
      }
      fo.setVisible(hit);
      return hit;
    }
    else if (str == null) {
      no.setVisible(true);
      hit = true;
    }
    else if (no.getTitle().indexOf(str) >= 0) {
      no.setVisible(true);
      hit = true;
    }
    else {
      no.setVisible(false);
    }
    return hit;
  }

  /****
   *  すべてを削除
   */
  public void deleteAll() {
    // Neither relays out nor repaints the tree.
    mItem.removeAllElements();
    mActiveItem = null;
  }

  /**
   * When true, the mouse and scroll handlers skip their repaint calls.
   */
  protected boolean mPanintLock = false;
  /**
   * After updatePos, visible placed items are numbered from 0 to mMaxIndex - 1 in depth-first
   * order, with each parent numbered before its children.
   */
  protected int mMaxIndex = 0; // 表示中のインデックスの最大値

  /****
   *  位置合わせ
   */
  public void updatePos() {
    // The height doubles as the next free row. Each root item is placed at x 0 and at the current
    // bottom, which the placement then pushes down.
    mVirtuallArea.width = mIndent;
    mVirtuallArea.height = mIndent;
    mMaxIndex = 0;
    // 位置関係の設定
    for (int i = 0; i < mItem.size(); i++) {
      setItemPosition(mItem.elementAt(i), mVirtuallArea.x,
                      mVirtuallArea.y + mVirtuallArea.height);
    }
    // Adds the scroll bar thickness using the visibility left over from the previous pass, before
    // checkScroll decides it again.
    checkTreeSize();
    checkScroll();
    // オフセットを設定
    if (mVbar.isVisible() || mHbar.isVisible()) {
      int ox = (mHbar.isVisible()) ? -mScroll.x : 0,
          oy = (mVbar.isVisible()) ? -mScroll.y : 0;
      for (int i = 0; i < mItem.size(); i++) {
        setOffset(mItem.elementAt(i), ox, oy);
      }
    }
    // A page step scrolls by exactly one visible amount.
    mVbar.setBlockIncrement(mVbar.getVisibleAmount());
    mHbar.setBlockIncrement(mHbar.getVisibleAmount());
  }

  /**
   * A hook run after a folder is toggled by the mouse and before the relayout. It does nothing
   * here.
   */
  public void folderOpenClose() { ; // フォルダの開閉イベント
  }

  /* ======== 描画処理関係 ======== */
  public void paint(Graphics g) {
    Dimension dm = getSize();
    // The buffer is rebuilt when the panel size changes. updatePos runs again because scroll bar
    // visibility depends on that size.
    if (mOffImage == null || dm.width != mWidth || dm.height != mHeight) {
      mOffImage = this.createImage(dm.width, dm.height);
      mOffg = mOffImage.getGraphics();
      mWidth = dm.width;
      mHeight = dm.height;
      updatePos();
    }
    mOffg.setColor(this.getBackground());
    mOffg.fillRect(0, 0, dm.width - 1, dm.height);

    // 各ツリー描画
    for (int i = 0; i < mItem.size(); i++) {
      // Null and hidden root items are skipped.
      if (mItem.elementAt(i) != null && ( (NodeItem) mItem.elementAt(i)).isVisible()) {
        draw(mOffg, mItem.elementAt(i));
      }
    }
    mOffg.setColor(Color.lightGray);
    mOffg.drawRect(0, 0, dm.width - 1, dm.height - 1);
    g.drawImage(mOffImage, 0, 0, this);
  }

  /**
   * Overridden so that AWT's default background clear is skipped. The buffered paint covers the
   * whole panel.
   */
  public void update(Graphics g) {
    paint(g);
  }

  /**********
   *  ツリーのサイズ設定
   */
  private void checkTreeSize() {
    // The virtual area grows so that content is not hidden under a bar.
    if (mVbar.isVisible()) {
      mVirtuallArea.width += mVbar.getSize().width;
    }
    if (mHbar.isVisible()) {
      mVirtuallArea.height += mHbar.getSize().height;
    }
  }

  /*******
   * 仮想スペースと表示サイズからスクロールバーを設定する
   */
  private void checkScroll() {
    Dimension dm = getSize();
    int val;
    // A bar appears only after the first paint and only when the content is larger than the panel.
    // The thumb is proportional to the view. Example: a width of 100 with a virtual width of 250
    // gives val = 100 / 250 * 150 = 60 and a maximum of 210, so the value range is 0 to 150, which
    // is exactly the overflow.
    if (mWidth > 0 && dm.width < mVirtuallArea.width) {
      val = (int) ( (float) dm.width / mVirtuallArea.width *
                   (mVirtuallArea.width - dm.width));
      mHbar.setValues(mScroll.x, val, 0, mVirtuallArea.width - dm.width + val);
      // Reading the value back clamps the old scroll position into the new range.
      mScroll.x = mHbar.getValue();
      mHbar.setUnitIncrement( (mVirtuallArea.width - dm.width) / 5);
      mHbar.setVisible(true);
    }
    else {
      mHbar.setVisible(false);
      mScroll.x = 0;
    }
    if (mHeight > 0 && dm.height < mVirtuallArea.height) {
      val = (int) ( (float) dm.height / mVirtuallArea.height *
                   (mVirtuallArea.height - dm.height));
      mVbar.setValues(mScroll.y, val, 0, mVirtuallArea.height - dm.height + val);
      mScroll.y = mVbar.getValue();
      mVbar.setUnitIncrement( (int) mFont.getSize());
      mVbar.setUnitIncrement(5);
      mVbar.setVisible(true);
    }
    else {
      mVbar.setVisible(false);
      mScroll.y = 0;
    }
    // Re-lays out the panel so that the bars appear or vanish at once.
    doLayout();
  }

  /*******
   *  引数からアイテムの位置を設定する
   *  クラスに対応して再帰的に行う
   */
  private void setItemPosition(Object obj, int px, int py) {

    // A hidden item gets index -1 and no new position, and its children are skipped.
    if (obj instanceof NodeItem && !( (NodeItem) obj).isVisible()) {
      ( (NodeItem) obj).mIndex = -1;
      return;
    }
    ( (NodeItem) obj).mIndex = mMaxIndex++;
    Rectangle rc = ( (NodeItem) obj).setPosition(px, py);
    // 領域サイズの更新
    if (mVirtuallArea.width < rc.x + rc.width) {
      mVirtuallArea.width = rc.x + rc.width;
    }
    if (mVirtuallArea.height < rc.y + rc.height) {
      mVirtuallArea.height = rc.y + rc.height;
    }

    // 子に対する再帰呼び出し
    if (isFolder(obj)) {
      FolderItem fol = (FolderItem) obj;
      if (!fol.isOpen()) {
        return;
      }
      // Children of a closed folder are never visited. Open children are indented by mTab, and
      // each one is placed at the current bottom, so the rows stack downward.
      px += mTab; // 子を配置
      for (int i = 0; i < fol.getItems().size(); i++) {
        setItemPosition(fol.getItems().elementAt(i), px, mVirtuallArea.height);
      }
    }
  }

  /*******
   *  オブジェクトのオフセットを設定する
   *  仮想スペースに対して、表示の位置をずらす
   */
  protected void setOffset(Object obj, int ox, int oy) {
    // Follows only open folders, as setItemPosition does, but does not check visibility.
    NodeItem no = (NodeItem) obj;
    Rectangle rc = no.getPosition();
    rc.x += ox;
    rc.y += oy;
    // 子に対する再帰呼び出し
    if (isFolder(no)) {
      FolderItem fol = (FolderItem) no;
      if (!fol.isOpen()) {
        return;
      }
      for (int i = 0; i < fol.getItems().size(); i++) {
        setOffset(fol.getItems().elementAt(i), ox, oy);
      }
    }
  }

  /*******
   *  ツリーの階層
   *  オブジェクトの種類に対応して再帰的に行う
   */
  private void draw(Graphics os, Object obj) {
    if (obj == null) {
      return;
    }
    os.setColor(this.getForeground());
    if (isFolder(obj)) {
      FolderItem fol = (FolderItem) obj;
      drawNode(os, fol); // 親を描く
      // A folder is drawn even when it is closed. Its children and connector lines are drawn only
      // when it is open and visible.
      if (!fol.isOpen() || !fol.isVisible()) {
        return;
      }
      // 縦の線の開始位置
      int py = fol.getPosition().y + fol.getPosition().height, my;
      NodeItem cd;
      for (int i = 0; i < fol.getItems().size(); i++) {
        cd = (NodeItem) fol.getItems().elementAt(i);
        if (!cd.isVisible()) {
          continue;
        }
        draw(os, cd); // 再帰的に描く
        // my is the vertical centre of the child's row, where its horizontal connector runs.
        my = cd.getPosition().y + cd.getPosition().height / 2;

        // For a folder child, the lines stop short of the open/close box. Example: with parent x
        // 0, mTab 20 and mSpace 2, the vertical line is at x 12, the box spans x 8 to 16, and the
        // horizontal line starts at x 17.
        if (isFolder(cd)) { // 自分がフォルダの場合
          // 横の線
          drawLineX(os, fol.getPosition().x + mTab / 2 + mSpace + 1 +
                    BOXWIDTH / 2, my,
                    cd.getPosition().x, Color.black);
          // 縦の線
          drawLineY(os, fol.getPosition().x + mTab / 2 + mSpace,
                    py + BOXWIDTH / 2, my - BOXWIDTH / 2, Color.black);
          // The next segment starts from this child's centre, so the vertical line steps down row
          // by row.
          py = my;
          // 開閉ボックスを描く
          drawBox(os, ( (FolderItem) cd).isOpen(),
                  fol.getPosition().x + mTab / 2 + mSpace - BOXWIDTH / 2,
                  py - BOXWIDTH / 2, BOXWIDTH, BOXWIDTH);
        }
        else { // リーフ要素の場合、ボックスを出さない
          // 横の線
          drawLineX(os, fol.getPosition().x + mTab / 2 + mSpace + 1, my,
                    cd.getPosition().x, Color.black);
          // 縦の線
          drawLineY(os, fol.getPosition().x + mTab / 2 + mSpace, py, my,
                    Color.black);
          py = my;
        }
      }
    }
    else {
      drawNode(os, (NodeItem) obj);
    }
  }

  /**
   * Folders are painted without checking their flag. Callers only pass visible folders.
   */
  protected void drawNode(Graphics os, NodeItem node) {
    if (node instanceof FolderItem) {
      node.paint(os);
    }
    else if (node.isVisible()) {
      node.paint(os);
    }
  }

  /***** 四角を描く
   *****/
  private void drawBox(Graphics os, boolean f, int x, int y, int w, int h) {
    // The minus bar is always drawn, and the vertical bar only when the folder is closed, so a
    // closed folder shows "+" and an open one shows "-".
    os.drawRect(x, y, w, h);
    // 横の線
    os.drawLine(x + 2, y + h / 2, x + w - 2, y + h / 2);
    if (!f) {
      // 縦の線
      os.drawLine(x + w / 2, y + 2, x + w / 2, y + h - 2);
    }
  }

  /*******
   * 指定位置にある項目を返す
   */
  protected Object isHit(int px, int py) {
    // Uses displayed coordinates, after the offset, and returns the first match in depth-first
    // order, or null.
    for (int i = 0; i < mItem.size(); i++) {
      if (mItem.elementAt(i) == null) {
        continue;
      }
      Object o = isHit(mItem.elementAt(i), px, py);
      if (o != null) {
        return o;
      }
    }
    return null;
  }

  private Object isHit(Object obj, int px, int py) {
    Rectangle r;
    NodeItem nd = (NodeItem) obj;
    Object o = null;
    if (!nd.isVisible()) {
      return null;
    }
    // マウス位置が含まれるかを見る
    r = nd.getPosition();
    if (r.contains(px, py)) {
      return nd;
    }
    if (isFolder(nd)) {
      // 開閉ボックスの位置
      int rx = r.x - BOXWIDTH, ry = r.y + r.height / 2, size = BOXWIDTH / 2;
      if (Math.abs(px - rx) <= size && Math.abs(py - ry) <= size) {
        return nd;
      }

      FolderItem fo = (FolderItem) nd;
      if (fo.isOpen()) {
        for (int i = 0; i < fo.getItems().size(); i++) {
          if ( (o = isHit(fo.getItems().elementAt(i), px, py)) != null) {
            return o;
          }
        }
      }
      else {
        // The contents of a closed folder cannot be hit.
        return null;
      }
    }
    return null;
  }

  /******
   * オブジェクトがFolderItemならtrue
   */
  protected boolean isFolder(Object obj) {
    if (obj instanceof FolderItem) {
      return true;
    }
    return false;
  }

  /******
   * X軸に平行な点線を引く
   */
  protected static void drawLineX(Graphics os, int x, int y, int x2, Color col) {
    os.setColor(col);
    // Plots one pixel every 2 pixels, from x up to but not including x2. Nothing is drawn when x
    // >= x2.
    for (; x < x2; x += 2) {
      os.drawLine(x, y, x, y);
    }
  }

  /******
   * Y軸に平行な点線を引く
   */
  protected static void drawLineY(Graphics os, int x, int y, int y2, Color col) {
    os.setColor(col);
    for (; y < y2; y += 2) {
      os.drawLine(x, y, x, y);
    }
  }

/************
 *  ObjectFolderからTreeViewを生成
 */
 public void conv(ObjectFolder fo,Image c,Image c2,Image c3){
   ObjectNode no;
   for(int i=0;i<fo.getChildlen().size();i++){
       no=(ObjectNode)fo.getChildlen().elementAt(i);
       addNode(null,no,c,c2,c3);
   }
 }

 /**
  * Each ObjectFolder becomes a FolderItem, and its children are added under the new folder
  * recursively.
  */
 private NodeItem addNode(FolderItem fo,ObjectNode no,Image c,Image c2,Image c3){
   if( no instanceof ObjectFolder){
       fo=addFolder(fo,no.getName(),c2,c);
       for(int i=0;i<((ObjectFolder)no).getChildlen().size();i++){
           addNode(fo,(ObjectNode)((ObjectFolder)no).getChildlen().elementAt(i),c,c2,c3);
       }
       return fo;
   }
   return addNode(fo,no.getName(),c3);
 }

  /* ======== UI操作関係 ======== */
  /**
   * FolderItem外の要素は、第一引数にnullを指定の事
   */
  public NodeItem addNode(Object obj, String text, Image ic) {
    NodeItem nd = new NodeItem(obj, text, ic, mSpace, mFont);

    if (obj == null) {
      mItem.addElement(nd);
    }
    else if (isFolder(obj)) {
      ( (FolderItem) obj).addChild(nd);
    }
    return nd;
  }

  public FolderItem addFolder(Object obj, String text, Image ic, Image ic2) {
    FolderItem fo = new FolderItem(obj, text, ic, ic2, mSpace, mFont);
    if (fo == null) {
      return null;
    }

    if (obj == null) {
      mItem.addElement(fo);
    }
    else if (isFolder(obj)) {
      ( (FolderItem) obj).addChild(fo);
    }
    return fo;
  }

  public Dimension getPreferredSize() {
    Dimension dim = super.getPreferredSize();
    if (mPrefWidth > 0) {
      dim.width = mPrefWidth;
    }
    if (mPrefHeight > 0) {
      dim.height = mPrefHeight;
    }
    return dim;
  }

  /* ======== イベント操作関係 ======== */

  public void mouseExited(MouseEvent me) {
    if (mFocusItem != null) {
      mActionContainer.actionlostfocus( (NodeItem) mFocusItem);
      mFocusItem = null;
    }
  }

  /**
   * A release acts only when it hits this same object, so dragging off an item cancels the click.
   */
  protected Object mPresTmp = null; //マウスダウンイベントのオブジェクト

  public void mousePressed(MouseEvent me) {
    mPresTmp = isHit(me.getX(), me.getY());
    // A press on a leaf activates it at once, while folders wait for the release. isFolder(null)
    // is false, so the null check below handles a press on empty space.
    if (!isFolder(mPresTmp)) {
      NodeItem nt = (NodeItem) mPresTmp;
      if (nt == null) {
        return;
      }
      if (nt != mActiveItem) { // 検定しなくていいのか？
        if (mActiveItem != null) {
          mActiveItem.setActive(false);
        }
        nt.setActive(true);
        mActiveItem = nt;
        if (!mPanintLock) {
          repaint();
        }
      }
    }
  }

  public void mouseReleased(MouseEvent me) {
    Object obj = isHit(me.getX(), me.getY());
    if (obj != null && obj == mPresTmp) {
      if (isFolder(mPresTmp)) {
        ( (FolderItem) mPresTmp).flipOpen();
        folderOpenClose();
        updatePos();
        if (!mPanintLock) {
          repaint();
        }
      }
      else {
        NodeItem nt = (NodeItem) mPresTmp;
        if (nt != mActiveItem) { // 検定しなくていいのか？
          if (mActiveItem != null) {
            mActiveItem.setActive(false);
          }
          nt.setActive(true);
          mActiveItem = nt;
          if (!mPanintLock) {
            repaint();
          }
        }
        // Fired on every matching release on a leaf, even when that leaf is already active.
        mActionContainer.actionperform(nt);
      }
    }
    // Cleared so that a later release cannot match a stale press.
    mPresTmp = null;
  }

  public void mouseDragged(MouseEvent me) {
  }
  // マウスと現在のフォーカス位置・イベント管理
  private Object mFocusItem;

  /**
   * Only leaves take hover focus. The old item loses focus before the new one gains it, and
   * hovering a folder or empty space restores the default cursor.
   */
  public void mouseMoved(MouseEvent me) {
    Object obj = isHit(me.getX(), me.getY());
    if (obj == mFocusItem) {
      return;
    }
    else if (obj != mFocusItem && mFocusItem != null) {
      mActionContainer.actionlostfocus( (NodeItem) mFocusItem);
    }
    if (obj != null && !(obj instanceof FolderItem)) {
      mFocusItem = obj;
      mActionContainer.actionfocus( (NodeItem) mFocusItem);
      setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
    else {
      mFocusItem = null;
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
  }

  public void mouseClicked(MouseEvent me) { ;
  }

  public void mouseEntered(MouseEvent me) { ;
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    if (e.getSource() == mVbar) {
      // The value is stored raw. updatePos then clamps it through checkScroll and shifts every
      // item.
      mScroll.y = e.getValue();
    }
    else if (e.getSource() == mHbar) {
      mScroll.x = e.getValue();
    }
    updatePos();
    if (!mPanintLock) {
      repaint();
    }
  }

  public void focusLost(FocusEvent e) {
    mDispPop = false;
  }

  public void focusGained(FocusEvent e) {
    mDispPop = false;
  }

/******
 * ポップアップを表示
 *****/
  protected synchronized void goPop(MouseEvent me) {
    // Subclasses fill the menu in createContext, and the menu is shown only when it has items.
    createContext();
    if (mPopup.getItemCount() != 0) {
      mDispPop = true;
      mPopup.show(this, me.getX(), me.getY());
    }
  }

  // action listnerが必要なものは独自に実装すること
  protected void createContext() {
  }

  // 表示インデックスから前後の項目を得る
  protected NodeItem getNextItem(NodeItem it) {
    // Uses the indices from the last updatePos, so the last visible row, mMaxIndex - 1, has no
    // next item.
    int index = it.mIndex;
    if (index + 1 >= mMaxIndex) {
      return null;
    }
    return searchIndex(index + 1);
  }

  protected NodeItem getPrevItem(NodeItem it) {
    int index = it.mIndex;
    if (index == 0) {
      return null;
    }
    return searchIndex(index - 1);
  }

  /**
   * Searches depth-first in the same order as setItemPosition and descends only into open folders,
   * so it finds the row with display index i.
   */
  protected NodeItem searchIndex(int i) {
    NodeItem it;
    for (int k = 0; k < mItem.size(); k++) {
      if ( (it = searchIndex(i, (NodeItem) mItem.elementAt(k))) != null) {
        return it;
      }
    }
    return null;
  }

  protected NodeItem searchIndex(int i, NodeItem it) {
    if (it.mIndex == i) { // 自分
      return it;
    }

    // 子を再帰的に検索
    if (isFolder(it)) {
      FolderItem fo = (FolderItem) it;
      if (!fo.isOpen()) {
        return null;
      }

      NodeItem n;
      for (int k = 0; k < fo.getItems().size(); k++) {
        if ( (n = searchIndex(i, (NodeItem) fo.getItems().elementAt(k))) != null) {
          return n;
        }
      }
    }
    return null;
  }

  /****
   * アクティブなアイテムを元に垂直スクロール位置を調整する
   */
  protected void updateScrollPos() {
    // Coordinates are already offset, so y < 0 means the item is above the view. Example: y -15
    // with a scroll of 40 scrolls to 25. Below the view, with a height of 200, a 16-pixel bar, and
    // an item at y 180 with height 20, the overflow of 16 is added to the scroll.
    if (mActiveItem != null && mVbar.isVisible()) {
      Dimension dm = getSize();
      if (mActiveItem.getPosition().y < 0) {
        adjustmentValueChanged(new AdjustmentEvent(mVbar,
            0,
            0,
            mScroll.y + mActiveItem.getPosition().y));
      }
      else {
        if (mHbar.isVisible()) {
          dm.height -= mHbar.getHeight();
        }
        if (dm.height - (mActiveItem.getPosition().y +
                         mActiveItem.getPosition().height) < 0) {
          adjustmentValueChanged(new AdjustmentEvent(mVbar,
              0,
              0,
              mScroll.y - (dm.height - (mActiveItem.getPosition().y +
                           mActiveItem.getPosition().height))));
        }
      }
      // Relays out once more after any scroll change.
      updatePos();
    }
  }

  protected void setVScrollPos(int val) {
    if (mVbar != null && mVbar.isVisible()) {
      mVbar.setValue(val);
    }
  }

  /**
   * Returns 0 when the bar is hidden, because the scroll then stays at 0.
   */
  protected int getVScrollPos() {
    if (mVbar != null && mVbar.isVisible()) {
      return mVbar.getValue();
    }
    return 0;
  }
}
