/*
 * Holds one page of commission records together with the current page number, on top of
 * HostDataBean.
 */
package com.weltedor.tools.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class CommissionListDataBean extends HostDataBean{

    private int current; /*当前页*/
    private List<CommissionDataBean> data; /*返回的数据*/

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * Never returns null. When no data was set, each call makes a new empty list, so items added
     * to it are not kept.
     */
    public List<CommissionDataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<CommissionDataBean> data) {
        this.data = data;
    }
}
