/*
 * Models a nested response: an outer object with an integer code and a result, the result with a
 * total count and a list, and each list element a flat record of strings, numbers, long values and
 * coordinates. Data goes in only through setters and comes out through getters. The only value
 * drawn from another field is one name fallback. Several string getters tidy the value on the way
 * out, turning null or empty into an empty string or the text 0.00 and trimming surrounding
 * spaces, while every setter stores its input unchanged. No call order is required, and unset
 * fields keep Java defaults except toSignalRange, which starts at 1.
 */
package com.weltedor.driver_new_android.old.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Outer wrapper holding no logic. Neither it nor ResultBean implements Serializable, so only the
 * innermost ListBean records can go through Java serialization on their own. Its two fields are
 * independent and start as null and 0.
 */
public class YundanEntity {

    /**
     * Stays null until setResult is called, and getResult returns that same reference with no
     * default, so callers must check for null before reading total or list.
     */
    private ResultBean result;
    /**
     * Starts at 0, and nothing in this class reads or checks the value, so any meaning given to
     * particular codes lives with the callers.
     */
    private int code;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Static nested class, so it can be created without an enclosing YundanEntity instance; it
     * pairs a count with a list but keeps no link between them.
     */
    public static class ResultBean {

        /**
         * Set independently of list, so it need not match list.size(); for example total can be 40
         * while list holds 10 entries, and nothing here reconciles the two.
         */
        private int total;
        /**
         * May be null until set. getList returns this very reference, so adding or removing
         * through it changes what this object holds, and setList keeps the caller's list itself
         * rather than a copy.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record of the list. Being static, it carries no hidden reference to ResultBean, so
         * Java serialization writes only its own fields. Every field is a primitive or a String
         * and none is transient, so all of them, including the select flag, are written.
         */
        public static class ListBean implements Serializable {

            private String orderNum;
            private int orderType;
            private double amountThree;
            private double moneyThree;
            private int agentAuditState;
            private String warningState;
            private String driverName;
            private String driverPhone;
            private String orderCaptainId;
            private String orderDriverId;
            private String shipperGoodsTypeName;
            private String shipperId;
            private String shipperName;
            private String shipperPhoto;
            private String shipperGoodsFormAdderss;
            private String shipperGoodsFormArea;
            private String shipperGoodsFormCity;
            private String shipperGoodsFormProvince;
            private String shipperGoodsToAddress;
            private String shipperGoodsToArea;
            private String shipperGoodsToCity;
            private String shipperGoodsToProvince;
            private int orderState;
            private String shipperQuantity;
            private String orderId;
            private double shipperGoodsUnitPrice;
            private String driverPlateNumber;
            private double contractFee;
            private String captainName;
            private String captainPhone;
            private String captainPay;
            private int payType;
            private String oilMoney;
            private int oilStatus;
            private String driverPhoto;
            private double driverAmount;
            private String orderConsignee;
            private double toLat;
            private double toLng;
            private double formLat;
            private double formLng;
            private String fleetPhoto;
            private String fleetName;
            private String orderIsFleet;
            private double oilRate;
            private String isCaptainPay;
            /**
             * Defaults to false and changes only through setSelect; because it is not transient it
             * is kept when the record is serialized.
             */
            private boolean select;
            private double informationAmount;
            private int platformId;
            private String platformName;
            private String totalAmount;
            /**
             * Long fields such as this one, orderArriveTime and companyPayDriverTime default to 0
             * until set, and no unit or conversion is applied anywhere in this class.
             */
            private long orderCreateTime;
            private long orderArriveTime;
            private String loadAmount;
            private String unloadAmount;
            private String depositProxyName;
            private int contractFeeType;
            private String handleMessage;
            /**
             * Starts at 0 when unset, unlike toSignalRange below, which starts at 1, so the two
             * ranges differ on a record where neither setter was called.
             */
            private double orderSplitToSignalRange;
            private int orderSplitCarState;
            private int depositPayState;
            private String orderSplitId;
            //是否需要缴纳押金,是和否
            private int isNeedDeposit;
            //押金
            private double depositAmount;
            private long companyPayDriverTime;
            //修改货点
            private int updateType;
            //车辆行驶证类型
            private String carXingshizhengCarType;
            private String carXingshizhengUserType;
            private String quantity;
            /**
             * Independent of orderState: the two ints have separate accessors and neither is
             * derived from or checked against the other.
             */
            private int state;
            private String shipperGoodsActualExes;
            private String collectionDriverName;
            private String collectionDriverPhone;
            /**
             * The only field with an initializer, so a record built with the default constructor
             * reports 1 from getToSignalRange until setToSignalRange overwrites it. Any later
             * value, including 0 or a negative number, is stored without checks.
             */
            private double toSignalRange = 1;
            private double toLatitude;
            private double toLongitude;
            private String tradeMessage;
            //货名
            private String shipperGoodsDetailTypeName;
            //结算进度（第几次）
            private int accountProgress;

