package jp.cynevex.kwt;

import java.awt.event.KeyEvent;

public class KKeyEvent {

	/**
	 * 修飾キー("SHIFT", "CTRL", "ALT")がマスクに含まれるかを返します
	 */
	public static boolean isMaskKey(int mask, String name) {
		// Names are compared ignoring case, and any other name, including null, gives false.
		if ("SHIFT".equalsIgnoreCase(name)) {
			return KMouseEvent.isShiftButtonMask(mask);
		}
		if ("CTRL".equalsIgnoreCase(name)) {
			return KMouseEvent.isCtrlButtonMask(mask);
		}
		if ("ALT".equalsIgnoreCase(name)) {
			return KMouseEvent.isAltButtonMask(mask);
		}
		return false;
	}

	/**
	 * キーコードが、KeyEventの"VK_"を除いた名前("A", "F5", "ENTER")のキーかを返します
	 */
	public static boolean isMutchKey(int keyCode, String key) {
		try {
			// Looks up the KeyEvent field named VK_ plus the upper-cased name, so "f5" finds
			// VK_F5. An unknown name or a null key throws inside the try and returns false.
			return KeyEvent.class.getField("VK_" + key.toUpperCase()).getInt(null) == keyCode;
		} catch (Exception e) {
			return false;
		}
	}
}
