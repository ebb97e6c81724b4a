package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of waybills whose oil fee can be loaded onto a card (OilCardRechargeActivity), with the
 * page number and the total count the server answered.
 */
public class OilCardRechargeListDataBean extends HostDataBean {

    private int current;
    private int count;
    private List<DataBean> data;

    public int getCurrent() {
        return current;
    }

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        private String orderId;
        private String orderNum;
        private int oilType;
        private double oilFeeAmount;
        /**
         * Kept on the device only: whether the row is ticked for a batch recharge.
         */
        private transient boolean selected;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public int getOilType() {
            return oilType;
        }

        public double getOilFeeAmount() {
            return oilFeeAmount;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
