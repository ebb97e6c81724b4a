/*
 * Encrypts and decrypts UTF-8 text with AES/ECB/PKCS5Padding and carries the ciphertext as no-wrap
 * Base64 through Base64Utils. Both methods build a new Cipher on each call, print any exception
 * and return an empty string on failure.
 */
package com.weltedor.tools.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES（AES/ECB/PKCS5Padding）：密钥为16位字符串的UTF-8字节，密文为Base64字符串
 */
public class AesUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AesUtils() {
    }

    /**
     * 加密，失败返回空字符串
     */
    public static String encrypt(String key, String content) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The UTF-8 key bytes must be 16, 24 or 32 long for AES; any other length makes init
            // throw, which ends in the empty-string result.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64Utils.base64Encode2String(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 解密，失败返回空字符串
     */
    public static String decrypt(String key, String content) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // A wrong key or damaged input that fails unpadding also returns ''; that result
            // cannot be told apart from a successful decrypt of empty plaintext.
            return new String(cipher.doFinal(Base64Utils.base64Decode(content)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
