/*
 * Reports device and location details for the stored driver. Model, OS version, brand and app
 * version come from the utility classes. The caller supplies the coordinates, the current position
 * and a page code.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.tools.util.AppToolsUtils;
import com.weltedor.tools.util.DeviceUtils;

/**
 * 上传设备信息
 */
public class UploadPhoneInfoRequest extends DriverHostRequest {
    public UploadPhoneInfoRequest(Context context, String latLng, String currentPosition, String mActivityName) {
        super(context);

        addParam("driverId", UserInfoData.getUserId());

        addParam("phoneModel", DeviceUtils.getModel());
        addParam("systemVersion", DeviceUtils.getOsVersion());
        addParam("brand", DeviceUtils.getBrand());
        addParam("appVersion", AppToolsUtils.getAppVersionName(context));

        addParam("imei", "");

        // latLng is forwarded as a single string under lngLat, without parsing or reordering.
        addParam("lngLat", latLng);
        addParam("currentPosition", currentPosition);//当前位置
        // mActivityName is sent under the key code.
        addParam("code", mActivityName);//页面编码

    }

    @Override
    public String getUrl() {
        return "deviceInformation/add";
    }
}
