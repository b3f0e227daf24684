/*
 * Callback a button-type cell runs when it is clicked.
 */
package jp.cynevex.richui.table;

public interface CellClickAction {

	public boolean doAction();

}
