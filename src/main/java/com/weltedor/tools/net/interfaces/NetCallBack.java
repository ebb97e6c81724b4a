/*
 * Receives either a result of type T or an error code with a message.
 */
package com.weltedor.tools.net.interfaces;

public interface NetCallBack<T> {
    void onSuccess(T data);
    void onFailure(int errorCode, String msg);
}
