/*
 * Reports the end of a network call: the typed result on success, or the error code and message on
 * failure.
 */
package com.weltedor.driver_new_android.user.sso.callback;

public interface NetStatusCallBack<T> {
    void onSuccess(T t);

    void onFailure(int errorCode, String errorMsg);
}
