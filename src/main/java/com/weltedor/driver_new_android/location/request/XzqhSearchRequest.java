/*
 * Describes the division search call, sending the search word with searchType fixed at "0" to the
 * relative path gps/xzqhSearchTianDiTu.
 */
package com.weltedor.driver_new_android.location.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class XzqhSearchRequest extends DriverHostRequest {


    public XzqhSearchRequest(Context context, String searchKey) {
        super(context);
        addParam("searchWord", searchKey);
        addParam("searchType", "0");
    }

    @Override
    public String getUrl() {
        return "gps/xzqhSearchTianDiTu";
    }
}
