/*
 * Draws a horizontal strip of KTabItem tabs on a panel, scrolls it sideways, and turns mouse
 * presses into tab selection or a context menu. update() places the tabs left to right from the
 * shared scroll offset mOfsX. left() and right() change that offset and run the layout again.
 * update(Graphics) paints, and it lays the tabs out again only when the panel size changes. A
 * press is hit-tested with the active tab taking priority: a left press activates the tab under
 * the mouse, and a right press fills and shows mPopup. Subclasses plug in through the empty hooks
 * isUpdate/create, createContext and select().
 */
package jp.cynevex.richui;

import com.kt.util.UtilString;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import jp.cynevex.kwt.KFont;
import jp.cynevex.kwt.KMouseEvent;

/**
 * タブビュークラス。
 *
 */
public class KTabView extends Panel implements MouseListener, ActionListener, FocusListener {
    /**
     * Tabs in display order; every element is a KTabItem, and its bound rectangle is both the
     * layout result and the hit-test area.
     */
    protected Vector mItems;

    /**
     * Horizontal scroll offset added to every tab's x in update(); 0 puts the first tab at SPACE,
     * and negative values shift the strip left.
     */
    private int mOfsX = 0;

    protected PopupMenu mPopup;

    protected KTabItem mCurrentHit;

    /**
     * True while the context menu counts as open, so another right press does not show it again;
     * any non-right press and any focus change clear it.
     */
    protected boolean mDispPop = false;

    /**
     * True puts the tabs against the bottom edge and draws the border line at the bottom; false
     * uses the top edge.
     */
    protected boolean mTabDir;

    private Color mBackColor;

    /**
     * Panel size at the last layout done in update(Graphics); null forces a layout on the first
     * paint.
     */
    private Dimension mDimension;

    public KTabView(boolean dir, Color color) {
        mBackColor = color;
        setBackground(mBackColor);
        mPopup = new PopupMenu();
        this.add(mPopup);
        mItems = new Vector();

        mTabDir = dir;
        mBackColor = color;
        addFocusListener(this);
        addMouseListener(this);
    }

    public void addTab(String name) {
        addTab(name, Color.white, Color.lightGray);
    }

    public void addTab(String name, Color activeColor, Color color) {
        // Every tab gets the same 12-point plain font; the tab is only appended here and gets its
        // position at the next update().
        KTabItem item = new KTabItem(name, KFont.getFont("ＭＳ ゴシック", Font.PLAIN, 12), activeColor, color, mTabDir);
        setBackground(Color.lightGray);
        mItems.addElement(item);
    }

    /**
     * Scrolls so that the tab after the first visible one becomes the leftmost. The loop finds the
     * first tab with x >= 0 and the whole strip extent minX..maxX, SPACE margins included. Example
     * with three 50-wide tabs and mOfsX 0: the tabs sit at SPACE, SPACE+50 and SPACE+100, and minX
     * is 0. The target is the second tab, so mOfsX becomes -(SPACE+50-0-SPACE) = -50, and update()
     * moves that tab to x = SPACE.
     */
    public void left() {
        Dimension size = getSize();

        int maxX = -Integer.MAX_VALUE;
        int minX = Integer.MAX_VALUE;
        KTabItem showItem = null;

        for (int i = 0; i < mItems.size(); i++) {
            KTabItem item = (KTabItem) mItems.elementAt(i);
            if (showItem == null) {
                if (item.getBound().x >= 0) {
                    showItem = item;
                }
            }

            int x = (item.getBound().x + item.getBound().width + KTabItem.SPACE);
            int x2 = (item.getBound().x - KTabItem.SPACE);
            maxX = (x > maxX) ? x : maxX;
            minX = (x2 < minX) ? x2 : minX;
        }

        int index = mItems.indexOf(showItem);
        if (mItems.size() > index + 1) {
            showItem = (KTabItem) mItems.elementAt(index + 1);
        }

        int width = maxX - minX;

        if (width < size.width) {
            // サイズ内に収まっている場合動作しない
            mOfsX = 0;
        } else {
            // If aligning showItem at the left still leaves the strip wider than the panel, scroll
            // to it; otherwise clamp so the strip's right end meets the panel's right edge.
            if (maxX - showItem.getBound().width > size.width) {
                mOfsX = -(showItem.getBound().x - minX - KTabItem.SPACE);
            } else {
                mOfsX = size.width - width - 1;
            }
        }

        // update() applies the new offset to the tab bounds; updatePos() then measures them and
        // zeroes mOfsX when everything fits, which takes effect at the next layout.
        update();
        updatePos();
        repaint();
    }

