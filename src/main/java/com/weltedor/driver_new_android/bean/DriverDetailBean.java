/*
 * Carries two profile shapes at once. At the top level are photo, name, creation time, a real-name
 * auth flag, and fleet name and number. A nested ResultBean pairs a driver's photo, name, time and
 * auth flag with a shipper's photo, name, time and card audit flag. Fields bind by exact name, so
 * creatTime, driverrealnameAuth and shippercardAudit must keep these spellings to match their
 * keys.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class DriverDetailBean {
    private String photo;
    private String name;
    private String creatTime;
    private int captainRealnameAuth;
    private String fleetName;
    /**
     * fleetNumber is a string here, while CheduiListEntity keeps a fleet's number as an int.
     */
    private String fleetNumber;
    private ResultBean result;

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public int getCaptainRealnameAuth() {
        return captainRealnameAuth;
    }

    public String getFleetName() {
        return fleetName;
    }

    public String getFleetNumber() {
        return fleetNumber;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String driverPhoto;
        private String driverName;
        private String driverTime;
        /**
         * Auth and audit flags are ints, so an absent key reads as 0.
         */
        private int driverrealnameAuth;
        private String shipperPhoto;
        private String shipperName;
        private String shipperTime;
        private int shippercardAudit;

        public String getDriverPhoto() {
            return driverPhoto;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverTime() {
            return driverTime;
        }

        public int getDriverrealnameAuth() {
            return driverrealnameAuth;
        }

        public String getShipperPhoto() {
            return shipperPhoto;
        }

        public String getShipperName() {
            return shipperName;
        }

        public String getShipperTime() {
            return shipperTime;
        }

        public int getShippercardAudit() {
            return shippercardAudit;
        }
    }
}
