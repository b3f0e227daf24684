/*
 * Integer kind codes compared against Cell.getType when drawing and clicking.
 */
package jp.cynevex.richui.table;

public class CellType {

	public static int TEXT_FIELD = 0; //テキストフィールドか否か
	public static int BUTTON     = 1; //ボタンか否か


}
