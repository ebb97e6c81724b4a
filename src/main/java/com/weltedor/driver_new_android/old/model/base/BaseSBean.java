/*
 * Same code, result and message fields as BasePayBean, under its own type.
 */
package com.weltedor.driver_new_android.old.model.base;

/**
 * 成功标准数据类
 */
public class BaseSBean {

    public int code;
    public String result;
    public String message;
}
