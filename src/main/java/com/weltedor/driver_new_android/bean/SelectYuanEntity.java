/*
 * Wraps a list of goods entries. Each entry gives form and to locations by province, city, area
 * and address, plus goods type, weight, volume, handling, car model and length, unit price, pay
 * type, oil rate, transport and vehicle type codes, times and an id. Unlike the other response
 * beans here, it has no code or message, only the result list. Every getter returns its field as
 * stored, so nothing is defaulted and absent text stays null.
 */
package com.weltedor.driver_new_android.bean;

import java.util.List;

public class SelectYuanEntity {

    /**
     * The list is null, not empty, when it was never set, so iterating it directly throws
     * NullPointerException on an absent result.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Every field is declared at the top except shipperGoodsHandling and goodsSourceCode, which
     * sit beside their accessors.
     */
    public static class ResultBean {

        private String shipperGoodsToArea;
        private String shipperGoodsExesUnit;
        private String shipperGoodsFormCity;
        private int shipperGoodsVehicleType;
        private String shipperGoodsToAddress;
        /**
         * The unit price is a double here, whereas SaomaCheEntity keeps it as a String. Binary
         * floating point means that adding 0.1 and 0.2 gives 0.30000000000000004, not 0.3.
         */
        private double shipperGoodsUnitPrice;
        private String shipperGoodsNeedCarModel;
        /**
         * The car length is a String with no default, whereas SaomaCheEntity's getter turns null
         * into "0"; here null passes straight through.
         */
        private String shipperGoodsNeedCarLength;
        private String shipperGoodsFormProvince;
        private String shipperGoodsRemark;
        private String shipperGoodsWeight;
        private String shipperGoodsToCity;
        private String shipperGoodsTypeName;
        private String fleetGoodsTime;
        /**
         * shipperGoodsId is an int, so a 0 id cannot be told apart from a missing one.
         */
        private int shipperGoodsId;
        /**
         * payType, oilRate, shipperGoodsTransportType and shipperGoodsVehicleType are ints that
         * read 0 when absent, so a real 0 and a missing value look the same.
         */
        private int payType;
        private int oilRate;
        private String shipperGoodsFormArea;
        private String shipperGoodsFormAdderss;
        private int shipperGoodsTransportType;
        /**
         * select starts false and changes only through setSelect, and no other method reads or
         * writes it.
         */
        private boolean select;
        private String shipperGoodsVolume;
        /**
         * fleetGoodsTime and shipperGoodsTime are kept as Strings and returned as stored, with no
         * parsing into a date or number.
         */
        private String shipperGoodsTime;
        private String shipperGoodsToProvince;

        public String getFleetGoodsTime() {
            return fleetGoodsTime;
        }

        public void setFleetGoodsTime(String fleetGoodsTime) {
            this.fleetGoodsTime = fleetGoodsTime;
        }

        public int getOilRate() {
            return oilRate;
        }

