/*
 * Wraps a list of users, each with a user id and encrypted name and ID card strings. getData
 * returns a new empty list when none is set, and each DataBean getter maps values flagged by
 * DataUtils.isNullString to "" and trims the rest.
 */
package com.weltedor.driver_new_android.authentication.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class DriverAndCarrierResultDataBean extends HostDataBean {


    private List<DataBean> data;

    public List<DataBean> getData() {
        if (data == null) {
            return new ArrayList<>();
        }
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String encrytionUserIdCard;
        private String encrytionUserName;
        private String userId;

        public String getUserId() {
            if (DataUtils.isNullString(userId)) {
                return "";
            }
            return userId.trim();
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }


        /**
         * The encrypted value is returned trimmed as stored; nothing is decrypted here.
         */
        public String getEncrytionUserName() {
            if (DataUtils.isNullString(encrytionUserName)) {
                return "";
            }
            return encrytionUserName.trim();
        }

        public void setEncrytionUserName(String encrytionUserName) {
            this.encrytionUserName = encrytionUserName;
        }

        public String getEncrytionUserIdCard() {
            if (DataUtils.isNullString(encrytionUserIdCard)) {
                return "";
            }
            return encrytionUserIdCard.trim();
        }

        public void setEncrytionUserIdCard(String encrytionUserIdCard) {
            this.encrytionUserIdCard = encrytionUserIdCard;
        }
    }
}
