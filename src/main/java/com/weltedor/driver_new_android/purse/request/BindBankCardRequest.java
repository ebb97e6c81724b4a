/*
 * Builds the bank-card binding request for the current user, choosing the id field and endpoint by
 * a user type read once at construction. User type 2 sends captainId to the captain endpoint;
 * every other type sends driverId to the driver endpoint. setBankData adds the card number, bank
 * name, phone and code and returns the request for chaining.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class BindBankCardRequest extends DriverHostRequest {
    private final int USER_TYPE = UserInfoData.getUserType();

    public BindBankCardRequest(Context context) {
        super(context);
        String userId = UserInfoData.getUserId();

        if (USER_TYPE == 2) {
            addParam("captainId", userId);
        } else {
            addParam("driverId", userId);
        }
    }

    public BindBankCardRequest setBankData(String bindCard, String bankName, String phone, String code) {
        addParam("bindCard", bindCard);
        addParam("bankName", bankName);
        addParam("phone", phone);
        addParam("code", code);
        return this;
    }

    @Override
    public String getUrl() {
        return (USER_TYPE == 2) ?
                "tBankPlat/captainBindCard" : "tBankPlat/driverBindCard";
    }
}
