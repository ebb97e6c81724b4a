package com.weltedor.driver_new_android.rsa;

import com.weltedor.tools.util.Base64Utils;

/**
 * Base64 for the old request helpers, the same coding the tools library's net layer uses.
 */
public class Base64 {

    public static String encode(byte[] content) {
        return Base64Utils.base64Encode2String(content);
    }

    public static byte[] decode(String base64Str) {
        return Base64Utils.base64Decode(base64Str);
    }
}
