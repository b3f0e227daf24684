/*
 * Single-point figure whose coordinates can be set separately or together.
 */
package com.kt.geom;

public interface K2DPathFigurePoint extends K2DPathFigure{
	double getX();
	double getY();
	void   setX(double x);
	void   setY(double y);
	void   setXY(double x, double y);
}
