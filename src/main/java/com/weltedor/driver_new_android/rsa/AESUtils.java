package com.weltedor.driver_new_android.rsa;

import com.weltedor.tools.util.AesUtils;
import com.weltedor.tools.util.DataUtils;

/**
 * AES of the old request helpers: the app's protocol as the tools library's NetUtils speaks it
 * (AES/ECB/PKCS5Padding keyed by a 16-character request key, Base64 text), so the IV is not used.
 */
public class AESUtils {

    // The request key sent RSA-encrypted in the "akey" header; one per process.
    public static final String CRYPT_KEY = DataUtils.getRandomString(16);
    public static final String IV_STRING = "";

    public static String encrypt(String key, String iv, String content) {
        return AesUtils.encrypt(key, content);
    }

    public static String decrypt(String key, String iv, String content) {
        return AesUtils.decrypt(key, content);
    }

    public static String getRandomString(int length) {
        return DataUtils.getRandomString(length);
    }
}
