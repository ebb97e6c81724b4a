package com.weltedor.driver_new_android.event;

/**
 * 去网点的事件
 */

public class GoStationEvent {
}
