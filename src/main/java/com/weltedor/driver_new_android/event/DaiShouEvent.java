package com.weltedor.driver_new_android.event;

/**
 * 代收事件改变
 */

public class DaiShouEvent {
}