    /**
     * Scrolls back by one tab: it finds the first tab whose left margin is on screen, steps to the
     * tab before it, and sets the offset so that tab starts at x = SPACE, or sets it to 0.
     */
    public void right() {
        Dimension size = getSize();

        int maxX = -Integer.MAX_VALUE;
        int minX = Integer.MAX_VALUE;
        KTabItem showItem = null;

        for (int i = 0; i < mItems.size(); i++) {
            KTabItem item = (KTabItem) mItems.elementAt(i);
            if (showItem == null) {
                if (item.getBound().x - KTabItem.SPACE >= 0) {
                    showItem = item;
                }
            }

            int x = (item.getBound().x + item.getBound().width + KTabItem.SPACE);
            int x2 = (item.getBound().x - KTabItem.SPACE);
            maxX = (x > maxX) ? x : maxX;
            minX = (x2 < minX) ? x2 : minX;
        }

        if (maxX - minX < size.width) {
            // サイズ内に収まっている場合動作しない
            mOfsX = 0;
        }

        int index = mItems.indexOf(showItem);
        if (index > 0) {
            showItem = (KTabItem) mItems.elementAt(index - 1);
        }

        if (maxX - showItem.getBound().width > 0) {
            mOfsX = -(showItem.getBound().x - minX - KTabItem.SPACE);
        } else {
            mOfsX = 0;
        }

        update();
        updatePos();
        repaint();
    }

    /**
     * Measures the strip from the current bounds and resets the offset to 0 when the whole strip
     * is narrower than the panel; no tab is moved here.
     */
    public void updatePos() {
        Dimension size = getSize();

        int maxX = -Integer.MAX_VALUE;
        int minX = Integer.MAX_VALUE;

        for (int i = 0; i < mItems.size(); i++) {

            KTabItem item = (KTabItem) mItems.elementAt(i);

            int x = (item.getBound().x + item.getBound().width + KTabItem.SPACE);
            int x2 = (item.getBound().x - KTabItem.SPACE);
            maxX = (x > maxX) ? x : maxX;
            minX = (x2 < minX) ? x2 : minX;
        }

        if (maxX - minX < size.width) {
            // サイズ内に収まっている場合動作しない
            mOfsX = 0;
        }
    }

    /**
     * Lays out every tab. It first rebuilds through the hooks if asked, then has each tab size
     * itself with updateBound(). x is mOfsX + SPACE plus the widths of the earlier tabs. The
     * height is the panel height minus SPACE/2, and y is at the bottom or the top depending on
     * mTabDir.
     */
    public void update() {
        if (isUpdate()) {
            create();
        }
        Dimension size = getSize();
        int stx = KTabItem.SPACE;

        for (int i = 0; i < mItems.size(); i++) {
            KTabItem item = (KTabItem) mItems.elementAt(i);
            item.updateBound();
            item.getBound().x = mOfsX + stx;
            item.getBound().height = size.height - (KTabItem.SPACE / 2);

            stx += item.getBound().width;

            if (mTabDir) {
                item.getBound().y = size.height - item.getBound().height;
            } else {
                item.getBound().y = 0;
            }

        }

    }

    /**
     * Layout runs here only when the size differs from mDimension, so a scroll change depends on
     * its caller running update().
     */
    public void update(Graphics g) {
        Dimension size = getSize();
        if (mDimension == null || mDimension.width != size.width || mDimension.height != size.height) {
            mDimension = size;
            update();
        }

        g.setColor(mBackColor);
        g.fillRect(0, 0, size.width, size.height);

        // Inactive tabs are drawn first, then the border, then the active tab, so the active tab
        // covers the border line and its neighbours.
        for (int i = 0; i < mItems.size(); i++) {
            KTabItem item = (KTabItem) mItems.elementAt(i);
            if (!item.isActive()) {
                item.paint(g);
            }
        }

        drawBorder(g);

        for (int i = 0; i < mItems.size(); i++) {
            KTabItem item = (KTabItem) mItems.elementAt(i);

            if (item.isActive()) {
                item.paint(g);
            }
        }

    }

