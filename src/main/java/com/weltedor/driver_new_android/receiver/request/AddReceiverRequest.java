/*
 * Builds the encrypted call that adds a receiver for the signed-in driver. The constructor fills
 * in every field the call needs, and setId adds a record ID when the caller has one.
 */
package com.weltedor.driver_new_android.receiver.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class AddReceiverRequest extends DriverHostRequest {
    public AddReceiverRequest(Context context, String receiverId, int type, String carId, String url) {
        super(context);
        // The driver ID comes from stored user info, not from the caller.
        addParam("driverId", UserInfoData.getUserId());
        addParam("type", type);
        addParam("receiverId", receiverId);
        addParam("carId", carId);
        addParam("url", url);
    }

    /**
     * 收款人记录ID
     *
     * @param id
     */
    public void setId(String id) {
        // Optional. The id parameter is sent only if this is called before the request goes out.
        addParam("id", id);
    }

    @Override
    public String getUrl() {
        // Relative path; DriverHostRequest supplies the host.
        return "tDriverReceiver/addReceiver";
    }
}
