/*
 * Holds a response whose data is a plain list of waybill records, returned as a new empty list
 * when none was set.
 */
package com.weltedor.driver_new_android.commission.bean;

import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class CommissionWaybillListDataBean extends HostDataBean {

    private List<OrderListDataBean> data;

    public List<OrderListDataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<OrderListDataBean> data) {
        this.data = data;
    }
}