    protected void drawBorder(Graphics g) {
        g.setColor(Color.gray);
        Dimension size = getSize();
        if (mTabDir) {
            g.drawLine(0, size.height - 1, getSize().width, size.height - 1);
        } else {
            g.drawLine(0, 0, getSize().width, 0);

        }
    }

    public void paint(Graphics g) {
        update(g);
    }

    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        size.width = 180;
        return size;
    }

    /**
     * Returns the first active tab in list order, or null when none is active.
     */
    public KTabItem getActiveTabItem() {
        for (int i = 0; i < mItems.size(); i++) {
            KTabItem item = (KTabItem) mItems.elementAt(i);
            if (item.isActive()) {
                return item;
            }
        }
        return null;
    }

    public void mouseClicked(MouseEvent e) {

    }

    public void mouseEntered(MouseEvent e) {

    }

    public void mouseExited(MouseEvent e) {

    }

    public void mousePressed(MouseEvent e) {
        requestFocus();
        // The hit test runs before the button is examined, so mCurrentHit is current for both the
        // menu hook and selection.
        updateHitTab(e.getX(), e.getY());

        if (!KMouseEvent.isRightButtonMask(e.getModifiers())) {
            mDispPop = false;
        }

        // A right press calls createContext() to fill mPopup and shows it only when it has
        // entries; the return skips the repaint.
        if (KMouseEvent.isRightButtonMask(e.getModifiers())) {

            if (!mDispPop) {
                createContext();
                if (mPopup.getItemCount() != 0) {
                    mDispPop = true;
                    goPop(e);
                }
            }
            return;

        } else {
            // Only a press on an inactive tab changes the selection: the tabs are flagged again by
            // name and laid out, and then the select() hook runs.
            if (mCurrentHit != null && !mCurrentHit.isActive()) {

                select(mCurrentHit.getName());
                update();
                select();
            }

        }
        repaint();

    }

    /**
     * Two passes give the active tab priority where it overlaps its neighbours; mCurrentHit stays
     * null when the point is outside every tab.
     */
    protected void updateHitTab(int x, int y) {
        
        mCurrentHit = null;
        
        for (int i = 0; i < mItems.size(); i++) {
            KTabItem item = (KTabItem) mItems.elementAt(i);
            if (item.isActive() && item.isInner(x, y)) {
                mCurrentHit = item;
                break;
            } 
        }
        
        if (mCurrentHit == null) {
            for (int i = 0; i < mItems.size(); i++) {
                KTabItem item = (KTabItem) mItems.elementAt(i);
                if (!item.isActive() && item.isInner(x, y)) {
                    mCurrentHit = item;
                    break;
                } 
            }            
        }

    }

    public void mouseReleased(MouseEvent e) {

    }

    /**
     * Activates every tab for which UtilString.isDiff reports no difference from tabName and
     * deactivates the rest, so a name that matches nothing leaves no tab active.
     */
    public void select(String tabName) {
        for (int i = 0; i < mItems.size(); i++) {
            KTabItem item = (KTabItem) mItems.elementAt(i);

            if (!UtilString.isDiff(tabName, item.getName())) {
                item.setActive(true);
            } else {
                item.setActive(false);
            }

        }
    }

    /**
     * Hook for subclasses to fill mPopup before a right-click menu; it is empty here, so no menu
     * appears.
     */
    protected void createContext() {

    }

    private synchronized void goPop(MouseEvent e) {
        mPopup.show(this, e.getX(), e.getY());
    }

    protected void select() {

    }

    /**
     * When a subclass returns true, update() calls create() before the layout.
     */
    protected boolean isUpdate() {
        return false;
    }

    protected void create() {

    }

    /**
     * Any focus change resets mDispPop so that the next right press can open the menu again.
     */
    public void focusLost(FocusEvent e) {
        mDispPop = false;
    }

    public void focusGained(FocusEvent e) {
        mDispPop = false;
    }

    public void actionPerformed(ActionEvent e) {
        
    }

}
