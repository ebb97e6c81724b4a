/*
 * Holds a list of drivers from a HostDataBean response and lets each one act as a picker option,
 * with getters that never return null.
 */
package com.weltedor.driver_new_android.waybill.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 承运方下司机列表
 */
public class DriverListByCarrierDataBean extends HostDataBean {

    private List<DataBean> data;

    /**
     * A missing list yields a new empty list on each call, so items added to that result are not
     * kept.
     */
    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements IPickerViewData {
        private String driverId;
        private String driverName;
        private String driverPhone;

        public String getDriverId() {
            // Text that DataUtils.isNullString flags becomes an empty string, and anything else is
            // trimmed; name and phone follow the same rule.
            return DataUtils.isNullString(driverId) ? "" : driverId.trim();
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public String getDriverName() {
            return DataUtils.isNullString(driverName) ? "" : driverName.trim();
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhone() {
            return DataUtils.isNullString(driverPhone) ? "" : driverPhone.trim();
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        @Override
        public String getPickerViewText() {
            // Shows the name, then the phone in brackets; a driver named A with no phone reads A
            // ().
            return getDriverName() + " (" + getDriverPhone() + ")";
        }
    }
}
