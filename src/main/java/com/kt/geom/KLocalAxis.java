/*
 * Converts points between local and global coordinates and maps angles into the global frame.
 */
package com.kt.geom;

public interface KLocalAxis{
	float getGlobalX(float lx, float ly);
	float getGlobalY(float lx, float ly);
	float getLocalX(float gx, float gy);
	float getLocalY(float gx, float gy);
	float getGlobalAngl(double angle);				    // angleはラジアン
}
