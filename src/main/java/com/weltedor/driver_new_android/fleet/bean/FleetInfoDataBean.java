/*
 * Models a fleet response that wraps a success string and a nested result map with the fleet id,
 * name, captain contact, photo, introduction and a number. Getters normalise text on read: most
 * return trimmed text or an empty string, while success and two of the fleet fields substitute
 * fixed defaults instead.
 */
package com.weltedor.driver_new_android.fleet.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

public class FleetInfoDataBean extends HostDataBean {

    private String success;
    private ResultMapBean resultMap;

    public String getSuccess() {
        // Falls back to "-1" rather than an empty string when DataUtils.isNullString flags the
        // value, so a missing success field reads as a distinct marker that callers can compare
        // against.
        return DataUtils.isNullString(success) ? "-1" : success.trim();
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public ResultMapBean getResultMap() {
        // Returned as stored and may be null, so callers must check it before reading fleet
        // fields.
        return resultMap;
    }

    public void setResultMap(ResultMapBean resultMap) {
        this.resultMap = resultMap;
    }


    /**
     * Nested record whose String getters follow the same trim-or-default pattern as the outer
     * class, each with its own fallback.
     */
    public static class ResultMapBean {

        private String fleetId;
        private String fleetName;
        private String captainId;
        private String captainName;
        private String captainPhone;
        private String fleetPhoto;
        private String fleetIntroduce;
        private int fleetNumber;

        public String getFleetId() {
            return DataUtils.isNullString(fleetId) ? "" : fleetId.trim();
        }

        public void setFleetId(String fleetId) {
            this.fleetId = fleetId;
        }

        public String getFleetName() {
            // A missing name is replaced by a fixed Chinese placeholder text rather than an empty
            // string.
            return DataUtils.isNullString(fleetName) ? "未命名车队" : fleetName.trim();
        }

        public void setFleetName(String fleetName) {
            this.fleetName = fleetName;
        }

        public String getFleetIntroduce() {
            // A missing introduction likewise falls back to a fixed Chinese placeholder text
            // instead of an empty string.
            return DataUtils.isNullString(fleetIntroduce) ? "暂无" : fleetIntroduce.trim();
        }

        public void setFleetIntroduce(String fleetIntroduce) {
            this.fleetIntroduce = fleetIntroduce;
        }

        public String getFleetPhoto() {
            return DataUtils.isNullString(fleetPhoto) ? "" : fleetPhoto.trim();
        }

        public void setFleetPhoto(String fleetPhoto) {
            this.fleetPhoto = fleetPhoto;
        }

        public int getFleetNumber() {
            // Returned unchanged; an unset value reads as 0.
            return fleetNumber;
        }

        public void setFleetNumber(int fleetNumber) {
            this.fleetNumber = fleetNumber;
        }

        public String getCaptainId() {
            return DataUtils.isNullString(captainId) ? "" : captainId.trim();
        }

        public void setCaptainId(String captainId) {
            this.captainId = captainId;
        }

        public String getCaptainName() {
            return DataUtils.isNullString(captainName) ? "" : captainName.trim();
        }

        public void setCaptainName(String captainName) {
            this.captainName = captainName;
        }

        public String getCaptainPhone() {
            return DataUtils.isNullString(captainPhone) ? "" : captainPhone.trim();
        }

        public void setCaptainPhone(String captainPhone) {
            this.captainPhone = captainPhone;
        }
    }
}
