package com.weltedor.driver_new_android.socket;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.tools.util.AesUtils;

public interface Configs {
    static String getUrl(Context context) {
        String str = "id=" + UserInfoData.getUserId() + "&ticket=" + UserInfoData.getToken(context);
        return "ws://" + "203.0.113.19:7398" + "/websocket?paramter=" + AesUtils.encrypt("AES_KEY_16_CHARS", str);
    }
}
