/*
 * Public-field holder of a numeric code, a result string and a message.
 */
package com.weltedor.driver_new_android.old.model.base;

/**
 * 获取支付orderInfo字符串接口
 */
public class BasePayBean {

    public int code;
    public String result;
    public String message;
}
