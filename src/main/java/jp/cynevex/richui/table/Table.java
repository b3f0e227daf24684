/*
 * Draws a spreadsheet-like grid on an AWT Panel: a strip of column titles across the top, a column
 * of row labels on the left, and string cells below, all painted through an off-screen image on
 * each paint. Rows live in mCells as CellGroup objects. Column widths, alignments and editable
 * defaults sit in parallel arrays that setColumnHeader sizes, so it must run before rows are added
 * or most other methods are used. Scrolling is held in pixel offsets that the scrollbars, wheel
 * and selection code update and that adjustScroll pushes back into the scrollbars. Selecting one
 * editable cell places a shared TextField over it, and its text is written back to that cell on
 * the next select call.
 */
package jp.cynevex.richui.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Tableクラスは独自実装のテーブルコンポーネントです。
 * 列ヘッダと行ヘッダ（連番）を持ち、セルは文字列データを保持します。
 * 列幅はマウスドラッグで変更でき、自動調整も可能です。
 * 水平・垂直のScrollbarを持ち、編集可能なセルはTextFieldで編集します。
 */
public class Table extends Panel {

        // テキスト文字揃え
        public static final int LEFT =			0;
        public static final int CENTER =		1;
        public static final int RIGHT =			2;
        /**
         * Horizontal padding in pixels on each side of cell text: calculateColumnWidth adds twice
         * this value, and left- or right-aligned text is offset by it.
         */
        protected static final int CELL_HINSET = 3;
        /**
         * Vertical padding: paint adds it once to the row height, and the drawing code subtracts
         * it (plus 2 more pixels) when placing each text baseline.
         */
        protected static final int CELL_VINSET = 2;
        // Scrollbarサイズが取得できない場合の既定値
        protected static final int SIZE_SCROLLBAR  =15;

        // 色
        protected static final Color COLOR_TABLE_BORDER =		new Color(99,101,99);
        protected static final Color COLOR_TABLE_BACKGROUND =		Color.white;
        /**
         * Background for cells of type CellType.BUTTON while the table is enabled; see
         * getTableBackgoundColor.
         */
        protected static final Color COLOR_BUTTON_BACKGROUND =		new Color(0.8f,1.f,1.f);
        protected static final Color COLOR_HEADER_BACKGROUND =		new Color(214,211,206);
        /**
         * Light colour for highlight lines on header cells, drawn against the gray header fill.
         */
        protected static final Color COLOR_HEADER_LTBACKGROUND =	Color.white;
        protected static final Color COLOR_HEADER_TEXT =	Color.black;
        protected static final Color COLOR_CELL_BORDER =	new Color(156,154,156);
        protected static final Color COLOR_CELL_TEXT =		Color.black;
        /**
         * Fill used for every cell of the selected row, replacing the per-type background in
         * drawRows.
         */
        protected static final Color COLOR_SELECTED_ROW =	new Color(206,207,255);

        // 既定フォント
       	protected static final Font DEF_FONT = new Font("Monospaced",Font.PLAIN,14);

       	// 削除不可とする行種別（要素1つなら一致、2つなら範囲指定）
       	protected int[][] unremovableCellType;

		/**
		 * Single registered key callback; addKeyHandler replaces any earlier one, and
		 * EditorKeyListener calls it after its own key handling.
		 */
		protected ITableKeyListener mKeyHandler = null;

		/**
		 * Registers h for keys pressed in the editor. EditorKeyListener calls it only when key,
		 * row and col match the pressed key and the row and column it holds after handling that
		 * key (for Tab, the destination cell), and -1 in any of them matches everything. For
		 * example, addKeyHandler(-1, 3, KeyEvent.VK_ENTER, h) fires for Enter on row 3 in any
		 * column.
		 */
		public void addKeyHandler(int col, int row, int key, ITableKeyListener h) {
			mHandleRow = row;
			mHandleCol = col;
			mHandleKey = key;
			mKeyHandler = h;
		}

	/**
	 * Background returned by getTableBackgoundColor for every cell type while the table is
	 * disabled: the header gray.
	 */
	protected static final Color COLOR_ENABLEDTABLE_BACKGROUND =		COLOR_HEADER_BACKGROUND;

        // 内部で使用するリスナ
        protected AdjustmentListener 		mLsnScrollbar;
        /**
         * Listener instances created by addScrollbar, addMouseEventListener and createEditor; the
         * scrollbar listener exists only when scrollbars were added.
         */
        protected MouseListener 		mLsnMouseClick;
        protected MouseMotionListener 		mLsnMouseDrag;
        protected MouseWheelListener 		mLsnMouseWheel;
        protected EditorKeyListener 		mLsnEditorKey;	
        
	// 最小サイズ指定がある場合
	protected Dimension			mMinimumSize;
	// テーブルフォント
	protected Font				mFont;
	/**
	 * Metrics for mFont, taken from the off-screen graphics in createOffImage. It stays null until
	 * the first paint and is reset by setFont, and the width calculations return early while it is
	 * null.
	 */
	protected FontMetrics		mFontMetrics;
	// ダブルバッファ描画用
	protected Graphics			mOffGraphics;
	/**
	 * Off-screen buffer the table area is drawn into before it is copied to the screen;
	 * createOffImage creates it and paint releases it at the end of every frame.
	 */
	protected Image				mOffImage;
	// テーブルのサイズ（Scrollbar除く）
	protected int				mTableWidth;
	/**
	 * Drawing area without the scrollbars: setBounds sets it to the panel size minus the scrollbar
	 * thickness.
	 */
	protected int				mTableHeight;
	// 各種サイズ
	protected int				mRowHeaderWidth;		// 行ヘッダ幅
	/**
	 * Pixel height of one row, also used for the header row. A value of 0 means not yet computed:
	 * adjustScroll then returns early, and paint recomputes it from the font size.
	 */
	protected int				mRowHeight;				// 行高さ
	/**
	 * Index of the first data row drawn below the header. drawRows recomputes it from
	 * mVScrollValue on each paint, and select and the mouse handlers use it to map pixels to rows.
	 */
	protected int				mFirstRow;				// 最上行
	/**
	 * Sum of mColumnWidths, refreshed by adjustHorizontalScroll and read by mouseMoved to find
	 * column borders.
	 */
	protected int				mTotalColumnWidth;		// 列幅の和
	// 現スクロール位置
	protected int				mHScrollValue;			// 水平位置
	/**
	 * Vertical offset in pixels. The vertical scrollbar value counts rows and is multiplied by
	 * mRowHeight, so scrolling moves the offset in whole rows.
	 */
	protected int				mVScrollValue;			// 縦位置
	// セルデータ ［行］-[列]
	protected List				mCells;
	protected CellGroup	mRowHeaders;
	protected CellGroup	mColumnHeaders;
	// 列の幅一覧
	protected int[]				mColumnWidths;
	protected int				mColumnCount;			// 列数
	protected int				mRowCount;				// 行数
	// Scrollbar
	protected Scrollbar			mSrlHorizontal;
	protected Scrollbar			mSrlVertical;
	/**
	 * Width reserved at the right edge for the vertical scrollbar, with mVScrollbarHeight as the
	 * matching height reserved at the bottom for the horizontal bar; both are taken from the bars'
	 * preferred sizes in setBounds.
	 */
	protected int				mHScrollbarWidth;
	protected int				mVScrollbarHeight;
	// 列幅変更ドラッグの追跡用
	protected int				mDraggedX;
	protected int				mDraggedColumn;
	// 編集Textfield
	protected TextField			mEditor;
	// 編集Textfieldの位置
	protected int				mEditorX;
	/**
	 * Together with mEditorX and mEditorWidth, the selected cell's rectangle in panel pixels as
	 * computed by calculateEditotPosition; setEditor clips it to the table area before placing the
	 * TextField.
	 */
	protected int				mEditorY;
	protected int				mEditorWidth;
	// 選択行
	protected int				mSelectedRow;
	/**
	 * Row -1 means nothing is selected; column -1 with a valid row means a whole row is selected,
	 * so no editor is placed.
	 */
	protected int				mSelectedColumn;
	// 各列幅自動調節
	protected boolean			mAutoResizeColumnWidth = true;
	/**
	 * Set whenever the size or font changes, so that createOffImage rebuilds the off-screen image
	 * and graphics on the next paint.
	 */
	protected boolean			mIsResized;
	
	/**
	 * Per-column defaults copied into each Cell when a row is added; setColumnAlignment and
	 * setColumnEditable change them only while the table has no rows.
	 */
	protected int[]  			mColumnAlignments;
	protected boolean[] 			mIsColumnEditables;


	/**
	 * When false, calculateAllColumnWidths skips recomputing mRowHeaderWidth, leaving the 0 that
	 * hideRowHeader set.
	 */
	protected boolean 			mIsRowHeaderShown = true;	// 行ヘッダ描画
	/**
	 * The starting values of 0 match row 0, column 0 and key code 0 until addKeyHandler sets them.
	 */
	protected int mHandleRow = 0;	// キーハンドラ対象の行（-1は全行）
	protected int mHandleCol = 0;	// キーハンドラ対象の列（-1は全列）
	protected int mHandleKey = 0;	// キーハンドラ対象のキー（-1は全キー）

        /**
         * Tableを構築します。
         */
        public Table() {
                // Delegates to the boolean constructor, so this form always adds both scrollbars.
                this(true);
        }

