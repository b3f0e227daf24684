/*
 * Common root of the path figure interfaces, exposing a figure-type code.
 */
package com.kt.geom;

public interface K2DPathFigure{
	public int getType();
}
