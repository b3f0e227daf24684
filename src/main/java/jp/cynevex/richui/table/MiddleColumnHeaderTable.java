/*
 * Extends Table with an optional extra header row drawn above the column headers, in which
 * adjacent columns with equal names merge into one wider cell. setMiddleColumnHeader builds the
 * name group and a link array that maps each column to the first column of its run. When that
 * array is non-null, header drawing, row layout, editor placement and click hit-testing each shift
 * by one header row. removeColumn keeps names, links and per-column arrays in step, and init and
 * dispose clear the middle-header state along with the inherited fields.
 */
package jp.cynevex.richui.table;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class MiddleColumnHeaderTable extends Table {

	protected CellGroup mMiddleColumnHeaders;
	/**
	 * For each column, the index of the first column in its run of equal middle names. For
	 * example, {"A","A","B"} gives {0,0,2}. Null means the middle row is absent.
	 */
	protected int[]     mMiddleColumnHeadersLink;


	//--コンストラクタ
	public MiddleColumnHeaderTable() {

	}
	public MiddleColumnHeaderTable(int[][] columnWidths) {
		super(columnWidths);

	}
	public MiddleColumnHeaderTable(boolean useMouseController) {
		super(useMouseController);

	}

	/**
	 * 中間ヘッダ行を数える MouseClickListener を Table のクリックListenerの代わりに登録します。
	 */
	protected void addMouseEventListener() {
		super.addMouseEventListener();
		// Takes the listener stored in mLsnMouseClick off the component before registering the
		// middle-header-aware one, so clicks reach the replacement instead of it.
		removeMouseListener(mLsnMouseClick);
		mLsnMouseClick = new MouseClickListener(this);
		addMouseListener(mLsnMouseClick);
	}

	/**
	 * テーブルを初期化します。
	 */
	public void init() {
		// Null when setMiddleColumnHeader was never called.
		if(mMiddleColumnHeaders!=null){
			mMiddleColumnHeaders.removeAllCells();
		}
		// With the links cleared, later drawing and hit-testing treat the table as having no
		// middle row until setMiddleColumnHeader runs again.
		mMiddleColumnHeadersLink = null;
		mColumnHeaders.removeAllCells();
		mCells.clear();

		mRowHeaders.removeAllCells();
		mTableWidth = 0;
		mTableHeight = 0;
		mRowHeaderWidth = 0;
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
		// A value of -1 means no row or column is selected.
		mSelectedRow = -1;
		mSelectedColumn = -1;
		mAutoResizeColumnWidth = true;
		mIsResized = true;
		mColumnAlignments = null;
		mIsColumnEditables = null;
		if(mSrlHorizontal!=null){
			mSrlHorizontal.setValue(0);
		}
		if(mSrlVertical!=null){
			mSrlVertical.setValue(0);
		}
		setBounds(getX(), getY(), getWidth(), getHeight());		//表示サイズを設定し直す

	}

	public void dispose() {              //解放処理をします。
		disposeOffImage();
		if(mMiddleColumnHeaders!=null){
			mMiddleColumnHeaders.removeAllCells();
		}
		// After this method runs, the header and cell collections are null, so the table must not
		// be drawn or initialized again.
		mMiddleColumnHeadersLink = null;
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

	public void setMiddleColumnHeader(String[] names) {
		mMiddleColumnHeaders = new CellGroup(names);
		// names must have at least one entry, because index 0 is written unconditionally. An empty
		// array throws ArrayIndexOutOfBoundsException.
		mMiddleColumnHeadersLink = new int[names.length];
		mMiddleColumnHeadersLink[0] = 0;
		for (int i = 1; i < names.length; i++) {
			// Only the previous entry is compared, so a repeated name separated by another name
			// starts a new run: {"A","B","A"} gives {0,1,2}. Null entries never merge.
			if (names[i-1]!=null&&names[i]!=null&&names[i-1].equals(names[i])) {		//内容が前のセルと同じだったら
				mMiddleColumnHeadersLink[i] = mMiddleColumnHeadersLink[i - 1];			//リンクするものが同じ　相対的な位置
			} else {
				mMiddleColumnHeadersLink[i] = i;
			}
		}
	}
	public String getMiddleColumnHeader(int col) {
		if(mMiddleColumnHeaders==null){
			return null;
		}
		// col must index an existing middle header cell.
		return mMiddleColumnHeaders.getCell(col).getValue();
	}
	public void removeColumn(int col) {
		// The selected row is saved and the selection cleared while columns shift, then the row is
		// selected again at the end.
		int selectedRow = mSelectedRow;
		if (mSelectedRow >= 0) {
			clearSelection();
		}
		for (int i = 0; i < mRowCount; i++) {
			getRow(i).removeCell(col);
		}
		mColumnHeaders.removeCell(col);
		if (mMiddleColumnHeadersLink != null) {							//middleColumnHeaderがあれば
			int[] tmp = new int[mMiddleColumnHeadersLink.length - 1];
			int  count = 0;
			// mColumnCount still holds the old count here. Links past the removed column drop by
			// one. For example, links {0,0,2,2} with column 1 removed become {0,1,1}.
			for (int i = 0; i < mColumnCount; i++) {
				if (i == col) {												//消す列のmiddleColumnHeaderも消す
					mMiddleColumnHeaders.removeCell(i);
				} else {													//後ろの列へのリンクは詰める
					tmp[count++] = mMiddleColumnHeadersLink[i] > col ? mMiddleColumnHeadersLink[i] - 1 : mMiddleColumnHeadersLink[i];
				}
			}
			mMiddleColumnHeadersLink = tmp;
		}
		// col must be a valid column. Each remaining column gets width 100 before
		// calculateAllColumnWidths runs.
		boolean[] tmpEditable = new boolean[mColumnCount - 1];
		int[]     tmpAlign    = new int    [mColumnCount - 1];
		mColumnWidths = new int[mColumnCount - 1];
		int count = 0;
		for (int i = 0; i < mColumnCount; i++) {
			if (i != col) {
				tmpEditable[count] = mIsColumnEditables[i];
				tmpAlign[count] = mColumnAlignments[i];
				mColumnWidths[count++] = 100;
			}
		}
		mIsColumnEditables = tmpEditable;
		mColumnAlignments = tmpAlign;
		--mColumnCount;
		calculateAllColumnWidths();
		adjustScroll();
		selectRow(selectedRow);
	}
	/**
	 * Returns whether the middle row was drawn, so drawColumnHeader knows whether to push the
	 * normal headers down one row.
	 */
	protected boolean drawMiddleColumnHeader(Graphics g) {
		if(mMiddleColumnHeadersLink==null){
			return false;
		}
		int colStart = mRowHeaderWidth - mHScrollValue;
		for (int col = 0; col < mColumnCount; col++) {
			int colWidth = mColumnWidths[col];									//1つまとめて幅
			int startCol = col;

			// Advances col across the current run, adding each width. For example, widths
			// {50,60,70} with links {0,0,2} give one cell 110 wide, then one 70 wide.
			for(int i=startCol+1;i<mColumnCount;i++){							//次のmiddleColumnHeaderのセルまで行って
				if(mMiddleColumnHeadersLink[col]==mMiddleColumnHeadersLink[i]){	//もしリンク先が一致してたら
					col++;
					colWidth+=mColumnWidths[i];
				}else{
					break;
				}
			}

			//columnHeaderの中身
			g.setColor(COLOR_HEADER_BACKGROUND);
			g.fillRect(colStart + 1, 0, colWidth - 2, mRowHeight);
			g.setColor(COLOR_HEADER_TEXT);
			// Reads the label from the last column of the run. All columns in a run share equal
			// names.
			String colText = mMiddleColumnHeaders.getCell(col).getValue();
			int textLen = mFontMetrics.stringWidth(colText);
			int textStart = colStart + (colWidth / 2) - (textLen / 2);
			if (textStart < colStart + CELL_HINSET) {
				textStart = colStart + CELL_HINSET;
			}
			// An empty or null label skips both the text and the cell's border lines, so that run
			// shows only its background.
			if(colText!=null&&!colText.equals("")) {		//nullかemptyだけは表示しない
				g.drawString(colText, textStart, mRowHeight - CELL_VINSET - 2 + 1);	//columnTitle
				g.setColor(COLOR_TABLE_BORDER);
				g.drawLine(colStart + colWidth - 1, 0, colStart + colWidth - 1, mRowHeight - 1);
				g.setColor(COLOR_HEADER_LTBACKGROUND);
				g.drawLine(colStart + colWidth, 0, colStart + colWidth, mRowHeight - 1);
				g.drawLine(colStart, 2, colStart + colWidth - 2, 2);
			}
			colStart += colWidth;
		}
		// Repaints the row-header corner and the strip right of the last column after the cells,
		// covering anything scrolled into those areas.
		g.setColor(COLOR_HEADER_BACKGROUND);
		g.fillRect(0, 0, mRowHeaderWidth + 1, mRowHeight);
		g.fillRect(colStart + 1, 0, mTableWidth - colStart, mRowHeight);
		g.drawLine(0, 0, 0, mRowHeight - 1);
		return true;
	}
	/**
	 * X is the sum of widths left of the selected column, minus the scroll offset, plus the row
	 * header width.
	 */
	protected void calculateEditotPosition() {

		if (mSelectedColumn == -1) {
			return;
		}
		int editorX = -mHScrollValue;
		for (int col = 0; col < mSelectedColumn; col++) {
			editorX += mColumnWidths[col];
		}
		mEditorX = editorX + mRowHeaderWidth;
		// One row is added for the column header and one more when the middle row exists. For
		// example, with selected row 5, first row 3 and a middle row, Y is (5-3+1+1)*mRowHeight =
		// 4 row heights.
		mEditorY = (mSelectedRow - mFirstRow + 1+(mMiddleColumnHeadersLink!=null?1:0)) * mRowHeight;
		mEditorWidth = (mColumnWidths != null ? mColumnWidths[mSelectedColumn] : 0);
	}
	protected void drawColumnHeader(Graphics g) {
		int colStart = mRowHeaderWidth - mHScrollValue;
		int plus_y = 0;
		if(drawMiddleColumnHeader(g)){
			// The normal header row moves down by one row height plus a pixel, matching the offset
			// drawRows uses.
			plus_y = mRowHeight + 1;
		}
		for (int col = 0; col < mColumnCount; col++) {
			int colWidth = mColumnWidths[col];
			//columnHeaderの中身
			g.setColor(COLOR_HEADER_BACKGROUND);
			g.fillRect(colStart + 1, plus_y, colWidth - 2, mRowHeight);
			g.setColor(COLOR_HEADER_TEXT);
			String colText = mColumnHeaders.getCell(col).getValue();
			int textLen = mFontMetrics.stringWidth(colText);
			int textStart = colStart + (colWidth / 2) - (textLen / 2);
			if (textStart < colStart + CELL_HINSET) {
				textStart = colStart + CELL_HINSET;
			}
			g.drawString(colText, textStart, plus_y + mRowHeight - CELL_VINSET - 2 + 1);	//columnTitle
			g.setColor(COLOR_TABLE_BORDER);
			g.drawLine(colStart + colWidth - 1, plus_y, colStart + colWidth - 1, plus_y + mRowHeight - 1);
			g.setColor(COLOR_HEADER_LTBACKGROUND);
			g.drawLine(colStart + colWidth, plus_y, colStart + colWidth, plus_y + mRowHeight - 1);
			g.drawLine(colStart, plus_y + 2, colStart + colWidth - 2, plus_y + 2);
			colStart += colWidth;
		}
		g.setColor(COLOR_HEADER_BACKGROUND);
		g.fillRect(0, plus_y, mRowHeaderWidth + 1, mRowHeight);
		g.fillRect(colStart + 1, plus_y, mTableWidth - colStart, mRowHeight);
		g.drawLine(0, plus_y, 0, plus_y + mRowHeight - 1);
	}


	protected void drawRows(Graphics g) {

		// Counts rows scrolled off the top. For example, with mRowHeight 20 and mVScrollValue 45,
		// rowStart goes -24, -4, 16, 36, giving mFirstRow 3 drawn at y 36.
		int rowStart = mRowHeight + 1 - mVScrollValue;
		int row = 0;
		for (; rowStart < mRowHeight + 1; rowStart +=mRowHeight){
			++row;
		}
		mFirstRow = row;
		//MiddleColumnHeaderの分最初の位置を補正
		if(mMiddleColumnHeadersLink!=null){
			// Rows start one header row and one pixel lower when the middle row is shown.
			rowStart += mRowHeight + 1;
		}
		//row(行)
		for (; rowStart < mTableHeight && row < mRowCount; ++row, rowStart += mRowHeight){
			int colStart = mRowHeaderWidth - mHScrollValue;					//一番左
			for (int col = 0; col < mColumnCount; col++) {
				Cell cell = getCell(row, col);
				// The selected-row color overrides the background chosen from the cell's kind.
				g.setColor(mSelectedRow == row ? COLOR_SELECTED_ROW : getTableBackgoundColor(cell.getType()));
				int cellWidth = mColumnWidths[col];
				g.fillRect(colStart, rowStart, cellWidth - 1, mRowHeight - 1); //cellの背景色を設定
				g.setColor(COLOR_CELL_TEXT);
				String cellText = getValueAt(row, col);					//表記する文字列
				int textLen = mFontMetrics.stringWidth(cellText);		//その文字列の幅
				int textStart=0;
				// The alignment is honored only when the text plus both horizontal insets fits
				// inside the cell. Otherwise the text is left-aligned.
				if (textLen + CELL_HINSET * 2 < cellWidth) {//セルよりも文字列が短ければ
					switch (getAlignment(row, col)) {					//その文字列のalign
						case CENTER:									//中央	語尾の幅分のマージン
							textStart = colStart + ((cellWidth - textLen) / 2);
							break;
						case RIGHT:										//右寄せ語尾の幅分のマージン
							textStart = colStart + cellWidth - textLen - CELL_HINSET;
							break;
						default:										//左寄せ
							textStart = colStart + CELL_HINSET;
							break;
					}
				} else {//それ以外は左寄せ
					textStart = colStart + CELL_HINSET;
				}
				g.drawString(cellText, textStart, rowStart + mRowHeight - CELL_VINSET - 2);
				g.setColor(COLOR_CELL_BORDER);
				g.drawLine(colStart + cellWidth - 1, rowStart, colStart + cellWidth -1, rowStart + mRowHeight - 1);		//cell右の縦line
				g.drawLine(colStart, rowStart + mRowHeight - 1, colStart + cellWidth - 1, rowStart + mRowHeight - 1);	//cell下の横line
				colStart += cellWidth;
			}
			drawRowHeader(g, mRowHeaders.getCell(row).getValue(), colStart, rowStart);
		}
	}

	//--インナークラス

	protected static class MouseClickListener extends MouseAdapter {

		final MiddleColumnHeaderTable table;

		//--メンバ
		protected int clickCount;

		protected MouseClickListener(MiddleColumnHeaderTable table) {
			this.table = table;
			// By default two clicks are needed to select a single text cell. One click selects the
			// whole row.
			clickCount = 2;
		}
		public void mouseClicked(MouseEvent e) {
			int x = e.getX();
			int y = e.getY();
			// A click before layout, where the row height is zero, or a click beyond the table's
			// extent clears the selection.
			if (table.mRowHeight == 0 || x > table.mTableWidth || y > table.mTableHeight) {
				table.mSelectedRow = -1;
				table.clearSelection();
				return;
			}
			// Converts x into table-content coordinates, then subtracts widths column by column.
			// An x equal to a column's width still hits that column.
			int colX = x + (table.mHScrollValue - table.mRowHeaderWidth);
			int toHit = -1;
			for (int col = 0; col < table.mColumnCount; col++) {
				int colWidth = table.mColumnWidths[col];
				if (colX >= 0 && colX <= colWidth) {
					toHit = col;
					break;
				}
				colX -= colWidth;
			}
			if (table.mEditor.isEnabled()) {
				table.select(-1, -1);
			}
			// Clicks in the topmost header row end here after the editor is deselected.
			if(y<table.mRowHeight){
				return;
			}
			// The divide gives the screen row. One is subtracted for the column header and one
			// more for the middle row, and scrolled rows are added. For example, with row height
			// 20, y 65, first row 2 and a middle row: 3-1+2-1 = 3.
			int hitRow = y / table.mRowHeight - 1 + table.mFirstRow + (table.mMiddleColumnHeadersLink!=null?-1:0);
			if (e.getX() < table.mRowHeaderWidth && y < table.mRowHeight * (table.mRowCount - table.mFirstRow + 1)) {
				table.selectRow(hitRow);
				return;
			}
			if (hitRow < 0 || hitRow >= table.mRowCount) {
				table.mSelectedRow = -1;
				table.clearSelection();
				return;
			}
			if (toHit < 0 || toHit >= table.mColumnCount) {
				table.select(hitRow, -1);
				return;
			}
			Cell cell = table.getCell(hitRow, toHit);
			// Button cells need a non-null click action. Otherwise the call throws
			// NullPointerException.
			if(cell.getType()==CellType.BUTTON){
				table.select(hitRow,toHit);
				cell.getClickAction().doAction();
			}else{
				// Compares the event's click count with the configured threshold, which is 2
				// unless setClickCount changed it.
				if(e.getClickCount()>=clickCount) {
					table.select(hitRow, toHit);
				} else{
					table.selectRow(hitRow);
				}
			}
		}
		public void mouseReleased(MouseEvent e) {
			// A release beyond the table's width restores the default cursor.
			if (e.getX() > table.mTableWidth) {
				table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
		public void setClickCount(int count) {
			clickCount = count;
		}
	}
}
