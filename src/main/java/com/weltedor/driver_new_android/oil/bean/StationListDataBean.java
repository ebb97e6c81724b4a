/*
 * Wraps a list of StationListItemDataBean rows from a HostDataBean response, together with an int
 * current value that is returned as stored.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class StationListDataBean extends HostDataBean {

    private int current;
    private List<StationListItemDataBean> data;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * A missing list reads as a new empty list that is not stored.
     */
    public List<StationListItemDataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<StationListItemDataBean> data) {
        this.data = data;
    }
}
