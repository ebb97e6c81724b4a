package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class BlackListBean {
    private java.util.List<BlackItem> data;

    public java.util.List<BlackItem> getData() {
        return data;
    }

    public static class BlackItem {
        private String driver_phone;
        private String carPlateNumber;
        private String blacklistMessage;
        private String driverName;
        private String driverJiashizhengNumber;

        public String getDriver_phone() {
            return driver_phone;
        }

        public String getCarPlateNumber() {
            return carPlateNumber;
        }

        public String getBlacklistMessage() {
            return blacklistMessage;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverJiashizhengNumber() {
            return driverJiashizhengNumber;
        }
    }
}
