/*
 * Wraps one DataBean with a driver's id, name and phone. DaishouItem is a separate record with the
 * same three fields plus a photo, and DaiShouListBean reuses it as its data.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class CollectorBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DaishouItem {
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

        /**
         * Declared after the getters but bound like any other field, because field order does not
         * matter to deserialization.
         */
        private String driverId;

        public String getDriverId() {
            return driverId;
        }
    }

    public static class DataBean {
        private String driverId;
        private String driverName;
        private String driverPhone;

        public String getDriverId() {
            return driverId;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }
    }
}