		public Table(int[][] uCellType) {
				this();
				// Row types that removeRow must refuse. A one-element entry matches that type
				// exactly and a two-element entry gives an inclusive range, so {{2},{5,7}}
				// protects types 2, 5, 6 and 7.
				unremovableCellType = uCellType;
		}

        /**
         * Tableを構築します。
         *
         * @param autoAddScrollbar trueでScrollbarを追加します
         */
        public Table(boolean autoAddScrollbar) {
                // Absolute positioning: setBounds places the scrollbars by hand, and setEditor
                // places the TextField.
                setLayout(null);
                mSelectedRow = -1;
                // Goes through the overridden setFont, so mFont is set before createEditor reads
                // getFont; mRowHeight becomes 0 and is computed in the first paint.
                setFont(DEF_FONT);
                unremovableCellType = null;
                // The editor TextField is created and added once; after that only its bounds, text
                // and visibility change.
                add(createEditor());
                if (autoAddScrollbar) {
                        addScrollbar();
                }
                addMouseEventListener();
        }

    /*** 全てのcellをclearする */
    public void init() {
        // Empties the existing header and row storage in place and then zeroes all layout, scroll
        // and selection state. Because mColumnWidths and the per-column arrays become null,
        // setColumnHeader must run again before rows are added.
        mColumnHeaders.removeAllCells();
        mCells.clear();
        mRowHeaders.removeAllCells();
        mTableWidth = 0;
        mTableHeight = 0;
        mRowHeaderWidth = 0;
        // A row height of 0 makes the next paint recompute it and rerun the width and scroll
        // calculations.
        mRowHeight = 0;
        mFirstRow = 0;
        mTotalColumnWidth = 0;
        mHScrollValue = 0;
        mVScrollValue = 0;
        mColumnWidths = null;
        mColumnCount = 0;
        mRowCount = 0;
        mHScrollbarWidth = 0;
        mVScrollbarHeight = 0;
        mDraggedX = 0;
        mDraggedColumn = 0;
        mEditorX = 0;
        mEditorY = 0;
        mEditorWidth = 0;
        mSelectedRow = -1;
        mSelectedColumn = -1;
        mAutoResizeColumnWidth = true;
        mIsResized = true;
        mColumnAlignments = null;
        mIsColumnEditables = null;
        // Moves the scrollbar thumbs back to the start so they agree with the zeroed offsets.
        if (mSrlHorizontal != null) mSrlHorizontal.setValue(0);
        if (mSrlVertical != null) mSrlVertical.setValue(0);
        // 表示サイズを設定し直す
        setBounds(getX(), getY(), getWidth(), getHeight());
    }

        /**
         * Tableの編集Textfieldを構築します。
         * @return 編集Textfield
         */
        protected Component createEditor() {
                // One TextField is reused for every cell edit: select loads the cell text into it,
                // and the next select writes that text back.
                mEditor = new TextField();
                mLsnEditorKey = new EditorKeyListener(this);
                mEditor.addKeyListener(mLsnEditorKey);
                // Tab/Shift+TabはフォーカスではなくEditorKeyListenerのセル移動に使う
                mEditor.setFocusTraversalKeysEnabled(false);
                // Takes a copy of the table font through getFont so the editor text matches the
                // cells.
                mEditor.setFont(getFont());
                // フォーカスを失ったら編集内容を確定する
                mEditor.addFocusListener(new EditorFocusListener(this));
                return mEditor;
        }

        /**
         * Scrollbarを追加します。
         */
        protected void addScrollbar() {
                // 水平Scrollbarを追加
                mSrlHorizontal = new Scrollbar(Scrollbar.HORIZONTAL);
                // The scrollbars are children placed by hand; setBounds lays them along the bottom
                // and right edges.
                add(mSrlHorizontal);
                // 垂直Scrollbarを追加
                mSrlVertical = new Scrollbar(Scrollbar.VERTICAL);
                add(mSrlVertical);
                // リスナ追加
                mLsnScrollbar = new AdjustmentListenerImpl();
                mSrlHorizontal.addAdjustmentListener(mLsnScrollbar);
                mSrlVertical.addAdjustmentListener(mLsnScrollbar);
        }

    /***
     * Scrollbar操作でスクロール位置を更新します。
     */
    protected class AdjustmentListenerImpl implements AdjustmentListener {
        /**
         * The horizontal value is already in pixels because its maximum is the total content
         * width. The vertical value counts rows and is converted: value 3 with mRowHeight 20 gives
         * mVScrollValue 60.
         */
        public void adjustmentValueChanged(AdjustmentEvent e) {
            mHScrollValue = mSrlHorizontal.getValue();
            mVScrollValue = mSrlVertical.getValue() * mRowHeight;
            repaint();
        }
    }

        /**
         * マウス上の全てのEvent Listenerを追加します。
         */
        protected void addMouseEventListener() {
                // マウスクリックListenerを追加
                mLsnMouseClick =new MouseListenerImpl(this);
                addMouseListener(mLsnMouseClick);
                // マウスドラッグListenerを追加
                mLsnMouseDrag = new MouseMotionListenerImpl(this);
                addMouseMotionListener(mLsnMouseDrag);
                // マウスホイールListenerを追加
                mLsnMouseWheel = new MouseWheelListenerImpl();
                // MouseWheelListenerImpl is an inner class and reads the scrollbar fields
                // directly, unlike the static listener classes, which hold a table reference.
                addMouseWheelListener(mLsnMouseWheel);
        }

        /**
         * Tableを解放します。
         */
        public void dispose() {
                // Releases the buffer, then empties and drops the row and header storage;
                // setColumnHeader must run before the table holds data again.
                disposeOffImage();
                mColumnHeaders.removeAllCells();
                mColumnHeaders = null;
                mCells.clear();
                mCells = null;
                mRowHeaders.removeAllCells();
                mRowHeaders = null;
                mColumnWidths = null;
                mFontMetrics = null;
                mColumnAlignments = null;
                mIsColumnEditables = null;
        }

        /**
         * Table有効化フラグをセットします。
         * フラグが変更されるとTable全体を再描画します。
         */
        public void setEnabled(boolean b) {
                // AWT keeps the enabled flag; the repaint is needed because every cell background
                // depends on isEnabled().
                super.setEnabled(b);
                repaint();
        }

        /**
         * Tableの背景色を返します。
	* @return Table背景色
         */
        public Color getTableBackgoundColor() {
		// Colour for ordinary text cells, used for the fill of the whole table and of the area to
		// the right of the last column.
		return getTableBackgoundColor(CellType.TEXT_FIELD);
	}

        /**
         * セル種別に応じたTableの背景色を返します。
	* @param type セル種別
	* @return Table背景色
         */
        public Color getTableBackgoundColor(int type) {
            // Only CellType.BUTTON has its own enabled colour and every other type shares white; a
            // disabled table uses the header gray for all types.
            if (type == CellType.BUTTON) 
		return isEnabled() ? COLOR_BUTTON_BACKGROUND : COLOR_ENABLEDTABLE_BACKGROUND;
		else
	    return isEnabled() ? COLOR_TABLE_BACKGROUND : COLOR_ENABLEDTABLE_BACKGROUND;
        }

        /**
         * オフイメージをdisposeします。
         */
        protected void disposeOffImage() {
                // Both objects are released and set to null, so createOffImage sees mOffImage ==
                // null and rebuilds them.
                if (mOffGraphics != null) {
                        mOffGraphics.dispose();
                        mOffGraphics = null;
                }
                if (mOffImage != null) {
                        mOffImage.flush();
                        mOffImage = null;
                }
        }

        /**
         * フォントをセットします。
         * フォントが変更されるとTable全体を再描画します。
         */
        public void setFont(Font f) {
                // Stores the font in mFont without calling super.setFont; getFont returns copies
                // built from it.
                mFont = f;
                mFontMetrics = null;    // fontmetrics nullify
                mIsResized = true;              // graphic nullify
                // 描画時に行高さを再計算させる
                mRowHeight = 0;
                // The repaint triggers paint, which rebuilds the buffer and metrics, then the row
                // height, widths and scroll ranges, in that order.
                repaint();
        }

        /**
         * フォントを取得します。
         */
        public Font getFont() {
		// Builds a new Font with the same name, style and size, so a caller changing the returned
		// object leaves mFont untouched.
		return new Font(mFont.getName(),mFont.getStyle(),mFont.getSize());
        }

        /**
         * 列幅が変更されるDrag操作状態を取得します。
         */
        protected boolean isDragged() {
                // The resize state is held only in the cursor shape: E_RESIZE_CURSOR means
                // mouseMoved found a column border under the pointer.
                if (getCursor().getType() == Cursor.E_RESIZE_CURSOR) {
                        return true;
                }
                return false;
        }

        /**
         * 列幅が変更されるDrag操作状態を設置します。
         */
        protected void setDragged(boolean f) {
                // Turning the state off also sets mDraggedColumn to -1, which mouseDragged checks
                // before it resizes anything.
                if (f) {
                        setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
                } else {
                        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        mDraggedColumn = -1;
                }
        }

