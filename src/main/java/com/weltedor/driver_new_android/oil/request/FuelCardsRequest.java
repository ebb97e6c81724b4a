/*
 * Builds a shop-host request to gasNotify/fuelCards carrying the stored user id and the station,
 * fuel and price fields. An optional coupon can be added with setCouponId before the request is
 * sent.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.ShopHostRequest;

public class FuelCardsRequest extends ShopHostRequest {
    public FuelCardsRequest(Context context, String stationId, String fuelId, String foreignUniqueId, String uniqueStr, String fuelNo, String fuelName, String totalPrice) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        addParam("stationId", stationId);
        addParam("fuelId", fuelId);
        addParam("foreignUniqueId", foreignUniqueId);
        addParam("uniqueStr", uniqueStr);
        addParam("fuelNo", fuelNo);
        addParam("fuelName", fuelName);
        addParam("totalPrice", totalPrice);
    }

    /**
     * Adds couponId only for a non-null, positive id, so null or 0 leave the request without it;
     * an id of 12 sends couponId 12. Returns this so calls can be chained.
     */
    public FuelCardsRequest setCouponId(Long id) {
        if (id != null && id > 0) {
            addParam("couponId", id.longValue());
        }
        return this;
    }

    @Override
    public String getUrl() {
        return "gasNotify/fuelCards";
    }
}
