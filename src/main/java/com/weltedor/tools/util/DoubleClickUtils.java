/*
 * Detects two calls within 1.5 seconds using one static timestamp shared by every caller, measured
 * on the monotonic elapsedRealtime clock.
 */
package com.weltedor.tools.util;

import android.os.SystemClock;

/**
 * 连按判断（如连按两次返回键退出）
 */
public class DoubleClickUtils {

    /**
     * 两次点击的最大间隔
     */
    private static final long TIME_INTERVAL = 1500;

    private static long sLastClickTime;

    private DoubleClickUtils() {
    }

    /**
     * 距上次调用不超过 1.5 秒时为 true（并重新计时）
     */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean isDouble = sLastClickTime > 0 && now - sLastClickTime <= TIME_INTERVAL;
        // After a detected pair the timestamp resets to 0, so a quick third call starts a new pair
        // instead of counting as another double.
        sLastClickTime = isDouble ? 0 : now;
        return isDouble;
    }
}
