/*
 * Plain holder for a response's status code and message, with getters and setters.
 */
package com.weltedor.tools.util.net.bean;

import com.weltedor.tools.util.DataUtils;

/**
 * 接口统一返回结构：code 为 0 表示成功，501、503 为登录失效；message 为提示信息
 */
public class HostDataBean {

    private int code;

    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        // Returns an empty string when DataUtils.isNullString reports the message as empty,
        // otherwise the trimmed text.
        return DataUtils.isNullString(message) ? "" : message.trim();
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
