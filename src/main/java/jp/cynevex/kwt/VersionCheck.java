/*
 * Checks once, when the class loads, whether the runtime has the MouseWheelListener and Graphics2D
 * classes. Two static getters return the cached results.
 */
package jp.cynevex.kwt;

public class VersionCheck {
	private static boolean isWheel = false;
	private static boolean isG2D = false;

	public static boolean isMouseWheel() {
		return isWheel;
	}

	public static boolean isEnableGraphics2D() {
		return isG2D;
	}

	static {
		// A missing class makes Class.forName throw, which leaves the flag false.
		try {
			Class.forName("java.awt.event.MouseWheelListener");
			isWheel = true;
		} catch (Exception ee) {
			isWheel = false;
		}

		try {
			Class.forName("java.awt.Graphics2D");
			isG2D = true;
		} catch (Exception ee) {
			isG2D = false;
		}
	}

}
