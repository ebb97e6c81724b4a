package com.weltedor.driver_new_android.bean;

public class DriverListEntity {

    public static class DriverListBean {
        private String driverName;
        private String driverPhoto;
        private String notes;
        private String firstLetter;

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhoto() {
            return driverPhoto;
        }

        public String getNotes() {
            return notes;
        }

        public String getFirstLetter() {
            return firstLetter;
        }
    }
}
