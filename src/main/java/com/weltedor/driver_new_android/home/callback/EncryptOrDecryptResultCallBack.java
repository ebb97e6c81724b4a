/*
 * Single-method callback that passes one string result back to its caller.
 */
package com.weltedor.driver_new_android.home.callback;

public interface EncryptOrDecryptResultCallBack {

    void result(String value);
}
