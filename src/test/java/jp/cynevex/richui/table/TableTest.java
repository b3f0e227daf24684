/*
 * Drives Table through real AWT events in a frame shared via AwtSupport. table() gives each test
 * three columns, with column 1 editable and right-aligned. clickCell turns a cell into pixel
 * coordinates for a mouse click, and press sends key presses to the table's editor component.
 * Tests paint before relying on the editor or on layout, since the editor's visibility is checked
 * only after a paint.
 */
package jp.cynevex.richui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;

import jp.cynevex.richui.AwtSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class TableTest {

	@Rule
	public AwtSupport mAwt = new AwtSupport();

	private Frame mFrame;
	/**
	 * Records button actions and key-handler calls in order, so tests can compare them with
	 * toString.
	 */
	private final List<String> mHeard = new ArrayList<String>();

	@Before
	public void setUp() {
		mFrame = AwtSupport.frame();
	}

	private Table table(Table t, int height) {
		mFrame.add(t);
		t.setBounds(0, 0, 400, height);
		t.setColumnHeader(new String[] {"name", "qty", "act"});
		t.setColumnEditable(1, true);
		t.setColumnAlignment(1, Table.RIGHT);
		return t;
	}

	private static void paint(Table t) {
		t.paint(t.getGraphics());
	}

	/** ヘッダ行headerRows行の下の、行rowの列colの中をクリックする */
	static void clickCell(Table t, int row, int col, int clicks, int headerRows) {
		// x lands 2 pixels inside the column by adding the widths of the columns before it to the
		// row header width; y is the middle of the row plus 2. With mRowHeight 20, row 1 and one
		// header row give y = 2 × 20 + 10 + 2 = 52.
		int x = t.mRowHeaderWidth + 2;
		for (int i = 0; i < col; i++) {
			x += t.getColumnWidth(i);
		}
		int y = (row + headerRows) * t.mRowHeight + t.mRowHeight / 2 + 2;
		AwtSupport.mouse(t, MouseEvent.MOUSE_CLICKED, x, y, clicks, MouseEvent.BUTTON1_MASK);
	}

	private static void press(Table t, int keyCode, int modifiers) {
		// Keys are sent to mEditor, not to the table, so the editor handles Enter, Escape, Tab and
		// handler keys.
		AwtSupport.key(t.mEditor, KeyEvent.KEY_PRESSED, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED);
	}

	@Test
	public void rowsCellsSelectionEditingAndButtons() {
		Table t = table(new Table(), 300);
		t.addRow(new String[] {"apple", "1", "-"});
		t.addRow(new String[] {"pear", "2", "-"});
		t.insertRow(new String[] {"plum", "3", "run"}, new int[] {CellType.TEXT_FIELD, CellType.TEXT_FIELD, CellType.BUTTON},
				new CellClickAction[] {null, null, new CellClickAction() {
					public boolean doAction() {
						mHeard.add("action");
						return true;
					}
				}}, 2);
		// The handler is registered with -1 for both row and column, and the test later expects it
		// to report cell 2,2.
		t.addKeyHandler(-1, -1, KeyEvent.VK_F2, new ITableKeyListener() {
			public void keyPressedAt(KeyEvent key, int row, int col) {
				mHeard.add("F2 " + row + "," + col);
			}
			public void keyPressed(KeyEvent e) {}
			public void keyReleased(KeyEvent e) {}
			public void keyTyped(KeyEvent e) {}
		});
		paint(t);

		assertEquals(3, t.getRowCount());
		assertEquals("plum", t.getValueAt(2, 0));
		assertEquals(Table.RIGHT, t.getAlignment(0, 1));
		assertTrue(t.isEditable(0, 1));
		assertFalse(t.isEditable(0, 0));
		t.setValueAt(0, 0, "APPLE");
		assertEquals("APPLE", t.getValueAt(0, 0));

		// A single click on the non-editable column selects only the row, leaving the column at
		// -1.
		clickCell(t, 1, 0, 1, 1);
		assertEquals(1, t.getSelectedRow());
		assertEquals(-1, t.getSelectedColumn());

		// Clicking the BUTTON cell runs its CellClickAction.
		clickCell(t, 2, 2, 1, 1);
		assertEquals("[action]", mHeard.toString());

		// ダブルクリックで編集、Enterで書き戻す
		clickCell(t, 1, 1, 2, 1);
		paint(t);
		assertTrue(t.mEditor.isVisible());
		assertEquals("2", t.mEditor.getText());
		t.mEditor.setText("20");
		press(t, KeyEvent.VK_ENTER, 0);
		assertEquals("20", t.getValueAt(1, 1));
		assertFalse(t.mEditor.isVisible());
		assertEquals(1, t.getSelectedRow());

		// Escで取消
		clickCell(t, 0, 1, 2, 1);
		paint(t);
		t.mEditor.setText("99");
		press(t, KeyEvent.VK_ESCAPE, 0);
		assertEquals("1", t.getValueAt(0, 1));
		assertFalse(t.mEditor.isVisible());

		// Tabで次のセル、最後のセルの次は先頭行、Shift+Tabで戻る
		t.setRowEditable(0, true);
		t.setRowEditable(2, true);
		t.select(2, 2);
		paint(t);
		press(t, KeyEvent.VK_TAB, 0);
		assertEquals(0, t.getSelectedRow());
		assertEquals(0, t.getSelectedColumn());
		paint(t);
		press(t, KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK);
		assertEquals(2, t.getSelectedRow());
		assertEquals(2, t.getSelectedColumn());

		mHeard.clear();
		paint(t);
		press(t, KeyEvent.VK_F2, 0);
		assertEquals("[F2 2,2]", mHeard.toString());
	}

	@Test
	public void removeRowsAndColumns() {
		Table t = table(new Table(new int[][] {{7}, {10, 20}}), 300);
		t.addRow(new String[] {"a", "1", "x"});
		t.addRow(new String[] {"short"});
		// A row with fewer cells than columns is not added.
		assertEquals(1, t.getRowCount());
		t.insertRow(new String[] {"b", "2", "y"}, 1, 7);
		t.insertRow(new String[] {"c", "3", "z"}, 2, 15);
		t.insertRow(new String[] {"d", "4", "w"}, 3, 21);
		paint(t);

		t.removeRow(1);
		t.removeRow(2);
		// Removing rows 1 and 2 is expected to leave all four rows, while the later removals of
		// rows 3 and 0 each drop one.
		assertEquals(4, t.getRowCount());
		t.removeRow(3);
		assertEquals(3, t.getRowCount());
		t.removeRow(0);
		assertEquals(2, t.getRowCount());
		assertEquals("b", t.getValueAt(0, 0));
		assertEquals("1", t.mRowHeaders.getCell(0).getValue());
		// After the removals the row headers are expected to read 1 and 2.
		assertEquals("2", t.mRowHeaders.getCell(1).getValue());

		t.removeColumn(0);
		assertEquals(2, t.getColumnCount());
		assertEquals("qty", t.getColumnHeader(0));
		assertEquals("3", t.getValueAt(1, 0));
		// The editable flag moves with column qty to index 0.
		assertTrue(t.isEditable(1, 0));

		t.removeAll();
		assertEquals(0, t.getRowCount());
		// removeAll also clears the selection to -1.
		assertEquals(-1, t.getSelectedRow());
	}

	@Test
	public void verticalScrollBarFollowsTheRows() {
		// At 120 pixels high only a few rows fit, so the scrollbar is disabled for one row and
		// enabled after twenty more.
		Table t = table(new Table(), 120);
		t.addRow(new String[] {"a", "1", "x"});
		paint(t);
		assertFalse(t.mSrlVertical.isEnabled());
		for (int i = 0; i < 20; i++) {
			t.addRow(new String[] {"r" + i, "" + i, "x"});
		}
		assertTrue(t.mSrlVertical.isEnabled());
		assertEquals(22, t.mSrlVertical.getMaximum());

		// Selecting a far row scrolls it into view; after removeAll and a paint the scroll value
		// is back at 0.
		t.select(20, 0);
		assertTrue(t.mFirstRow > 0);
		t.removeAll();
		paint(t);
		assertEquals(0, t.mSrlVertical.getValue());
	}

	@Test
	public void selectBeforePaintInitAndWheelWithoutScrollbars() {
		Table t = table(new Table(), 300);
		t.addRow(new String[] {"a", "1", "x"});
		t.addRow(new String[] {"b", "2", "y"});
		// A selection made before the first paint is kept, and the editor shows at paint because
		// column 1 is editable.
		t.select(1, 1);
		assertEquals(1, t.getSelectedRow());
		paint(t);
		assertTrue(t.mEditor.isVisible());

		// 初期化して作り直した表も描画され、クリックで選択できる
		t.init();
		t.setColumnHeader(new String[] {"k", "v"});
		t.addRow(new String[] {"c", "3"});
		paint(t);
		clickCell(t, 0, 0, 1, 1);
		assertEquals(0, t.getSelectedRow());

		// Built with false; a wheel event of 3 units at (10, 40) must leave mVScrollValue at 0.
		Table plain = table(new Table(false), 120);
		plain.addRow(new String[] {"a", "1", "x"});
		paint(plain);
		plain.dispatchEvent(new MouseWheelEvent(plain, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0,
				10, 40, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1));
		assertEquals(0, plain.mVScrollValue);
	}
}
