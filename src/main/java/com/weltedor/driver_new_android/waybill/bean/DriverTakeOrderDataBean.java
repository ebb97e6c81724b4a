/*
 * Models a take-order response whose nested DataBean carries an order id, a transport type and a
 * many-time flag as strings. Each getter substitutes a fixed default when DataUtils.isNullString
 * flags the raw value.
 */
package com.weltedor.driver_new_android.waybill.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

public class DriverTakeOrderDataBean extends HostDataBean {
    private DataBean data;

    public DataBean getData() {
        // A null payload yields a fresh DataBean that is not stored, so setters called on that
        // result change nothing kept in this bean.
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String orderId;
        private String transportType;
        private String isManyTime;

        public String getOrderId() {
            return DataUtils.isNullString(orderId) ? "" : orderId.trim();
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getTransportType() {
            // Unlike the order id, an unset transport type falls back to "3" rather than an empty
            // string.
            return DataUtils.isNullString(transportType) ? "3" : transportType.trim();
        }

        public void setTransportType(String transportType) {
            this.transportType = transportType;
        }

        public String getIsManyTime() {
            return DataUtils.isNullString(isManyTime) ? "0" : isManyTime.trim();
        }

        public void setIsManyTime(String isManyTime) {
            this.isManyTime = isManyTime;
        }
    }
}
