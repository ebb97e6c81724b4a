/*
 * A plain holder for one message row: ten String fields, each with a getter and a setter, and no
 * checks, conversions or defaults, so a field that is never set reads back as null. Every value,
 * including the date, read-status and type fields, stays as text exactly as it was given.
 */
package com.weltedor.driver_new_android.sqlite;

/**
 * One row of the xiaoxi table (DatabaseHelper): a system or wallet message kept for a user.
 */
public class Xiaoxi {

    /**
     * The row identifier, kept as text; nothing here stops two objects from sharing one.
     */
    private String serviceMessageId;
    private String serviceMessageName;
    private String serviceMessageContent;
    private String serviceMessageType;
    /**
     * Kept as unparsed text; this class does no date ordering or formatting.
     */
    private String serviceMessageDate;
    /**
     * Text rather than a boolean; this class gives no meaning to its values.
     */
    private String readStatus;
    /**
     * Together with userType this ties the message to a user; both are plain text.
     */
    private String userId;
    private String userType;
    private String startTime;
    /**
     * Held separately from serviceMessageType; the class keeps the two independent and never
     * relates them.
     */
    private String messageType;

    public String getServiceMessageId() {
        return serviceMessageId;
    }

    public void setServiceMessageId(String serviceMessageId) {
        this.serviceMessageId = serviceMessageId;
    }

    public String getServiceMessageName() {
        return serviceMessageName;
    }

    public void setServiceMessageName(String serviceMessageName) {
        this.serviceMessageName = serviceMessageName;
    }

    public String getServiceMessageContent() {
        return serviceMessageContent;
    }

    public void setServiceMessageContent(String serviceMessageContent) {
        this.serviceMessageContent = serviceMessageContent;
    }

    public String getServiceMessageType() {
        return serviceMessageType;
    }

    public void setServiceMessageType(String serviceMessageType) {
        this.serviceMessageType = serviceMessageType;
    }

    public String getServiceMessageDate() {
        return serviceMessageDate;
    }

    public void setServiceMessageDate(String serviceMessageDate) {
        this.serviceMessageDate = serviceMessageDate;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}
