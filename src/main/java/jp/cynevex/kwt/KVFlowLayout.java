/*
 * A LayoutManager that stacks the container's visible children from top to bottom in child order,
 * with vgap pixels between them. setSizes scans the children and caches the widest preferred
 * width, the summed heights plus gaps, and the widest minimum width. The two size queries add the
 * container insets to those cached values. layoutContainer gives each child its preferred height
 * and picks its x and width from the fit mode. No per-component state is kept, so the add and
 * remove callbacks do nothing.
 */
package jp.cynevex.kwt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * コンポーネントを縦方向に置くレイアウト
 * 
 */
public class KVFlowLayout implements LayoutManager {

    /**
     * Compoinetの幅調整法 ：変化なし
     */
    public static final int FIT_OFF = 0;
    /**
     * Compoinetの幅調整法 ：ON
     */
    public static final int FIT_ON = 1;

    /**
     * Compoinetの幅調整法 ：真ん中
     */
    public static final int FIT_CENTER = 2;

    private int vgap;

    /**
     * Cached by setSizes; the minimum height is always set equal to the preferred height.
     */
    private int minWidth = 0, minHeight = 0;

    private int preferredWidth = 0, preferredHeight = 0;

    /**
     * Stays true until a preferred or minimum size has been computed, so that layoutContainer
     * knows whether to scan the children itself.
     */
    private boolean sizeUnknown = true;

    /**
     * One of FIT_OFF, FIT_ON or FIT_CENTER; any other value behaves like FIT_OFF.
     */
    private int mFitMode = 0;

    /**
     * When set, a visible child at index 0 sits at the left inset with its preferred width,
     * whatever the fit mode.
     */
    private boolean mFirstLeft = false;

    public KVFlowLayout(int vgap) {
        this.vgap = vgap;
    }

    public KVFlowLayout(int vgap, int fitmode) {
        this.vgap = vgap;
        mFitMode = fitmode;
    }

    public void setFirstLeft(boolean firstleft) {
        mFirstLeft = firstleft;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    private void setSizes(Container parent) {
        int nComps = parent.getComponentCount();
        Dimension d = null;

		//	Reset preferred/minimum width and height.
        preferredWidth = 0;
        preferredHeight = 0;
        minWidth = 0;
        minHeight = 0;

        // Only visible children count, but whether a gap is added depends on the index being above
        // 0.
        for (int i = 0; i < nComps; i++) {
            Component c = parent.getComponent(i);
            if (c.isVisible()) {
                d = c.getPreferredSize();

				//	Rows.
                if (i > 0) {
                    if (preferredWidth < d.width) {
                        preferredWidth = d.width;
                    }
                    preferredHeight += vgap;
                } else {
                    preferredWidth = d.width;
                }
                preferredHeight += d.height;

                minWidth = Math.max(c.getMinimumSize().width, minWidth);
                minHeight = preferredHeight;
            }
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        Dimension dim = new Dimension(0, 0);

        setSizes(parent);

		//	Always add the container's insets!
        Insets insets = parent.getInsets();
        dim.width = preferredWidth + insets.left + insets.right;
        dim.height = preferredHeight + insets.top + insets.bottom;

        sizeUnknown = false;

        return dim;
    }

    public Dimension minimumLayoutSize(Container parent) {
        Dimension dim = new Dimension(0, 0);

        setSizes(parent);

		//	Always add the container's insets!
        Insets insets = parent.getInsets();
        dim.width = minWidth + insets.left + insets.right;
        dim.height = minHeight + insets.top + insets.bottom;

        sizeUnknown = false;

        return dim;
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int nComps = parent.getComponentCount();
        int x = insets.left, y = insets.top;
        // Height of the child placed last; the next child starts that far down plus vgap. With
        // vgap 4 and heights 20 and 30, the second child starts 24 below the first.
        int rowh = 0;

		//	Go through the components' sizes, if neither
		//	preferredLayoutSize nor minimumLayoutSize has
		//	been called.
        if (sizeUnknown) {
            setSizes(parent);
        }
        for (int i = 0; i < nComps; i++) {
            Component c = parent.getComponent(i);
            if (c.isVisible()) {
                Dimension d = c.getPreferredSize();

				//	 Rows.
                if (i == 0 && mFirstLeft) {
                    x = insets.left;
                } else if (mFitMode == FIT_ON) {
                    d.width = parent.getSize().width - insets.left - insets.right;
                } else if (mFitMode == FIT_CENTER) {
                    // Centering uses the full container width and ignores the insets; a child 80
                    // wide in a container 200 wide gets x = 60.
                    x = (parent.getSize().width - d.width) / 2;
                } else {
                    x = insets.left;
                }
                if (i > 0) {
                    y += rowh + vgap;
                }

                rowh = d.height;

                c.setBounds(x, y, d.width, d.height);
            }
        }
    }
}
