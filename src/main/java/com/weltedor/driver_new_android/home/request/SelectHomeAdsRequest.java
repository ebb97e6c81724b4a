/*
 * Shop-host request to sHomeAds/selectHomeAds with the constant parameters adsType "0" and isAll
 * "1", sent as strings rather than numbers.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

/**
 * @Description: 广告数据列表请求
 */
public class SelectHomeAdsRequest extends ShopHostRequest {

    public SelectHomeAdsRequest(Context context) {
        super(context);
        addParam("adsType", "0");
        addParam("isAll", "1");
    }

    @Override
    public String getUrl() {
        return "sHomeAds/selectHomeAds";
    }
}
