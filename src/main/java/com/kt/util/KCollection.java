/*
 * Index-based read access to a sized collection, plus a way to get a copy.
 */
package com.kt.util;

public interface KCollection {
	int size();
	Object elementAt(int index);
	KCollection getCopy();
}
