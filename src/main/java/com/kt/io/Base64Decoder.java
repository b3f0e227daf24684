/*
 * Decodes a Base64 string into bytes with the JDK's basic decoder.
 */
package com.kt.io;

import java.util.Base64;

public class Base64Decoder {
	public static byte[] decode(String data) {
		return Base64.getDecoder().decode(data);
	}
}
