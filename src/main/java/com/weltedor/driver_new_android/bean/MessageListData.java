/*
 * Holds a result whose date field is the list of message items. MessageData has no fields of its
 * own and only scopes the MessageItem class. A MessageItem carries read status, content, ids for
 * the message, order, driver, fleet and sender, a type, an operation code, a name and a send time.
 * ResultBean refers to MessageItem through its full nested path.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class MessageListData {
    /**
     * Null when absent; getResult returns it as is.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class MessageData {

        public static class MessageItem {
            /**
             * readStatus is one of six fields with a setter; the order, driver, fleet and sender
             * ids and the operation code have getters only.
             */
            private int readStatus;
            private String serviceMessageContent;
            /**
             * Ints, so an unset id or type reads 0.
             */
            private int serviceMessageId;
            private int serviceMessageType;
            private String orderId;
            private String driverId;
            private String fleetId;
            private String sendId;
            private int serviceMessageOperate;
            private String serviceMessageName;
            /**
             * Kept as a string; no parsing happens in this class.
             */
            private String sendTime;

            public int getReadStatus() {
                return readStatus;
            }

            /**
             * Changes only this object; nothing here passes the new status on.
             */
            public void setReadStatus(int readStatus) {
                this.readStatus = readStatus;
            }

            public void setServiceMessageContent(String serviceMessageContent) {
                this.serviceMessageContent = serviceMessageContent;
            }

            public void setServiceMessageName(String serviceMessageName) {
                this.serviceMessageName = serviceMessageName;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public void setServiceMessageId(int serviceMessageId) {
                this.serviceMessageId = serviceMessageId;
            }

            public void setServiceMessageType(int serviceMessageType) {
                this.serviceMessageType = serviceMessageType;
            }

            public String getServiceMessageContent() {
                return serviceMessageContent;
            }

            public int getServiceMessageId() {
                return serviceMessageId;
            }

            public int getServiceMessageType() {
                return serviceMessageType;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getDriverId() {
                return driverId;
            }

            public String getFleetId() {
                return fleetId;
            }

            public String getSendId() {
                return sendId;
            }

            public int getServiceMessageOperate() {
                return serviceMessageOperate;
            }

            public String getServiceMessageName() {
                return serviceMessageName;
            }

            public String getSendTime() {
                return sendTime;
            }
        }
    }

    public static class ResultBean {
        /**
         * Holds the items under the name date, and getDate returns the list, null when absent.
         */
        private java.util.List<MessageListData.MessageData.MessageItem> date;

        public java.util.List<MessageListData.MessageData.MessageItem> getDate() {
            return date;
        }
    }
}
