/*
 * Sends a string to the driver host for encryption or decryption. The flag given at construction
 * picks mysqlEncrypt or mysqlDecrypt, and the string goes in the str parameter either way.
 */
package com.weltedor.driver_new_android.request;

import android.content.Context;

// 加密或解密请求
public class EncryptOrDecryptRequest extends DriverHostRequest {

    private final boolean IS_ENCRYPT;

    public EncryptOrDecryptRequest(Context context, String str, boolean isEncrypt) {
        super(context);
        IS_ENCRYPT = isEncrypt;
        addParam("str", str);
    }

    @Override
    public String getUrl() {
        if (IS_ENCRYPT) {
            return "systemSetting/mysqlEncrypt";
        } else {
            return "systemSetting/mysqlDecrypt";
        }
    }
}
