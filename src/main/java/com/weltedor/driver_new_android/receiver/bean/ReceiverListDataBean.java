/*
 * Wraps one page of ReceiverDataBean records with a current counter on top of HostDataBean;
 * getData hands back a new empty list instead of null when nothing was set.
 */
package com.weltedor.driver_new_android.receiver.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class ReceiverListDataBean extends HostDataBean {

    private int current;

    private List<ReceiverDataBean> data;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<ReceiverDataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<ReceiverDataBean> data) {
        this.data = data;
    }
}
