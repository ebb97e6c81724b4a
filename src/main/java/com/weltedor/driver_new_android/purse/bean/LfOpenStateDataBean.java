/*
 * Holds the parsed answer about whether the wallet account is open, with the state, a failure
 * reason and a progress value under data.
 */
package com.weltedor.driver_new_android.purse.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

/**
 * Wallet opening state (tBankPlat/lfOpenState).
 */
public class LfOpenStateDataBean extends HostDataBean {

    private DataBean data;

    public DataBean getData() {
        // When the answer has no data, a fresh empty holder is returned. Callers then read state
        // 0, progress 0 and a null reason instead of getting a null pointer.
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {
        /* 开户状态 */
        private int state;
        /* 失败原因 */
        private String failReason;
        private int accountProgress;

        public int getState() {
            return state;
        }

        public String getFailReason() {
            return failReason;
        }

        public int getAccountProgress() {
            return accountProgress;
        }
    }
}
