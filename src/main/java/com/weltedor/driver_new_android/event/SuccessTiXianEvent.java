package com.weltedor.driver_new_android.event;

/**
 * 提现成功
 */

public class SuccessTiXianEvent {
}
