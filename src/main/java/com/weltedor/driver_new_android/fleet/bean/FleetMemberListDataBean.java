/*
 * Models a response holding two lists: fleet entries carrying captain id, name, phone and photo,
 * and driver entries of type DriverListDataBean. The list getters return an empty list in place of
 * null. The nested String getters trim their value or fall back to an empty string.
 */
package com.weltedor.driver_new_android.fleet.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class FleetMemberListDataBean extends HostDataBean {
    private List<FleetListBean> fleetList;
    private List<DriverListDataBean> driverList;

    public List<FleetListBean> getFleetList() {
        // When the field is null, each call returns a new empty ArrayList, so items added to it
        // are not kept by this object. A non-null list is returned itself, and changes to it show
        // up in the bean.
        return fleetList == null ? new ArrayList<>() : fleetList;
    }

    public void setFleetList(List<FleetListBean> fleetList) {
        this.fleetList = fleetList;
    }

    public List<DriverListDataBean> getDriverList() {
        // Same fallback as getFleetList: a fresh empty list when unset, the stored list otherwise.
        return driverList == null ? new ArrayList<>() : driverList;
    }

    public void setDriverList(List<DriverListDataBean> driverList) {
        this.driverList = driverList;
    }

    public static class FleetListBean {

        private String captainId;
        private String captainName;
        private String captainPhone;
        private String captainPhoto;

        public String getCaptainId() {
            // Returns an empty string when DataUtils.isNullString flags the id, else the trimmed
            // id; the other captain getters in this class work the same way.
            return DataUtils.isNullString(captainId) ? "" : captainId.trim();
        }

        public void setCaptainId(String captainId) {
            this.captainId = captainId;
        }

        public String getCaptainPhoto() {
            return DataUtils.isNullString(captainPhoto) ? "" : captainPhoto.trim();
        }

        public void setCaptainPhoto(String captainPhoto) {
            this.captainPhoto = captainPhoto;
        }

        public String getCaptainName() {
            return DataUtils.isNullString(captainName) ? "" : captainName.trim();
        }

        public void setCaptainName(String captainName) {
            this.captainName = captainName;
        }

        public String getCaptainPhone() {
            return DataUtils.isNullString(captainPhone) ? "" : captainPhone.trim();
        }

        public void setCaptainPhone(String captainPhone) {
            this.captainPhone = captainPhone;
        }

    }
}
