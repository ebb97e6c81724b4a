package com.weltedor.driver_new_android.event;

/**
 * 添加银行卡事件
 */

public class BankSuccessEvent {
}
