/*
 * Holds two lists from one answer. The driver list gives ids, name, photo, phone, plate number and
 * type, notes, pinyin and firstLetter for each driver. The fleet list gives each captain's name,
 * photo and phone. Driver rows have a setter for every field, so any of them can be filled in or
 * changed after parsing, while captain rows are read-only.
 */
package com.weltedor.driver_new_android.bean;

import java.util.List;

public class DriverListEntity {
    /**
     * Either list is null when its key is absent; the two are independent and need not have the
     * same length.
     */
    private List<DriverListBean> driverList;
    private List<FleetListBean> fleetList;

    public List<DriverListBean> getDriverList() {
        return driverList;
    }

    public List<FleetListBean> getFleetList() {
        return fleetList;
    }

    public static class DriverListBean {
        /**
         * Two ids are kept, driverId and fleetDriverId, and nothing here ties one to the other.
         */
        private String driverId;
        private String driverName;
        private String driverPhoto;
        private String driverPhone;
        private String carPlateNumber;
        private String carPlateType;
        private String notes;
        private String fleetDriverId;
        /**
         * pinyin and firstLetter are plain strings like the other fields; when the answer leaves
         * them out they stay null until a setter fills them.
         */
        private String pinyin;
        private String firstLetter;

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhoto() {
            return driverPhoto;
        }

        public void setDriverPhoto(String driverPhoto) {
            this.driverPhoto = driverPhoto;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public String getCarPlateNumber() {
            return carPlateNumber;
        }

        public void setCarPlateNumber(String carPlateNumber) {
            this.carPlateNumber = carPlateNumber;
        }

        public String getCarPlateType() {
            return carPlateType;
        }

        public void setCarPlateType(String carPlateType) {
            this.carPlateType = carPlateType;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public String getFleetDriverId() {
            return fleetDriverId;
        }

        public void setFleetDriverId(String fleetDriverId) {
            this.fleetDriverId = fleetDriverId;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }
    }

    /**
     * Named like the FleetListBean in CheduiListEntity but a different type: this one holds a
     * captain's name, photo and phone, and the two cannot be swapped.
     */
    public static class FleetListBean {
        private String captainName;
        private String captainPhoto;
        private String captainPhone;

        public String getCaptainName() {
            return captainName;
        }

        public String getCaptainPhoto() {
            return captainPhoto;
        }

        public String getCaptainPhone() {
            return captainPhone;
        }
    }
}
