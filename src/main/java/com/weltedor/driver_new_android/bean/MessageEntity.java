/*
 * Holds a message response: a numeric code, a message string and a ResultBean that sorts items
 * into three lists, for system, wallet and other messages. SystemMessageBean and WalletMessageBean
 * carry the same five fields but are separate types, so items of one list cannot be placed in the
 * other. OtherMessageBean holds only a type number. Every accessor stores and returns its value
 * unchanged, with no defaults applied.
 */
package com.weltedor.driver_new_android.bean;

import java.util.List;

/**
 * The payload sits under result here, where HuoyuanListEntity uses data. Readers of each response
 * must use the matching getter.
 */
public class MessageEntity {

    /**
     * Null until setResult runs or the field is filled, so callers check it before reaching the
     * lists.
     */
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

    /**
     * The three lists are independent, and any of them may be null while the others hold items.
     * Each getter returns the held list itself, not a copy, so edits by a caller are shared.
     */
    public static class ResultBean {
        private List<SystemMessageBean> systemMessage;
        private List<OtherMessageBean> otherMessage;
        private List<WalletMessageBean> walletMessage;

        public List<WalletMessageBean> getWalletMessage() {
            return walletMessage;
        }

        public void setWalletMessage(List<WalletMessageBean> walletMessage) {
            this.walletMessage = walletMessage;
        }

        public List<OtherMessageBean> getOtherMessage() {
            return otherMessage;
        }

        public void setOtherMessage(List<OtherMessageBean> otherMessage) {
            this.otherMessage = otherMessage;
        }

        public List<SystemMessageBean> getSystemMessage() {
            return systemMessage;
        }

        public void setSystemMessage(List<SystemMessageBean> systemMessage) {
            this.systemMessage = systemMessage;
        }

        /**
         * sendTime is a plain string with no parsing. serviceMessageType and serviceMessageId read
         * 0 when unset.
         */
        public static class SystemMessageBean {

            private String sendTime;
            private String serviceMessageContent;
            private int serviceMessageType;
            private String serviceMessageName;
            private int serviceMessageId;

            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public String getServiceMessageContent() {
                return serviceMessageContent;
            }

            public void setServiceMessageContent(String serviceMessageContent) {
                this.serviceMessageContent = serviceMessageContent;
            }

            public int getServiceMessageType() {
                return serviceMessageType;
            }

            public void setServiceMessageType(int serviceMessageType) {
                this.serviceMessageType = serviceMessageType;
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

        /**
         * Carries only a type number, with no content, name or time. A screen built from it can
         * only branch on messageType.
         */
        public static class OtherMessageBean {
            private int messageType;

            public int getMessageType() {
                return messageType;
            }

            public void setMessageType(int messageType) {
                this.messageType = messageType;
            }
        }

        /**
         * Same five fields as SystemMessageBean, kept as a separate type so the wallet list stays
         * typed on its own.
         */
        public static class WalletMessageBean {

            private String sendTime;
            private String serviceMessageContent;
            private int serviceMessageType;
            private String serviceMessageName;
            private int serviceMessageId;

            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public String getServiceMessageContent() {
                return serviceMessageContent;
            }

            public void setServiceMessageContent(String serviceMessageContent) {
                this.serviceMessageContent = serviceMessageContent;
            }

            public int getServiceMessageType() {
                return serviceMessageType;
            }

            public void setServiceMessageType(int serviceMessageType) {
                this.serviceMessageType = serviceMessageType;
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
