/*
 * Builds the request for the current user's fleet list. It sends the stored user id as captainId
 * and a type that depends on the stored user type.
 */
package com.weltedor.driver_new_android.fleet.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.constant.UserType;

/**
 * 获取车队列表
 *
 */
public class GetFleetListRequest extends DriverHostRequest {

    public GetFleetListRequest(Context context){
        super(context);
        addParam("captainId", UserInfoData.getUserId());
        // A captain sends type "1", and every other user type sends "2".
        if (UserInfoData.getUserType() == UserType.CAPTAIN) {
            addParam("type", "1");
        } else {
            addParam("type", "2");
        }
    }

    @Override
    public String getUrl() {
        return "tFleet/selectFleet";
    }

}
