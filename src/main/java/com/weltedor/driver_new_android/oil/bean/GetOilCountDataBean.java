/*
 * Wraps a data block holding a station amount string and three doubles, an oil count and two
 * totals, on top of HostDataBean. getData never returns null: a missing block becomes a new
 * DataBean whose doubles are 0.0 and whose stationAmount reads as an empty string.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

public class GetOilCountDataBean extends HostDataBean {

    private DataBean data;

    public DataBean getData() {
        // The substitute DataBean is not stored, so setters called on it do not change this
        // object.
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String stationAmount;
        private double oilCount;
        private double llyTotalAmount;
        private double stationTotalAmount;

        public String getStationAmount() {
            // stationAmount is text, unlike the double totals beside it, and falls back to an
            // empty string rather than "0".
            return DataUtils.isNullString(stationAmount) ? "" : stationAmount.trim();
        }

        public void setStationAmount(String stationAmount) {
            this.stationAmount = stationAmount;
        }

        public double getOilCount() {
            return oilCount;
        }

        public void setOilCount(double oilCount) {
            this.oilCount = oilCount;
        }

        public double getLlyTotalAmount() {
            return llyTotalAmount;
        }

        public void setLlyTotalAmount(double llyTotalAmount) {
            this.llyTotalAmount = llyTotalAmount;
        }

        public double getStationTotalAmount() {
            return stationTotalAmount;
        }

        public void setStationTotalAmount(double stationTotalAmount) {
            this.stationTotalAmount = stationTotalAmount;
        }
    }
}
