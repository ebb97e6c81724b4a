/*
 * Holds a driver-search response: a host response carrying a list of drivers, each with an id,
 * name and phone. getDriverList never returns null. Each item getter turns a value flagged by
 * DataUtils.isNullString into "" and trims the rest.
 */
package com.weltedor.driver_new_android.authentication.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class SearchDriverResultDataBean extends HostDataBean {

    /**
     * List from the response; it stays null until setDriverList runs or it is filled by other
     * means.
     */
    private List<TDriverListBean> tDriverList;

    public List<TDriverListBean> getDriverList() {
        // On null a fresh empty ArrayList is returned on each call and not stored, so additions to
        // it are lost. A non-null list is returned directly, so changes to it affect this object.
        return tDriverList == null ? new ArrayList<>() : tDriverList;
    }

    public void setDriverList(List<TDriverListBean> tDriverList) {
        this.tDriverList = tDriverList;
    }

    /**
     * Setters keep raw values, and only getter output is trimmed. A phone of " 138 " therefore
     * reads back as "138".
     */
    public static class TDriverListBean {

        private String driverId;
        private String driverName;
        private String driverPhone;

        public String getDriverId() {
            // The id is returned as text and trimmed. An id that is flagged as null-like comes
            // back as "", which callers may need to treat as a missing driver.
            if (DataUtils.isNullString(driverId)) {
                return "";
            } else {
                return driverId.trim();
            }
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public String getDriverName() {
            if (DataUtils.isNullString(driverName)) {
                return "";
            } else {
                return driverName.trim();
            }
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhone() {
            if (DataUtils.isNullString(driverPhone)) {
                return "";
            } else {
                return driverPhone.trim();
            }
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }
    }
}
