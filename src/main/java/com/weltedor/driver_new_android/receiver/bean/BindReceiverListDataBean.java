/*
 * Holds one page of a server list of drivers bound as receivers: the outer bean adds a current
 * counter and a list of DataBean entries to HostDataBean. Each entry exposes driver fields through
 * getters that normalise blanks: string getters return trimmed text or an empty string, and the
 * photo getter turns a relative path into a full address under a fixed bucket base.
 */
package com.weltedor.driver_new_android.receiver.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class BindReceiverListDataBean extends HostDataBean {

    private int current;

    private List<DataBean> data;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<DataBean> getData() {
        // A missing list yields a fresh empty ArrayList on each call, so callers can iterate
        // without a null check, but items added to that returned list are not stored back into the
        // bean.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * 基础信息
         */
        private String driverId;
        private String driverName;
        private String driverPhone;
        private String driverPhoto;
        private int driverRealnameAuth;
        private int userType;
        private int isBlacklist;

        private int auditState;

        public String getDriverId() {
            // When DataUtils.isNullString flags the value the getter returns an empty string;
            // otherwise surrounding whitespace is trimmed, so callers never get null here.
            return DataUtils.isNullString(this.driverId) ? "" : this.driverId.trim();
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public String getDriverName() {
            return DataUtils.isNullString(this.driverName) ? "" : this.driverName.trim();
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhone() {
            return DataUtils.isNullString(this.driverPhone) ? "" : this.driverPhone.trim();
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public String getDriverPhoto() {
            if (DataUtils.isNullString(this.driverPhoto)) {
                return "";
            }
            String photo;
            // The test uses contains rather than a prefix check, so any value already holding the
            // bucket base is only trimmed; otherwise the trimmed path is appended to the base,
            // e.g. a stored "img/1.jpg" comes back as the base followed by "img/1.jpg".
            if (this.driverPhoto.contains("https://bucket.freight-app.example/")) {
                photo = this.driverPhoto.trim();
            } else {
                photo = "https://bucket.freight-app.example/" + this.driverPhoto.trim();
            }
            return photo;
        }

        public void setDriverPhoto(String driverPhoto) {
            this.driverPhoto = driverPhoto;
        }

        public int getDriverRealnameAuth() {
            return driverRealnameAuth;
        }

        public void setDriverRealnameAuth(int driverRealnameAuth) {
            this.driverRealnameAuth = driverRealnameAuth;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getIsBlacklist() {
            return isBlacklist;
        }

        public void setIsBlacklist(int isBlacklist) {
            this.isBlacklist = isBlacklist;
        }

        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }
    }
}
