/*
 * Wraps android.util.Base64: decoding uses the DEFAULT flags, and encoding uses NO_WRAP so that
 * encoded strings carry no line breaks.
 */
package com.weltedor.tools.util;

import android.util.Base64;

public class Base64Utils {

    private Base64Utils() {
    }

    /**
     * Base64解码（忽略换行等非编码字符）
     */
    public static byte[] base64Decode(String input) {
        return Base64.decode(input, Base64.DEFAULT);
    }

    /**
     * Base64编码为字符串（不换行）
     */
    public static String base64Encode2String(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }
}
