/*
 * Sends a bind-car request for the logged-in user as carrierId, passing the caller's data string
 * as "str" unchanged and adding "resourcePic" only when a picture value is given.
 */
package com.weltedor.driver_new_android.carrier.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.tools.util.DataUtils;

/**
 * @description: 绑定车辆
 */
public class BindingActualCarrierCarRequest extends DriverHostRequest {

    public BindingActualCarrierCarRequest(Context context,String data,String resourcePic) {
        super(context);
        addParam("carrierId", UserInfoData.getUserId());
        addParam("str", data);
        // Null or empty picture values, as DataUtils.isNullString judges them, leave the key out
        // rather than sending a blank.
        if (!DataUtils.isNullString(resourcePic)) {
            addParam("resourcePic", resourcePic);
        }
    }

    @Override
    public String getUrl() {
        return "tActualCarrier/bindingActualCarrier";
    }
}
