/*
 * Immutable holder of one phone string; a null phone is stored and returned unchanged.
 */
package com.weltedor.driver_new_android.user.event;

/**
 * 返回登录界面的事件，携带手机号
 */

public class BackLoginEvent {

    private final String PHONE;

    public BackLoginEvent(String phone) {
        PHONE = phone;
    }

    public String getPhone() {
        return PHONE;
    }
}
