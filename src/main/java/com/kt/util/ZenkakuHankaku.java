package com.kt.util;

/**
 * Holds the same character checks as UtilString; isFullHiraKana delegates to isZenkakuHiraKana.
 */
public class ZenkakuHankaku {
	public static boolean isHankaku(char target ){
		boolean ret = false;

		// 半角カタカナか
		if ( isHankakuKana( target ) ) {
			ret = true;
		} else {
			// 半角英字記号か
			if ( target < 127 ) {
				ret=true;
			}
		}
		return ret;
	}

	/**
	 * 半角カタカナかを判断して返す。
	 *
	 * @param		target
	 * @return		true		半角カタカナ
	 * 				false	半角カタカナ以外
	 */

	public static boolean isHankakuKana( char target ) {

		// Accepts 0xFF61..0xFF9F; 0xFF60 is excluded.
		if ( target > 0xFF60 && target <= 0xFF9F ) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * 全角カタカナかを判断して返す。
	 *
	 * @param		target
	 * @return		true		全角カタカナ
	 * 				false	全角カタカナ以外
	 */

	public static boolean isZenkakuKana( char target ) {

		// Accepts 0x30A1..0x30F4 inclusive.
		if ( target > 0x30A0 && target <= 0x30F4 ) {
			return true;
		}
		else {
			return false;
		}
	}

	public static boolean isFullHiraKana( char target ) {
		return isZenkakuHiraKana( target );
	}

	/**
	 * ひらがな(全角)かを判断して返す。
	 *
	 * @param		target
	 * @return		true		ひらがな
	 * 				false	ひらがな以外
	 */

	public static boolean isZenkakuHiraKana( char target ) {

		// Accepts 0x3041..0x3094 inclusive.
		if ( target > 0x3040 && target <= 0x3094 ) {
			return true;
		}
		else {
			return false;
		}
	}
	/***
	 * 半角数字かを判断
	 * @param target
	 * @return
	 */
	public static boolean isHankakuSuuji( char target ) {

		if ( target >= '0' && target <= '9' ) {
			return true;
		}
		else {
			return false;
		}
	}
	/***
	 * 全角数字かを判断
	 * @param target
	 * @return
	 */
	public static boolean isZenkakuSuuji( char target ) {

		if ( target >= 0xFF10 && target <= 0xFF19 ) {
			return true;
		}
		else {
			return false;
		}
	}
}
