/*
 * Shop-host request that sends the given adsId, its only parameter, to the relative path
 * sHomeAds/addHomeAdsCount.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

public class AddHomeAdsCountRequest extends ShopHostRequest {
    public AddHomeAdsCountRequest(Context context, String adsId) {
        super(context);
        addParam("adsId", adsId);
    }

    @Override
    public String getUrl() {
        return "sHomeAds/addHomeAdsCount";
    }
}