        /**
         * 境界を設定します。
         * 矩形（x,y,幅,高さ単位：ピクセル）を設定します。
         * スクロールバーの矩形を登録します。
         */
        public void setBounds(int x, int y, int width, int height) {
                // The scrollbar thickness is read first because every table dimension below is the
                // panel size minus it.
                super.setBounds(x, y, width, height);
                // スクロールバーサイズを取得
                if (mSrlHorizontal != null) {
                        mVScrollbarHeight = mSrlHorizontal.getPreferredSize().height;
                }
                if (mSrlVertical != null) {
                        mHScrollbarWidth = mSrlVertical.getPreferredSize().width;
                }
                // Falls back to SIZE_SCROLLBAR when a bar is absent or reports 0, so space is
                // reserved at the bottom and right edge either way.
                if(mVScrollbarHeight==0) {mVScrollbarHeight=SIZE_SCROLLBAR;}
                if(mHScrollbarWidth==0) {mHScrollbarWidth=SIZE_SCROLLBAR;}

                // Example: width 415 with a 15 px bar gives 400. Widths and scroll ranges are
                // recomputed only when this width changes. calculateAllColumnWidths spreads the
                // spare space using getSize(), which super.setBounds has already updated, and
                // adjustScroll runs again below once both sizes are stored.
                int newWidth = width - mHScrollbarWidth;
                if (newWidth != mTableWidth) {
                	calculateAllColumnWidths();
                        adjustScroll();
                        mTableWidth = newWidth;
                }
                mTableHeight = height - mVScrollbarHeight;
                // スクロールバーのサイズを決める
                if (mSrlHorizontal != null) {
                        // The horizontal bar runs under the table area and the vertical bar beside
                        // it, leaving the lower-right square to drawScrollbarIntersection.
                        mSrlHorizontal.setBounds(0, mTableHeight, mTableWidth, mVScrollbarHeight);
                }
                if (mSrlVertical != null) {
                        mSrlVertical.setBounds(mTableWidth, 0, mHScrollbarWidth, mTableHeight);
                }
                adjustScroll();
                // リサイズを通知し、編集位置を更新して再描画します
                mIsResized = true;
                setEditor();
                repaint();
        }

	/**
	* 表の列見出し文字配列をセットします。
	* 全てのcellをclearします。
	* 各列は同幅・左揃え・編集不可で初期設定されます。
	* @param values 表列見出し文字列配列
	 */
        public void setColumnHeader(String[] values) {
                // Replaces the storage instead of clearing it, so any rows are discarded. Every
                // later method relies on the arrays made here having mColumnCount entries. For
                // example, {"A","B"} gives two columns, each 100 px wide, left-aligned and not
                // editable.
                mCells = new ArrayList();
                mRowHeaders = new CellGroup();
                mColumnCount = values.length;
                mColumnHeaders = new CellGroup(values);
                mColumnWidths = new int[mColumnCount];
                mColumnAlignments = new int[mColumnCount];
                mIsColumnEditables = new boolean[mColumnCount];
                for (int i = 0; i < mColumnCount; i++) {
                        mColumnWidths[i] = 100;
                        mColumnAlignments[i] = LEFT;
                        mIsColumnEditables[i] = false;
                }
                mRowCount = 0;
        }

	/**
	* 指定列の列見出し文字を取得します。
	* @param pos 列ヘッダ位置
	* @return 列見出し文字
	 */
        public  String getColumnHeader(int pos) {
		return mColumnHeaders.getCell(pos).getValue();
        }

	/**
	* 表の行数を取得します。
	* @return 行数
	 */
        public int getRowCount() {
                return mRowCount;
        }

	/**
	* 表の列数を取得します。
	* @return 列数
	 */
        public int getColumnCount() {
                return mColumnCount;
        }

	/**
	* 最下行へ表の行を追加します。
	* 配列の要素数が列数と異なる場合は何もしません。配列の要素は文字列へ変換して格納します。
	* @param rowHeader 行ヘッダ文字列
	* @param values 値束
	 */
        public void addRow(String rowHeader, String[] values) {
                if (values.length != mColumnCount) {
                        return;
                }
                // The label is appended to mRowHeaders in step with the row appended to mCells, so
                // both lists keep the same indexes.
                mRowHeaders.addCell(rowHeader);
                CellGroup row = new CellGroup();
                for (int i = 0; i < mColumnCount; i++) {
                        // String.valueOf turns a null element into the text "null"; a values array
                        // of the wrong length was rejected above and nothing was added.
                        row.addCell(new Cell(
                        		String.valueOf(values[i]),
									mColumnAlignments[i], mIsColumnEditables[i]));
                }
                mCells.add(row);
                mRowCount++;
                // Each call recomputes every column width over all rows, resets the scroll ranges
                // and repaints.
                calculateAllColumnWidths();
                adjustScroll();
                repaint();
        }

	/**
	* 最下行へ表の行を追加します。
	* 行ヘッダ文字列は行数+1(1からの序数)が使われます。
	* 配列の要素数が列数と異なる場合は何もしません。
	* @param values 値束
	 */
        public void addRow(String[] values) {
                // The label is the 1-based position the row will take: the fourth row added to a
                // three-row table gets "4".
                addRow(String.valueOf(1+mRowCount), values);
        }

	/**
	* 指定行に新行追加します。
	* 行ヘッダは表の行数+1が使われます。
	* @param values 文字値束
	* @param row 挿入行指定
	 */
        public void insertRow(String[] values, int row) {
                // The header text is mRowCount + 1 whatever row is given: inserting at index 0 in
                // a five-row table passes "6".
                insertRow(String.valueOf(1+mRowCount), values, row);
        }

        public void insertRow(String[] values, int[] cellTypes, CellClickAction[] cellActions, int row) {
                // Same, but each cell also takes a type and click action from the parallel arrays,
                // which need at least mColumnCount entries.
                insertRow(String.valueOf(1+mRowCount), values, cellTypes, cellActions, row);
        }

	/**
	* 指定行に新行追加します。
	* 行ヘッダは表の行数+1が使われます。
	* @param values 文字値束
	* @param row 挿入行指定
	* @param type 行の種類
	 */
        public void insertRow(String[] values, int row, int type) {
                // Same header rule; type tags the row, and removeRow compares it against
                // unremovableCellType.
                insertRow(String.valueOf(1+mRowCount), values, row, type);
        }

        public void insertRow(String[] values, int row, int type, boolean[] editable) {
                insertRow(String.valueOf(1+mRowCount), values, row, type, editable);
        }

	/**
	* 指定行に新行追加します。
	* @param rowHeader 行ヘッダ文字列
	* @param values 文字値束
	* @param row 挿入行指定
	* @param type 行の種類
	 */
        public void insertRow(String rowHeader, String[] values, int row, int type) {
        	// Uses the current column defaults for editability.
        	insertRow(rowHeader, values, row, type, mIsColumnEditables);
        }

        /**
         * Checks the length, builds a CellGroup tagged with type, puts it at index row so later
         * rows shift down, recomputes widths and scroll, and then selects the new row, which also
         * repaints. editable needs at least mColumnCount entries.
         */
        public void insertRow(String rowHeader, String[] values, int row, int type, boolean[] editable) {
            if (values.length != mColumnCount) {
                return;
            }
            mRowHeaders.addCell(rowHeader);
            CellGroup r = new CellGroup();
            r.setType(type);
            for (int i = 0; i < mColumnCount; i++) {
                r.addCell(new Cell(String.valueOf(values[i]), 
                        mColumnAlignments[i], editable[i]));
            }
            // List.add with an index accepts 0 through the current row count; the row count itself
            // appends at the end.
            mCells.add(row, r);
            mRowCount++;
            calculateAllColumnWidths();
            adjustScroll();
            // selectRow hides the editor and repaints but does not scroll, so a row inserted out
            // of view stays out of view.
            selectRow(row);
        }

        /**
         * Like the typed version, but the row keeps whatever type a new CellGroup starts with.
         */
        public void insertRow(String rowHeader, String[] values, int row) {
            if (values.length != mColumnCount) {
                return;
            }
            mRowHeaders.addCell(rowHeader);
            CellGroup r = new CellGroup();
            for (int i = 0; i < mColumnCount; i++) {
                r.addCell(new Cell(String.valueOf(values[i]), 
                        mColumnAlignments[i], mIsColumnEditables[i]));
            }
            mCells.add(row, r);
            mRowCount++;
            calculateAllColumnWidths();
            adjustScroll();
            selectRow(row);
        }

        /**
         * Each cell gets its own type and click action; the click handler runs a BUTTON cell's
         * action when that cell is clicked.
         */
        public void insertRow(String rowHeader, String[] values, int[] cellTypes, CellClickAction[] cellActions, int row) {
            if (values.length != mColumnCount) {
                return;
            }
            mRowHeaders.addCell(rowHeader);
            CellGroup r = new CellGroup();
            for (int i = 0; i < mColumnCount; i++) {
                r.addCell(new Cell(String.valueOf(values[i]), 
                		mColumnAlignments[i], cellTypes[i], cellActions[i], mIsColumnEditables[i]));
            }
            mCells.add(row, r);
            mRowCount++;
            calculateAllColumnWidths();
            adjustScroll();
            selectRow(row);
        }

	/**
	* 表にある文字列を取得します。
	* @param r_pos 行位置
	* @param c_pos 列位置
	* @return 文字列
	 */
        public String getValueAt(int r_pos,int c_pos) {
		// Every cell accessor goes through getRow and then CellGroup.getCell, so an out-of-range
		// row makes List.get throw.
		return getCell(r_pos,c_pos).getValue();
        }

	/**
	* 指定行の種類を取得します。
	* @param row 行位置
	* @return 種類
	 */
        public int getRowTypeAt(int row) {
            return getRow(row).getType();
        }

        public void setRowTypeAt(int row, int type) {
            // Changing the type affects later removeRow checks; nothing is repainted.
            getRow(row).setType(type);
        }

