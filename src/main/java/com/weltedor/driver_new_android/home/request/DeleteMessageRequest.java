/*
 * Builds a request that deletes one service message, identified by the given id, through the
 * delSystem path.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class DeleteMessageRequest extends DriverHostRequest {
    public DeleteMessageRequest(Context context, String serviceMessageId) {
        super(context);

        addParam("serviceMessageId", serviceMessageId);
    }

    @Override
    public String getUrl() {
        return "tServiceMessage/delSystem";
    }
}
