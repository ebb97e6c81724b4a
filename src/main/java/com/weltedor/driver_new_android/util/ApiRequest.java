package com.weltedor.driver_new_android.util;

/**
 * Request of the other-version screens: a POST to the full address the caller passes, with the
 * parameters added through addParam, sent by clicent; the same protocol as HttpUtils.
 */
public abstract class ApiRequest extends HttpUtils {

    public ApiRequest(String url) {
        super(url);
    }
}