            private String shipperGoodsFormPeople;
            private String shipperGoodsToPeople;
            private String shortName;
            private String shipperGoodsFormCode;
            private String shipperGoodsToCode;
            private String shipperGoodsTransportType;
            private String shipperCompanyName;
            private int evaluateRank;


            public int getIsNeedDeposit() {
                return isNeedDeposit;
            }

            /**
             * Stores the value without checks; no range is enforced here, so any int is accepted.
             */
            public void setIsNeedDeposit(int isNeedDeposit) {
                this.isNeedDeposit = isNeedDeposit;
            }

            public int getDepositPayState() {
                return depositPayState;
            }

            public void setDepositPayState(int depositPayState) {
                this.depositPayState = depositPayState;
            }

            public double getDepositAmount() {
                return depositAmount;
            }

            public void setDepositAmount(double depositAmount) {
                this.depositAmount = depositAmount;
            }

            public double getOrderSplitToSignalRange() {
                return orderSplitToSignalRange;
            }

            public void setOrderSplitToSignalRange(double orderSplitToSignalRange) {
                this.orderSplitToSignalRange = orderSplitToSignalRange;
            }

            public double getToLongitude() {
                return toLongitude;
            }

            public void setToLongitude(double toLongitude) {
                this.toLongitude = toLongitude;
            }

            public double getToLatitude() {
                return toLatitude;
            }

            public void setToLatitude(double toLatitude) {
                this.toLatitude = toLatitude;
            }

            /**
             * Tidies on read: null or empty gives an empty string and anything else is trimmed, so
             * ' 12 ' comes back as '12'. A value of only spaces passes the emptiness check and
             * trims to an empty string. The result is never null.
             */
            public String getOrderSplitId() {
                return TextUtils.isEmpty(orderSplitId) ? "" : orderSplitId.trim();
            }

            public void setOrderSplitId(String orderSplitId) {
                this.orderSplitId = orderSplitId;
            }

            public int getOrderSplitCarState() {
                return orderSplitCarState;
            }

            public void setOrderSplitCarState(int orderSplitCarState) {
                this.orderSplitCarState = orderSplitCarState;
            }

            /**
             * Returns the text 0.00 for null or empty, otherwise the trimmed text. The value is
             * not parsed, so a non-numeric string such as 'abc' comes back as is. A value of only
             * spaces yields an empty string, not 0.00, because the emptiness check runs before the
             * trim.
             */
            public String getLoadAmount() {
                return TextUtils.isEmpty(loadAmount) ? "0.00" : loadAmount.trim();
            }

            /**
             * Stores the raw text. Tidying happens only in getLoadAmount, so the field itself may
             * still hold null or padded text.
             */
            public void setLoadAmount(String loadAmount) {
                this.loadAmount = loadAmount;
            }

            /**
             * Same rule as getLoadAmount: null or empty becomes 0.00 and anything else is trimmed,
             * for example ' 8.50' becomes '8.50'.
             */
            public String getUnloadAmount() {
                return TextUtils.isEmpty(unloadAmount) ? "0.00" : unloadAmount.trim();
            }

            public void setUnloadAmount(String unloadAmount) {
                this.unloadAmount = unloadAmount;
            }

            /**
             * Follows the 0.00 fallback with trimming; contrast getQuantity, which returns its own
             * separate field raw and may return null.
             */
            public String getShipperQuantity() {
                return TextUtils.isEmpty(shipperQuantity) ? "0.00" : shipperQuantity.trim();
            }

