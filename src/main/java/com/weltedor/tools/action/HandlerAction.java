/*
 * Every implementer shares one main-thread Handler. All posts go through postAtTime with the
 * implementer as token, which lets removeCallbacks() clear just that object's tasks.
 */
package com.weltedor.tools.action;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 主线程消息意图：任务以实现者本身为标记投递到主线程，removeCallbacks() 只移除本对象投递的任务
 */
public interface HandlerAction {

    /**
     * One Handler shared by every implementer, bound to the main looper.
     */
    Handler HANDLER = new Handler(Looper.getMainLooper());

    default Handler getHandler() {
        return HANDLER;
    }

    default boolean post(Runnable runnable) {
        return postDelayed(runnable, 0);
    }

    default boolean postDelayed(Runnable runnable, long delayMillis) {
        // Negative delays are clamped to 0, so the task runs as soon as possible instead of being
        // rejected.
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        // Example: a delay of 500 at uptime 10000 schedules the task at 10500; the uptime clock
        // does not advance in deep sleep.
        return postAtTime(runnable, SystemClock.uptimeMillis() + delayMillis);
    }

    default boolean postAtTime(Runnable runnable, long uptimeMillis) {
        return HANDLER.postAtTime(runnable, this, uptimeMillis);
    }

    default void removeCallbacks(Runnable runnable) {
        // Removes this runnable whatever token it was posted with, including posts made by other
        // implementers.
        HANDLER.removeCallbacks(runnable);
    }

    /**
     * 移除本对象投递的全部任务
     */
    default void removeCallbacks() {
        HANDLER.removeCallbacksAndMessages(this);
    }
}
