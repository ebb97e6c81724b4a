/*
 * Failure object carrying a numeric error code and a raw JSON body alongside the message. It
 * extends Throwable directly rather than Exception, so a catch of Exception does not catch it.
 * toString gives the class name, then the message, or a fixed unknown-error label when
 * DataUtils.isNullString accepts the message, followed by the code.
 */
package com.weltedor.tools.util.net.exception;

import com.weltedor.tools.util.DataUtils;

public class NetFailureException extends Throwable {

    /**
     * 具体描述信息
     */
    private final String JSON;

    /**
     * 错误码
     */
    private final int CODE;

    public NetFailureException(int code, String json, String message) {
        super(message);
        this.JSON = json;
        this.CODE = code;
    }

    @Override
    public String toString() {
        String name = getClass().getName();
        String message = getMessage();
        if (DataUtils.isNullString(message)) {
            return (name + ": " + "未知异常 错误码" + CODE);
        } else {
            return (name + ": " + getMessage() + " 错误码" + CODE);
        }
    }

    public int getCode() {
        return CODE;
    }

    public String getJson() {
        return JSON;
    }
}
