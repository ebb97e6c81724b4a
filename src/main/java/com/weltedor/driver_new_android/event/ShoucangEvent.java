package com.weltedor.driver_new_android.event;

/**
 * 收藏夹
 */

public class ShoucangEvent {
}
