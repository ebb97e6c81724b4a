/*
 * Callback that receives a single true or false result of an oil card check.
 */
package com.weltedor.driver_new_android.oil.listener;

public interface OnOilCardCheckResultListener {
    void onOilCardCheckResult(boolean result);
}
