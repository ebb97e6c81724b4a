/*
 * Wraps result.total and result.orderList. Both getters return fresh empty objects for missing
 * keys, so getResult().getOrderList() never throws and gives an empty list with total 0.
 */
package com.weltedor.driver_new_android.carrier.bean;

import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 承运商运单列表
 */
public class CarrierOrderListDataBean extends HostDataBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result == null ? new ResultBean() : result;
    }

    public static class ResultBean {
        private int total;
        private List<OrderListDataBean> orderList;

        public int getTotal() {
            return total;
        }

        public List<OrderListDataBean> getOrderList() {
            return orderList == null ? new ArrayList<>() : orderList;
        }
    }
}
