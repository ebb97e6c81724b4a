/*
 * Single-method callback that hands a receiver an int opening value and an accountIDCom string.
 */
package com.weltedor.tools.callback;

public interface WalletOpenStatusCallBack{
    void walletOpenStatus(int opening,String accountIDCom);
}
