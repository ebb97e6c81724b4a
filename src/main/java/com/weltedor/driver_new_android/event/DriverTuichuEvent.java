package com.weltedor.driver_new_android.event;

/**
 * 司机退出登录事件
 */

public class DriverTuichuEvent {
}
