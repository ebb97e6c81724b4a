/*
 * Files a complaint on an order through tComplain/add. The order is identified by its number
 * rather than its id, and the caller's free text is sent as content.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class SubmitComplaintRequest extends DriverHostRequest {

    public SubmitComplaintRequest(Context context, String orderNum, String content) {
        super(context);
        addParam("orderNum", orderNum);
        addParam("content", content);
    }

    @Override
    public String getUrl() {
        return "tComplain/add";
    }
}
