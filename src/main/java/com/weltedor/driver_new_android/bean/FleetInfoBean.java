/*
 * Holds fleet details under resultMap: name, introduction, photo, number and two captain ids, all
 * strings read through getters.
 */
package com.weltedor.driver_new_android.bean;

public class FleetInfoBean {
    /**
     * Null when absent; getResultMap returns it unchanged.
     */
    private ResultMapBean resultMap;

    public ResultMapBean getResultMap() {
        return resultMap;
    }

    public static class ResultMapBean {
        private String fleetName;
        private String fleetIntroduce;
        private String fleetPhoto;
        private String fleetNumber;
        /**
         * carCaptainId and captainId are separate fields; this class does not relate one to the
         * other.
         */
        private String carCaptainId;
        private String captainId;

        public String getFleetName() {
            return fleetName;
        }

        public String getFleetIntroduce() {
            return fleetIntroduce;
        }

        public String getFleetPhoto() {
            return fleetPhoto;
        }

        public String getFleetNumber() {
            return fleetNumber;
        }

        public String getCarCaptainId() {
            return carCaptainId;
        }

        public String getCaptainId() {
            return captainId;
        }
    }
}
