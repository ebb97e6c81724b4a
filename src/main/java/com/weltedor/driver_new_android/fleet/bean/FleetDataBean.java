/*
 * Wraps a list of fleets and extends HostDataBean. Each FleetListBean entry holds an id, a name, a
 * photo and a driver count. Its String getters trim the value or fall back to "" or "未命名车队".
 */
package com.weltedor.driver_new_android.fleet.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class FleetDataBean extends HostDataBean {

    private List<FleetListBean> fleetList;

    public List<FleetListBean> getFleetList() {
        // A null list gives a new empty ArrayList on each call, and that list is never stored
        // back. Items added to it are lost and the bean's field stays null, so items must be kept
        // through setFleetList.
        return fleetList == null ? new ArrayList<FleetListBean>() : fleetList;
    }

    public void setFleetList(List<FleetListBean> fleetList) {
        this.fleetList = fleetList;
    }

    public static class FleetListBean {
        /**
         * 车队id
         */
        private String fleetId;

        /**
         * 车队名称
         */
        private String fleetName;

        /**
         * 车队头像
         */
        private String fleetPhoto;

        /**
         * 车队总司机
         */
        private int fleetNumber;

        public String getFleetId() {
            return DataUtils.isNullString(fleetId) ? "" : fleetId.trim();
        }

        public void setFleetId(String fleetId) {
            this.fleetId = fleetId;
        }

        public String getFleetName() {
            return DataUtils.isNullString(fleetName) ? "未命名车队" : fleetName.trim();
        }

        public void setFleetName(String fleetName) {
            this.fleetName = fleetName;
        }

        public String getFleetPhoto() {
            // The fleet photo is only trimmed, with no host prefix added, unlike the driver photo
            // getters.
            return DataUtils.isNullString(fleetPhoto) ? "" : fleetPhoto.trim();
        }

        public void setFleetPhoto(String fleetPhoto) {
            this.fleetPhoto = fleetPhoto;
        }

        /**
         * Returned as a raw int count, and it reads as 0 when unset.
         */
        public int getFleetNumber() {
            return fleetNumber;
        }

        public void setFleetNumber(int fleetNumber) {
            this.fleetNumber = fleetNumber;
        }
    }
}
