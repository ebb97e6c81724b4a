/*
 * Builds a request that sends the given card number as the only parameter to the bank-card check
 * endpoint; no user id is added.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class CheckBankCardRequest extends DriverHostRequest {

    public CheckBankCardRequest(Context context, String bindCard) {
        super(context);
        addParam("bindCard", bindCard);
    }

    @Override
    public String getUrl() {
        return "tBankPlat/checkBankCard";
    }
}
