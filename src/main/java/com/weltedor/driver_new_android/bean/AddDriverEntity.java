/*
 * Holds a result whose carsAndDrivers list pairs each driver with a vehicle: photo, name, phone,
 * plate, car state, ids and blacklist details. Reading a row takes
 * getResult().getCarsAndDrivers().get(i), and both result and the list are null when the response
 * leaves them out. Fields have getters only.
 */
package com.weltedor.driver_new_android.bean;

public class AddDriverEntity {

    public static class ResultBean {

        public static class CarsAndDriversBean {
            private String driverPhoto;
            private String driverName;
            private int carState;
            private String carPlateNumber;
            private String driverPhone;

            public String getDriverPhoto() {
                return driverPhoto;
            }

            public String getDriverName() {
                return driverName;
            }

            /**
             * carState reads 0 when the key is missing.
             */
            public int getCarState() {
                return carState;
            }

            public String getCarPlateNumber() {
                return carPlateNumber;
            }

            public String getDriverPhone() {
                return driverPhone;
            }

            /**
             * The driver id is an int here while fleetDriverId is text, so the two are not
             * interchangeable without conversion.
             */
            private int driverId;

            public int getDriverId() {
                return driverId;
            }

            private String proxType;

            public String getProxType() {
                return proxType;
            }

            /**
             * The blacklist flag is text, with its matching message in driverBlacklistMessage.
             */
            private String driverIsBlacklist;

            public String getDriverIsBlacklist() {
                return driverIsBlacklist;
            }

            private String driverBlacklistMessage;
            private String fleetDriverId;

            public String getDriverBlacklistMessage() {
                return driverBlacklistMessage;
            }

            public String getFleetDriverId() {
                return fleetDriverId;
            }
        }

        private java.util.List<CarsAndDriversBean> carsAndDrivers;

        public java.util.List<CarsAndDriversBean> getCarsAndDrivers() {
            return carsAndDrivers;
        }
    }

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }
}
