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
            private int driverId;
            private String fleetDriverId;
            private String driverPhoto;
            private String driverName;
            private String driverPhone;
            private String carPlateNumber;
            private int carState;

            public String getDriverIsBlacklist() {
                return driverIsBlacklist;
            }

            public String getDriverBlacklistMessage() {
                return driverBlacklistMessage;
            }

            public int getDriverId() {
                return driverId;
            }

            public String getFleetDriverId() {
                return fleetDriverId;
            }

            public String getDriverPhoto() {
                return driverPhoto;
            }

            public String getDriverName() {
                return driverName;
            }

            public String getDriverPhone() {
                return driverPhone;
            }

            public String getCarPlateNumber() {
                return carPlateNumber;
            }

            public int getCarState() {
                return carState;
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
