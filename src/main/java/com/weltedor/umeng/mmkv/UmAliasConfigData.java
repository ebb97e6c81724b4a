/*
 * Keeps one alias string AES-encrypted in its own MMKV store, decrypting it on read and returning
 * an empty string when nothing is stored.
 */
package com.weltedor.umeng.mmkv;

import com.tencent.mmkv.MMKV;
import com.weltedor.tools.util.AesUtils;
import com.weltedor.tools.util.DataUtils;

public class UmAliasConfigData {

    private static final String MMKV_WITH_ID = "UmAliasConfig";
    private static final String KEY_UM_ALIAS = "umAlias";
    /**
     * 加密字符串
     */
    private static final String AES_KEY = "YOUR_AES_KEY_16B";

    private UmAliasConfigData() {

    }

    private static MMKV mmkvInstance() {
        return MMKV.mmkvWithID(MMKV_WITH_ID);
    }

    public static void set(String msg) {
        // The value is stored only in encrypted form, so get must decrypt it with the same key.
        mmkvInstance().encode(KEY_UM_ALIAS, AesUtils.encrypt(AES_KEY, msg));
    }

    public static String get() {
        String enValue = mmkvInstance().decodeString(KEY_UM_ALIAS, "");
        // Empty input is returned as is and never passed to decrypt.
        if (DataUtils.isNullString(enValue)) {
            return "";
        }
        //解密
        return AesUtils.decrypt(AES_KEY, enValue);
    }

    public static void remove() {
        mmkvInstance().removeValueForKey(KEY_UM_ALIAS);
    }
}
