/*
 * Holds the latest rate list, one entry per oilType code with its subsidyRate string. getData
 * gives a new empty list for a null payload.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @ProjectName: Driver_New_Android
 * @Description: 获取最新费率
 */
public class OilGasLastRateBean extends HostDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return null == data ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int oilType;
        private String subsidyRate;

        public int getOilType() {
            return oilType;
        }

        public void setOilType(int oilType) {
            this.oilType = oilType;
        }

        public String getSubsidyRate() {
            // A missing rate reads as "1", not "" or "0", so a caller that multiplies an amount by
            // it leaves the amount unchanged when no rate came back.
            return DataUtils.isNullString(subsidyRate) ? "1" : subsidyRate.trim();
        }

        public void setSubsidyRate(String subsidyRate) {
            this.subsidyRate = subsidyRate;
        }
    }
}
