/*
 * Holds a message list response whose ResultBean keeps one list, named date, of DateBean entries.
 * Each DateBean describes one message: its name, content, send time, type, an operate value and a
 * read status, plus sender, driver, fleet and order ids. Every accessor stores and returns its
 * value unchanged, so int fields read 0 and object fields read null when never set.
 */
package com.weltedor.driver_new_android.bean;

import java.util.List;

/**
 * Same code, message and result envelope as MessageEntity, but with a single list in place of
 * three.
 */
public class MsgBean {

    private ResultBean result;
    private int code;
    private String message;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class ResultBean {
        /**
         * Despite its name, this list holds message entries, not dates. It is null until set and
         * returned as the same list reference.
         */
        private List<DateBean> date;

        public List<DateBean> getDate() {
            return date;
        }

        public void setDate(List<DateBean> date) {
            this.date = date;
        }

        public static class DateBean {

            private String sendTime;
            /**
             * orderId is a String while the other ids are int, so it can be null, whereas an unset
             * int id reads 0.
             */
            private String orderId;
            private int fleetId;
            private String serviceMessageContent;
            /**
             * An int with no default logic, so an unset read status and a status of 0 look the
             * same.
             */
            private int readStatus;
            private int serviceMessageType;
            private int sendId;
            private int driverId;
            private String serviceMessageName;
            private int serviceMessageId;
            /**
             * Another plain int, read back as stored. Nothing in this class ties it to
             * serviceMessageType.
             */
            private int serviceMessageOperate;

            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public int getServiceMessageOperate() {
                return serviceMessageOperate;
            }

            public void setServiceMessageOperate(int serviceMessageOperate) {
                this.serviceMessageOperate = serviceMessageOperate;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public int getFleetId() {
                return fleetId;
            }

            public void setFleetId(int fleetId) {
                this.fleetId = fleetId;
            }

            public String getServiceMessageContent() {
                return serviceMessageContent;
            }

            public void setServiceMessageContent(String serviceMessageContent) {
                this.serviceMessageContent = serviceMessageContent;
            }

            public int getReadStatus() {
                return readStatus;
            }

            public void setReadStatus(int readStatus) {
                this.readStatus = readStatus;
            }

            public int getServiceMessageType() {
                return serviceMessageType;
            }

            public void setServiceMessageType(int serviceMessageType) {
                this.serviceMessageType = serviceMessageType;
            }

            public int getSendId() {
                return sendId;
            }

            public void setSendId(int sendId) {
                this.sendId = sendId;
            }

            public int getDriverId() {
                return driverId;
            }

            public void setDriverId(int driverId) {
                this.driverId = driverId;
            }

            public String getServiceMessageName() {
                return serviceMessageName;
            }

            public void setServiceMessageName(String serviceMessageName) {
                this.serviceMessageName = serviceMessageName;
            }

            public int getServiceMessageId() {
                return serviceMessageId;
            }

            public void setServiceMessageId(int serviceMessageId) {
                this.serviceMessageId = serviceMessageId;
            }
        }
    }
}
