/*
 * Fetches one page of the car-use audit list for the current user, filtered by auditState and
 * plate number.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetCarUseAuditListRequest extends DriverHostRequest {

    public GetCarUseAuditListRequest(Context context, int auditState, String carPlateNumber, int page) {
        super(context);
        addParam("carUseId", UserInfoData.getUserId());
        addParam("auditState", auditState);
        addParam("carPlateNumber", carPlateNumber);
        addParam("page", page);
        // The page size is fixed at 20, so page N covers items 20×(N−1)+1 to 20×N.
        addParam("limit", 20);
    }

    @Override
    public String getUrl() {
        return "tDriverBindCar/getCarUseAuditList";
    }

}
