/*
 * Reads RSA keys from PEM text streams and runs single-block RSA with PKCS#1 v1.5 padding. It
 * encrypts with a public key and decrypts with a private key. Both load methods share the PEM
 * reader, and both cipher methods share one helper.
 */
package com.weltedor.driver_new_android.rsa;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA of the old request helpers: the PEM keys in assets and RSA/ECB/PKCS1Padding, as the tools
 * library's net layer uses them.
 */
public class RSAUtil {

    /**
     * With PKCS#1 padding, one call takes at most the key size in bytes minus 11. A 2048-bit key
     * therefore allows 245 bytes.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * The stream must contain a public key in X.509 SubjectPublicKeyInfo form. Other forms make
     * generatePublic throw.
     */
    public static PublicKey loadPublicKey(InputStream in) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(readPem(in)));
    }

    /**
     * The body must be PKCS#8. A key in the older PKCS#1 RSA form is rejected here.
     */
    public static PrivateKey loadPrivateKey(InputStream in) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(readPem(in)));
    }

    public static byte[] publicEncrypt(byte[] content, PublicKey publicKey) throws GeneralSecurityException {
        return run(Cipher.ENCRYPT_MODE, publicKey, content);
    }

    public static byte[] privateDecrypt(byte[] content, PrivateKey privateKey) throws GeneralSecurityException {
        return run(Cipher.DECRYPT_MODE, privateKey, content);
    }

    /**
     * A new Cipher is created for each call, so no cipher state is shared between callers.
     */
    private static byte[] run(int mode, Key key, byte[] content) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        return cipher.doFinal(content);
    }

    // The Base64 body of a PEM file, without its header and footer lines.
    private static byte[] readPem(InputStream in) throws Exception {
        // All body lines are joined into one Base64 string before decoding, because line breaks
        // are not part of the data.
        StringBuilder sb = new StringBuilder();
        // The try-with-resources closes the reader, and with it the stream passed in.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(in))) {
            String line;
            while ((line = br.readLine()) != null) {
                // Blank lines and any line starting with '-' are skipped, which removes the BEGIN
                // and END markers. Surrounding spaces are trimmed.
                if (!line.isEmpty() && line.charAt(0) != '-') sb.append(line.trim());
            }
        }
        // Decoding goes through the Base64 class in this package.
        return Base64.decode(sb.toString());
    }
}