	protected Cell getCell(int r_pos, int c_pos) {
            return getRow(r_pos).getCell(c_pos);
	}

	/**
	* 指定行を取得します。
	* @param r_pos 行位置
	* @return 行
	 */
        public CellGroup getRow(int r_pos) {
		// The cast is needed because mCells is a raw List.
		return (CellGroup)mCells.get(r_pos);
        }

	/**
	* 表にある文字列を書き込みます。
	* @param row 行位置
	* @param col 列位置
	* @param value 書き込む文字列
	 */
        public void setValueAt(int row, int col, String value) {
		// Writes without repainting or recomputing widths. If this is the selected cell, the
		// editor text overwrites it on the next select.
		getCell(row, col).setValue(value);
        }

		/**
		 * Overrides Container.removeAll, so child components such as the editor and scrollbars
		 * stay in place and only data rows are dropped. Column headers, widths and alignments are
		 * kept, and because mRowCount is already 0 when the widths are recomputed, they are based
		 * on the header text alone.
		 */
		public void removeAll()	{
			mRowCount = 0;
			mCells.clear();
			calculateAllColumnWidths();
			mRowHeaders.removeAllCells();
			mFirstRow = 0;
			mHScrollValue = 0;
			mVScrollValue = 0;
			mRowCount = 0;
			mDraggedX = 0;
			mDraggedColumn = 0;
			mEditorX = 0;
			mEditorY =0;
			mEditorWidth = 0;
			mSelectedRow = -1;
			mSelectedColumn = -1;
                        if (mSrlHorizontal != null) mSrlHorizontal.setValue(0);
                        if (mSrlVertical != null) mSrlVertical.setValue(0);
			adjustScroll();
			repaint();
		}
	/**
	* 指定行を削除します。
	* 削除後、行ヘッダ（連番）を振り直します。
	* @param row 行位置
	 */
        public void removeRow(int row) {
            // 選択解除
            if (mSelectedRow >= 0) clearSelection();
            // 削除不可の行種別チェック
            if (unremovableCellType != null) {
            	// The check runs after the selection was cleared, so a refused removal still
            	// leaves nothing selected. With {{1},{4,6}}, a row of type 5 falls in the range
            	// entry and is kept.
            	CellGroup r = (CellGroup)mCells.get(row);
            	for (int i = 0; i < unremovableCellType.length; i++) {
            		int[] ot = unremovableCellType[i];
        	    if (ot.length == 1 && r.getType() == ot[0]) {
        	    	return;
        	    } else if (ot.length == 2 && r.getType() >= ot[0]
        	                	                   	   && r.getType() <= ot[1]) {
        	    	return;
        	    }
            	}
            }
            // 行削除
            mCells.remove(row);
            mRowCount--;
            // 行ヘッダ再設定
            renumberRowHeaders();
            // 全ての列幅を再計算する。
            calculateAllColumnWidths();
            // Then the row now at the same index is selected, or the last row if the removed row
            // was last. Removing index 4 of 5 leaves 4 rows and selects index 3; removing the only
            // row selects -1, which means nothing.
            adjustScroll();
            // 指定行を選択するが最下行を越えるなら最下行を選択する
            selectRow((mRowCount<=row)?mRowCount-1:row);
        }

	/**
	* 指定列位置の全列要素を削除します。列ヘッダも消します。
	* 編集可否・列見出し揃え・列幅配列の長さも１つ減らします。
	* @param col 列位置　最左＝0
	 */
        public void removeColumn(int col) {
            // save
            int saveRow = mSelectedRow;
            // 選択解除
            if (mSelectedRow >= 0) {
				clearSelection();
			}
            // 行列要素削除
            for (int i = 0; i < mRowCount; i++) {
				// Cells are trimmed from every row first, then the header; the three arrays below
				// are rebuilt one entry shorter, copying every entry except col.
				getRow(i).removeCell(col);
	    	}
            mColumnHeaders.removeCell(col);
            // 編集可否・揃え・列幅は配列なので別途処理
            boolean[] editableCols= new boolean[mColumnCount-1];
            int[] alignCols= new int[mColumnCount-1];
            // Widths are set to a flat 100 px and then recomputed below; they stay at 100 only
            // when automatic resizing and the row header are both off.
            mColumnWidths= new int[mColumnCount-1];
            int cur = 0;
            // For 4 columns with col 1 removed, source indexes 0, 2 and 3 go to 0, 1 and 2.
            for (int i = 0; i < mColumnCount; i++) {
				if (i != col){ 
	    			editableCols[cur] = mIsColumnEditables[i];
	    			alignCols[cur] = mColumnAlignments[i];
	    			mColumnWidths[cur] = 100;	// 全列暫定同幅
				    cur += 1;
				}
	    	}
		mIsColumnEditables = editableCols;
		mColumnAlignments = alignCols;
       		mColumnCount--;
            calculateAllColumnWidths();
            adjustScroll();
            // Restores the row that was selected before the column was removed, as a whole-row
            // selection.
            selectRow(saveRow);
        }

        /**
         * 行ヘッダを再割り振りします。
         */
        protected void renumberRowHeaders() {
            // Produces "1" to "n" in order, so the labels stay contiguous after a row is removed.
            mRowHeaders.removeAllCells();
            for (int i = 1; i <= mRowCount; i++) {
                mRowHeaders.addCell(String.valueOf(i));
            }
        }

	/**
	* 行の識別番号を設定します。
	* @param row 行指定
	* @param identify 番号
	 */
        public void setRowIdentify(int row, int identify) {
		// Stores the identifier on the row object, so it moves with the row when other rows are
		// inserted or removed.
		getRow(row).setIdentify(identify);
        }

	/**
	* セルが編集可か否かを問い合わせます。
	* @param r_pos 行位置
	* @param c_pos 列位置
	* @return true:編集可
	 */
        public boolean isEditable(int r_pos,int c_pos) {
		return getCell(r_pos,c_pos).isEditable();
        }

	/**
	* セルの編集可否を設定します。
	* @param r_pos 行位置
	* @param c_pos 列位置
	* @param f true:編集可
	 */
        public void setEditable(int r_pos,int c_pos,boolean f) {
		// An editor already shown is not changed here; setEditor reads this flag on the next
		// paint.
		getCell(r_pos,c_pos).setEditable(f);
        }

	/**
	* 行にあるセルの編集可否を設定します。
	* @param rowPos 行位置
	* @param f true:編集可
	 */
        public void setRowEditable(int rowPos, boolean f) {
            for (int i = 0; i < mColumnCount; i++) {
				setEditable(rowPos,i,f);
	    	}
        }

	/**
	* 列の編集可否を設定します。
	* 行がある場合は既存行のセルへ、行が無い場合は以降の行追加時の既定値として設定します。
	* @param colPos 列位置
	* @param f true:編集可
	 */
        public void setColumnEditable(int colPos, boolean f) {
	    // With rows, only the existing cells change and the column default stays as it was, so
	    // rows added later still get the old default; with no rows, only the default changes.
	    if (mRowCount > 0) {
		for (int r_pos = 0; r_pos < mRowCount; r_pos++) {
		    setEditable(r_pos, colPos,f);
		}
	    } else {
			mIsColumnEditables[colPos] = f;
		}
        }
        
        public void setTableEditable(boolean b) {
        		// Calls setColumnEditable for every column, so the same rule applies: existing
        		// cells when there are rows, defaults when there are none.
        		for (int i = 0; i < mColumnCount; i++) {
        				setColumnEditable(i, b);
        		}
        }

	/**
	* セルの表示文字揃えを設定します。
	* @param r_pos 行位置
	* @param c_pos 列位置
	* @param value 揃え 
	 */
        public void setAlignment(int r_pos,int c_pos,int value) {
		// Nothing is repainted; the new alignment shows on the next paint.
		getCell(r_pos,c_pos).setAlignment(value);
        }

	/**
	* 行にあるセルの表示文字揃えを設定します。
	* @param rowPos 行位置
	* @param value 揃え
	 */
        public void setRowAlignment(int rowPos, int value) {
            for (int i = 0; i < mColumnCount; i++) {
				setAlignment(rowPos,i,value);
	    	}
        }

	/**
	* 列の表示文字揃えを設定します。
	* 行がある場合は既存行のセルへ、行が無い場合は以降の行追加時の既定値として設定します。
	* @param colPos 列位置
	* @param alignment 揃え
	 */
        public void setColumnAlignment(int colPos, int alignment) {
	    // Same rule as setColumnEditable: existing cells when there are rows, the default
	    // otherwise.
	    if (mRowCount > 0) {
		for (int r_pos = 0; r_pos < mRowCount; r_pos++) {
		    setAlignment(r_pos, colPos, alignment);
		}
	    } else {
			mColumnAlignments[colPos] = alignment;
		}
        }

	/**
	* セルの表示文字揃えを問い合わせます。
	* @param r_pos 行位置
	* @param c_pos 列位置
	* @return 揃え
	 */
        public int getAlignment(int r_pos,int c_pos) {
		return getCell(r_pos, c_pos).getAlignment();

        }

	/**
	* 表の列幅設定します。
	* @param col 列位置
	* @param width 列幅
	 */
        public void setColumnWidth(int col, int width) {
           // Sets the width without a repaint or scroll update. With automatic resizing on, the
           // next width calculation overwrites it.
           mColumnWidths[col] = width;
        }

	/**
	* 表の列幅を取得します。
	* @param col 列位置
	* @return 列幅
	 */
        public int getColumnWidth(int col) {
		return mColumnWidths[col];
        }

