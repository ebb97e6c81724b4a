/*
 * Holds unread-message counts per message type in a list kept under the field name date. Each
 * entry pairs a type code with its unread count.
 */
package com.weltedor.tools.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class GetUnreadMessageNumDataBean extends HostDataBean{

    private List<DateBean> date;

    public List<DateBean> getDate() {
        // When no list was set, each call returns a new empty one, so anything added to it is not
        // kept.
        return date == null ? new ArrayList<>() : date;
    }

    public void setDate(List<DateBean> date) {
        this.date = date;
    }

    public static class DateBean{

        private int messageType; /* 消息 类型 */
        private int wdsl; /* 未读数量 */

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public int getWdsl() {
            return wdsl;
        }

        public void setWdsl(int wdsl) {
            this.wdsl = wdsl;
        }
    }
}
