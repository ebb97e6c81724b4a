/*
 * Response wrapper that adds one list to HostDataBean. getDate returns a new empty ArrayList when
 * the list is null, so additions made to that result are lost.
 */
package com.weltedor.tools.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class SelectServiceMessageTypeDataBean extends HostDataBean {

    private List<MessageDataBean> date;

    public List<MessageDataBean> getDate() {
        return date == null ? new ArrayList<>() : date;
    }

    public void setDate(List<MessageDataBean> date) {
        this.date = date;
    }
}