	/**
	* テーブルで選択されている行位置を取得します。
	* @return 行位置
	 */
        public int getSelectedRow() {
		return mSelectedRow;
        }
        
	/**
	* テーブルで選択されている列位置を取得します。
	* @return 列位置
	 */
        public int getSelectedColumn() {
		return mSelectedColumn;
        }
        
	/**
	* テーブルの指定セルを選択します。
	* @param row 行位置
	* @param col 列位置
	* <p>
	* 選択前に選択していたセルへ編集Textfieldの値を書き戻してから、
	* 選択セルが見えるようスクロールします。
	 */
        public void select(int row, int col) {
        	// 選択前に選択しているセルの編集データを取り込む
            if(mSelectedRow>=0 && mSelectedRow < mRowCount
				   && mSelectedColumn >= 0 && mSelectedColumn < mColumnCount ) {
                // Writes the editor text back whenever the old selection was a valid cell, whether
                // or not the editor was visible or the cell editable.
                setValueAt(mSelectedRow, mSelectedColumn, mEditor.getText());
			}
            // テーブル設定とスクロール
            mSelectedRow = row;
            mSelectedColumn = col;
            // Any out-of-range pair falls back to row -1; that is how clearSelection and the
            // select(-1, -1) calls end editing after the write-back above.
            if (mSelectedRow < 0 || mSelectedRow >= mRowCount
                	|| mSelectedColumn < 0 || mSelectedColumn >= mColumnCount) {
            mSelectedRow = -1;
			mSelectedColumn = 0;
        	}
            // The editor is hidden here; setEditor shows it again during the repaint if the new
            // cell is editable and visible.
            mEditor.setVisible(false);
            if (mSelectedRow >= 0) {
            	// 垂直スクロール
	        	while (mSelectedRow < mFirstRow && mFirstRow > 0) {
			        mFirstRow--;
	    		    mVScrollValue -= mRowHeight;
                }
	    		// Scrolls down while the row lies past the last line that fits, where mTableHeight
	    		// / mRowHeight counts the header line. With a height of 200 and 20 px rows that is
	    		// 10 lines, so with mFirstRow 0, rows up to 8 stay in place and row 9 moves
	    		// mFirstRow to 1. The mRowHeight check avoids dividing by zero before the first
	    		// paint.
	    		while (mRowHeight > 0 && mSelectedRow > mFirstRow - 2 + mTableHeight / mRowHeight && mFirstRow < mRowCount - 1) {
			        mFirstRow++;
	    		    mVScrollValue += mRowHeight;
                }
	    		// 水平スクロール
                calculateEditotPosition();
	    		if (mEditorX > mTableWidth) {
			        mHScrollValue += mEditorX - mTableWidth;
	    		    calculateEditotPosition();
                }
	    		if (mEditorX + mEditorWidth > mTableWidth) {
			        mHScrollValue += mEditorX + mEditorWidth - mTableWidth;
				    calculateEditotPosition();
	    		}
                if (mEditorX < mRowHeaderWidth) {
			        mHScrollValue += mEditorX - mRowHeaderWidth;
				    calculateEditotPosition();
               	}
	            // Loads the cell text into the editor whether or not the cell is editable, then
	            // pushes the changed offsets back into the scrollbars, which may clamp them.
	            mEditor.setText(getValueAt(mSelectedRow,mSelectedColumn));
		    	// Scrollbar再設定
                adjustScroll();
            }
            repaint();
        }
	
	// 選択セルからFocusが失われた後に呼ばれる。trueを返すと再描画する
	public boolean checkAfterFocusLost(int beforeRow, int beforeCol) {return false;}
    
	/**
	* 指定行を選択します。
	* @param row 行位置
	 */
        public void selectRow(int row) {
            // Whole-row selection. Column -1 stops calculateEditotPosition and setEditor from
            // placing an editor. The row is not range-checked or scrolled into view, and no editor
            // text is written back.
            mSelectedColumn = -1;
            mEditor.setVisible(false);
            mEditorWidth = 0;
            mSelectedRow = row;
            repaint();
        }

	/**
	* 指定列を選択します。
	* @param col 列位置
	 */
        public void selectColumn(int col) {
            // Changes only the column and keeps the current row; there is no scrolling, write-back
            // or range check.
            mSelectedColumn = col;
            mEditor.setVisible(false);
            mEditorWidth = 0;
            repaint();
        }

        /**
         * テーブルの選択を無くします。
         */
        public void clearSelection() {
		// An invalid row sends select down its clearing path after any pending edit has been
		// written back.
		select(-1,0);
        }

        /**
         * テーブルの推奨サイズを取得します。
         * 最小サイズと同値です。
         */
        public Dimension getPreferredSize() {
                return getMinimumSize();
        }

        /**
         * テーブルの最小サイズを取得します。
         */
        public Dimension getMinimumSize() {
                // The size is computed from the current layout on the first call and then cached,
                // so it stays fixed until setMinimumSize replaces it.
                if (mMinimumSize == null) {
                	// Table area plus row header width, scrollbar width and 2 px; called before
                	// the first setBounds, every term is 0 and this gives 2 by 0.
                	setMinimumSize(new Dimension(mTableWidth + mRowHeaderWidth + mHScrollbarWidth + 2,
                            mTableHeight + mVScrollbarHeight));
                    
                }
                return mMinimumSize;
        }

        /**
         * テーブルの最小サイズを設定します。
         */
        public void setMinimumSize(Dimension d) {
                // The stored value is returned unchanged by both getMinimumSize and
                // getPreferredSize.
                mMinimumSize = d;
        }

        /**
         * テーブル列幅自動調整を設定します。
         * @param f true:自動
         */
        public void setAutoResizeColumnWidth(boolean f) {
		// Takes effect on the next width calculation (adding or removing rows or columns, or
		// resizing); nothing is recomputed now.
		mAutoResizeColumnWidth = f;
        }

        /**
         * テーブル列幅が自動調整されているかを取得します。 
         * @return boolean
         */
        public boolean isAutoResizeColumnWidth() {
		return mAutoResizeColumnWidth;
        }

	public void showRowHeader() {
		// Only sets the flag; the width returns on the next calculateAllColumnWidths.
		mIsRowHeaderShown = true;
	}
	public void hideRowHeader() {
		// A width of 0 makes drawRowHeader draw no label and the columns start at the left edge;
		// the label list itself is kept.
		mIsRowHeaderShown = false;
		mRowHeaderWidth = 0;
	}

        /**
         * スクロールを補正します。
         */
        protected void adjustScroll() {
                // 行高さ未確定なら何もしない
                if (mRowHeight == 0) {
                        // Before the first paint mRowHeight is 0 and the vertical calculation
                        // would divide by it; paint calls this again once the height is known.
                        return;
                }
                
			        // 水平Scrollbarの最大値を再設定
        	        if (mSrlHorizontal != null) {
                		adjustHorizontalScroll();
                        }
			        // 垂直Scrollbarの最大値を再設定
        	        if (mSrlVertical != null) {
                		adjustVerticalScroll();
                        }
        }

        protected void adjustHorizontalScroll()	{
			// 列幅再計算
			mTotalColumnWidth = 0;
			// Totals the column widths. When the columns plus the row header fit in the view, the
			// bar is disabled and the offset is forced to 0.
			for(int i=0;i<mColumnCount;i++) {
				mTotalColumnWidth += mColumnWidths[i];
			}
            if(mTotalColumnWidth + mRowHeaderWidth - mTableWidth < 0) {
        	    	mSrlHorizontal.setEnabled(false);
            	    	mSrlHorizontal.setValue(0);
            } else {
           	    	mSrlHorizontal.setEnabled(true);
					// Otherwise the value is the current offset, the visible amount the view
					// width, and the range 0 to the total width: 500 px of content in a 400 px
					// view lets the value reach 100. The offset is read back so it picks up any
					// clamping the scrollbar applied.
					mSrlHorizontal.setValues(mHScrollValue, mTableWidth, 0, mTotalColumnWidth + mRowHeaderWidth);
            }
			mHScrollValue = mSrlHorizontal.getValue();
        }

        protected void adjustVerticalScroll() {
			// Whole lines that fit, header line included: 200 px with 20 px rows gives 10, and
			// fewer than 10 rows disables the bar.
			int rows = mTableHeight / mRowHeight;
            if(mRowCount - rows < 0) {
        	    	mSrlVertical.setEnabled(false);
            		mSrlVertical.setValue(0);
            } else {
        	    	mSrlVertical.setEnabled(true);
					// This bar counts rows: the value is the top row, the visible amount is rows,
					// and the maximum is mRowCount + 1 to allow for the header line. With 30 rows
					// and 10 visible, the value can reach 21.
					mSrlVertical.setValues(mVScrollValue / mRowHeight, rows, 0, mRowCount + 1);
            }
            // Read back and converted to pixels so the offset matches the row the scrollbar
            // accepted.
            mVScrollValue = mSrlVertical.getValue() * mRowHeight;
        }

        /**
         * 全ての列幅を再計算します。
         */
        protected void calculateAllColumnWidths() {
		// 文字幅に合わせた列幅へリセットする
		if (mAutoResizeColumnWidth) {
			// With automatic resizing, each column is first fitted to its widest text;
			// adjustAllColumnWidths then shares out the remaining space evenly.
			for (int i = 0; i < mColumnCount; i++) {
				calculateColumnWidth(i);
			}
		}
		if (mIsRowHeaderShown) {
		        calculateRowHeaderWidth();
		}
		// Spreading also runs when only the row header is shown, so manually set widths still
		// change when the table is resized.
		if (mAutoResizeColumnWidth || mIsRowHeaderShown) {
                adjustAllColumnWidths();
		}
        }


