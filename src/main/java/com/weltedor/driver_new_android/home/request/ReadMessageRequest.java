/*
 * Marks a single service message as read by its id. It sends the same serviceMessageId key as the
 * delete request.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class ReadMessageRequest extends DriverHostRequest {
    public ReadMessageRequest(Context context, String serviceMessageId) {
        super(context);

        addParam("serviceMessageId", serviceMessageId);
    }

    @Override
    public String getUrl() {
        return "tServiceMessage/readSystem";
    }
}
