/*
 * Integer codes for 2D figure kinds: point, line, clockwise and counter-clockwise arcs and
 * ellipses, polyline and circle.
 */
package com.kt.geom;

public interface K2DFigureType {
	public static final int  POINT        = 0;
	public static final int  POLYLINE     = 6;
	public static final byte LINE         = 1;
	public static final byte ARC_CW       = 2;
	public static final byte ARC_CCW      = 3;
	public static final byte ELLIPSE_CW   = 4;
	public static final byte ELLIPSE_CCW  = 5;
	public static final int  CIRCLE       = 7;
}
