/*
 * Holds a notice response: a list of DataBean messages with level, id, send and end times, picture
 * path, link, mold, title, content, name, type and operate codes. getData never returns null. The
 * string getters follow three rules: id, title and content return "" for an empty value and are
 * otherwise trimmed; picture and link replace only null and are not trimmed; name is returned raw
 * and may be null. Numeric fields read as 0 when never set.
 */
package com.weltedor.driver_new_android.home.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知信息类
 */
public class NoticeDataBean extends HostDataBean {

    /**
     * 数据列表
     * 该列表包含多个 DataBean 对象
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        // A fresh empty list is returned when no data is set. It is not stored, so items added to
        // it are lost.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Plain holder for one message. Its getters do no parsing or validation beyond the null and
     * empty handling described for each field.
     */
    public static class DataBean {
        /**
         * 服务消息级别
         */
        private int serviceMessageLevel;

        /**
         * 服务消息的唯一标识符
         */
        private String serviceMessageId;

        /**
         * 消息发送时间
         */
        private long sendTime;

        /**
         * 消息结束时间
         */
        private long endTime;

        /**
         * 消息中包含的图片路径
         */
        private String messagePic;

        /**
         * 消息链接地址
         */
        private String messageUrl;

        /**
         * 消息类型
         */
        private int messageMold;

        /**
         * 服务消息的标题
         */
        private String serviceMessageTitle;

        /**
         * 服务消息的内容
         */
        private String serviceMessageContent;

        /**
         * 服务消息名称
         */
        private String serviceMessageName;

        /**
         * 服务消息类型（消息分类）
         */
        private int serviceMessageType;

        /**
         * 服务消息操作
         */
        private int serviceMessageOperate;

        public String getServiceMessageId() {
            // The id is trimmed, so padded and unpadded forms read back the same.
            return DataUtils.isNullString(serviceMessageId) ? "" : serviceMessageId.trim();
        }

        public void setServiceMessageId(String serviceMessageId) {
            this.serviceMessageId = serviceMessageId;
        }

        public long getSendTime() {
            // The raw long is returned with no unit conversion; it is 0 when the response omits
            // it.
            return sendTime;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public long getEndTime() {
            // Same as the send time: the raw long, 0 when absent, with no check that it comes
            // after the send time.
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getMessagePic() {
            // Only null is replaced. A blank or padded path is returned unchanged, unlike the
            // trimmed id and title.
            return messagePic == null ? "" : messagePic;
        }

        public void setMessagePic(String messagePic) {
            this.messagePic = messagePic;
        }

        public String getMessageUrl() {
            // Same null-only rule as the picture path; the link is not trimmed or validated.
            return messageUrl == null ? "" : messageUrl;
        }

        public void setMessageUrl(String messageUrl) {
            this.messageUrl = messageUrl;
        }

        public int getMessageMold() {
            // Raw int code, 0 when absent; no mapping of its values is done here.
            return messageMold;
        }

        public void setMessageMold(int messageMold) {
            this.messageMold = messageMold;
        }

        public String getServiceMessageTitle() {
            // Empty becomes "", and any other value is trimmed.
            return DataUtils.isNullString(serviceMessageTitle) ? "" : serviceMessageTitle.trim();
        }

        public void setServiceMessageTitle(String serviceMessageTitle) {
            this.serviceMessageTitle = serviceMessageTitle;
        }

        public String getServiceMessageContent() {
            // Content follows the same empty-to-"" and trim rule as the title.
            return DataUtils.isNullString(serviceMessageContent) ? "" : serviceMessageContent.trim();
        }

        public void setServiceMessageContent(String serviceMessageContent) {
            this.serviceMessageContent = serviceMessageContent;
        }

        public String getServiceMessageName() {
            // No fallback is applied, so a missing name comes back as null, unlike the title and
            // content getters.
            return serviceMessageName;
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

        public int getServiceMessageLevel() {
            // Raw int level, 0 when the response omits it.
            return serviceMessageLevel;
        }

        public void setServiceMessageLevel(int serviceMessageLevel) {
            this.serviceMessageLevel = serviceMessageLevel;
        }
    }

}
