/*
 * Builds the car-certification upload request. The step chosen at construction picks the endpoint
 * that getUrl returns, and the caller's HttpParams are passed to addParams to form the body.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class AddCarRequest extends DriverHostRequest {

    public static final int STEP_DRIVING_LICENSE = 0;// 行驶证
    public static final int STEP_OPERATING_LICENSE = 1;// 运营证
    public static final int STEP_TRAILER_DRIVING_LICENSE = 2;// 挂车驾驶证
    public static final int STEP_PERSON_CAR_PIC = 3;// 前后人车合影

    /**
     * Fixed for the lifetime of the request; getUrl reads it on every call.
     */
    private final int STEP;

    public AddCarRequest(Context context, int step, HttpParams params) {
        super(context);
        this.STEP = step;
        addParams(params);
    }

    @Override
    public String getUrl() {
        switch (STEP) {
            case STEP_DRIVING_LICENSE:
                return "driver/driverXSRenZheng";
            case STEP_OPERATING_LICENSE:
                return "driver/driverYYRenZheng";
            case STEP_TRAILER_DRIVING_LICENSE:
                return "driver/driverGCRenZheng";
            // Any step other than 0, 1 or 2 lands here, so both STEP_PERSON_CAR_PIC and an unknown
            // value such as 7 post to the group-photo endpoint.
            default:
                return "driver/driverRCHYRenZheng";
        }
    }
}
