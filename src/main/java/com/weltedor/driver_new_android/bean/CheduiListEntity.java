/*
 * Holds a list of fleets, each with an id, a numeric type, a name, a photo reference and a member
 * count. fleetType and fleetNumber are ints, so a missing key reads as 0, while the string fields
 * read as null.
 */
package com.weltedor.driver_new_android.bean;

import java.util.List;

public class CheduiListEntity {
    private List<FleetListBean> fleetList;

    public List<FleetListBean> getFleetList() {
        return fleetList;
    }

    public static class FleetListBean {
        private String fleetId;
        private int fleetType;
        private String fleetName;
        private String fleetPhoto;
        private int fleetNumber;

        public String getFleetId() {
            return fleetId;
        }

        public int getFleetType() {
            return fleetType;
        }

        public String getFleetName() {
            return fleetName;
        }

        public String getFleetPhoto() {
            return fleetPhoto;
        }

        public int getFleetNumber() {
            return fleetNumber;
        }
    }
}
