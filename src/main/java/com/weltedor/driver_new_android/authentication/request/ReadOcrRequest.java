/*
 * Request for ID-card OCR. The type is fixed at construction, and the chainable setters then add
 * the token and the image, e.g. new ReadOcrRequest(ctx, t).setAccessToken(tok).setImage(true,
 * url).
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class ReadOcrRequest extends DriverHostRequest {

    public ReadOcrRequest(Context context, int type) {
        super(context);
        addParam("type", type);
    }

    public ReadOcrRequest setAccessToken(String accessToken) {
        addParam("access_token", accessToken);
        return this;
    }

    /**
     * The flag becomes isPicUrl: true sends 1 and false sends 0, while image is sent unchanged
     * either way.
     */
    public ReadOcrRequest setImage(boolean isThanTen, String image) {
        addParam("isPicUrl", isThanTen ? 1 : 0);
        addParam("image", image);
        return this;
    }

    @Override
    public String getUrl() {
        return "ocr/getIdcard";
    }
}
