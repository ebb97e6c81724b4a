/*
 * Response holder with a numeric code, data text, message and user id.
 */
package com.weltedor.driver_new_android.old.model.base;

/**
 * 成功标准数据类
 */
public class BaseBean {


    public int code;
    public String data;
    public String message;
    public String userId;
}
