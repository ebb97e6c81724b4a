/*
 * Describes one charging station entry. It holds identity, type, pictures, address, distance, a
 * status code, hours, fees and prices, a parking count, an area code, coordinates, and a list of
 * equipment, each with its own list of connectors. String getters return the trimmed value, or a
 * fallback when DataUtils.isNullString flags it; list getters replace null with a new empty list.
 * Two getters compute their result: getChargeStatusStr turns chargeStatus into a label, and
 * getStationPic splits the pictures string on commas into an array.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.google.gson.annotations.SerializedName;
import com.weltedor.tools.util.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class ChargingStationListItemDataBean {

    private String stationId;
    private String stationName;
    private int oilType;
    private String pictures;
    private String address;
    private String distance;
    private String cheerCount;
    /**
     * Raw status code; as a primitive int it is 0 in a new instance, and getChargeStatusStr maps 0
     * to its default label.
     */
    private int chargeStatus;
    private String chargeStatusStr;
    private String chargeBusineHours;
    private List<EquipmentInfoBean> equipmentInfo;
    private String chargeParkFee;
    private String chargeNewPrice;
    private String chargeDiscountPrice;
    private int chargeParkNums;
    private String areaCode;
    private double lat;
    private double lng;

    public String getStationId() {
        return DataUtils.isNullString(stationId) ? "" : stationId.trim();
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return DataUtils.isNullString(stationName) ? "" : stationName.trim();
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public int getOilType() {
        return oilType;
    }

    public void setOilType(int oilType) {
        this.oilType = oilType;
    }

    public String getPictures() {
        return DataUtils.isNullString(pictures) ? "" : pictures.trim();
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getAddress() {
        return DataUtils.isNullString(address) ? "" : address.trim();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return DataUtils.isNullString(distance) ? "" : distance.trim();
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCheerCount() {
        return DataUtils.isNullString(cheerCount) ? "" : cheerCount.trim();
    }

    public void setCheerCount(String cheerCount) {
        this.cheerCount = cheerCount;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    /**
     * The label is computed from chargeStatus on every call. The codes 50, 6, 5 and 1 each get a
     * fixed label, and any other code, including 0, gets "未知".
     */
    public String getChargeStatusStr() {
        switch (chargeStatus) {
            case 50:
                return "营业中";
            case 6:
                return "维护中";
            case 5:
                return "已关闭";
            case 1:
                return "建设中";
            default:
                return "未知";
        }
    }

    public void setChargeStatusStr(String chargeStatusStr) {
        this.chargeStatusStr = chargeStatusStr;
    }

    public String getChargeBusineHours() {
        return DataUtils.isNullString(chargeBusineHours) ? "" : chargeBusineHours.trim();
    }

    public void setChargeBusineHours(String chargeBusineHours) {
        this.chargeBusineHours = chargeBusineHours;
    }

    public List<EquipmentInfoBean> getEquipmentInfo() {
        return equipmentInfo == null ? new ArrayList<>() : equipmentInfo;
    }

    public void setEquipmentInfo(List<EquipmentInfoBean> equipmentInfo) {
        this.equipmentInfo = equipmentInfo;
    }

    public String getChargeParkFee() {
        // A missing parking fee reads as "未知" rather than an empty string, the same text
        // getChargeStatusStr gives for unknown codes.
        return DataUtils.isNullString(chargeParkFee) ? "未知" : chargeParkFee.trim();
    }

    public void setChargeParkFee(String chargeParkFee) {
        this.chargeParkFee = chargeParkFee;
    }

    public String getChargeNewPrice() {
        // Prices fall back to "0.00", and getChargeDiscountPrice does the same, so both always
        // read as numeric text.
        return DataUtils.isNullString(chargeNewPrice) ? "0.00" : chargeNewPrice.trim();
    }

    public void setChargeNewPrice(String chargeNewPrice) {
        this.chargeNewPrice = chargeNewPrice;
    }

    public String getChargeDiscountPrice() {
        return DataUtils.isNullString(chargeDiscountPrice) ? "0.00" : chargeDiscountPrice.trim();
    }

    public void setChargeDiscountPrice(String chargeDiscountPrice) {
        this.chargeDiscountPrice = chargeDiscountPrice;
    }

    public int getChargeParkNums() {
        return chargeParkNums;
    }

    public void setChargeParkNums(int chargeParkNums) {
        this.chargeParkNums = chargeParkNums;
    }

    public String getAreaCode() {
        return DataUtils.isNullString(areaCode) ? "" : areaCode.trim();
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Coordinates are primitive doubles, so an unset value reads as 0.0 and cannot be told apart
     * here from a real zero.
     */
    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * The input comes through getPictures, so it is either the trimmed text or the empty fallback.
     * "a.jpg,b.jpg" gives two elements, while text without commas gives a one-element array
     * holding it. An empty pictures value therefore yields one empty entry, not an empty array.
     * String.split drops trailing empty pieces, so "a.jpg,b.jpg," gives two elements and "," alone
     * gives an empty array. Pieces are not trimmed: "a.jpg, b.jpg" gives " b.jpg" with its space.
     */
    public String[] getStationPic() {
        String picStr = getPictures();
        String[] result;
        if (picStr.contains(",")) {
            result = picStr.split(",");
        } else {
            result = new String[]{picStr};
        }
        return result;
    }

    //-----------------------内部类------------------------//

    public static class EquipmentInfoBean {

        /**
         * EquipmentInfoBean is one piece of equipment with a number, name, type code and type
         * text, a charge power and its connector list. Its string getters use the same
         * trim-or-empty rule as the outer class.
         */
        private String fuelNo;
        private String fuelName;
        private int chargeEquipmentType;
        private String equipmentTypeStr;
        private double chargePower;
        /**
         * Gson fills this field from the JSON key "connectInfos", so the JSON name and the field
         * and accessor names differ. Renaming the field keeps reading that key, but changing the
         * annotation value stops it.
         */
        @SerializedName("connectInfos")
        private List<ConnectInfoBean> connectInfo;

        public String getFuelNo() {
            return DataUtils.isNullString(fuelNo) ? "" : fuelNo.trim();
        }

        public void setFuelNo(String fuelNo) {
            this.fuelNo = fuelNo;
        }

        public String getFuelName() {
            return DataUtils.isNullString(fuelName) ? "" : fuelName.trim();
        }

        public void setFuelName(String fuelName) {
            this.fuelName = fuelName;
        }

        public int getChargeEquipmentType() {
            return chargeEquipmentType;
        }

        public void setChargeEquipmentType(int chargeEquipmentType) {
            this.chargeEquipmentType = chargeEquipmentType;
        }

        public String getEquipmentTypeStr() {
            return DataUtils.isNullString(equipmentTypeStr) ? "" : equipmentTypeStr.trim();
        }

        public void setEquipmentTypeStr(String equipmentTypeStr) {
            this.equipmentTypeStr = equipmentTypeStr;
        }

        public double getChargePower() {
            return chargePower;
        }

        public void setChargePower(double chargePower) {
            this.chargePower = chargePower;
        }

        public List<ConnectInfoBean> getConnectInfo() {
            // The empty list built for a null connectInfo is new on each call and not stored, so
            // changes to it are lost.
            return connectInfo == null ? new ArrayList<>() : connectInfo;
        }

        public void setConnectInfo(List<ConnectInfoBean> connectInfo) {
            this.connectInfo = connectInfo;
        }

        /**
         * ConnectInfoBean is one connector with an id plus status, power, lock and park values.
         * Only the id getter trims or defaults; the int and double fields are returned as stored
         * and are 0 in a new instance.
         */
        public static class ConnectInfoBean {

            private String equipmentId;
            private int status;
            private double power;
            private int hasLock;
            private int lockStatus;
            private int parkStatus;

            public String getEquipmentId() {
                return DataUtils.isNullString(equipmentId) ? "" : equipmentId.trim();
            }

            public void setEquipmentId(String equipmentId) {
                this.equipmentId = equipmentId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public double getPower() {
                return power;
            }

            public void setPower(double power) {
                this.power = power;
            }

            public int getHasLock() {
                return hasLock;
            }

            public void setHasLock(int hasLock) {
                this.hasLock = hasLock;
            }

            public int getLockStatus() {
                return lockStatus;
            }

            public void setLockStatus(int lockStatus) {
                this.lockStatus = lockStatus;
            }

            public int getParkStatus() {
                return parkStatus;
            }

            public void setParkStatus(int parkStatus) {
                this.parkStatus = parkStatus;
            }
        }
    }

}
