/*
 * Steps through path figures, returning the previous or next figure.
 */
package com.kt.geom;

public interface K2DPathIterator {
	K2DPathFigure getPrev();
	K2DPathFigure getNext();
}