        /**
         * 列見出しとセル文字列の幅から列幅を計算します。
         */
        protected void calculateColumnWidth(int col) {
		// フォントメトリクス未取得
		if (mFontMetrics == null) return;

		// 列見出しの文字幅
  		String str = mColumnHeaders.getCell(col).getValue();
        int wd = 0;
		// At least 10 px for the title, then widened to the widest cell text, plus padding on both
		// sides: a 30 px title with a widest cell of 52 px gives 52 + 6 = 58. Without metrics,
		// i.e. before the first paint, the method returns early.
		wd = Math.max(10, mFontMetrics.stringWidth(str));

		// 全行の文字幅の最大値
		for (int i = 0; i < mRowCount; i++) {
			wd = Math.max(wd, mFontMetrics.stringWidth(getValueAt(i,col)));
         }
		mColumnWidths[col] = wd + CELL_HINSET * 2;

        }


        /**
         * 行ヘッダ文字列の幅から行ヘッダ幅を計算します。
         */
        protected void calculateRowHeaderWidth() {
		// フォントメトリクス未取得
		if (mFontMetrics == null) return;

		// 行ヘッダ文字幅の最大値
		mRowHeaderWidth = 0;
        for (int i = 0; i < mRowCount; i++) {
			// Widest label plus padding; with no rows the width becomes 0 and no label column is
			// drawn.
			mRowHeaderWidth = Math.max(mRowHeaderWidth, 
						mFontMetrics.stringWidth(mRowHeaders.getCell(i).getValue()) + CELL_HINSET * 2);
         }
        }

        /**
         * 全ての列幅を再設定します。
         * 余白（または不足分）を各列に均等に配分します。
         * いずれかの列幅が0以下になる場合は何もしません。
         */
        protected void adjustAllColumnWidths() {
            // With no columns there is nothing to divide the space among.
            if (mColumnCount <= 0) return;
            Dimension scrSize = this.getSize();
            // Used width is the row header, the columns and the scrollbar's reserved width, minus
            // the horizontal offset, compared with the panel width from getSize().
            int totalWd = mRowHeaderWidth - mHScrollValue + mHScrollbarWidth;
            for (int i = 0; i < mColumnCount; i++) {
                totalWd += mColumnWidths[i];
            }

            // Signed share per column, rounded down: a 600 px panel with 535 px used gives
            // floor(65 / 2) = 32 each for two columns, and a 7 px shortfall over two columns gives
            // floor(-3.5) = -4.
            int adjustWd = (int)Math.floor((double)(scrSize.width - totalWd) / mColumnCount);
            for (int i = 0; i < mColumnCount; i++) {
                // All or nothing: if any column would reach 0 or less, no width changes.
                if (mColumnWidths[i] + adjustWd <= 0) return;
			}
            for (int i = 0; i < mColumnCount; i++) {
				mColumnWidths[i] += adjustWd; 
			}
       }

        /**
        * 編集Textfieldの位置を計算します。
        */
        protected void calculateEditotPosition() {
		// 列が未選択の場合は何もしない
        if (mSelectedColumn == -1) return;

		// X = 選択列までの列幅の和 - 水平スクロール位置 + 行ヘッダ幅
		int xx = - mHScrollValue;
		// Left edge is the sum of the widths before the selected column, minus the scroll offset,
		// plus the row header. With widths 80 and 120, offset 50 and header 30, column 2 starts at
		// 200 - 50 + 30 = 180.
		for (int i = 0; i < mSelectedColumn; i++) {
			xx += mColumnWidths[i];
		}
		mEditorX = xx + mRowHeaderWidth;
			// Y = (選択行 - 最上行 + 1) * 行高さ
		mEditorY = (mSelectedRow - mFirstRow + 1) * mRowHeight;
			// 幅 = 選択列幅
		mEditorWidth = 0;
        // The +1 in the Y formula skips the header line, so the top visible row starts at
        // mRowHeight. mColumnWidths is null after init, which leaves the width at 0.
        if (mColumnWidths != null) {
			mEditorWidth = mColumnWidths[mSelectedColumn];
		}
        }

        /**
        * 編集Textfieldの位置と表示状態を設定します。
        */
        protected void setEditor() {
	        // The rectangle is recomputed from current state, so the editor follows scrolling and
	        // resizing on each paint.
	        calculateEditotPosition();
			// テーブル内に収まるよう位置と幅を補正する
			int xx = mEditorX;
			int yy = mEditorY;
			// The width is cut at the right edge of the table area, and a negative left edge is
			// trimmed: x -20 with width 100 becomes x 0 with width 80.
			int ww = Math.min(mEditorWidth, mTableWidth - xx);

			if (xx < 0) {
				ww += xx;
				xx = 0;
			}

			// 表示範囲内で編集可能なセルならTextfieldを表示する
			if (mSelectedRow >= 0 && ww > 0 && 
					yy >= mRowHeight && yy < mTableHeight - mRowHeight) {

				// Shown only for a selected cell of positive width whose top is at or below the
				// header line and at least one row above the bottom edge: with a height of 200 and
				// 20 px rows, tops from 20 to 179 qualify.
				if (isEditable(mSelectedRow,mSelectedColumn)) {

					// Repositioned on every paint so it follows scrolling.
					mEditor.setBounds(xx,yy,ww,mRowHeight);

					// 初めて表示する時だけフォーカスを移し全選択する
					if (!mEditor.isVisible()) {
						// Focus and select-all happen only when the editor goes from hidden to
						// visible, so later paints leave the caret and typing alone.
						mEditor.setVisible(true);
						mEditor.requestFocus();
						mEditor.selectAll();
					}

				} else { mEditor.setVisible(false); }

			} else { if (mEditor.isVisible()) mEditor.setVisible(false); }
        }

        /**
         * 更新します。
         */
        public void update(Graphics g) {
                // Skips AWT's default background clear, because the full off-screen redraw covers
                // the whole table area.
                paint(g);
        }

        /**
         * 描画します。
         */
        public void paint(Graphics g) {
                if (g == null) { return; }
                // Nothing is drawn until setBounds has given the table a positive area; the buffer
                // is then rebuilt whenever mIsResized is set, and every draw step needs the
                // metrics it supplies.
                if (mTableWidth <= 0 || mTableHeight <= 0) return;

				// オフ画像を用意
				createOffImage();

				// 行高さ計算
				if (mRowHeight == 0) {
					// First paint after construction or a font change: a 14-pt font gives
					// (int)17.5 + 2 = 19 px rows. Widths and scroll ranges need this height and
					// the metrics, so they are rerun here.
					mRowHeight = (int)(mFont.getSize() * 1.25) + CELL_VINSET;
                			calculateAllColumnWidths();
        			        adjustScroll();
				}
				// テーブル背景
				drawTableBackground(mOffGraphics);
				// 列ヘッダ描画
				drawColumnHeader(mOffGraphics);
				// 行描画
				drawRows(mOffGraphics);

				// テーブル周囲枠
				drawTableAround(mOffGraphics);

				// Scrollbar交差部分の描画
                if (mSrlHorizontal != null && mSrlVertical != null) {
					// The corner between the bars is painted straight onto g, outside the buffer,
					// which covers only the table area.
					drawScrollbarIntersection(g);
				}
				// オフ画像を転送
				g.drawImage(mOffImage, 0, 0, this);

				// 編集Textfieldの設定
                setEditor();

				// オフ画像を解放
				disposeOffImage();
        }

        /**
         * オフ画像を構築します。
         */
        protected void createOffImage() 	{

			// The buffer covers only the table area, not the scrollbars; the metrics are fetched
			// once and kept until setFont clears them.
			if (mOffImage == null || mIsResized) {
				disposeOffImage();
				mOffImage = createImage(mTableWidth, mTableHeight);
				mOffGraphics = mOffImage.getGraphics();
				// フォントを設定
				mOffGraphics.setFont(mFont);
				// フォントメトリックスを取得
				if (mFontMetrics == null) {
					mFontMetrics = mOffGraphics.getFontMetrics(mFont);
				}
				mIsResized = false;
			}
        }

        /**
         * テーブル全体の背景を描画します。
         */
        protected void drawTableBackground(Graphics g) 	{

			// テーブル背景色
			g.setColor(getTableBackgoundColor());
			// Fills the whole area, then draws the line under the header row at y = mRowHeight.
			g.fillRect(0, 0, mTableWidth, mTableHeight);
		
			// 列ヘッダ下の境界線
			g.setColor(COLOR_TABLE_BORDER);
			g.drawLine(0, mRowHeight, mTableWidth, mRowHeight);
        }

        /**
         * 列ヘッダを描画します。
         */
        protected void drawColumnHeader(Graphics g) {
		// Draws the header at the top edge; the two-argument form accepts any top offset.
		drawColumnHeader(g,0);
        }

