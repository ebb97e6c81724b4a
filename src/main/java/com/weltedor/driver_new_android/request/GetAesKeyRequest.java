/*
 * Requests the AES key from the driver host's aesKey/getKey endpoint, adding no parameters of its
 * own.
 */
package com.weltedor.driver_new_android.request;

import android.content.Context;

public class GetAesKeyRequest extends DriverHostRequest {
    public GetAesKeyRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "aesKey/getKey";
    }
}
