/*
 * Fetches a resource list from the driver host with no parameters; the path must match the server
 * exactly as written.
 */
package com.weltedor.driver_new_android.request;

import android.content.Context;

public class GetProvincesRequest extends DriverHostRequest {
    public GetProvincesRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "resource/getResourse";
    }
}
