/*
 * Nests, two levels deep, a driver record of photo, name and phone strings. The outer classes hold
 * no fields, so the record is used as DriverListData.DriverData.DriverItem.
 */
package com.weltedor.driver_new_android.bean;

public class DriverListData {

    public static class DriverData {

        public static class DriverItem {
            private String driverPhoto;
            private String driverName;
            private String driverPhone;

            public String getDriverPhoto() {
                return driverPhoto;
            }

            public String getDriverName() {
                return driverName;
            }

            public String getDriverPhone() {
                return driverPhone;
            }
        }
    }
}
