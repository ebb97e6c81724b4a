/*
 * Reads a code and a list of notices, and exposes each notice field by field through getters with
 * no setters. A missing list stays null and a missing code reads 0, so callers check both before
 * showing anything.
 */
package com.weltedor.driver_new_android.bean;

/**
 * The platform notices answer (start screen, main screen and message list).
 */
public class NoticeMessageBean {
    private java.util.List<Notice> data;
    private int code;

    public java.util.List<Notice> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    /** One platform notice: its kind, title, text, picture, link, level and times. */
    public static class Notice {

        /**
         * messageMold is an int, so a notice without it reads as kind 0. The level next to it is
         * text, not a number.
         */
        private int messageMold;

        public int getMessageMold() {
            return messageMold;
        }

        private String messagePic;

        public String getMessagePic() {
            return messagePic;
        }

        private String messageUrl;

        public String getMessageUrl() {
            return messageUrl;
        }

        private String serviceMessageLevel;

        public String getServiceMessageLevel() {
            return serviceMessageLevel;
        }

        private String serviceMessageTitle;

        public String getServiceMessageTitle() {
            return serviceMessageTitle;
        }

        private String serviceMessageContent;

        public String getServiceMessageContent() {
            return serviceMessageContent;
        }

        private String serviceMessageName;

        public String getServiceMessageName() {
            return serviceMessageName;
        }

        /**
         * Send and end times come as text and are not parsed here. Comparing them against the
         * clock is left to the reader.
         */
        private String sendTime;

        public String getSendTime() {
            return sendTime;
        }

        private String endTime;

        public String getEndTime() {
            return endTime;
        }
    }
}
