/*
 * Builds the call that deletes a receiver record by its ID. The user ID and remark are sent
 * exactly as the caller passes them.
 */
package com.weltedor.driver_new_android.receiver.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class DeleteReceiverRequest extends DriverHostRequest {
    public DeleteReceiverRequest(Context context, String id, String userId, String remark) {
        super(context);
        addParam("id", id);
        // Unlike the other receiver requests, this one takes the user ID from its argument.
        addParam("userId", userId);
        addParam("remark", remark);
    }

    @Override
    public String getUrl() {
        return "tDriverReceiver/receiverDel";
    }
}
