/*
 * Models a paged response listing goods sources: the outer bean holds a total count, the current
 * page and a list of DataBean rows, and each row may carry one ShipperGoodDataBean of counters and
 * amounts. Callers reach rows through getData and nested values through getShipperGoodData, and
 * both return a fresh empty object when nothing is stored, so chained reads do not hit null. Text
 * getters in DataBean trim on read and substitute a fallback, mostly an empty string, while
 * numeric fields are returned untouched.
 */
package com.weltedor.driver_new_android.carrier.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds paging values and the row list on top of whatever HostDataBean declares.
 */
public class CarrierSourceDataBean extends HostDataBean {
    /**
     * Stored under the field name count but exposed as total through getTotal and setTotal, so
     * anything mapping by field sees count while anything mapping by bean property sees total.
     */
    private int count;
    /**
     * Current page value passed through unchanged; 0 until set.
     */
    private int current;
    /**
     * May stay null when no rows were supplied; getData hides that case.
     */
    private List<DataBean> data;


    public int getTotal() {
        return count;
    }

    public void setTotal(int total) {
        this.count = total;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * On a null field this returns a new empty ArrayList on every call without storing it, so
     * items added to that list are lost; attach a list with setData first when building the bean
     * by hand.
     */
    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One goods-source row. Text fields are stored raw and normalized only when read, so the
     * stored value and what a getter returns can differ by surrounding whitespace or by a
     * fallback.
     */
    public static class DataBean {
        /**
         * The Form group and the To group below mirror each other: province, city, area and
         * address text, then a latitude and a longitude as doubles.
         */
        private String shipperGoodsFormProvince;
        private String shipperGoodsFormCity;
        private String shipperGoodsFormArea;
        private String shipperGoodsFormAddress;
        /**
         * Coordinates default to 0.0 when never set and their getters return them as is, so 0.0
         * cannot be told apart from a missing value by reading alone.
         */
        private double shipperGoodsFormLatitude;
        private double shipperGoodsFormLongitude;
        private String shipperGoodsToProvince;
        private String shipperGoodsToCity;
        private String shipperGoodsToArea;
        private String shipperGoodsToAddress;
        private double shipperGoodsToLatitude;
        private double shipperGoodsToLongitude;
        /**
         * Identifiers and codes kept as text; their getters trim them, so two ids that differ only
         * in surrounding whitespace compare equal through the getters but not through the fields.
         */
        private String shipperGoodsId;
        private String actualCarrierGoodsId;
        private String carrierGoodsSourceCode;
        private String shipperGoodsType;
        private String shipperGoodsTypeName;
        private String shipperGoodsDetailType;
        private String shipperGoodsDetailTypeName;
        private String shipperGoodsNeedCarLength;
        private String shipperGoodsNeedCarModel;
        /**
         * Numeric quantity read and written as a double with no rounding or fallback.
         */
        private double shipperGoodsActualNum;
        private String shipperGoodsExesUnit;
        /**
         * The three price fields are text, not numbers; their getters substitute the string 0.00
         * instead of an empty string when DataUtils.isNullString flags them, so an unset price
         * reads as 0.00 rather than blank.
         */
        private String shipperGoodsPrice;
        private String shipperGoodsUnitPrice;
        private String actualCarrierGoodsFinalPrice;
        /**
         * Integer code passed through unchanged; 0 until set, like every int field in this row
         * except isAuto.
         */
        private int shipperGoodsDiscuss;
        private double shipperGoodsDeposit;
        private String handlingMode;
        private String shipperGoodsRemark;
        private int shipperGoodsTransportType;
        private int platformPayment;
        private int isManyTime;
        /**
         * The only field with an initializer: a DataBean built with its no-argument constructor
         * reports 1 here until setIsAuto changes it, whereas the other int fields start at 0.
         * Removing the initializer would change what rows lacking this value report.
         */
        private int isAuto = 1;
        private String platformName;
        /**
         * Three separate integer state codes; no accessor here combines or checks them against
         * each other.
         */
        private int shipperGoodsStateType;
        private int actualCarrierGoodsAuditState;
        private int actualCarrierGoodsStateType;
        private String companyName2;
        private int isTicket;
        /**
         * Nested block of counters and amounts; null until set, which getShipperGoodData masks.
         */
        private ShipperGoodDataBean shipperGoodData;
        private String actualCarrierName;
        private String shipperName;
        /**
         * A long timestamp beside a text unload date: the two time values use different types, and
         * neither getter converts or formats them.
         */
        private long shipperGoodsTime;
        private String shipperGoodsUnloadDate;
        private String actualCarrierGoodsDesignateleName;


        /**
         * Pattern shared by the text getters: when DataUtils.isNullString flags the field the
         * result is an empty string, otherwise the field with leading and trailing whitespace
         * removed, e.g. a stored "  abc " reads as "abc". The field itself keeps the untrimmed
         * text.
         */
        public String getShipperGoodsFormProvince() {
            return DataUtils.isNullString(shipperGoodsFormProvince) ? "" : shipperGoodsFormProvince.trim();
        }

        /**
         * Setters store the argument as given, including null or padded text; cleanup happens only
         * in the getters.
         */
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

        public double getShipperGoodsFormLatitude() {
            return shipperGoodsFormLatitude;
        }

        public void setShipperGoodsFormLatitude(double shipperGoodsFormLatitude) {
            this.shipperGoodsFormLatitude = shipperGoodsFormLatitude;
        }

        public double getShipperGoodsFormLongitude() {
            return shipperGoodsFormLongitude;
        }

        public void setShipperGoodsFormLongitude(double shipperGoodsFormLongitude) {
            this.shipperGoodsFormLongitude = shipperGoodsFormLongitude;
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

        public double getShipperGoodsToLatitude() {
            return shipperGoodsToLatitude;
        }

        public void setShipperGoodsToLatitude(double shipperGoodsToLatitude) {
            this.shipperGoodsToLatitude = shipperGoodsToLatitude;
        }

        public double getShipperGoodsToLongitude() {
            return shipperGoodsToLongitude;
        }

        public void setShipperGoodsToLongitude(double shipperGoodsToLongitude) {
            this.shipperGoodsToLongitude = shipperGoodsToLongitude;
        }

        public String getShipperGoodsId() {
            return DataUtils.isNullString(shipperGoodsId) ? "" : shipperGoodsId.trim();
        }

        public void setShipperGoodsId(String shipperGoodsId) {
            this.shipperGoodsId = shipperGoodsId;
        }

        public String getActualCarrierGoodsId() {
            return DataUtils.isNullString(actualCarrierGoodsId) ? "" : actualCarrierGoodsId.trim();
        }

        public void setActualCarrierGoodsId(String actualCarrierGoodsId) {
            this.actualCarrierGoodsId = actualCarrierGoodsId;
        }

        public String getCarrierGoodsSourceCode() {
            return DataUtils.isNullString(carrierGoodsSourceCode) ? "" : carrierGoodsSourceCode.trim();
        }

        public void setCarrierGoodsSourceCode(String carrierGoodsSourceCode) {
            this.carrierGoodsSourceCode = carrierGoodsSourceCode;
        }

        public String getShipperGoodsType() {
            return DataUtils.isNullString(shipperGoodsType) ? "" : shipperGoodsType.trim();
        }

        public void setShipperGoodsType(String shipperGoodsType) {
            this.shipperGoodsType = shipperGoodsType;
        }

        public String getShipperGoodsTypeName() {
            return DataUtils.isNullString(shipperGoodsTypeName) ? "" : shipperGoodsTypeName.trim();
        }

        public void setShipperGoodsTypeName(String shipperGoodsTypeName) {
            this.shipperGoodsTypeName = shipperGoodsTypeName;
        }

        public String getShipperGoodsDetailType() {
            return DataUtils.isNullString(shipperGoodsDetailType) ? "" : shipperGoodsDetailType.trim();
        }

        public void setShipperGoodsDetailType(String shipperGoodsDetailType) {
            this.shipperGoodsDetailType = shipperGoodsDetailType;
        }

        public String getShipperGoodsDetailTypeName() {
            // Falls back to the general type name rather than to an empty string, so this reads
            // the detail name when one is stored and otherwise whatever getShipperGoodsTypeName
            // yields. Example: detail name null and type name " abc " gives "abc"; both null gives
            // an empty string through the inner getter's own fallback.
            return DataUtils.isNullString(shipperGoodsDetailTypeName) ? getShipperGoodsTypeName() : shipperGoodsDetailTypeName.trim();
        }

        public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
            this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
        }

        public String getShipperGoodsNeedCarLength() {
            return DataUtils.isNullString(shipperGoodsNeedCarLength) ? "" : shipperGoodsNeedCarLength.trim();
        }

        public void setShipperGoodsNeedCarLength(String shipperGoodsNeedCarLength) {
            this.shipperGoodsNeedCarLength = shipperGoodsNeedCarLength;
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

        public String getShipperGoodsExesUnit() {
            return DataUtils.isNullString(shipperGoodsExesUnit) ? "" : shipperGoodsExesUnit.trim();
        }

        public void setShipperGoodsExesUnit(String shipperGoodsExesUnit) {
            this.shipperGoodsExesUnit = shipperGoodsExesUnit;
        }

        public String getShipperGoodsPrice() {
            // Returns 0.00 as text when the field is flagged, not an empty string; a caller
            // parsing this as a number gets zero for an unset price instead of failing on blank
            // text.
            return DataUtils.isNullString(shipperGoodsPrice) ? "0.00" : shipperGoodsPrice.trim();
        }

        public void setShipperGoodsPrice(String shipperGoodsPrice) {
            this.shipperGoodsPrice = shipperGoodsPrice;
        }

        public String getShipperGoodsUnitPrice() {
            return DataUtils.isNullString(shipperGoodsUnitPrice) ? "0.00" : shipperGoodsUnitPrice.trim();
        }

        public void setShipperGoodsUnitPrice(String shipperGoodsUnitPrice) {
            this.shipperGoodsUnitPrice = shipperGoodsUnitPrice;
        }

        public String getActualCarrierGoodsFinalPrice() {
            return DataUtils.isNullString(actualCarrierGoodsFinalPrice) ? "0.00" : actualCarrierGoodsFinalPrice.trim();
        }

        public void setActualCarrierGoodsFinalPrice(String actualCarrierGoodsFinalPrice) {
            this.actualCarrierGoodsFinalPrice = actualCarrierGoodsFinalPrice;
        }

        public int getShipperGoodsDiscuss() {
            return shipperGoodsDiscuss;
        }

        public void setShipperGoodsDiscuss(int shipperGoodsDiscuss) {
            this.shipperGoodsDiscuss = shipperGoodsDiscuss;
        }

        public double getShipperGoodsDeposit() {
            return shipperGoodsDeposit;
        }

        public void setShipperGoodsDeposit(double shipperGoodsDeposit) {
            this.shipperGoodsDeposit = shipperGoodsDeposit;
        }

        public String getHandlingMode() {
            return DataUtils.isNullString(handlingMode) ? "" : handlingMode.trim();
        }

        public void setHandlingMode(String handlingMode) {
            this.handlingMode = handlingMode;
        }

        public String getShipperGoodsRemark() {
            // Unlike its neighbours this uses DataUtils.isBlankDisplayString as the test, so the
            // set of stored values that read as an empty string is decided by that helper rather
            // than by isNullString.
            return DataUtils.isBlankDisplayString(shipperGoodsRemark) ? "" : shipperGoodsRemark.trim();
        }

        public void setShipperGoodsRemark(String shipperGoodsRemark) {
            this.shipperGoodsRemark = shipperGoodsRemark;
        }

        public int getShipperGoodsTransportType() {
            return shipperGoodsTransportType;
        }

        public void setShipperGoodsTransportType(int shipperGoodsTransportType) {
            this.shipperGoodsTransportType = shipperGoodsTransportType;
        }

        public int getPlatformPayment() {
            return platformPayment;
        }

        public void setPlatformPayment(int platformPayment) {
            this.platformPayment = platformPayment;
        }

        public int getIsManyTime() {
            return isManyTime;
        }

        public void setIsManyTime(int manyTime) {
            // The parameter is named manyTime while the field keeps the is prefix; the assignment
            // needs no this qualifier because the names differ.
            isManyTime = manyTime;
        }

        public int getIsAuto() {
            return isAuto;
        }

        public void setIsAuto(int isAuto) {
            this.isAuto = isAuto;
        }

        public String getPlatformName() {
            return DataUtils.isNullString(platformName) ? "" : platformName.trim();
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public int getShipperGoodsStateType() {
            return shipperGoodsStateType;
        }

        public void setShipperGoodsStateType(int shipperGoodsStateType) {
            this.shipperGoodsStateType = shipperGoodsStateType;
        }

        public int getActualCarrierGoodsAuditState() {
            return actualCarrierGoodsAuditState;
        }

        public void setActualCarrierGoodsAuditState(int actualCarrierGoodsAuditState) {
            this.actualCarrierGoodsAuditState = actualCarrierGoodsAuditState;
        }

        public int getActualCarrierGoodsStateType() {
            return actualCarrierGoodsStateType;
        }

        public void setActualCarrierGoodsStateType(int actualCarrierGoodsStateType) {
            this.actualCarrierGoodsStateType = actualCarrierGoodsStateType;
        }

        public String getCompanyName2() {
            return DataUtils.isNullString(companyName2) ? "" : companyName2.trim();
        }

        public void setCompanyName2(String companyName2) {
            this.companyName2 = companyName2;
        }

        public int getIsTicket() {
            return isTicket;
        }

        public void setIsTicket(int isTicket) {
            this.isTicket = isTicket;
        }

        public ShipperGoodDataBean getShipperGoodData() {
            // When the field is null this builds a new ShipperGoodDataBean on every call and does
            // not keep it, so reads give zeros but values set on the returned object are
            // discarded; use setShipperGoodData to attach one.
            return shipperGoodData == null ? new ShipperGoodDataBean() : shipperGoodData;
        }

        public void setShipperGoodData(ShipperGoodDataBean shipperGoodData) {
            this.shipperGoodData = shipperGoodData;
        }

        public String getActualCarrierName() {
            return DataUtils.isNullString(actualCarrierName) ? "" : actualCarrierName.trim();
        }

        public void setActualCarrierName(String actualCarrierName) {
            this.actualCarrierName = actualCarrierName;
        }

        public String getShipperName() {
            return DataUtils.isNullString(shipperName) ? "" : shipperName.trim();
        }

        public void setShipperName(String shipperName) {
            this.shipperName = shipperName;
        }

        public long getShipperGoodsTime() {
            return shipperGoodsTime;
        }

        public void setShipperGoodsTime(long shipperGoodsTime) {
            this.shipperGoodsTime = shipperGoodsTime;
        }

        public String getShipperGoodsUnloadDate() {
            return DataUtils.isNullString(shipperGoodsUnloadDate) ? "" : shipperGoodsUnloadDate.trim();
        }

        public void setShipperGoodsUnloadDate(String shipperGoodsUnloadDate) {
            this.shipperGoodsUnloadDate = shipperGoodsUnloadDate;
        }

        public String getActualCarrierGoodsDesignateleName() {
            return DataUtils.isNullString(actualCarrierGoodsDesignateleName) ? "" : actualCarrierGoodsDesignateleName.trim();
        }

        public void setActualCarrierGoodsDesignateleName(String actualCarrierGoodsDesignateleName) {
            this.actualCarrierGoodsDesignateleName = actualCarrierGoodsDesignateleName;
        }
    }

    /**
     * Counters and amounts attached to a DataBean. None of its accessors normalize or derive
     * anything: int fields start at 0, double fields at 0.0, and every getter returns the field
     * unchanged. Its accessors are declared in a different order from its fields, so look members
     * up by name.
     */
    public static class ShipperGoodDataBean {
        /**
         * Seven int fields share the Yd suffix; dshYd and dshhYd differ by one letter, so check
         * which one an edit touches.
         */
        private int dqxyYd;
        private int dsdYd;
        /**
         * Three doubles, orderDistance, quantity and totalAmount, sit among the int fields; no
         * unit or rounding is applied to them here.
         */
        private double orderDistance;
        private double quantity;
        private double totalAmount;
        private int dshYd;
        private int dzfYd;
        private int dshhYd;
        private int ywcYd;
        private int zYd;

        public int getDshhYd() {
            return dshhYd;
        }

        public void setDshhYd(int dshhYd) {
            this.dshhYd = dshhYd;
        }

        public int getYwcYd() {
            return ywcYd;
        }

        public void setYwcYd(int ywcYd) {
            this.ywcYd = ywcYd;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getDzfYd() {
            return dzfYd;
        }

        public void setDzfYd(int dzfYd) {
            this.dzfYd = dzfYd;
        }

        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public double getOrderDistance() {
            return orderDistance;
        }

        public void setOrderDistance(double orderDistance) {
            this.orderDistance = orderDistance;
        }

        public int getDshYd() {
            return dshYd;
        }

        public void setDshYd(int dshYd) {
            this.dshYd = dshYd;
        }

        /**
         * Because the name after get starts with two capitals, the JavaBeans rule keeps the
         * property name as ZYd rather than lowercasing it, so a property-based mapper sees ZYd
         * while a field-based one sees zYd.
         */
        public int getZYd() {
            return zYd;
        }

        public void setZYd(int zYd) {
            this.zYd = zYd;
        }

        public int getDsdYd() {
            return dsdYd;
        }

        public void setDsdYd(int dsdYd) {
            this.dsdYd = dsdYd;
        }

        public int getDqxyYd() {
            return dqxyYd;
        }

        public void setDqxyYd(int dqxyYd) {
            this.dqxyYd = dqxyYd;
        }
    }
}
