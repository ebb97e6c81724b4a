/*
 * Holds the wallet overview response as one list of monthly amount points and one of other monthly
 * counts. Their element types are the ones MoneyDataChart and OtherDataChart take in setChartData.
 * A null data object or null list comes back as a new, unstored empty instance, and an empty list
 * passed on makes a chart show its no-data text.
 */
package com.weltedor.driver_new_android.purse.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class WalletOverviewDataBean extends HostDataBean {
    private DataBean data;

    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         *         "amountList":[],//金额指标折线图
         *         "orderList":[]//其他指标折线图
         *     }
         */

        private List<AmountListDataBean> amountList;
        private List<OrderListDataBean> orderList;

        public List<AmountListDataBean> getAmountList() {
            return amountList == null ? new ArrayList<>() : amountList;
        }

        public void setAmountList(List<AmountListDataBean> amountList) {
            this.amountList = amountList;
        }

        public List<OrderListDataBean> getOrderList() {
            return orderList == null ? new ArrayList<>() : orderList;
        }

        public void setOrderList(List<OrderListDataBean> orderList) {
            this.orderList = orderList;
        }

    }
}
