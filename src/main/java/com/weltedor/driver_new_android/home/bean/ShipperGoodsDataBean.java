/*
 * Holds a list of goods-source records parsed from a response, adding a data list on top of
 * HostDataBean. The nested DataBean carries each record's origin and destination coordinates,
 * address parts, distance texts, vehicle, weight, price and fuel-rate fields. Its String getters
 * normalise on read: a value that DataUtils.isNullString flags comes back as a fixed default
 * (mostly empty text, in a few getters a display message), and any other value comes back trimmed.
 * Setters store input unchanged. Numeric fields are primitives, so a record that never sets them
 * reads 0 or 0.0.
 */
package com.weltedor.driver_new_android.home.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class ShipperGoodsDataBean extends HostDataBean {

    /**
     * Null until setData runs or the response is filled in, so read it through getData rather than
     * touching the field.
     */
    private List<DataBean> data;

    /**
     * Returns a new empty ArrayList when data is null, so callers can iterate or call size()
     * without a null check. That list is created on each call and never stored, so items added to
     * it are lost; setData is the only way to attach a list.
     */
    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * Stores the reference as given, null included, so later changes the caller makes to that list
     * show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One goods record. Setters keep raw values, and trimming and defaults happen only inside the
     * String getters, so a field may still hold padded or null text while its getter hides it.
     */
    public static class DataBean {

        private double formLat;//发货地纬度
        private double formLng;//发货地经度
        private double toLat;//到货地纬度
        private double toLng;//到货地经度
        private double formSignalRange;
        /**
         * distance and formDistanceTo are kept as text, and their getters fall back to a warning
         * message instead of empty text.
         */
        private String distance;
        private String formDistanceTo;
        private String shipperGoodsId;
        private String shipperGoodsVehicleType;
        private String shipperGoodsExesUnit;
        /**
         * Primitive int, so it reads 0 when the record does not set it, the same as an explicit 0.
         */
        private int shipperGoodsTransportType;
        private String shipperGoodsDetailTypeName;
        private String shipperGoodsFormProvince;
        private String shipperGoodsFormCity;
        private String shipperGoodsFormArea;
        private String shipperGoodsFormAddress;
        private String shipperGoodsFormCode;
        private String shipperGoodsToProvince;
        private String shipperGoodsToCity;
        private String shipperGoodsToArea;
        private String shipperGoodsToAddress;
        private String shipperGoodsNeedCarModel;
        private String shipperGoodsCarLength;
        private double shipperGoodsActualNum;
        private double shipperGoodsWeight;
        private String shipperGoodsRemark;
        private double price;
        /**
         * Held as text here, but getShipperGoodsDiscuss exposes it as an int; the detail bean
         * keeps a field of the same name as an int.
         */
        private String shipperGoodsDiscuss;
        private int isTicket;
        private String orderIsFleet;
        private String shipperGoodsTime;
        private String shipperGoodsUnloadDate;
        private String orderDistance;
        /**
         * Text flag whose getter supplies "0" when the value is missing.
         */
        private String isHide;
        private int oilUseType;
        private double oilRate;
        private double oilSubsidyRate;
        private double gasSubsidyRate;

        /**
         * Same rule as every String getter with an empty default here: a flagged value gives "",
         * anything else is trimmed, so " Anhui " reads as "Anhui".
         */
        public String getShipperGoodsFormProvince() {
            return DataUtils.isNullString(shipperGoodsFormProvince) ? "" : shipperGoodsFormProvince.trim();
        }

        public void setShipperGoodsFormProvince(String shipperGoodsFormProvince) {
            this.shipperGoodsFormProvince = shipperGoodsFormProvince;
        }

        public String getShipperGoodsFormCity() {
            return DataUtils.isNullString(shipperGoodsFormCity) ? "" : shipperGoodsFormCity.trim();
        }

        public void setShipperGoodsFormCity(String shipperGoodsFormCity) {
            this.shipperGoodsFormCity = shipperGoodsFormCity;
        }

        public String getShipperGoodsFormArea() {
            return DataUtils.isNullString(shipperGoodsFormArea) ? "" : shipperGoodsFormArea.trim();
        }

        public void setShipperGoodsFormArea(String shipperGoodsFormArea) {
            this.shipperGoodsFormArea = shipperGoodsFormArea;
        }

        public String getShipperGoodsFormAddress() {
            return DataUtils.isNullString(shipperGoodsFormAddress) ? "" : shipperGoodsFormAddress.trim();
        }

        public void setShipperGoodsFormAddress(String shipperGoodsFormAddress) {
            this.shipperGoodsFormAddress = shipperGoodsFormAddress;
        }

        public double getFormLat() {
            return formLat;
        }

        public void setFormLat(double formLat) {
            this.formLat = formLat;
        }

        public double getFormLng() {
            return formLng;
        }

        public void setFormLng(double formLng) {
            this.formLng = formLng;
        }

        public String getShipperGoodsToProvince() {
            return DataUtils.isNullString(shipperGoodsToProvince) ? "" : shipperGoodsToProvince.trim();
        }

        public void setShipperGoodsToProvince(String shipperGoodsToProvince) {
            this.shipperGoodsToProvince = shipperGoodsToProvince;
        }

        public String getShipperGoodsToCity() {
            return DataUtils.isNullString(shipperGoodsToCity) ? "" : shipperGoodsToCity.trim();
        }

        public void setShipperGoodsToCity(String shipperGoodsToCity) {
            this.shipperGoodsToCity = shipperGoodsToCity;
        }

        public String getShipperGoodsToArea() {
            return DataUtils.isNullString(shipperGoodsToArea) ? "" : shipperGoodsToArea.trim();
        }

        public void setShipperGoodsToArea(String shipperGoodsToArea) {
            this.shipperGoodsToArea = shipperGoodsToArea;
        }

        public String getShipperGoodsToAddress() {
            return DataUtils.isNullString(shipperGoodsToAddress) ? "" : shipperGoodsToAddress.trim();
        }

        public void setShipperGoodsToAddress(String shipperGoodsToAddress) {
            this.shipperGoodsToAddress = shipperGoodsToAddress;
        }

        public double getToLat() {
            return toLat;
        }

        public void setToLat(double toLat) {
            this.toLat = toLat;
        }

        public double getToLng() {
            return toLng;
        }

        public void setToLng(double toLng) {
            this.toLng = toLng;
        }

        /**
         * Returned as trimmed text with no parsing, so callers comparing it must use the exact
         * string the server sends.
         */
        public String getOrderIsFleet() {
            return DataUtils.isNullString(orderIsFleet) ? "" : orderIsFleet.trim();
        }

        public void setOrderIsFleet(String orderIsFleet) {
            this.orderIsFleet = orderIsFleet;
        }

        /**
         * Falls back to 位置数据不合法 (location data invalid) rather than "", so a view bound to this
         * getter shows that message whenever the distance is missing. Code that parses the result
         * as a number must handle that text.
         */
        public String getDistance() {
            return DataUtils.isNullString(distance) ? "位置数据不合法" : distance.trim();
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        /**
         * Uses the same warning fallback as getDistance, applied to the distance text from the
         * origin.
         */
        public String getFormDistanceTo() {
            return DataUtils.isNullString(formDistanceTo) ? "位置数据不合法" : formDistanceTo.trim();
        }

        public void setFormDistanceTo(String formDistanceTo) {
            this.formDistanceTo = formDistanceTo;
        }

        public String getShipperGoodsId() {
            return DataUtils.isNullString(shipperGoodsId) ? "" : shipperGoodsId.trim();
        }

        public void setShipperGoodsId(String shipperGoodsId) {
            this.shipperGoodsId = shipperGoodsId;
        }

        public String getShipperGoodsVehicleType() {
            return DataUtils.isNullString(shipperGoodsVehicleType) ? "" : shipperGoodsVehicleType.trim();
        }

        public void setShipperGoodsVehicleType(String shipperGoodsVehicleType) {
            this.shipperGoodsVehicleType = shipperGoodsVehicleType;
        }

        public String getShipperGoodsExesUnit() {
            return DataUtils.isNullString(shipperGoodsExesUnit) ? "" : shipperGoodsExesUnit.trim();
        }

        public void setShipperGoodsExesUnit(String shipperGoodsExesUnit) {
            this.shipperGoodsExesUnit = shipperGoodsExesUnit;
        }

        public int getShipperGoodsTransportType() {
            return shipperGoodsTransportType;
        }

        public void setShipperGoodsTransportType(int shipperGoodsTransportType) {
            this.shipperGoodsTransportType = shipperGoodsTransportType;
        }

        public String getShipperGoodsDetailTypeName() {
            return DataUtils.isNullString(shipperGoodsDetailTypeName) ? "" : shipperGoodsDetailTypeName.trim();
        }

        public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
            this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
        }

        public String getShipperGoodsCarLength() {
            return DataUtils.isNullString(shipperGoodsCarLength) ? "" : shipperGoodsCarLength.trim();
        }

        public void setShipperGoodsCarLength(String shipperGoodsCarLength) {
            this.shipperGoodsCarLength = shipperGoodsCarLength;
        }

        public String getShipperGoodsNeedCarModel() {
            return DataUtils.isNullString(shipperGoodsNeedCarModel) ? "" : shipperGoodsNeedCarModel.trim();
        }

        public void setShipperGoodsNeedCarModel(String shipperGoodsNeedCarModel) {
            this.shipperGoodsNeedCarModel = shipperGoodsNeedCarModel;
        }

        public double getShipperGoodsActualNum() {
            return shipperGoodsActualNum;
        }

        public void setShipperGoodsActualNum(double shipperGoodsActualNum) {
            this.shipperGoodsActualNum = shipperGoodsActualNum;
        }

        public double getShipperGoodsWeight() {
            return shipperGoodsWeight;
        }

        public void setShipperGoodsWeight(double shipperGoodsWeight) {
            this.shipperGoodsWeight = shipperGoodsWeight;
        }

        public String getShipperGoodsRemark() {
            return DataUtils.isNullString(shipperGoodsRemark) ? "" : shipperGoodsRemark.trim();
        }

        public void setShipperGoodsRemark(String shipperGoodsRemark) {
            this.shipperGoodsRemark = shipperGoodsRemark;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * Turns the stored text into 0 or 1. A flagged value gives 0. Otherwise, after trimming,
         * only the exact string "1" gives 1, so " 1 " yields 1 while "01", "2" or "true" yield 0.
         */
        public int getShipperGoodsDiscuss() {
            if (DataUtils.isNullString(shipperGoodsDiscuss)) {
                return 0;
            }
            return "1".equals(shipperGoodsDiscuss.trim()) ? 1 : 0;
        }

        public void setShipperGoodsDiscuss(String shipperGoodsDiscuss) {
            this.shipperGoodsDiscuss = shipperGoodsDiscuss;
        }

        public int getIsTicket() {
            return isTicket;
        }

        public void setIsTicket(int isTicket) {
            this.isTicket = isTicket;
        }

        /**
         * Defaults to "0" rather than "", so a missing value reads the same as an explicit "0".
         */
        public String getIsHide() {
            return DataUtils.isNullString(isHide) ? "0" : isHide.trim();
        }

        public void setIsHide(String isHide) {
            this.isHide = isHide;
        }

        public String getShipperGoodsTime() {
            return DataUtils.isNullString(shipperGoodsTime) ? "" : shipperGoodsTime.trim();
        }

        public void setShipperGoodsTime(String shipperGoodsTime) {
            this.shipperGoodsTime = shipperGoodsTime;
        }

        public String getShipperGoodsUnloadDate() {
            // A missing unload date reads as 长期 (long-term) rather than empty text, so callers
            // cannot tell a missing date from a stored 长期.
            return DataUtils.isNullString(shipperGoodsUnloadDate) ? "长期" : shipperGoodsUnloadDate.trim();
        }

        public void setShipperGoodsUnloadDate(String shipperGoodsUnloadDate) {
            this.shipperGoodsUnloadDate = shipperGoodsUnloadDate;
        }

        public String getOrderDistance() {
            // Returns "0.00" when missing. A stored value is trimmed but not reformatted, so
            // "12.5" stays "12.5" and is not padded to two decimals.
            return DataUtils.isNullString(orderDistance) ? "0.00" : orderDistance.trim();
        }

        public void setOrderDistance(String orderDistance) {
            this.orderDistance = orderDistance;
        }

        /**
         * Primitive double returned as received; 0.0 when unset.
         */
        public double getFormSignalRange() {
            return formSignalRange;
        }

        public void setFormSignalRange(double formSignalRange) {
            this.formSignalRange = formSignalRange;
        }

        public String getShipperGoodsFormCode() {
            return DataUtils.isNullString(shipperGoodsFormCode) ? "" : shipperGoodsFormCode.trim();
        }

        public void setShipperGoodsFormCode(String shipperGoodsFormCode) {
            this.shipperGoodsFormCode = shipperGoodsFormCode;
        }

        /**
         * The code is returned as received; no mapping to meanings happens in this bean.
         */
        public int getOilUseType() {
            return oilUseType;
        }

        public void setOilUseType(int oilUseType) {
            this.oilUseType = oilUseType;
        }

        /**
         * The three rate fields are plain doubles with no range check here, so any value the
         * response sends, negatives included, passes through.
         */
        public double getOilRate() {
            return oilRate;
        }

        public void setOilRate(double oilRate) {
            this.oilRate = oilRate;
        }

        public double getOilSubsidyRate() {
            return oilSubsidyRate;
        }

        public void setOilSubsidyRate(double oilSubsidyRate) {
            this.oilSubsidyRate = oilSubsidyRate;
        }

        public double getGasSubsidyRate() {
            return gasSubsidyRate;
        }

        public void setGasSubsidyRate(double gasSubsidyRate) {
            this.gasSubsidyRate = gasSubsidyRate;
        }
    }
}
