/*
 * Fetches the bank list, passing the given bank name as the only parameter; no user id is added.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetBankListRequest extends DriverHostRequest {

    public GetBankListRequest(Context context, String bankName) {
        super(context);
        addParam("bankName", bankName);
    }

    @Override
    public String getUrl() {
        return "tBankPlat/getBankList";
    }
}
