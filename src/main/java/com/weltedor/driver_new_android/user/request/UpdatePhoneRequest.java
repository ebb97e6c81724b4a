/*
 * Two-step phone-number change. The constructor that takes three strings sends identity details,
 * and the constructor with an int type sends the old and new numbers plus a code. The constructor
 * used fixes STEP, which picks the endpoint.
 */
package com.weltedor.driver_new_android.user.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @desc 修改手机号
 */
public class UpdatePhoneRequest extends DriverHostRequest {

    private final int STEP;

    private static final int STEP_ONE = 1;
    private static final int STEP_TWO = 2;

    public UpdatePhoneRequest(Context context, String driverPhone, String driverName, String driverIdNumber) {
        super(context);
        STEP = STEP_ONE;
        addParam("driverPhone", driverPhone);
        addParam("driverName", driverName);
        addParam("driverIdNumber", driverIdNumber);
    }

    public UpdatePhoneRequest(Context context, String phoneOld, String phoneNew, String code, int type) {
        super(context);
        STEP = STEP_TWO;
        addParam("phoneOld", phoneOld);
        addParam("phoneNew", phoneNew);
        addParam("code", code);
        addParam("type", type);
    }

    @Override
    public String getUrl() {
        // STEP 1 goes to the identity-check endpoint; STEP_TWO, value 2, goes to the update
        // endpoint.
        return STEP == 1 ? "driver/updatePhoneProvingCard" : "driver/updatePhone";
    }
}
