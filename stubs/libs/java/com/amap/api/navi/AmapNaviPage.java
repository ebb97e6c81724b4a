// Stands in for AMap navigation's com.amap.api.navi.AmapNaviPage, the SDK's own route and navigation
// screen. Without the navigation engine and route service it opens no page: the callback hears
// onInitNaviFailure and onCalculateRouteFailure (error 2, no connection) on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        if (callback == null) {
            return;
        }
        handler.post(() -> {
            callback.onInitNaviFailure();
            callback.onCalculateRouteFailure(AMapNavi.ERROR_CONNECTION);
        });
    }
}
