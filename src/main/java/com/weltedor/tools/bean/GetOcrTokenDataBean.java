/*
 * Holds a status code, a message and an access token, with getters only; an instance built with
 * the default constructor reports code 0 and null strings.
 */
package com.weltedor.tools.bean;

/**
 * 文字识别（OCR）的访问令牌
 */
public class GetOcrTokenDataBean {

    private int code;
    private String message;
    private String accessToken;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
