/*
 * Driver-host request that sends the logged-in user's ID as driverIds and chooses between two
 * yunQi paths from the status fixed at construction.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

@Deprecated
public class DriverIncomeGetUrlRequest extends DriverHostRequest {
    private final int STATUS;

    public DriverIncomeGetUrlRequest(Context context, int status) {
        super(context);
        addParam("driverIds", UserInfoData.getUserId());
        STATUS = status;
    }

    @Override
    public String getUrl() {
        // A positive status selects the sign-link path; zero or negative selects the face-auth
        // upload. For example, 1 gives yunQi/getSignLink and 0 gives yunQi/uploadFaceAuth.
        return STATUS > 0 ? "yunQi/getSignLink" : "yunQi/uploadFaceAuth";
    }

    @Override
    public int retryCount() {
        return 0;
    }
}
