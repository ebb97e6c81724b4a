/*
 * Represents one service message with its type, title, content, sender, jump action, send time,
 * read status, related party and order ids, and a picture and link. Most String getters trim their
 * values and replace values flagged by DataUtils.isNullString with a fallback: empty for ids, and
 * fixed display text for the type name, title, content and sender name. messagePic and messageUrl
 * are returned exactly as set, so they can be null.
 */
package com.weltedor.tools.bean;

import com.weltedor.tools.util.DataUtils;

public class MessageDataBean {

    private String serviceMessageId;  //消息id
    private String messageTypeName;  /* 消息类型名称*/
    private String serviceMessageTitle; //消息标题
    private String serviceMessageContent; //消息内容
    private String serviceMessageName; //消息发送方名称
    /**
     * Stored as an int code. messageTypeName holds the display text, and nothing here derives one
     * from the other.
     */
    private int serviceMessageType; //消息类型
    /**
     * This class only stores the jump code and never acts on it.
     */
    private int serviceMessageOperate; //消息跳转
    private long sendTime; //消息发送时间
    /**
     * The read state is an int code set by the caller, and no getter here interprets it.
     */
    private int readStatus; //阅读状态
    /**
     * Each of these ids has a getter that trims it and returns an empty string when the value is
     * flagged, so an unused id reads as "" rather than null.
     */
    private String driverId;
    private String captainId;
    private String shipperId;
    private String brokerId;
    private String fleetId;
    private String sendId;
    private String orderId;
    private String messagePic; //消息图片
    private String messageUrl; //消息链接

    public String getServiceMessageId() {
        return DataUtils.isNullString(serviceMessageId) ? "" : serviceMessageId.trim();
    }

    public void setServiceMessageId(String serviceMessageId) {
        this.serviceMessageId = serviceMessageId;
    }

    public String getMessageTypeName() {
        // A flagged type name falls back to a fixed generic "message" label.
        return DataUtils.isNullString(messageTypeName) ? "消息" : messageTypeName.trim();
    }

    public void setMessageTypeName(String messageTypeName) {
        this.messageTypeName = messageTypeName;
    }

    public String getServiceMessageTitle() {
        // A flagged title falls back to a fixed "no title" text.
        return DataUtils.isNullString(serviceMessageTitle) ? "无标题" : serviceMessageTitle.trim();
    }

    public void setServiceMessageTitle(String serviceMessageTitle) {
        this.serviceMessageTitle = serviceMessageTitle;
    }

    public String getServiceMessageContent() {
        // A flagged body falls back to a fixed "no content" text instead of an empty string.
        return DataUtils.isNullString(serviceMessageContent) ? "无消息内容" : serviceMessageContent.trim();
    }

    public void setServiceMessageContent(String serviceMessageContent) {
        this.serviceMessageContent = serviceMessageContent;
    }

    public String getServiceMessageName() {
        // A flagged sender name falls back to a fixed default name rather than an empty string.
        return DataUtils.isNullString(serviceMessageName) ? "示例平台" : serviceMessageName.trim();
    }

    public void setServiceMessageName(String serviceMessageName) {
        this.serviceMessageName = serviceMessageName;
    }

    public int getServiceMessageType() {
        return serviceMessageType;
    }

    public void setServiceMessageType(int serviceMessageType) {
        this.serviceMessageType = serviceMessageType;
    }

    public int getServiceMessageOperate() {
        return serviceMessageOperate;
    }

    public void setServiceMessageOperate(int serviceMessageOperate) {
        this.serviceMessageOperate = serviceMessageOperate;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getDriverId() {
        return DataUtils.isNullString(driverId) ? "" : driverId.trim();
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getCaptainId() {
        return DataUtils.isNullString(captainId) ? "" : captainId.trim();
    }

    public void setCaptainId(String captainId) {
        this.captainId = captainId;
    }

    public String getShipperId() {
        return DataUtils.isNullString(shipperId) ? "" : shipperId.trim();
    }

    public void setShipperId(String shipperId) {
        this.shipperId = shipperId;
    }

    public String getBrokerId() {
        return DataUtils.isNullString(brokerId) ? "" : brokerId.trim();
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public String getFleetId() {
        return DataUtils.isNullString(fleetId) ? "" : fleetId.trim();
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getSendId() {
        return DataUtils.isNullString(sendId) ? "" : sendId.trim();
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getOrderId() {
        return DataUtils.isNullString(orderId) ? "" : orderId.trim();
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMessagePic() {
        // Returned with no fallback and no trimming, unlike the text getters above, so callers
        // handle null themselves.
        return messagePic;
    }

    public void setMessagePic(String messagePic) {
        this.messagePic = messagePic;
    }

    public String getMessageUrl() {
        // Like the picture, the link comes back exactly as set and can be null.
        return messageUrl;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }
}
