/*
 * Fetches evaluation counts from tOrderEvaluate/getEvaluateCount, with the signed-in user's id
 * sent as evaluateAccusedId.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class EvaluateCountRequest extends DriverHostRequest {

    public EvaluateCountRequest(Context context) {
        super(context);
        addParam("evaluateAccusedId", UserInfoData.getUserId());
        // Sent as the string "1", while other request classes here send numeric values as int.
        addParam("evaluateType", "1");
    }


    @Override
    public String getUrl() {
        return "tOrderEvaluate/getEvaluateCount";
    }
}
