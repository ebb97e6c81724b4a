/*
 * Pages ticket batches under data.current, data.total and data.records. Missing data or records
 * yield new empty objects, so callers get a current and total of 0 and an empty list instead of
 * null.
 */
package com.weltedor.driver_new_android.carrier.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 承运商发票批次列表（分页）
 */
public class CarrierTicketListDataBean extends HostDataBean {
    private DataBean data;

    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {
        private int current;
        private int total;
        private List<CarrierTicketListItemDataBean> records;

        public int getCurrent() {
            return current;
        }

        public int getTotal() {
            return total;
        }

        public List<CarrierTicketListItemDataBean> getRecords() {
            return records == null ? new ArrayList<>() : records;
        }
    }
}
