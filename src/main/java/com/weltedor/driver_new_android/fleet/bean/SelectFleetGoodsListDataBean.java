/*
 * Models a response whose data holds an int current value and a list of FleetGoodsListDataBean
 * records. The getters replace null with empty objects at both levels.
 */
package com.weltedor.driver_new_android.fleet.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class SelectFleetGoodsListDataBean extends HostDataBean {

    private DataBean data;

    public DataBean getData() {
        // Returns a fresh DataBean when data is null, so getData().getRecords() yields an empty
        // list and getCurrent() yields 0 instead of throwing.
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int current;
        private List<FleetGoodsListDataBean> records;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public List<FleetGoodsListDataBean> getRecords() {
            // Returns a new empty list when records is null, otherwise the stored list itself, so
            // edits to a non-null result change this bean.
            return records == null ? new ArrayList<>() : records;
        }

        public void setRecords(List<FleetGoodsListDataBean> records) {
            this.records = records;
        }
    }
}
