/*
 * Arc figure made of a line's two endpoints plus centre, radius and a clockwise flag.
 */
package com.kt.geom;

public interface K2DPathFigureArc extends K2DPathFigureLine{
	void   setCX(double x);
	void   setCY(double y);
	double getCX();
	double getCY();
	void   setRadius(double r);
	double getRadius();
	void   setCw(boolean cw);
	boolean isCw();
}
