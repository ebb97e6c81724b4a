/*
 * Base for requests to the main driver platform. It fixes the host and turns on encryption for
 * every subclass. Its constructor attaches the stored login ticket as a header unless the
 * subclass's isCheckToken returns false.
 */
package com.weltedor.driver_new_android.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.tools.util.net.request.BaseRequest;

public abstract class DriverHostRequest extends BaseRequest {
    private static final int LOCAL_HOST_STATUS = 0;

    public DriverHostRequest(Context context) {
        super(context);
        // isCheckToken runs before the subclass's own fields are set, so overrides must not read
        // them; the overrides shown return constants.
        if (isCheckToken()) {
            addHeader("ticket", UserInfoData.getToken(context));
        }
    }

    // The platform's address, also read without a request (AesKeyManager's key fetch).
    public static String getBaseHost() {
        return "https://driver.app.example:8181/fr-rest/";
    }

    @Override
    public String getHost() {
        return getBaseHost();
    }

    @Override
    public boolean isNeedToEncrypt() {
        // Every subclass sends encrypted unless it overrides this again.
        return true;
    }
}
