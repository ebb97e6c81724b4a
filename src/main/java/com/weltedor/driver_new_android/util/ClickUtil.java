package com.weltedor.driver_new_android.util;

import android.os.SystemClock;

/**
 * Guards against double taps: a tap within the interval of the previous one on the same view
 * (any view, when no id is given) is a fast click.
 */
public class ClickUtil {
    private static final long INTERVAL = 1000L;
    private static int lastId;
    private static long lastTime;

    public static boolean isFastClick() {
        return isFastClick(0, INTERVAL);
    }

    public static boolean isFastClick(int id) {
        return isFastClick(id, INTERVAL);
    }

    public static boolean isFastClickById(int id) {
        return isFastClick(id, INTERVAL);
    }

    public static synchronized boolean isFastClick(int id, long interval) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = id == lastId && now - lastTime < interval;
        lastId = id;
        lastTime = now;
        return fast;
    }
}
