/*
 * Holds a paged response whose data block carries a current page number and a list of waybill
 * records. Both getters fall back to new empty objects, so getData().getRecords() can be chained
 * without null checks.
 */
package com.weltedor.driver_new_android.commission.bean;

import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class BatchCorrelationWaybillListDataBean extends HostDataBean {

    private DataBean data;

    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int current;
        private List<OrderListDataBean> records;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public List<OrderListDataBean> getRecords() {
            // A substituted empty list is not stored in the field, so items added to it are lost.
            return records == null ? new ArrayList<>() : records;
        }

        public void setRecords(List<OrderListDataBean> records) {
            this.records = records;
        }

    }

}