		protected void drawColumnHeader(Graphics g, int top) {
			// Columns start after the row header and move left by the horizontal offset, so
			// columns scrolled off get negative x and are clipped by the graphics.
			int xx = mRowHeaderWidth - mHScrollValue;

			// 列ごとに見出しを描画
			for (int i = 0; i < mColumnCount; i++) {
		
				// 列幅
				int wd = mColumnWidths[i];

				// 見出し背景色
				g.setColor(COLOR_HEADER_BACKGROUND);

	    			g.fillRect(xx + 1, top, wd - 2, mRowHeight);

				// 文字色
				g.setColor(COLOR_HEADER_TEXT);
		
		    	// 見出し文字を中央に描画（左端はCELL_HINSET以上空ける）
        		String s = mColumnHeaders.getCell(i).getValue();
					// Centres the title but never closer than CELL_HINSET to the left edge: a 40
					// px title in a 30 px column would start at -5 and is moved to 3.
					int x = xx + wd / 2 - mFontMetrics.stringWidth(s) / 2;
					if (x < xx + CELL_HINSET) x = xx + CELL_HINSET;
		    		g.drawString(s, x, top + mRowHeight - CELL_VINSET - 2 + 1);
		
				// 見出しセル区切り線
				g.setColor(COLOR_TABLE_BORDER);
				// A dark line and then a light line one pixel to the right form the border between
				// titles.
				g.drawLine(xx + wd - 1, top, xx + wd - 1, top + mRowHeight - 1);
                g.setColor(COLOR_HEADER_LTBACKGROUND);
				g.drawLine(xx + wd, top, xx + wd, top + mRowHeight - 1);

				// 見出し縁
				g.drawLine(xx, top + 2, xx + wd - 2, top + 2);

                xx += wd;
			}

			// 背景
	    		g.setColor(COLOR_HEADER_BACKGROUND);
	    		// Fills the corner above the row header and the strip to the right of the last
	    		// column with header gray.
	    		g.fillRect(0, top, mRowHeaderWidth + 1, mRowHeight);
        		g.fillRect(xx + 1, top, mTableWidth - xx, mRowHeight);
	    		g.drawLine(0, top, 0, top + mRowHeight - 1);
		}

        /**
         * 連番のヘッダを描画します。
         */
        protected void drawRowHeader(Graphics g, String seq, int xx, int y) {

			// First fills this row's strip to the right of the last column (xx comes from
			// drawRows); drawTableAround later repaints that strip in the table background.
			g.setColor(COLOR_HEADER_BACKGROUND);
			g.fillRect(xx, y, mTableWidth - xx, mRowHeight - 1);
			// Without a row header, only that fill is done.
			if (mRowHeaderWidth == 0) {
				return;
			}

			// 行ヘッダ背景
			g.setColor(COLOR_HEADER_BACKGROUND);
			g.fillRect(0, y, mRowHeaderWidth, mRowHeight - 1);

			// 文字列色
			g.setColor(COLOR_HEADER_TEXT);
			// 文字列
			int wd = mFontMetrics.stringWidth(seq);
			// Label centred in the label column: a 14 px label in a 30 px column starts at 8.
			g.drawString(seq, (mRowHeaderWidth - wd) / 2, y + mRowHeight - CELL_VINSET - 2);

			// 下・右の境界線
			g.setColor(COLOR_TABLE_BORDER);
			g.drawLine(0, y + mRowHeight - 1, mRowHeaderWidth - 1, y + mRowHeight - 1);
			g.drawLine(mRowHeaderWidth - 1, y, mRowHeaderWidth - 1, y + mRowHeight - 1);

			// 上・左のハイライト線
			g.setColor(COLOR_HEADER_LTBACKGROUND);
			g.drawLine(0, y, mRowHeaderWidth - 2, y);
			g.drawLine(2, y, 2, y + mRowHeight - 2);

			g.setColor(COLOR_TABLE_BORDER);
			// These lines and the ones below are drawn at y 0, in the header row rather than this
			// row, so the corner above the row header is redrawn for every row.
			g.drawLine(mRowHeaderWidth - 1, 0, mRowHeaderWidth - 1, mRowHeight);

			g.setColor(COLOR_HEADER_LTBACKGROUND);
			g.drawLine(mRowHeaderWidth, 0, mRowHeaderWidth, mRowHeight - 1);

			// 左上角のハイライト線
			g.setColor(COLOR_HEADER_LTBACKGROUND);
			g.drawLine(2, 2, mRowHeaderWidth - 2, 2);
			g.drawLine(2, 2, 2, mRowHeight - 1);
        }

        /**
         * 行を描画します。
         */
        protected void drawRows(Graphics g) {
			// 縦位置
			int y = mRowHeight + 1 - mVScrollValue;
			// 描画行位置
			int firstrow = 0;
			// Skips rows scrolled off the top by adding one row height until y reaches the first
			// slot below the header. With 20 px rows and offset 60, y starts at -39 and three
			// steps bring it to 21, so drawing starts at row 3.
			while (y < mRowHeight + 1) {
				firstrow++;
				y += mRowHeight;
			}
			// Stored so select, the editor and the mouse handlers can map between pixels and row
			// indexes.
			mFirstRow = firstrow;
			int row = firstrow;
			// Draws rows until the bottom of the area or the last row; a partly visible final row
			// is drawn and clipped.
			while(y < mTableHeight && row < mRowCount) {
				// 横位置
				int x = mRowHeaderWidth - mHScrollValue;
				// 行テキスト
				for(int i = 0; i < mColumnCount; i++) {
		                    Cell c = getCell(row, i);
				    // The selected row uses one fill across all its cells; other cells use the
				    // colour for their own cell type.
				    g.setColor(mSelectedRow == row ? COLOR_SELECTED_ROW: 
					    getTableBackgoundColor(c.getType()));
				    int wd = mColumnWidths[i];
 	    		    g.fillRect(x, y, wd - 1, mRowHeight - 1);

				    // 文字色
				    g.setColor(COLOR_CELL_TEXT);
                    String s = getValueAt(row,i);
					int wdst = mFontMetrics.stringWidth(s);
					// 文字が列幅に収まる場合のみ揃えを適用する
					int tx;
					// Alignment applies only when the text plus padding is narrower than the
					// column; otherwise the text starts at the left inset. A 90 px text in a 95 px
					// column is drawn left-aligned whatever the setting.
					if(wdst + CELL_HINSET * 2 < wd) {
                        switch (getAlignment(row,i)) {
						case CENTER:
		    				tx = x + (wd - wdst) / 2;
                            break;
	
						case RIGHT:
		    				tx = x + wd - wdst - CELL_HINSET;
                            break;
	
						default:
		    				tx = x + CELL_HINSET;
                            break;
                        }
                    } else {
                    	tx = x + CELL_HINSET;
                    }
                    // The baseline sits CELL_VINSET + 2 above the bottom of the row.
                    g.drawString(s, tx, y + mRowHeight - CELL_VINSET - 2);
		
					// セル区画
					g.setColor(COLOR_CELL_BORDER);
		    			g.drawLine(x + wd - 1, y, x + wd - 1, y + mRowHeight - 1);
		    			g.drawLine(x, y + mRowHeight - 1, x + wd - 1, y + mRowHeight - 1);
					
					// 次の列へ
					x += wd;
				}
				// 行ヘッダ
		drawRowHeader(g, mRowHeaders.getCell(row).getValue(), x, y);
			// The row label is drawn after the row's cells, covering any cell scrolled left
			// beneath it; then y moves to the next row slot.
			y += mRowHeight;
				// 行カウントアップ
			row++;
			}
        }


        /**
         * テーブルの周囲枠を描画します。
         */
        protected void drawTableAround(Graphics g) {
			// 行ヘッダ幅と全列幅の和
			int xx = mRowHeaderWidth;
			// xx ends on the last pixel of the last column without applying the horizontal offset,
			// and everything to its right is filled with the table background.
			for (int i = 0; i < mColumnCount; i++) {
			    xx += mColumnWidths[i];
			}
			xx -= 1;
			// 最終列より右の背景
			g.setColor(getTableBackgoundColor());
			g.fillRect(xx + 1, 0, mTableWidth, mTableHeight);
			// テーブル枠
			g.setColor(COLOR_HEADER_BACKGROUND);
			// A gray outer line and a dark inner line along the top and left edges form the frame.
			g.drawLine(0, 0, mTableWidth, 0);
			g.drawLine(0, 0, 0, mTableHeight);
			g.setColor(COLOR_TABLE_BORDER);
			g.drawLine(1, 1, mTableWidth, 1);
			g.drawLine(1, 1, 1, mTableHeight);
        }

        /**
         * Scrollbarが交差する箇所を描画します。
         */
        protected void drawScrollbarIntersection(Graphics g) {
		// 交差部分の背景
		g.setColor(COLOR_HEADER_BACKGROUND);
		// Fills the square between the two bars at the lower right.
		g.fillRect(mTableWidth, mTableHeight, mHScrollbarWidth, mVScrollbarHeight);
		
		// 下・右の境界線
		g.setColor(COLOR_TABLE_BORDER);
		g.drawLine(mTableWidth,mTableHeight + mVScrollbarHeight - 1, 
			  	mTableWidth + mHScrollbarWidth - 1, mTableHeight + mVScrollbarHeight - 1);
		g.drawLine(mTableWidth + mHScrollbarWidth - 1, mTableHeight, 
			  	mTableWidth + mHScrollbarWidth - 1, mTableHeight + mVScrollbarHeight - 1);
        }

        /**
         * Losing focus commits the edit through select(-1, -1), then passes the previously
         * selected cell to checkAfterFocusLost, which can ask for a repaint by returning true when
         * overridden.
         */
        protected static class EditorFocusListener extends FocusAdapter {
        		final Table table;

			protected EditorFocusListener(Table t) {table=t;}

