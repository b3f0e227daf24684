/*
 * Turns a byte array into standard Base64 text with the JDK encoder.
 */
package com.kt.io;

import java.util.Base64;

public class Base64Encoder {
	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
