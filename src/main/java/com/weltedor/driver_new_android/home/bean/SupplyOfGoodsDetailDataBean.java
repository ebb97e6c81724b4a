/*
 * Wraps a single goods-source detail record in a HostDataBean response. The nested DataBean holds
 * route coordinates and address parts, a list of GroupAddressBean entries, cargo, vehicle, money
 * and fuel-rate fields, plus platform and shipper names. String getters follow the same read-time
 * rule as the list bean: a value flagged by DataUtils.isNullString yields a default, and anything
 * else is trimmed. Most defaults are "", with display text for the unload date, the handler name
 * and the short name. Unlike the list response, data is one object, and its getter can return
 * null.
 */
package com.weltedor.driver_new_android.home.bean;

import com.weltedor.driver_new_android.waybill.bean.GroupAddressBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class SupplyOfGoodsDetailDataBean extends HostDataBean {

    /**
     * A single record, not a list, so no empty substitute is supplied for it.
     */
    private DataBean data;

    /**
     * Returns the field as is. It stays null until set, so callers must check it before reading
     * any nested value.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Detail record. Raw values are kept in the fields, and defaults and trimming are applied only
     * by the getters.
     */
    public static class DataBean {

        /**
         * Null until set; getAddresses substitutes an empty list for that case.
         */
        private List<GroupAddressBean> addresses;
        private double formLat;//发货地纬度
        private double formLng;//发货地经度
        private double gasSubsidyRate;
        private String goodsSourceCode;
        private String shipperGoodsId;//货源id
        private int isAuto;
        private int isManyTime;
        private int isTicket;
        private double oilRate;
        private double oilSubsidyRate;
        private int oilUseType;
        private String platformName;
        private double price;
        private double shipperGoodsActualNum;
        private String shipperGoodsCarLength;
        private String shipperGoodsDetailTypeName;
        /**
         * Stored as an int here, while ShipperGoodsDataBean.DataBean keeps the same-named field as
         * text and converts it in its getter. Code that copies between the two beans has to
         * convert between them.
         */
        private int shipperGoodsDiscuss;
        private String shipperGoodsExesUnit;
        private String shipperGoodsFormAddress;
        private String shipperGoodsFormArea;
        private String shipperGoodsFormCity;
        private String shipperGoodsFormProvince;
        private String shipperGoodsHandleName;
        private double shipperGoodsMoney;
        private String shipperGoodsNeedCarModel;
        private String shipperGoodsPic;
        private double shipperGoodsRangeTon;
        private String shipperGoodsRemark;
        private double shipperGoodsRiseTon;
        private String shipperGoodsTime;
        private String shipperGoodsToAddress;
        private String shipperGoodsToArea;
        private String shipperGoodsToCity;
        private String shipperGoodsToProvince;
        private int shipperGoodsTransportType;
        private String shipperGoodsUnloadDate;
        private String shipperGoodsVehicleType;
        private double shipperGoodsWeight;
        /**
         * Read back only with a fixed label in front; see getShortName.
         */
        private String shortName;
        private double toLat;//到货地纬度
        private double toLng;//到货地经度

        /**
         * Same rule as every String getter with an empty default here: a flagged value gives "",
         * any other value is trimmed, e.g. " Anhui " gives "Anhui".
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
         * Returns a new empty ArrayList when addresses is null. That list is not stored, so adding
         * entries to it does not change the bean. A non-null list is returned by reference, so
         * edits to it do change the bean's list.
         */
        public List<GroupAddressBean> getAddresses() {
            return addresses == null ? new ArrayList<>() : addresses;
        }

        public void setAddresses(List<GroupAddressBean> addresses) {
            this.addresses = addresses;
        }

        public String getGoodsSourceCode() {
            return DataUtils.isNullString(goodsSourceCode) ? "" : goodsSourceCode.trim();
        }

        public void setGoodsSourceCode(String goodsSourceCode) {
            this.goodsSourceCode = goodsSourceCode;
        }

        /**
         * Gives the trimmed id, or "" when the value is flagged. An empty result should be treated
         * as having no usable id before it is passed on in a request.
         */
        public String getShipperGoodsId() {
            return DataUtils.isNullString(shipperGoodsId) ? "" : shipperGoodsId.trim();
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

        /**
         * Returned as trimmed text only; nothing here splits or checks its contents.
         */
        public String getShipperGoodsPic() {
            return DataUtils.isNullString(shipperGoodsPic) ? "" : shipperGoodsPic.trim();
        }

        public void setShipperGoodsPic(String shipperGoodsPic) {
            this.shipperGoodsPic = shipperGoodsPic;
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
         * Rise and range values are plain doubles with no relation enforced between them or
         * against the weight.
         */
        public double getShipperGoodsRangeTon() {
            return shipperGoodsRangeTon;
        }

        public void setShipperGoodsRangeTon(double shipperGoodsRangeTon) {
            this.shipperGoodsRangeTon = shipperGoodsRangeTon;
        }

        public double getShipperGoodsRiseTon() {
            return shipperGoodsRiseTon;
        }

        public void setShipperGoodsRiseTon(double shipperGoodsRiseTon) {
            this.shipperGoodsRiseTon = shipperGoodsRiseTon;
        }

        public double getShipperGoodsMoney() {
            return shipperGoodsMoney;
        }

        public void setShipperGoodsMoney(double shipperGoodsMoney) {
            this.shipperGoodsMoney = shipperGoodsMoney;
        }

        /**
         * Returns the int as received, with no 0/1 normalisation like the list bean performs, so a
         * received 2 reads as 2.
         */
        public int getShipperGoodsDiscuss() {
            return shipperGoodsDiscuss;
        }

        public void setShipperGoodsDiscuss(int shipperGoodsDiscuss) {
            this.shipperGoodsDiscuss = shipperGoodsDiscuss;
        }

        /**
         * isAuto, isManyTime and isTicket are primitive ints, so an absent flag reads as 0.
         */
        public int getIsAuto() {
            return isAuto;
        }

        public void setIsAuto(int isAuto) {
            this.isAuto = isAuto;
        }

        public int getIsManyTime() {
            return isManyTime;
        }

        public void setIsManyTime(int isManyTime) {
            this.isManyTime = isManyTime;
        }

        public int getIsTicket() {
            return isTicket;
        }

        public void setIsTicket(int isTicket) {
            this.isTicket = isTicket;
        }

        public String getShipperGoodsTime() {
            return DataUtils.isNullString(shipperGoodsTime) ? "" : shipperGoodsTime.trim();
        }

        public void setShipperGoodsTime(String shipperGoodsTime) {
            this.shipperGoodsTime = shipperGoodsTime;
        }

        public String getShipperGoodsUnloadDate() {
            // A missing unload date reads as 长期 (long-term), matching the list bean's fallback.
            return DataUtils.isNullString(shipperGoodsUnloadDate) ? "长期" : shipperGoodsUnloadDate.trim();
        }

        public void setShipperGoodsUnloadDate(String shipperGoodsUnloadDate) {
            this.shipperGoodsUnloadDate = shipperGoodsUnloadDate;
        }

        public String getPlatformName() {
            return DataUtils.isNullString(platformName) ? "" : platformName.trim();
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        /**
         * Falls back to 暂无 (none yet) for display rather than "", so an empty check on the result
         * cannot detect a missing name.
         */
        public String getShipperGoodsHandleName() {
            return DataUtils.isNullString(shipperGoodsHandleName) ? "暂无" : shipperGoodsHandleName.trim();
        }

        public void setShipperGoodsHandleName(String shipperGoodsHandleName) {
            this.shipperGoodsHandleName = shipperGoodsHandleName;
        }

        /**
         * Always returns display text that starts with the label 本趟货源托运方: followed by a line
         * break. A flagged name gives the label plus 未知 (unknown), and otherwise the trimmed name
         * is appended, e.g. " abc " gives "本趟货源托运方:\nabc". Callers that need the bare name cannot
         * get it from this getter.
         */
        public String getShortName() {
            return DataUtils.isNullString(shortName) ? "本趟货源托运方:\n未知"
                    : "本趟货源托运方:\n" + shortName.trim();
        }

        /**
         * Stores the raw name; the label is added only when the value is read.
         */
        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        /**
         * Fuel code and rates are returned as received, with no range checks or defaults applied.
         */
        public int getOilUseType() {
            return oilUseType;
        }

        public void setOilUseType(int oilUseType) {
            this.oilUseType = oilUseType;
        }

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
