/*
 * Holds a startup information record next to the fields inherited from HostDataBean. The record
 * covers a release with its time, duration, status and version, an announcement text, a display
 * window from startTime to endTime, and program and OS type codes. Unlike the other response beans
 * here, getData returns null when no record was sent, so callers must check it. Every getter
 * returns its field unchanged, with no trimming and no default values.
 */
package com.weltedor.driver_new_android.home.bean;

import com.google.gson.annotations.SerializedName;
import com.weltedor.tools.util.net.bean.HostDataBean;

/**
 * @Note 应用启动信息对象
 *
 */
public class PublishWindowDataBean extends HostDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int forceClose;
        private int publishDuration;
        private String publishTime;
        /**
         * Gson fills noticeDay from whichever of these JSON keys appears. If several appear in one
         * object, the value read last wins. When the object is written back out, the key is always
         * noticeDay.
         */
        @SerializedName(value = "noticeDay", alternate = {"notice_day", "advanceDay", "advance_day", "noticeType"})
        private int noticeDay;
        /**
         * Boxed, so an absent status stays null and can be told apart from 0. The int fields
         * around it read 0 when absent.
         */
        private Integer publishStatus;
        private String newVersion;
        private String announcement;
        private int phone;
        private int sort;

        /**
         * Start and end times are kept as strings and never parsed here, so their format is
         * whatever the sender uses.
         */
        private String startTime;

        private String endTime;

        private int programType;

        private int osType;

        public int getForceClose() {
            return forceClose;
        }

        public void setForceClose(int forceClose) {
            this.forceClose = forceClose;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public int getPublishDuration() {
            return publishDuration;
        }

        public void setPublishDuration(int publishDuration) {
            this.publishDuration = publishDuration;
        }

        public int getNoticeDay() {
            return noticeDay;
        }

        public void setNoticeDay(int noticeDay) {
            this.noticeDay = noticeDay;
        }

        public Integer getPublishStatus() {
            return publishStatus;
        }

        public void setPublishStatus(Integer publishStatus) {
            this.publishStatus = publishStatus;
        }

        public String getNewVersion() {
            return newVersion;
        }

        public void setNewVersion(String newVersion) {
            this.newVersion = newVersion;
        }

        public String getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }

        public int getPhone() {
            return phone;
        }

        public void setPhone(int phone) {
            this.phone = phone;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getProgramType() {
            return programType;
        }

        public void setProgramType(int programType) {
            this.programType = programType;
        }

        public int getOsType() {
            return osType;
        }

        public void setOsType(int osType) {
            this.osType = osType;
        }
    }
}
