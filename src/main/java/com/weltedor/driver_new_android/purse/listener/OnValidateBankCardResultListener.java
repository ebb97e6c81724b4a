/*
 * Callback receiving whether a bank card number passed validation.
 */
package com.weltedor.driver_new_android.purse.listener;

public interface OnValidateBankCardResultListener {

    void onValidateBankCardResult(final boolean isValidate);
}
