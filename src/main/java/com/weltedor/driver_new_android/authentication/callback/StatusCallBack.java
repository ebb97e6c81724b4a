/*
 * Generic result callback: success delivers typed data, error delivers a message string.
 */
package com.weltedor.driver_new_android.authentication.callback;

public interface StatusCallBack<T> {
    void success(T data);
    void error(String msg);
}
