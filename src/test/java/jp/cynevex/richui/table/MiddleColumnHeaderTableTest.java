/*
 * Exercises MiddleColumnHeaderTable, where adjacent columns that share a middle header form one
 * group and mMiddleColumnHeadersLink holds, for each column, the index of its group's first
 * column. Each test builds a table in the shared AWT frame and checks the links, header lookups,
 * clicks and the editor, then confirms that removing columns or calling init keeps that array in
 * step.
 */
package jp.cynevex.richui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import jp.cynevex.richui.AwtSupport;

import org.junit.Rule;
import org.junit.Test;

public class MiddleColumnHeaderTableTest {

	@Rule
	public AwtSupport mAwt = new AwtSupport();

	@Test
	public void groupedHeadersClicksAndEditorOnTheClickedRow() {
		MiddleColumnHeaderTable t = new MiddleColumnHeaderTable();
		AwtSupport.frame().add(t);
		t.setBounds(0, 0, 400, 300);
		t.setColumnHeader(new String[] {"min", "max", "unit"});
		t.setMiddleColumnHeader(new String[] {"range", "range", "other"});
		t.setColumnEditable(1, true);
		for (int i = 0; i < 4; i++) {
			t.addRow(new String[] {"" + i, "" + (i * 10), "m"});
		}
		t.paint(t.getGraphics());

		// Columns 0 and 1 both say "range", so column 1 links back to 0; column 2 starts its own
		// group and links to itself.
		assertEquals(0, t.mMiddleColumnHeadersLink[1]);
		assertEquals(2, t.mMiddleColumnHeadersLink[2]);
		assertEquals("range", t.getMiddleColumnHeader(1));

		// Two header rows are passed because the middle header row sits above the column headers.
		TableTest.clickCell(t, 2, 0, 1, 2);
		assertEquals(2, t.getSelectedRow());

		TableTest.clickCell(t, 1, 1, 2, 2);
		assertEquals(1, t.getSelectedRow());
		assertEquals(1, t.getSelectedColumn());
		t.paint(t.getGraphics());
		assertTrue(t.mEditor.isVisible());
		assertEquals("10", t.mEditor.getText());
		// The editor for row 1 sits below the two header rows: (1 + 2) × mRowHeight.
		assertEquals(3 * t.mRowHeight, t.mEditor.getY());

		t.removeColumn(2);
		assertEquals(2, t.getColumnCount());
		assertEquals(2, t.mMiddleColumnHeaders.getCellCount());
		assertEquals(2, t.mMiddleColumnHeadersLink.length);
		// Removing a column leaves the selected row unchanged.
		assertEquals(1, t.getSelectedRow());

		t.init();
		assertEquals(0, t.getRowCount());
		assertEquals(0, t.getColumnCount());
		assertNull(t.mMiddleColumnHeadersLink);
	}

	@Test
	public void removeColumnKeepsMiddleHeadersInStep() {
		MiddleColumnHeaderTable t = new MiddleColumnHeaderTable();
		AwtSupport.frame().add(t);
		t.setBounds(0, 0, 400, 300);
		t.setColumnHeader(new String[] {"a", "b", "c", "d", "e"});
		t.addRow(new String[] {"1", "2", "3", "4", "5"});
		// 中間ヘッダなし
		t.removeColumn(0);
		// With no middle headers set, removing a column only shifts the column headers left.
		assertEquals("b", t.getColumnHeader(0));

		// Columns b, c, d, e are grouped as x, y, y, z.
		t.setMiddleColumnHeader(new String[] {"x", "y", "y", "z"});
		// Removing c leaves x, y, z, with d still under "y".
		t.removeColumn(1);
		assertEquals(3, t.mMiddleColumnHeadersLink.length);
		assertEquals("y", t.getMiddleColumnHeader(1));
		assertEquals("z", t.getMiddleColumnHeader(2));
		// Removing b leaves y, z, which are separate groups, so each column links to itself.
		t.removeColumn(0);
		assertEquals("[0, 1]", Arrays.toString(t.mMiddleColumnHeadersLink));
		assertEquals("y", t.getMiddleColumnHeader(0));
	}
}
