/*
 * Validates a bank card number against an external card-info service instead of the app's own
 * hosts. The card number and a card BIN check flag are placed directly in the query string.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.tools.util.net.request.BaseRequest;

public class ValidateBankCardRequest extends BaseRequest {
    private final String URL;

    public ValidateBankCardRequest(Context context, final String cardNo) {
        super(context);
        URL = "validateAndCacheCardInfo.json?_input_charset=utf-8&cardNo=" + cardNo + "&cardBinCheck=true";
    }

    @Override
    public String getUrl() {
        return URL;
    }

    /**
     * The fixed external host replaces the environment-based hosts used by the app's other request
     * bases.
     */
    @Override
    public String getHost() {
        return "https://ccdcapi.alipay.com/";
    }

    /**
     * Encryption, token checking and the source parameter below are all disabled for this external
     * host.
     */
    @Override
    public boolean isNeedToEncrypt() {
        return false;
    }

    @Override
    protected boolean isCheckToken() {
        return false;
    }

    @Override
    protected boolean isNeedSource() {
        return false;
    }
}
