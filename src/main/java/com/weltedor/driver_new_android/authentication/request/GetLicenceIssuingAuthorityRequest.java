/*
 * Searches licence-issuing authorities by name. It always sends pageNum 1 and limit 20 alongside
 * the name filter, and no setter changes the page or limit.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetLicenceIssuingAuthorityRequest extends DriverHostRequest {
    public GetLicenceIssuingAuthorityRequest(Context context, String fzjgName) {
        super(context);
        addParam("pageNum", 1);
        addParam("limit", 20);
        addParam("fzjgName", fzjgName);
    }

    @Override
    public String getUrl() {
        return "driver/getDriverJSFZJG";
    }
}
