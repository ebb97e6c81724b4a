/*
 * Builds a request to the working-day check endpoint that adds no parameters of its own.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 已废弃
 */
@Deprecated
public class CheckWorkDayRequest extends DriverHostRequest {

    public CheckWorkDayRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "tBank/isWorkDay";
    }
}
