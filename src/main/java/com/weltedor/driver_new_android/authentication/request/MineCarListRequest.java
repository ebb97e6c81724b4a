/*
 * Builds the car-list request from either the driver view or the owner view. IS_DRIVER is fixed
 * when the object is built and decides both the parameters and the endpoint. The public
 * constructors take the view from the current role or assume the owner view. The factories force
 * one view each for the mixed-role merge.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.constant.UserRoleType;

public class MineCarListRequest extends DriverHostRequest {
    /**
     * Final and set exactly once per constructor; getUrl reads it to choose between getDriverCar
     * and getUseCar.
     */
    private final boolean IS_DRIVER;

    public MineCarListRequest(Context context) {
        super(context);
        // Follows the current user's role, so the same call site reaches a different endpoint for
        // drivers and owners.
        IS_DRIVER = UserInfoData.isDriver(true);
        initParams();
    }

    /** 司机视角：driver/getDriverCar */
    public static MineCarListRequest forDriverCar(Context context) {
        return new MineCarListRequest(context, true, false);
    }

    /** 车主视角：driver/getUseCar（全角色合并时用） */
    public static MineCarListRequest forUseCar(Context context) {
        return new MineCarListRequest(context, false, false);
    }

    private MineCarListRequest(Context context, boolean isDriver, boolean ignore) {
        super(context);
        IS_DRIVER = isDriver;
        initParams();
    }

    private void initParams() {
        if (IS_DRIVER) {
            addParam("driverId", UserInfoData.getUserId());
            addParam("roleType", 0);
        } else {
            addParam("useId", UserInfoData.getUserId());
            // The owner view sends roleType 1 only for the CARRIER role, and 0 for any other role.
            addParam("roleType", UserInfoData.getUserRoleType() == UserRoleType.CARRIER ? 1 : 0);
        }
        addParam("type", 1);
    }

    /** 车主身份：roleType 为 5 时传 1，否则传 0 */
    public MineCarListRequest(Context context, String userId, int roleType) {
        super(context);
        IS_DRIVER = false;
        addParam("useId", userId);
        // Maps the caller's role code: 5 gives 1 and any other value, for example 3, gives 0. type
        // is always 1, as in initParams.
        addParam("roleType", roleType == 5 ? 1 : 0);
        addParam("type", 1);
    }

    /**
     * Chainable. It adds carId after the constructor's parameters, and callers set it only when
     * they have a carId.
     */
    public MineCarListRequest setCarId(String carId){
        addParam("carId", carId);
        return this;
    }

    @Override
    public String getUrl() {
        return IS_DRIVER ? "driver/getDriverCar" : "driver/getUseCar";
    }

}
