/*
 * Builds a driver card-binding request whose first-bind flag, fixed at construction, picks both
 * the endpoint and the name of the code parameter. Callers add the card number and phone through
 * chainable setters, then the code and the platform details through void setters. The
 * three-argument constructor also sends the second-account flag as 1 or 0.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class LfBindCardRequest extends DriverHostRequest {
    private final boolean IS_FIRST_BIND_CARD;

    public LfBindCardRequest(Context context, boolean isFirstBindCard) {
        super(context);
        IS_FIRST_BIND_CARD = isFirstBindCard;
        addParam("driverId", UserInfoData.getUserId());
    }

    /**
     * isOpenXySecond: the binding opens the second (Xingye) account as well.
     */
    public LfBindCardRequest(Context context, boolean isFirstBindCard, boolean isOpenXySecond) {
        this(context, isFirstBindCard);
        addParam("isOpenXySecond", isOpenXySecond ? 1 : 0);
    }

    public LfBindCardRequest setBindCard(String bindCard) {
        addParam("bindCard", bindCard);
        return this;
    }

    public LfBindCardRequest setPhone(String phone) {
        addParam("phone", phone);
        return this;
    }

    public void setCode(String code) {
        // A first bind sends the code as "code" to driverBindCard; a later bind sends it as
        // "smsCode" to driverNewBindCard, matching the two endpoints in getUrl.
        addParam((IS_FIRST_BIND_CARD ? "code" : "smsCode"), code);
    }

    public void setExtraInfo(String platformId, String accountType) {
        addParam("platformId", platformId);
        addParam("accountType", accountType);
    }

    @Override
    public String getUrl() {
        return IS_FIRST_BIND_CARD ?
                "tBankPlat/driverBindCard" : "tBankPlat/driverNewBindCard";
    }

    /**
     * Zero retries, so a failed bind call is not repeated by the network layer.
     */
    @Override
    public int retryCount() {
        return 0;
    }
}
