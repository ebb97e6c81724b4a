/*
 * Holds the transaction-detail response as a list of items; getData returns a new empty list
 * rather than null when none was parsed, and that list is not stored.
 */
package com.weltedor.driver_new_android.purse.bean;

import com.weltedor.tools.bean.TransactionDetailItemBean;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailsDataBean extends HostDataBean {

    private List<TransactionDetailItemBean> data;

    public List<TransactionDetailItemBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<TransactionDetailItemBean> data) {
        this.data = data;
    }
}
