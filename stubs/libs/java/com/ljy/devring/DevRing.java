// Stand-in for DevRing (com.ljy.devring.DevRing): only the http manager the older code calls.
package com.ljy.devring;

import com.ljy.devring.http.HttpManager;

public final class DevRing {

    private static final HttpManager HTTP_MANAGER = new HttpManager();

    private DevRing() {
    }

    public static HttpManager httpManager() {
        return HTTP_MANAGER;
    }
}