        public void setOilRate(int oilRate) {
            this.oilRate = oilRate;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getShipperGoodsToAddress() {
            return shipperGoodsToAddress;
        }

        public void setShipperGoodsToAddress(String shipperGoodsToAddress) {
            this.shipperGoodsToAddress = shipperGoodsToAddress;
        }

        public String getShipperGoodsFormAdderss() {
            return shipperGoodsFormAdderss;
        }

        public void setShipperGoodsFormAdderss(String shipperGoodsFormAdderss) {
            this.shipperGoodsFormAdderss = shipperGoodsFormAdderss;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getShipperGoodsFormProvince() {
            return shipperGoodsFormProvince;
        }

        public void setShipperGoodsFormProvince(String shipperGoodsFormProvince) {
            this.shipperGoodsFormProvince = shipperGoodsFormProvince;
        }

        public String getShipperGoodsToCity() {
            return shipperGoodsToCity;
        }

        public void setShipperGoodsToCity(String shipperGoodsToCity) {
            this.shipperGoodsToCity = shipperGoodsToCity;
        }

        public String getShipperGoodsExesUnit() {
            return shipperGoodsExesUnit;
        }

        public void setShipperGoodsExesUnit(String shipperGoodsExesUnit) {
            this.shipperGoodsExesUnit = shipperGoodsExesUnit;
        }

        public String getShipperGoodsToProvince() {
            return shipperGoodsToProvince;
        }

        public void setShipperGoodsToProvince(String shipperGoodsToProvince) {
            this.shipperGoodsToProvince = shipperGoodsToProvince;
        }

        public String getShipperGoodsNeedCarLength() {
            return shipperGoodsNeedCarLength;
        }

        public void setShipperGoodsNeedCarLength(String shipperGoodsNeedCarLength) {
            this.shipperGoodsNeedCarLength = shipperGoodsNeedCarLength;
        }

        public String getShipperGoodsNeedCarModel() {
            return shipperGoodsNeedCarModel;
        }

        public void setShipperGoodsNeedCarModel(String shipperGoodsNeedCarModel) {
            this.shipperGoodsNeedCarModel = shipperGoodsNeedCarModel;
        }

        public int getShipperGoodsId() {
            return shipperGoodsId;
        }

        public void setShipperGoodsId(int shipperGoodsId) {
            this.shipperGoodsId = shipperGoodsId;
        }

        public String getShipperGoodsTypeName() {
            return shipperGoodsTypeName;
        }

        public void setShipperGoodsTypeName(String shipperGoodsTypeName) {
            this.shipperGoodsTypeName = shipperGoodsTypeName;
        }

        public String getShipperGoodsTime() {
            return shipperGoodsTime;
        }

        public void setShipperGoodsTime(String shipperGoodsTime) {
            this.shipperGoodsTime = shipperGoodsTime;
        }

        public double getShipperGoodsUnitPrice() {
            return shipperGoodsUnitPrice;
        }

        public void setShipperGoodsUnitPrice(double shipperGoodsUnitPrice) {
            this.shipperGoodsUnitPrice = shipperGoodsUnitPrice;
        }

        /**
         * Handling is plain text with no default. Unlike some getters in SaomaCheEntity, none here
         * replace null with an empty string.
         */
        public String getShipperGoodsHandling() {
            return shipperGoodsHandling;
        }

        public void setShipperGoodsHandling(String shipperGoodsHandling) {
            this.shipperGoodsHandling = shipperGoodsHandling;
        }

        private String shipperGoodsHandling;
        public String getShipperGoodsFormCity() {
            return shipperGoodsFormCity;
        }

        public void setShipperGoodsFormCity(String shipperGoodsFormCity) {
            this.shipperGoodsFormCity = shipperGoodsFormCity;
        }

        public String getShipperGoodsRemark() {
            return shipperGoodsRemark;
        }

        public void setShipperGoodsRemark(String shipperGoodsRemark) {
            this.shipperGoodsRemark = shipperGoodsRemark;
        }

        public String getShipperGoodsToArea() {
            return shipperGoodsToArea;
        }

        public void setShipperGoodsToArea(String shipperGoodsToArea) {
            this.shipperGoodsToArea = shipperGoodsToArea;
        }

        public int getShipperGoodsTransportType() {
            return shipperGoodsTransportType;
        }

        public void setShipperGoodsTransportType(int shipperGoodsTransportType) {
            this.shipperGoodsTransportType = shipperGoodsTransportType;
        }

        public String getShipperGoodsWeight() {
            return shipperGoodsWeight;
        }

        public void setShipperGoodsWeight(String shipperGoodsWeight) {
            this.shipperGoodsWeight = shipperGoodsWeight;
        }

        public int getShipperGoodsVehicleType() {
            return shipperGoodsVehicleType;
        }

        public void setShipperGoodsVehicleType(int shipperGoodsVehicleType) {
            this.shipperGoodsVehicleType = shipperGoodsVehicleType;
        }

        public String getShipperGoodsVolume() {
            return shipperGoodsVolume;
        }

        public void setShipperGoodsVolume(String shipperGoodsVolume) {
            this.shipperGoodsVolume = shipperGoodsVolume;
        }

        public String getShipperGoodsFormArea() {
            return shipperGoodsFormArea;
        }

        public void setShipperGoodsFormArea(String shipperGoodsFormArea) {
            this.shipperGoodsFormArea = shipperGoodsFormArea;
        }

        private String goodsSourceCode;

        /**
         * goodsSourceCode is exposed through a getter only. This class has no setter for it, so it
         * stays null unless something writes the field directly.
         */
        public String getGoodsSourceCode() {
            return goodsSourceCode;
        }
    }
}
