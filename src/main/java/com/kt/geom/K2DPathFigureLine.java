/*
 * Line segment figure with read and write access to both endpoints' coordinates.
 */
package com.kt.geom;

public interface K2DPathFigureLine extends K2DPathFigure{
	double getX1();
	double getY1();
	double getX2();
	double getY2();
	void   setX1(double x);
	void   setY1(double y);
	void   setX2(double x);
	void   setY2(double y);
}
