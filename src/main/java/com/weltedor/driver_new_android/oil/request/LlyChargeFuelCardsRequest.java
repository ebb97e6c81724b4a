/*
 * Builds a request to power/llyChargeFuelCards for the charge identified by uniqueStr, carrying
 * the total price plus an optional oil count and an optional coupon.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.TimeUtils;

public class LlyChargeFuelCardsRequest extends ShopHostRequest {


    public LlyChargeFuelCardsRequest(Context context,String uniqueStr, String amount,String billAmount,String llyNumber) {
        super(context);
        addParam("uniqueStr", uniqueStr);
        addParam("startTime", amount);
        // endTime is the device time read when the request is constructed, not when it is sent.
        addParam("endTime", TimeUtils.getCurTimeString());
        addParam("totalPrice", billAmount);
        // oilCount is left out when DataUtils.isNullString reports llyNumber as empty.
        if (!DataUtils.isNullString(llyNumber)) {
            addParam("oilCount", llyNumber);
        }
    }

    /**
     * Same rule as the fuel card request: null or non-positive ids add nothing.
     */
    public LlyChargeFuelCardsRequest setCouponId(Long id) {
        if (id != null && id > 0) {
            addParam("couponId", id.longValue());
        }
        return this;
    }

    @Override
    public String getUrl() {
        return "power/llyChargeFuelCards";
    }
}
