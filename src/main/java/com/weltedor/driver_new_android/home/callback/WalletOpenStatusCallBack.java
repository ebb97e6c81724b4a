package com.weltedor.driver_new_android.home.callback;

/**
 * desc  : 钱包开通情况回调接口
 */
public interface WalletOpenStatusCallBack {

    /**
     * 钱包开通情况回调
     *
     * @param walletOpenStatus --- 钱包开通状态
     * @param bankCardInfo     --- 银行卡信息
     */
    void walletOpenStatus(int walletOpenStatus, String bankCardInfo);

}
