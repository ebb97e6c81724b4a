/*
 * Server reply: status code, message, and data kept as a raw string.
 */
package com.weltedor.driver_new_android.model.base;

public class BaseBean {

    /**
     * code : 10000
     * data :
     * message : 保存个人信息成功
     */

    public int code;
    public String data;
    public String message;
}
