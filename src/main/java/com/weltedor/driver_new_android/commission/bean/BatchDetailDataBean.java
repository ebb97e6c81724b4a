/*
 * Holds a response carrying a list of waybill records plus one commission entry. Each getter
 * returns a new empty list or bean when its field is null, so readers never get null back.
 */
package com.weltedor.driver_new_android.commission.bean;

import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.tools.bean.CommissionDataBean;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class BatchDetailDataBean extends HostDataBean {

    private List<OrderListDataBean> data;
    private CommissionDataBean commission;

    public List<OrderListDataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<OrderListDataBean> data) {
        this.data = data;
    }

    public CommissionDataBean getCommission() {
        // The substituted bean is not stored, so each call while the field is null returns a
        // different instance.
        return commission == null ? new CommissionDataBean() : commission;
    }

    public void setCommission(CommissionDataBean commission) {
        this.commission = commission;
    }
}
