/*
 * systemSetting endpoints of the backend stand-in: the server-side encryption the app asks for
 * through HomeUtils.encryptOrDecryptData (fr-rest systemSetting/mysqlEncrypt and mysqlDecrypt),
 * done as the database would (AES with the server's own key, hex text). Personal data carries the
 * encrypted copies of the driver's name, ID number, address and phone (encrytionDriver*) made here.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class SystemSettingEndpoints {

    /** The server's key; the app never holds it. */
    private static final byte[] KEY = "stand-in-db-key!".getBytes(StandardCharsets.UTF_8);

    private SystemSettingEndpoints() {
    }

    static void register(BackendServer s) {
        s.route("/fr-rest/systemSetting/mysqlEncrypt", c -> {
            c.user();
            return answer(encrypt(c.required("str", "参数异常")));
        });
        s.route("/fr-rest/systemSetting/mysqlDecrypt", c -> {
            c.user();
            String plain = decrypt(c.required("str", "参数异常"));
            if (plain == null) throw Call.refuse("解密失败");
            return answer(plain);
        });
    }

    private static JsonObject answer(String data) {
        JsonObject answer = Call.ok("操作成功");
        answer.addProperty("data", data);
        return answer;
    }

    /** Adds encrytionDriverName/IdNumber/Address/Phone for the fields the user has. */
    static void addEncryptedCopies(JsonObject user) {
        for (String name : new String[]{"Name", "IdNumber", "Address", "Phone"}) {
            String value = Store.field(user, name);
            if (!value.isEmpty()) user.addProperty("encrytionDriver" + name, encrypt(value));
        }
    }

    static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text, or null when the text is not one this server encrypted. */
    static String decrypt(String hex) {
        if (hex.length() % 32 != 0 || !hex.matches("[0-9A-Fa-f]+")) return null;
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
