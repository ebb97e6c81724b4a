/*
 * Requests the trailer configuration list, optionally filtered by truck length and model through
 * the chainable setters.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.tools.util.DataUtils;

/**
 * 挂车配置列表
 */
public class GetTrailerConfigListRequest extends DriverHostRequest {

    public GetTrailerConfigListRequest(Context context) {
        super(context);
    }

    /**
     * Returns this for chaining. An empty value adds nothing, so the request carries no
     * truckLength filter at all rather than a blank one.
     */
    public GetTrailerConfigListRequest setTruckLength(String truckLength) {
        if (!DataUtils.isNullString(truckLength)) {
            addParam("truckLength", truckLength);
        }
        return this;
    }

    public GetTrailerConfigListRequest setModel(String model) {
        if (!DataUtils.isNullString(model)) {
            addParam("model", model);
        }
        return this;
    }

    @Override
    public String getUrl() {
        return "tDic/trailerConfigList";
    }
}
