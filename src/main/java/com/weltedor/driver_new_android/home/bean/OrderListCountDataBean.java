/*
 * A server response holding a list of status and count pairs. getData returns a new empty list
 * when data is absent, so callers can iterate without a null check.
 */
package com.weltedor.driver_new_android.home.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Waybill counts per status (tOrder/getOrderListCount): type is the status, num its count.
 */
public class OrderListCountDataBean extends HostDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both ints default to 0 when the response omits them.
         */
        private int type;
        private int num;

        public int getType() {
            return type;
        }

        public int getNum() {
            return num;
        }
    }
}
