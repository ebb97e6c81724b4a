/*
 * Carries the station-detail response as a list of service-type entries with their amounts.
 * getData returns an empty list and getOilType returns "" in place of null, so list code needs no
 * null checks. amount is a primitive double and stays 0 unless set.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @ProjectName: Driver_New_Android
 * @Description: 油站详情-服务类型和加油距离对象
 */
public class GetGasAmountDataBean extends HostDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return null == data ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 加油距离
         */
        private double amount;
        /**
         * 服务类型
         */
        private String oilType;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getOilType() {
            return DataUtils.isNullString(oilType) ? "" : oilType;
        }

        public void setOilType(String oilType) {
            this.oilType = oilType;
        }
    }
}
