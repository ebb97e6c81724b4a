/*
 * Requests an OCR access token from the driver host with no parameters, using the inherited
 * isCheckToken.
 */
package com.weltedor.driver_new_android.request;

import android.content.Context;

public class GetOcrTokenRequest extends DriverHostRequest {
    public GetOcrTokenRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "ocr/getAccesstoken";
    }
}
