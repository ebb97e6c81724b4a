package com.weltedor.driver_new_android.wxapi;

/**
 * Posted on the EventBus when a WeChat payment has succeeded; the order screens reload on it.
 */
public class EventPaySuccess {
}
