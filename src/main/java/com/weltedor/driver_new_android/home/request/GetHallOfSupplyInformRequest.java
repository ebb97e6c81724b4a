/*
 * Requests scrollbar content from scrollbars/ScrollbarsCon and adds no parameters of its own
 * beyond those of the base request.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetHallOfSupplyInformRequest extends DriverHostRequest {
    public GetHallOfSupplyInformRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "scrollbars/ScrollbarsCon";
    }
}
