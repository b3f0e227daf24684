/*
 * Plane geometry helpers. isSame2D treats two points as equal when both coordinate differences are
 * below EPS. getAngle2D returns the direction from p1 to p2 in degrees, in the range [0, 360).
 */
package jp.cynevex.kwt;

public class RichGraphicsUtil {

	public static final float EPS = (float) 0.001;

	public static boolean isSame2D(double x1, double y1, double x2, double y2) {
		if (Math.abs(x2 - x1) < EPS && Math.abs(y2 - y1) < EPS) {
			return true;
		}
		return false;
	}

	public static double getAngle2D(double p1x, double p1y, double p2x, double p2y) {
		double p1p2x, p1p2y, p1p2y2;
		int angle_phase = 0;

		p1p2x = p2x - p1x;
		p1p2y = p2y - p1y;

		// Rotate the vector into the first quadrant and remember the quadrant
		if (p1p2x >= 0) {
			if (p1p2y >= 0) {
				angle_phase = 0;
			} else {
				p1p2y2 = -p1p2y;
				p1p2y = p1p2x;
				p1p2x = p1p2y2;
				angle_phase = 3;
			}
		} else {
			if (p1p2y >= 0) {
				p1p2y2 = p1p2x;
				p1p2x = p1p2y;
				p1p2y = -p1p2y2;
				angle_phase = 1;
			} else {
				p1p2x = -p1p2x;
				p1p2y = -p1p2y;
				angle_phase = 2;
			}
		}

		double rad;
		// Dividing the smaller component by the larger keeps the atan argument at or below 1, and
		// avoids division by zero when x is 0 and y is positive.
		if (p1p2y <= p1p2x) {
			rad = Math.atan(p1p2y / p1p2x);
		} else {
			rad = Math.PI / 2 - Math.atan(p1p2x / p1p2y);
		}
		rad += angle_phase * (Math.PI / 2);

		return rad * 180 / Math.PI;
	}
}