            public void focusLost(FocusEvent e) {
                // Saved before select clears them.
                int r = table.mSelectedRow;
                int c = table.mSelectedColumn;
                table.select(-1, -1);
                if(table.checkAfterFocusLost(r, c)) {
                    table.repaint();
                }
			}
        }

    /**
     * 編集Textfieldのキー操作を処理します。
     * Tab/Shift+Tabでセル移動、Enterで編集確定、Escで編集取消または選択解除します。
	 */
        protected static class EditorKeyListener extends KeyAdapter {
        	final Table table;
			protected EditorKeyListener(Table t) {table=t;}

            public void keyPressed(KeyEvent e) {
                int r = table.mSelectedRow;
                int c = table.mSelectedColumn;
                // Keys are ignored when no valid row is selected.
                if (r < 0 || r >= table.mRowCount) return;

                switch(e.getKeyCode()) {

                // With the editor visible, Esc returns to row selection without writing the text
                // back, so the edit is dropped; otherwise it clears the selection.
                case KeyEvent.VK_ESCAPE:
				// 編集中なら行選択に戻し、そうでなければ選択解除
				if (table.mEditor.isVisible()) {
					table.selectRow(table.getSelectedRow());
					break;
				}
				table.clearSelection();
				break;

                case KeyEvent.VK_ENTER:
					// 編集を確定して行選択に戻す
                    int cr = table.mSelectedRow;
                    int cc = table.mSelectedColumn;
                    // Writes the text back and clears, offers the old cell to checkAfterFocusLost,
                    // and then selects the same row as a whole row.
                    table.select(-1, -1);
                    if(table.checkAfterFocusLost(cr, cc)) table.repaint();
					table.selectRow(r);
					break;

                case KeyEvent.VK_TAB: // Shift+Tabで前のセル、Tabで次のセルへ
					// The Shift modifier decides the direction. Movement wraps around the grid:
					// Tab on the last cell of the last row goes to row 0, column 0, and Shift+Tab
					// there goes to the last cell.
					if((e.getModifiers() & InputEvent.SHIFT_MASK) != 0) {
						c--;
					} else {
						c++;
					}

					// 先頭列より前なら前行の最終列へ（先頭行なら最終行へ）
					if(c < 0) {
						r--;
						c = table.mColumnCount-1;
						if(r < 0)r = table.mRowCount-1;
					}
					// 最終列より後なら次行の先頭列へ（最終行なら先頭行へ）
					if(c >= table.mColumnCount) {
						r++;
						c = 0;
						if(r >= table.mRowCount)r = 0;
					}
					// select writes the current editor text into the old cell before it moves, so
					// Tab commits the edit.
					table.select(r, c);
					break;
	}
				// 登録されたキーハンドラへ通知（-1は条件なし）
				if(table.mKeyHandler != null && (table.mHandleKey == -1 || 
						table.mHandleKey ==  e.getKeyCode()) && 
						(table.mHandleRow == -1 || table.mHandleRow == r) && 
						(table.mHandleCol == -1 || table.mHandleCol == c))	{
							// Runs for every key, including keys not handled above, after the
							// table's own handling; r and c are the destination cell for Tab and
							// the original cell otherwise.
							table.mKeyHandler.keyPressedAt(e, r, c);
				}
			}
		}


        /**
         * マウスクリックでセル・行を選択します。
         */
        protected static class MouseListenerImpl extends MouseAdapter	{
        	final Table table;
        	/**
        	 * Clicks needed on an ordinary cell to select it for editing; fewer clicks select the
        	 * whole row. setClickCount changes the number.
        	 */
        	protected int clickCount = 2;

			protected MouseListenerImpl(Table t) 	{
					table=t;
			}

			public void mouseClicked(MouseEvent e) 	{

				int x = e.getX();
				int y = e.getY();
				// Before the first paint, or outside the table area such as on a scrollbar, a
				// click clears the selection.
				if (table.mRowHeight == 0 || x > table.mTableWidth || y > table.mTableHeight) {
					table.mSelectedRow = -1;
					table.clearSelection();
					return;
				}
				// 列算出
				x = x + (table.mHScrollValue - table.mRowHeaderWidth);
				// x is moved into content coordinates, then each column width is subtracted in
				// turn; col stays -1 past the last column or over the row header. With header 30,
				// no offset and widths 80 and 120, a click at 150 becomes 120, then 40, and picks
				// column 1.
				int col = -1;
				for(int i = 0; i < table.mColumnCount; i++){
					int cellWidth = table.mColumnWidths[i];
					if(x >= 0 && x <= cellWidth){
						col = i;
						break;
					}
					x = x - cellWidth;
				}
				// Any open edit is committed first, based on the TextField's enabled flag rather
				// than its visibility.
				if(table.mEditor.isEnabled())table.select(-1, -1);
			
				// 列ヘッダ上のクリックは無視
				if(y < table.mRowHeight)return;
			
				// 行算出
				int row = y / table.mRowHeight - 1 + table.mFirstRow;
			
				// 行ヘッダのクリックは行選択
					if(e.getX() < table.mRowHeaderWidth && 
				   		y < table.mRowHeight * (table.mRowCount - table.mFirstRow + 1)) {
					// The row comes from y: with 20 px rows and mFirstRow 3, y 45 gives 45 / 20 -
					// 1 + 3 = 4. A click on a row label within the drawn rows selects that row.
					table.selectRow(row);
				} else if(row >= 0 && row < table.mRowCount) {
					if(col >= 0 && col < table.mColumnCount) {
						Cell c = table.getCell(row, col);
						// BUTTON cells are selected and run their click action on each click,
						// whatever the click count.
						if(c.getType() == CellType.BUTTON) {
							table.select(row, col);
							CellClickAction action = c.getClickAction();
							action.doAction();
						} else if(e.getClickCount() >= this.clickCount) {
							// 指定回数クリックでセル選択（編集開始）
							table.select(row, col);
						} else {
							table.selectRow(row);
						}
					}else{
						table.select(row, -1);
					}
				}else{

					// Below the last row, the click clears the selection.
					table.mSelectedRow = -1;
					table.clearSelection();
				} // if

			} // mouseClicked

			/**
			 * Resets the cursor when a press ends to the right of the table area.
			 */
			public void mouseReleased(MouseEvent e) {
				if(e.getX() > table.mTableWidth){
					table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			} // mouseReleased

			public void setClickCount(int v) {clickCount = v;}

        } // class

        protected static class MouseMotionListenerImpl extends MouseMotionAdapter {
        	final Table table;
			protected MouseMotionListenerImpl(Table t) 	{table=t;}

			public void mouseDragged(MouseEvent e) {

				// 列幅ドラッグ中でなければ何もしない
				if (table.mDraggedColumn == -1) return;

				// 列幅計算
				int width = e.getX() - table.mDraggedX;
				// Width is the pointer x minus the recorded mDraggedX, floored at 0: with
				// mDraggedX 200 and the pointer at 260, the width becomes 60.
				if(width < 0) width = 0;
				table.mColumnWidths[table.mDraggedColumn] = width;

				// The scroll range follows the new total width.
				table.adjustScroll();

				table.repaint();
			} // mouseDragged

			public void mouseMoved(MouseEvent e)
			{
				int x = e.getX();

				// Makes the table focusable on the first mouse movement.
				if(!table.isFocusable()) table.setFocusable(true);

				// 列ヘッダ上で列境界付近ならドラッグ可能にする
				if(e.getY() <= table.mRowHeight) {

					// Shifts x so that 0 is the right edge of the last column, then for each
					// column from the right checks whether x is within 6 px of that column's right
					// border, adding that column's width to step back to the next border. With a
					// total of 200, header 30 and no offset, a pointer at 233 gives 3 and selects
					// the last column.
					x = x + table.mHScrollValue - table.mTotalColumnWidth - table.mRowHeaderWidth;
					// 右端の列から順に、境界から7ピクセル未満の列を探す
					int i;
					for(i = table.mColumnCount - 1; i >= 0 && (x <= -7 || x >= 7); 
							x += table.mColumnWidths[i], i--);
					if (i >= 0) {
						// Only the first detection records the drag origin, so moving along the
						// same border does not shift it.
						if (!table.isDragged()) {
							table.setDragged(true);
							table.mDraggedX = e.getX() - table.mColumnWidths[i];
							table.mDraggedColumn = i;
						}
						return;
					}
				}
				// Anywhere else, the cursor is reset and the dragged column cleared.
				table.setDragged(false);
			} // mouseMove
        } // class

        protected class MouseWheelListenerImpl implements MouseWheelListener 	{

		public void mouseWheelMoved(MouseWheelEvent e) {

			switch(e.getScrollType()) {

			case MouseWheelEvent.WHEEL_UNIT_SCROLL:
			case MouseWheelEvent.WHEEL_BLOCK_SCROLL:
						// Without a vertical scrollbar, the wheel does nothing.
						if (mSrlVertical == null) break;
						// 1ノッチにつき2行スクロール
						int wheel = e.getWheelRotation() * 2;
						// Two rows per notch: a rotation of 3 moves the bar value by 6, the
						// scrollbar clamps it, and the row value is converted back to pixels
						// before the scroll range is refreshed.
						mSrlVertical.setValue(mSrlVertical.getValue() + wheel);
						mVScrollValue = mSrlVertical.getValue() * mRowHeight;
						adjustScroll();
						repaint();
				break;

			} // switch

		} // mouseWheelMoved


        } // class

} // class
