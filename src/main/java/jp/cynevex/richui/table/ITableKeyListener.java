package jp.cynevex.richui.table;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Adds a per-cell key callback with row and column indices.
 */
public interface ITableKeyListener extends KeyListener {

	/**
	 * セルで押下されたキー情報<br>
	 * @param key			:キーイベント
	 * @param row			:行ID
	 * @param col			:列ID
	 */
	public void keyPressedAt(KeyEvent key, int row, int col);


}
