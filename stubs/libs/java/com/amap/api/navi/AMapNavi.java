// Stands in for AMap navigation's com.amap.api.navi.AMapNavi. There is no navigation engine (native
// libraries) and no route service here, so, as on a device without them, every listener added hears
// onInitNaviFailure, every route request is refused (false) and answered with
// onCalculateRouteFailure, error 2 (PathPlanningErrCode.ERROR_CONNECTION), on the main looper, there
// are no paths and navigation doesn't start. strategyConvert maps the preference flags to the
// strategy numbers. Before the navigation privacy calls (NaviSetting) getInstance throws.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {
    static final int ERROR_CONNECTION = 2;
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (!NaviSetting.privacyAgreed()) {
            throw new AMapException("AMap navigation: call NaviSetting.updatePrivacyShow and updatePrivacyAgree first");
        }
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.listeners.clear();
            instance.handler.removeCallbacksAndMessages(null);
            instance = null;
        }
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            handler.post(() -> {
                if (listeners.contains(listener)) {
                    listener.onInitNaviFailure();
                }
            });
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        handler.post(() -> {
            AMapCalcRouteResult result = new AMapCalcRouteResult();
            result.setErrorCode(ERROR_CONNECTION);
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                listener.onCalculateRouteFailure(ERROR_CONNECTION);
                listener.onCalculateRouteFailure(result);
            }
        });
        return false;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return new HashMap<>();
    }

    public boolean startNavi(int naviType) {
        return false;
    }

    /**
     * The strategy for avoiding congestion, avoiding highways, avoiding tolls and preferring highways,
     * for several routes or one; -1 when no strategy has that combination.
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost, boolean prioritiseHighway, boolean multipleRoute) {
        if (prioritiseHighway) {
            if (avoidHighway || avoidCost || !multipleRoute) {
                return -1;
            }
            return avoidCongestion ? 20 : 19;
        }
        int key = (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0);
        int[] multiple = {10, 12, 13, 15, 14, 17, 16, 18};
        int[] single = {0, 4, 6, -1, 1, 8, 7, 9};
        return multipleRoute ? multiple[key] : single[key];
    }
}
