/*
 * Sends the stored user's id, name and phone to the shop host's updateUser path, choosing the
 * field names by role.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.ShopHostRequest;
import com.weltedor.driver_new_android.user.constant.UserType;

/**
 * 更新商城用户信息
 */
public class UpdateShopUserInfoRequest extends ShopHostRequest {

    public UpdateShopUserInfoRequest(Context context) {
        super(context);
        String userId = UserInfoData.getUserId();
        String userName = UserInfoData.getUserName(false);
        String userPhone = UserInfoData.getUserPhone();
        // userType is a string here, unlike the int sent by the driver-host requests.
        String userType;
        // Captains send "2" with captain-prefixed keys, and every other role sends "1" with
        // driver-prefixed keys. Either way, exactly one set of id, name and phone fields goes out.
        if (UserInfoData.getUserType() == UserType.CAPTAIN) {
            userType = "2";
            addParam("userType", userType);
            addParam("captainId", userId);//用户Id

            addParam("captainName", userName);

            addParam("captainPhone", userPhone);//手机号
        } else {
            userType = "1";//司机
            addParam("userType", userType);
            addParam("driverId", userId);//用户Id

            addParam("driverName", userName);

            addParam("driverPhone", userPhone);//手机号
        }

    }

    @Override
    public String getUrl() {
        return "customerUser/updateUser";
    }


}
