/*
 * Passes Base64 encoding and decoding to the Base64 class in this package, and decoding errors
 * reach the caller as IOException.
 */
package com.weltedor.driver_new_android.rsa;

import java.io.IOException;

/**
 * base64编解码工具类
 */
public class Base64Util {
	public static String byte2Base64(byte[] content) {
		return Base64.encode(content);
	}

	public static byte[] base642Byte(String base64Str) throws IOException {
		return Base64.decode(base64Str);
	}

}
