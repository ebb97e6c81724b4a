/*
 * Immutable event object holding one isQuit flag, fixed at construction.
 */
package com.weltedor.driver_new_android.socket.event;

/**
 * 退出登录事件
 */

public class LogOutEvent {
    private final boolean isQuit;

    public LogOutEvent(boolean isQuit) {
        this.isQuit = isQuit;
    }

    public boolean isQuit() {
        return isQuit;
    }
}
