package com.weltedor.driver_new_android.event;

/**
 * 已回单
 */

public class HuidanEvent {
}
