/*
 * Signals an invalid token with an error code; it extends Throwable rather than Exception, and
 * toString prints the class name, the message or an unknown-error label, then the code.
 */
package com.weltedor.tools.util.net.exception;

import com.weltedor.tools.util.DataUtils;

/**
 * token无效
 */
public class TokenInvalidException extends Throwable {

    /**
     * 错误码
     */
    private final int CODE;

    public TokenInvalidException(int code, String message) {
        super(message);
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
}
