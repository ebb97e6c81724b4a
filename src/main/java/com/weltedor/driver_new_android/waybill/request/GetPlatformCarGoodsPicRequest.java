/*
 * Requests the platform car and goods pictures from driver/getPlatformCarGoodsPic. It adds no
 * parameters of its own.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @Describe 获取平台车货图片的Request
 */
public class GetPlatformCarGoodsPicRequest extends DriverHostRequest {

    public GetPlatformCarGoodsPicRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "driver/getPlatformCarGoodsPic";
    }
}
