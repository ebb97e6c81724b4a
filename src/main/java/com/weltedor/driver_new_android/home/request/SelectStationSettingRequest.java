/*
 * Shop-host request to login/selectStationSetting that adds no parameters of its own.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

// 获取配置数据请求
public class SelectStationSettingRequest extends ShopHostRequest {

    public SelectStationSettingRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "login/selectStationSetting";
    }
}
