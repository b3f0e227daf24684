/*
 * Holds only an empty main method, so running it does nothing.
 */
package com.kt.util;

public class UtilSystem {

	public static void main(String[] args){
	}
}
