/*
 * Sends the driver's name, phone, ID card and bank card number to the driver host's
 * checkBankNumber endpoint, so the card is checked against that identity.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class CheckBankNumberRequest extends DriverHostRequest {
    
    public CheckBankNumberRequest(Context context, final String driverName, final String driverPhone,
                                  final String IDCard, final String bankCardNo) {
        super(context);
        addParam("driverName", driverName);
        addParam("driverPhone", driverPhone);
        addParam("idCard", IDCard);
        addParam("bankNumber", bankCardNo);
    }

    @Override
    public String getUrl() {
        return "driver/checkBankNumber";
    }

    /**
     * Overrides the base retry count with zero, so this check is sent only once.
     */
    @Override
    public int retryCount() {
        return 0;
    }
}
