/*
 * Checks whether a plate number already has an owner for the given driver.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 判断车牌号是否有车主
 */
public class IfCarOwnerRequest extends DriverHostRequest {

    /**
     * @param driverId        司机 userId
     * @param carPlateNumber  车牌号
     * @param isCarrierSave   isCarrierSave 参数
     */
    public IfCarOwnerRequest(Context context, String driverId, String carPlateNumber, int isCarrierSave) {
        super(context);
        addParam("driverId", driverId);
        addParam("carPlateNumber", carPlateNumber);
        // isCarrierSave is sent as the int the caller passes, with no mapping.
        addParam("isCarrierSave", isCarrierSave);
    }

    @Override
    public String getUrl() {
        return "driver/IfCarOwner";
    }
}
