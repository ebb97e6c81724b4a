/*
 * RSA encryption with a public key and decryption with a private key, both loaded from PEM files
 * in the app's assets on every call. The key text is stripped to its body, Base64-decoded and
 * turned into an X.509 or PKCS#8 key spec. Data is processed with RSA/ECB/PKCS1Padding and
 * exchanged as Base64 strings. Any exception is logged and turns into an empty string.
 */
package com.weltedor.tools.util.net;

import android.content.Context;

import com.weltedor.tools.util.Base64Utils;
import com.weltedor.tools.util.IoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

class RsaUtils {

    private RsaUtils() {
    }

    // 推荐加密算法/模式/反馈模式
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    // 加密算法
    private static final String ALGORITHM = "RSA";

    /**
     * RSA公钥加密（PEM）
     *
     * @param context 上下文
     * @param content 待加密原文
     * @return 已证书加密的数据
     */
    public static String publicEncrypt(Context context, String content) {
        try {
            // The asset is opened and parsed on every call; the key is not cached.
            byte[] bytes = Base64Utils.base64Decode(readKey(context.getAssets().open("rsa_public_key.pem")));//加载证书
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(bytes);
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);// 获取加密算法
            PublicKey publicKey = keyFactory.generatePublic(keySpec);// 获取公钥
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);// 初始化算法模式
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);// 使用指定的公钥初始化并设置使用于加密
            // PKCS#1 padding limits the plaintext to the key size in bytes minus 11, e.g. 256 - 11
            // = 245 bytes for a 2048-bit key.
            content = Base64Utils.base64Encode2String(cipher.doFinal(content.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get "" on any failure, including a missing asset file.
            content = "";
        }
        return content;
    }

    /**
     * rsa私钥解密（PKCS8）
     *
     * @param context 上下文
     * @param content 待解密原文
     * @return 已证书解密的数据
     */
    public static String privateDecrypt(Context context, String content) {
        try {
            byte[] bytes = Base64Utils.base64Decode(readKey(context.getAssets().open("pkcs8_private_key.pem")));
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(bytes);
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            bytes = cipher.doFinal(Base64Utils.base64Decode(content));
            // Decoded with the default charset, the same one used by getBytes() in publicEncrypt.
            return new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Keeps only the Base64 body of a PEM file: it drops empty lines and lines starting with '-',
     * such as the BEGIN and END markers, and ends each kept line with a carriage return.
     */
    private static String readKey(InputStream open) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(open));
        String line;
        StringBuilder sb = new StringBuilder();
        while ((line = br.readLine()) != null) {
            // 跳过空行与PEM头尾行
            if (line.isEmpty() || line.charAt(0) == '-')
                continue;
            sb.append(line).append('\r');
        }
        IoUtils.closeIo(br);
        return sb.toString();
    }
}
