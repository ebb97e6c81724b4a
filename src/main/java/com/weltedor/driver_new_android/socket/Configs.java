package com.weltedor.driver_new_android.socket;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.tools.util.AesUtils;

public interface Configs {
    /**
     * The socket server's address: the platform's, unless the setting socket.host (a system
     * property, as the build type picks the HTTP hosts) names another one, e.g. this machine.
     */
    static String getHost() {
        return System.getProperty("socket.host", "203.0.113.19:7398");
    }

    static String getUrl(Context context) {
        String str = "id=" + UserInfoData.getUserId() + "&ticket=" + UserInfoData.getToken(context);
        return "ws://" + getHost() + "/websocket?paramter=" + AesUtils.encrypt("AES_KEY_16_CHARS", str);
    }

    /**
     * The online-session channel (force-logout pushes), on the same server and with the same
     * parameter as getUrl.
     */
    static String getOnlineUrl(Context context) {
        String str = "id=" + UserInfoData.getUserId() + "&ticket=" + UserInfoData.getToken(context);
        return "ws://" + getHost() + "/online?paramter=" + AesUtils.encrypt("AES_KEY_16_CHARS", str);
    }
}
