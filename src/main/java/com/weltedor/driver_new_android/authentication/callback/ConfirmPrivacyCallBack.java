/*
 * Callback invoked when the user confirms privacy terms; it carries no data.
 */
package com.weltedor.driver_new_android.authentication.callback;

public interface ConfirmPrivacyCallBack {
    void confirmPrivacy();
}
