/*
 * Defines bit flags for shift (1), ctrl (2), right button (4) and alt (8), plus static tests that
 * report whether a flag is set in a combined mask. For example, mask 5 passes both the shift test
 * and the right-button test.
 */
package jp.cynevex.kwt;

public class KMouseEvent {
	public static final int SHIFT_MASK = 1;
	public static final int ALT_MASK = 1 << 3;
	public static final int CTRL_MASK = 1 << 1;
	public static final int RIGHT_MASK = 1 << 2;

	public static boolean isRightButtonMask(int mask) {
		if ((mask & RIGHT_MASK) != 0) {
			return true;
		}
		return false;
	}

	public static boolean isShiftButtonMask(int mask) {
		if ((mask & SHIFT_MASK) != 0) {
			return true;
		}
		return false;
	}

	public static boolean isAltButtonMask(int mask) {
		if ((mask & ALT_MASK) != 0) {
			return true;
		}
		return false;
	}

	public static boolean isCtrlButtonMask(int mask) {
		if ((mask & CTRL_MASK) != 0) {
			return true;
		}
		return false;
	}

}
