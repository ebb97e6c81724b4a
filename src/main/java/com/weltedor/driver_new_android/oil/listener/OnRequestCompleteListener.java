/*
 * Callback with a single no-argument method that signals a request has completed.
 */
package com.weltedor.driver_new_android.oil.listener;

public interface OnRequestCompleteListener {
    void onRequestComplete();
}
