/*
 * Submits userId, plus an optional code set through the chainable setCode, to one of two
 * photo-update endpoints. The endpoint is chosen by the type given at construction.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @Description 联付通 -> 修改身份证信息
 */
public class LfUpdateUserInfoRequest extends DriverHostRequest {

    /**
     * Stored only to pick the URL; it is never added to the parameters.
     */
    private final int TYPE;

    public LfUpdateUserInfoRequest(Context context, int type) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        TYPE = type;
    }


    public LfUpdateUserInfoRequest setCode(String code) {
        addParam("code", code);
        return this;
    }

    @Override
    public String getUrl() {
        // Any positive type goes to updateOtherPhoto, while zero or a negative value goes to
        // updateIdPhoto; for example, type 1 posts to tBankPlat/updateOtherPhoto.
        return TYPE > 0 ? "tBankPlat/updateOtherPhoto" : "tBankPlat/updateIdPhoto";
    }
}
