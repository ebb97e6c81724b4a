package com.weltedor.driver_new_android.event;

/**
 * 添加路线的事件
 */

public class AddLuxianEvent {
}
