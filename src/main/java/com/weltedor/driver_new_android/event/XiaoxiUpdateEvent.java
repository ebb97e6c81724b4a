package com.weltedor.driver_new_android.event;

/**
 * 聊天框更新事件
 */

public class XiaoxiUpdateEvent {
}
