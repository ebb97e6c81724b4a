/*
 * Receives a balance query's outcome: the balance bean on success, or a code and message.
 */
package com.weltedor.driver_new_android.purse.listener;

import com.weltedor.driver_new_android.purse.bean.GetBalanceDataBean;

public interface OnBalanceByBankResultListener {
    void success(GetBalanceDataBean bean);
    void error(int code, String msg);
}
