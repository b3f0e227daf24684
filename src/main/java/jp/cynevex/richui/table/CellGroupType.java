/*
 * Integer codes for CellGroup kinds, stored through CellGroup.setType.
 */
package jp.cynevex.richui.table;

public class CellGroupType {

	/**
	 * CellGroupの種類を定義します。
	 */
	public static int NORMAL     =      0;
	public static int COMMENT    =  10000;
	public static int CLASSIFIER = 100000;



}