            public void setShipperQuantity(String shipperQuantity) {
                this.shipperQuantity = shipperQuantity;
            }

            /**
             * Same 0.00 fallback with trimming; its setter sits after the tradeMessage accessors
             * but writes this same field.
             */
            public String getTotalAmount() {
                return TextUtils.isEmpty(totalAmount) ? "0.00" : totalAmount.trim();
            }

            public String getTradeMessage() {
                return tradeMessage;
            }

            public void setTradeMessage(String tradeMessage) {
                this.tradeMessage = tradeMessage;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public long getCompanyPayDriverTime() {
                return companyPayDriverTime;
            }

            public void setCompanyPayDriverTime(long companyPayDriverTime) {
                this.companyPayDriverTime = companyPayDriverTime;
            }

            /**
             * Applies the 0.00 fallback and trim, so the result is never null, though it is still
             * text and is not checked to be a number.
             */
            public String getShipperGoodsActualExes() {
                return TextUtils.isEmpty(shipperGoodsActualExes) ? "0.00" : shipperGoodsActualExes.trim();
            }

            public void setShipperGoodsActualExes(String shipperGoodsActualExes) {
                this.shipperGoodsActualExes = shipperGoodsActualExes;
            }

            /**
             * Empty-string fallback with trim, so callers can concatenate or display it without a
             * null check; the phone getter below follows the same rule.
             */
            public String getCollectionDriverName() {
                return TextUtils.isEmpty(collectionDriverName) ? "" : collectionDriverName.trim();
            }

            public void setCollectionDriverName(String collectionDriverName) {
                this.collectionDriverName = collectionDriverName;
            }

            public String getCollectionDriverPhone() {
                return TextUtils.isEmpty(collectionDriverPhone) ? "" : collectionDriverPhone.trim();
            }

            public void setCollectionDriverPhone(String collectionDriverPhone) {
                this.collectionDriverPhone = collectionDriverPhone;
            }

            public long getOrderCreateTime() {
                return orderCreateTime;
            }

            public void setOrderCreateTime(long orderCreateTime) {
                this.orderCreateTime = orderCreateTime;
            }

            public long getOrderArriveTime() {
                return orderArriveTime;
            }

            public void setOrderArriveTime(long orderArriveTime) {
                this.orderArriveTime = orderArriveTime;
            }

            /**
             * Empty-string fallback plus trim; the matching getter for the destination side and
             * getShortName behave the same way.
             */
            public String getShipperGoodsFormPeople() {
                return TextUtils.isEmpty(shipperGoodsFormPeople) ? "" : shipperGoodsFormPeople.trim();
            }

            public void setShipperGoodsFormPeople(String shipperGoodsFormPeople) {
                this.shipperGoodsFormPeople = shipperGoodsFormPeople;
            }

            public String getShipperGoodsToPeople() {
                return TextUtils.isEmpty(shipperGoodsToPeople) ? "" : shipperGoodsToPeople.trim();
            }

            public void setShipperGoodsToPeople(String shipperGoodsToPeople) {
                this.shipperGoodsToPeople = shipperGoodsToPeople;
            }

            public String getShortName() {
                return TextUtils.isEmpty(shortName) ? "" : shortName.trim();
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            /**
             * Trimmed, with an empty string for null or empty input; the user-type getter below
             * uses the same rule.
             */
            public String getCarXingshizhengCarType() {
                return TextUtils.isEmpty(carXingshizhengCarType) ? "" : carXingshizhengCarType.trim();
            }

            public void setCarXingshizhengCarType(String carXingshizhengCarType) {
                this.carXingshizhengCarType = carXingshizhengCarType;
            }

            public String getCarXingshizhengUserType() {
                return TextUtils.isEmpty(carXingshizhengUserType) ? "" : carXingshizhengUserType.trim();
            }

            public void setCarXingshizhengUserType(String carXingshizhengUserType) {
                this.carXingshizhengUserType = carXingshizhengUserType;
            }

            public int getAccountProgress() {
                return accountProgress;
            }

            public void setAccountProgress(int accountProgress) {
                this.accountProgress = accountProgress;
            }

            /**
             * Replaces only null, with an empty string. An empty or padded value is returned
             * untouched and not trimmed, unlike the TextUtils-based getters above.
             */
            public String getDepositProxyName() {
                return depositProxyName == null ? "" : depositProxyName;
            }

            public void setDepositProxyName(String depositProxyName) {
                this.depositProxyName = depositProxyName;
            }

            public int getContractFeeType() {
                return contractFeeType;
            }

            public void setContractFeeType(int contractFeeType) {
                this.contractFeeType = contractFeeType;
            }

            public int getUpdateType() {
                return updateType;
            }

            public void setUpdateType(int updateType) {
                this.updateType = updateType;
            }

            public double getContractFee() {
                return contractFee;
            }

            public void setContractFee(double contractFee) {
                this.contractFee = contractFee;
            }

            /**
             * Coordinate accessors pass doubles through unchanged with no range check; unset
             * coordinates read 0.0.
             */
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

            /**
             * Returned raw, so this getter and the neighbouring code and transport-type getters
             * can return null.
             */
            public String getShipperGoodsFormCode() {
                return shipperGoodsFormCode;
            }

            public void setShipperGoodsFormCode(String shipperGoodsFormCode) {
                this.shipperGoodsFormCode = shipperGoodsFormCode;
            }

            public String getShipperGoodsToCode() {
                return shipperGoodsToCode;
            }

            public void setShipperGoodsToCode(String shipperGoodsToCode) {
                this.shipperGoodsToCode = shipperGoodsToCode;
            }

            public String getShipperGoodsTransportType() {
                return shipperGoodsTransportType;
            }

            public void setShipperGoodsTransportType(String shipperGoodsTransportType) {
                this.shipperGoodsTransportType = shipperGoodsTransportType;
            }

            /**
             * Null-only fallback to an empty string, with no trim.
             */
            public String getShipperCompanyName() {
                return shipperCompanyName == null ? "" : shipperCompanyName;
            }

            public void setShipperCompanyName(String shipperCompanyName) {
                this.shipperCompanyName = shipperCompanyName;
            }

            public int getEvaluateRank() {
                return evaluateRank;
            }

            public void setEvaluateRank(int evaluateRank) {
                this.evaluateRank = evaluateRank;
            }

            /**
             * Null becomes an empty string; any other value, including padding, is returned as
             * stored.
             */
            public String getHandleMessage() {
                return handleMessage == null ? "" : handleMessage;
            }

            public void setHandleMessage(String handleMessage) {
                this.handleMessage = handleMessage;
            }

            /**
             * Same null-only fallback as getHandleMessage; the value is a String and is not
             * parsed.
             */
            public String getWarningState() {
                return warningState == null ? "" : warningState;
            }

            public void setWarningState(String warningState) {
                this.warningState = warningState;
            }

            public double getAmountThree() {
                return amountThree;
            }

            public void setAmountThree(double amountThree) {
                this.amountThree = amountThree;
            }

            public double getMoneyThree() {
                return moneyThree;
            }

            public void setMoneyThree(double moneyThree) {
                this.moneyThree = moneyThree;
            }

            public int getAgentAuditState() {
                return agentAuditState;
            }

            public void setAgentAuditState(int agentAuditState) {
                this.agentAuditState = agentAuditState;
            }

            public int getOrderType() {
                return orderType;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            /**
             * Chooses between two fields: if the detail name is null or empty it returns
             * shipperGoodsTypeName instead. For example, a null detail name with type 'X' gives
             * 'X', while a detail name 'Y' gives 'Y' whatever the type. Because the fallback field
             * is returned unchecked, the result can still be null or empty when both are unset,
             * and neither branch trims.
             */
            public String getShipperGoodsDetailTypeName() {
                if (TextUtils.isEmpty(shipperGoodsDetailTypeName)) {
                    return shipperGoodsTypeName;
                }
                return shipperGoodsDetailTypeName;
            }

            public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
                this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
            }

            public double getToSignalRange() {
                return toSignalRange;
            }

            public void setToSignalRange(double toSignalRange) {
                this.toSignalRange = toSignalRange;
            }

            public String getShipperGoodsFormAdderss() {
                return shipperGoodsFormAdderss;
            }

            public void setShipperGoodsFormAdderss(String shipperGoodsFormAdderss) {
                this.shipperGoodsFormAdderss = shipperGoodsFormAdderss;
            }

            /**
             * Returned as stored; a separate pair of fields, toLatitude and toLongitude, is kept
             * alongside and is not linked to this one.
             */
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

            public String getPlatformName() {
                return platformName;
            }

            public void setPlatformName(String platformName) {
                this.platformName = platformName;
            }

            public int getPlatformId() {
                return platformId;
            }

            public void setPlatformId(int platformId) {
                this.platformId = platformId;
            }

            public double getInformationAmount() {
                return informationAmount;
            }

            public void setInformationAmount(double informationAmount) {
                this.informationAmount = informationAmount;
            }

            public double getDriverAmount() {
                return driverAmount;
            }

            public void setDriverAmount(double driverAmount) {
                this.driverAmount = driverAmount;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getIsCaptainPay() {
                return isCaptainPay;
            }

            public void setIsCaptainPay(String isCaptainPay) {
                this.isCaptainPay = isCaptainPay;
            }

            /**
             * Raw field with no fallback, so it may return null; it is separate from
             * shipperQuantity, which has its own tidying getter.
             */
            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            /**
             * Null-only fallback to an empty string, with no trim.
             */
            public String getDriverPlateNumber() {
                return driverPlateNumber == null ? "" : driverPlateNumber;
            }

            public void setDriverPlateNumber(String driverPlateNumber) {
                this.driverPlateNumber = driverPlateNumber;
            }

            public String getOrderConsignee() {
                return orderConsignee;
            }

            public void setOrderConsignee(String orderConsignee) {
                this.orderConsignee = orderConsignee;
            }

            public int getOilStatus() {
                return oilStatus;
            }

            public void setOilStatus(int oilStatus) {
                this.oilStatus = oilStatus;
            }

            /**
             * Kept as a String and returned raw, so it may be null; there is no 0.00 fallback
             * here, unlike getLoadAmount.
             */
            public String getOilMoney() {
                return oilMoney;
            }

            public void setOilMoney(String oilMoney) {
                this.oilMoney = oilMoney;
            }

            public int getPayType() {
                return payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public double getOilRate() {
                return oilRate;
            }

            public void setOilRate(double oilRate) {
                this.oilRate = oilRate;
            }

            public String getCaptainPay() {
                return captainPay;
            }

            public void setCaptainPay(String captainPay) {
                this.captainPay = captainPay;
            }

            public String getCaptainPhone() {
                return captainPhone;
            }

            public void setCaptainPhone(String captainPhone) {
                this.captainPhone = captainPhone;
            }

            public String getFleetPhoto() {
                return fleetPhoto;
            }

            public void setFleetPhoto(String fleetPhoto) {
                this.fleetPhoto = fleetPhoto;
            }

            public String getFleetName() {
                return fleetName;
            }

            public void setFleetName(String fleetName) {
                this.fleetName = fleetName;
            }

            public String getCaptainName() {
                return captainName;
            }

            public void setCaptainName(String captainName) {
                this.captainName = captainName;
            }

            public String getOrderIsFleet() {
                return orderIsFleet;
            }

            public void setOrderIsFleet(String orderIsFleet) {
                this.orderIsFleet = orderIsFleet;
            }

            public String getShipperGoodsToAddress() {
                return shipperGoodsToAddress;
            }

            public void setShipperGoodsToAddress(String shipperGoodsToAddress) {
                this.shipperGoodsToAddress = shipperGoodsToAddress;
            }

            public double getShipperGoodsUnitPrice() {
                return shipperGoodsUnitPrice;
            }

            public void setShipperGoodsUnitPrice(double shipperGoodsUnitPrice) {
                this.shipperGoodsUnitPrice = shipperGoodsUnitPrice;
            }

            public String getOrderDriverId() {
                return orderDriverId;
            }

            public void setOrderDriverId(String orderDriverId) {
                this.orderDriverId = orderDriverId;
            }

            public String getOrderCaptainId() {
                return orderCaptainId;
            }

            public void setOrderCaptainId(String orderCaptainId) {
                this.orderCaptainId = orderCaptainId;
            }

            /**
             * Trimmed, with an empty fallback, while getDriverPhone below only replaces null and
             * does not trim.
             */
            public String getDriverName() {
                return TextUtils.isEmpty(driverName) ? "" : driverName.trim();
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public String getDriverPhone() {
                return driverPhone == null ? "" : driverPhone;
            }

            public void setDriverPhone(String driverPhone) {
                this.driverPhone = driverPhone;
            }

            /**
             * Builds a full address. Null or empty gives an empty string rather than the bare
             * prefix; otherwise the trimmed stored path is appended to a fixed URL prefix, so a
             * stored '/a.jpg' comes back as the prefix followed by '/a.jpg'. The prefix is added
             * on every call and is not stored.
             */
            public String getDriverPhoto() {
                return TextUtils.isEmpty(driverPhoto) ? "" : "https://bucket.example" + driverPhoto.trim();
            }

            /**
             * Stores the value unchanged; passing the result of getDriverPhoto back in would make
             * the next read add the prefix a second time.
             */
            public void setDriverPhoto(String driverPhoto) {
                this.driverPhoto = driverPhoto;
            }

            /**
             * Null-only fallback, so the result is never null, but an empty string is returned as
             * is.
             */
            public String getOrderId() {
                return orderId == null ? "" : orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            /**
             * Same null-only fallback as getOrderId, with no trim.
             */
            public String getOrderNum() {
                return orderNum == null ? "" : orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public int getOrderState() {
                return orderState;
            }

            public void setOrderState(int orderState) {
                this.orderState = orderState;
            }

            /**
             * Province, city and area getters for both the origin and the destination return their
             * fields raw, so any of them may be null.
             */
            public String getShipperGoodsFormProvince() {
                return shipperGoodsFormProvince;
            }

            public void setShipperGoodsFormProvince(String shipperGoodsFormProvince) {
                this.shipperGoodsFormProvince = shipperGoodsFormProvince;
            }

            public String getShipperGoodsFormCity() {
                return shipperGoodsFormCity;
            }

            public void setShipperGoodsFormCity(String shipperGoodsFormCity) {
                this.shipperGoodsFormCity = shipperGoodsFormCity;
            }

            public String getShipperGoodsFormArea() {
                return shipperGoodsFormArea;
            }

            public void setShipperGoodsFormArea(String shipperGoodsFormArea) {
                this.shipperGoodsFormArea = shipperGoodsFormArea;
            }

            public String getShipperGoodsToProvince() {
                return shipperGoodsToProvince;
            }

            public void setShipperGoodsToProvince(String shipperGoodsToProvince) {
                this.shipperGoodsToProvince = shipperGoodsToProvince;
            }

            public String getShipperGoodsToCity() {
                return shipperGoodsToCity;
            }

            public void setShipperGoodsToCity(String shipperGoodsToCity) {
                this.shipperGoodsToCity = shipperGoodsToCity;
            }

            public String getShipperGoodsToArea() {
                return shipperGoodsToArea;
            }

            public void setShipperGoodsToArea(String shipperGoodsToArea) {
                this.shipperGoodsToArea = shipperGoodsToArea;
            }

            /**
             * Returned raw here; it is also the fallback value in getShipperGoodsDetailTypeName.
             */
            public String getShipperGoodsTypeName() {
                return shipperGoodsTypeName;
            }

            public void setShipperGoodsTypeName(String shipperGoodsTypeName) {
                this.shipperGoodsTypeName = shipperGoodsTypeName;
            }

            public String getShipperId() {
                return shipperId;
            }

            public void setShipperId(String shipperId) {
                this.shipperId = shipperId;
            }

            public String getShipperName() {
                return shipperName;
            }

            public void setShipperName(String shipperName) {
                this.shipperName = shipperName;
            }

            /**
             * Returned raw, without the prefix that getDriverPhoto adds, so a stored relative path
             * stays relative and null stays null.
             */
            public String getShipperPhoto() {
                return shipperPhoto;
            }

            public void setShipperPhoto(String shipperPhoto) {
                this.shipperPhoto = shipperPhoto;
            }
        }
    }
}
