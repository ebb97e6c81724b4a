package com.weltedor.driver_new_android.event;

/**
 * 选派
 */

public class ZhipaiEvent {
}
