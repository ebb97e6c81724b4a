package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class DriverListResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class DriverListResult {

        public static class CarDriverItem {
            private String driverIsBlacklist;
            private String driverBlacklistMessage;
            private String driverId;

            public String getDriverIsBlacklist() {
                return driverIsBlacklist;
            }

            public String getDriverBlacklistMessage() {
                return driverBlacklistMessage;
            }

            public String getDriverId() {
                return driverId;
            }
        }
    }

    public static class ResultBean {
        private java.util.List<DriverListResponse.DriverListResult.CarDriverItem> carsAndDrivers;

        public java.util.List<DriverListResponse.DriverListResult.CarDriverItem> getCarsAndDrivers() {
            return carsAndDrivers;
        }
    }
}
