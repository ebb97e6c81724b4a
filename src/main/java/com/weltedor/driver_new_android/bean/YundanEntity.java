/*
 * Models a list response: an integer code and a ResultBean that carries a List of ListBean rows
 * plus a separate total count. Each ListBean is a flat record of ints, doubles, strings and one
 * boolean selection flag, read and written only through getters and setters with no validation or
 * cross-field checks. Most getters return the stored value as it is. Nine string getters replace
 * null with "", and getShipperGoodsDetailTypeName falls back to shipperGoodsTypeName when its own
 * field is empty. Only ListBean implements Serializable, so single rows can be serialized on their
 * own but the wrappers cannot.
 */
package com.weltedor.driver_new_android.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class YundanEntity {

    /**
     * Defaults to 0, and nothing in this class interprets it, so the meaning of each value is left
     * to callers.
     */
    private int code;
    /**
     * Null until setResult is called, so a chain such as getResult().getList() needs a null check
     * at each step.
     */
    private ResultBean result;


    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }



    public void setCode(int code) {
        this.code = code;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }



    /**
     * Pairs a list of rows with a count. The two are independent fields and nothing keeps total
     * equal to list.size().
     */
    public static class ResultBean {

        /**
         * May be null if never set, or empty. The getter and setter pass the same List reference
         * through, so changing the returned list changes this object's contents.
         */
        private List<ListBean> list;
        /**
         * Not derived from list. For example, total can read 135 while list holds 20 rows, and
         * nothing here recomputes either value.
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * A static nested class, so serializing a row does not pull in ResultBean or YundanEntity.
         * There is no explicit serialVersionUID, so the runtime derives one from the fields, and
         * any change to them breaks deserialization of rows serialized before that change.
         */
        public static class ListBean implements Serializable {


            private int accountProgress;
            private int agentAuditState;
            private double amountThree;
            private String captainName;
            private String captainPay;
            private String captainPhone;
            /**
             * A double here but a String in ScanQrCodeBean.DataBean. Likewise orderType and
             * updateType are ints here and Strings there, so copying values between the two beans
             * needs an explicit conversion in each direction.
             */
            private double contractFee;
            private int contractFeeType;
            private double depositAmount;
            private String depositProxyName;
            private double driverAmount;
            private String driverName;
            private String driverPhone;
            private String driverPhoto;
            private String driverPlateNumber;
            private int evaluateRank;
            private String fleetName;
            private String fleetPhoto;
            /**
             * formLat, formLng, toLat and toLng are primitives that default to 0.0, so an unset
             * coordinate reads as 0.0 rather than absent and should be checked before it is used
             * as a position.
             */
            private double formLat;
            private double formLng;
            private String handleMessage;
            private double informationAmount;
            private String isCaptainPay;
            private double moneyThree;
            private String oilMoney;
            private double oilRate;
            private int oilStatus;
            private String orderCaptainId;
            private String orderConsignee;
            private String orderDriverId;
            private String orderId;
            private String orderIsFleet;
            private String orderNum;
            /**
             * orderState, state, orderType, payType and the other int codes default to 0 when
             * unset, and this class attaches no meaning to any value.
             */
            private int orderState;
            private int orderType;
            private int payType;
            private int platformId;
            private String platformName;
            private String quantity;
            /**
             * The only boolean field. It is read through isSelect rather than a get-prefixed
             * getter and defaults to false.
             */
            private boolean select;
            private String shipperCompanyName;
            private String shipperGoodsDetailTypeName;
            private String shipperGoodsFormAdderss;
            private String shipperGoodsFormArea;
            private String shipperGoodsFormCity;
            private String shipperGoodsFormCode;
            private String shipperGoodsFormProvince;
            private String shipperGoodsToAddress;
            private String shipperGoodsToArea;
            private String shipperGoodsToCity;
            private String shipperGoodsToCode;
            private String shipperGoodsToProvince;
            private String shipperGoodsTransportType;
            private String shipperGoodsTypeName;
            private double shipperGoodsUnitPrice;
            private String shipperId;
            private String shipperName;
            private String shipperPhoto;
            private int state;
            private double toLat;
            private double toLng;
            private double toSignalRange;
            private String tradeMessage;
            private int updateType;
            private String warningState;

            public int getAccountProgress() {
                return accountProgress;
            }

            public int getAgentAuditState() {
                return agentAuditState;
            }

            public double getAmountThree() {
                return amountThree;
            }

            public String getCaptainName() {
                return captainName;
            }

            public String getCaptainPay() {
                return captainPay;
            }

            public String getCaptainPhone() {
                return captainPhone;
            }

            public double getContractFee() {
                return contractFee;
            }

            public int getContractFeeType() {
                return contractFeeType;
            }

            public double getDepositAmount() {
                return depositAmount;
            }

            /**
             * Returns "" when the field is null. The same rule applies in getDriverPhone,
             * getDriverPhoto, getDriverPlateNumber, getHandleMessage, getOrderId, getOrderNum,
             * getShipperCompanyName and getWarningState, so their results never need a null check.
             */
            public String getDepositProxyName() {
                return depositProxyName == null ? "" : depositProxyName;
            }

            public double getDriverAmount() {
                return driverAmount;
            }

            /**
             * Unlike getDriverPhone and getDriverPhoto below, this returns null when unset, so
             * callers must not assume every driver field is null-safe.
             */
            public String getDriverName() {
                return driverName;
            }

            public String getDriverPhone() {
                return driverPhone == null ? "" : driverPhone;
            }

            public String getDriverPhoto() {
                return driverPhoto == null ? "" : driverPhoto;
            }

            public String getDriverPlateNumber() {
                return driverPlateNumber == null ? "" : driverPlateNumber;
            }

            public int getEvaluateRank() {
                return evaluateRank;
            }

            public String getFleetName() {
                return fleetName;
            }

            public String getFleetPhoto() {
                return fleetPhoto;
            }

            public double getFormLat() {
                return formLat;
            }

            public double getFormLng() {
                return formLng;
            }

            public String getHandleMessage() {
                return handleMessage == null ? "" : handleMessage;
            }

            public double getInformationAmount() {
                return informationAmount;
            }

            /**
             * Returns the raw String. Nothing here maps it to a boolean, so callers compare its
             * text themselves and must allow for null.
             */
            public String getIsCaptainPay() {
                return isCaptainPay;
            }

            public double getMoneyThree() {
                return moneyThree;
            }

            public String getOilMoney() {
                return oilMoney;
            }

            public double getOilRate() {
                return oilRate;
            }

            public int getOilStatus() {
                return oilStatus;
            }

            public String getOrderCaptainId() {
                return orderCaptainId;
            }

            public String getOrderConsignee() {
                return orderConsignee;
            }

            public String getOrderDriverId() {
                return orderDriverId;
            }

            /**
             * Because null becomes "", an unset id and an empty id look identical, so callers
             * should test isEmpty() rather than compare against null.
             */
            public String getOrderId() {
                return orderId == null ? "" : orderId;
            }

            public String getOrderIsFleet() {
                return orderIsFleet;
            }

            public String getOrderNum() {
                return orderNum == null ? "" : orderNum;
            }

            public int getOrderState() {
                return orderState;
            }

            public int getOrderType() {
                return orderType;
            }

            public int getPayType() {
                return payType;
            }

            public int getPlatformId() {
                return platformId;
            }

            public String getPlatformName() {
                return platformName;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getShipperCompanyName() {
                return shipperCompanyName == null ? "" : shipperCompanyName;
            }

            /**
             * TextUtils.isEmpty treats both null and "" as empty, so either one triggers the
             * fallback to shipperGoodsTypeName. For example, detail "" with type "Steel" returns
             * "Steel", and detail " " returns " " because a space is not empty. When both fields
             * are null the result is null, since the fallback is not made null-safe.
             */
            public String getShipperGoodsDetailTypeName() {
                if (TextUtils.isEmpty(shipperGoodsDetailTypeName)) {
                    return shipperGoodsTypeName;
                }
                return shipperGoodsDetailTypeName;
            }

            public String getShipperGoodsFormAdderss() {
                return shipperGoodsFormAdderss;
            }

            public String getShipperGoodsFormArea() {
                return shipperGoodsFormArea;
            }

            public String getShipperGoodsFormCity() {
                return shipperGoodsFormCity;
            }

            public String getShipperGoodsFormCode() {
                return shipperGoodsFormCode;
            }

            public String getShipperGoodsFormProvince() {
                return shipperGoodsFormProvince;
            }

            public String getShipperGoodsToAddress() {
                return shipperGoodsToAddress;
            }

            public String getShipperGoodsToArea() {
                return shipperGoodsToArea;
            }

            public String getShipperGoodsToCity() {
                return shipperGoodsToCity;
            }

            public String getShipperGoodsToCode() {
                return shipperGoodsToCode;
            }

            public String getShipperGoodsToProvince() {
                return shipperGoodsToProvince;
            }

            public String getShipperGoodsTransportType() {
                return shipperGoodsTransportType;
            }

            /**
             * Returns the raw value. Because getShipperGoodsDetailTypeName reads this field as its
             * fallback, changing it can also change what that getter returns.
             */
            public String getShipperGoodsTypeName() {
                return shipperGoodsTypeName;
            }

            public double getShipperGoodsUnitPrice() {
                return shipperGoodsUnitPrice;
            }

            public String getShipperId() {
                return shipperId;
            }

            public String getShipperName() {
                return shipperName;
            }

            public String getShipperPhoto() {
                return shipperPhoto;
            }

            public int getState() {
                return state;
            }

            public double getToLat() {
                return toLat;
            }

            public double getToLng() {
                return toLng;
            }

            public double getToSignalRange() {
                return toSignalRange;
            }

            public String getTradeMessage() {
                return tradeMessage;
            }

            public int getUpdateType() {
                return updateType;
            }

            public String getWarningState() {
                return warningState == null ? "" : warningState;
            }

            /**
             * Returns the flag set through setSelect, or false when it was never set.
             */
            public boolean isSelect() {
                return select;
            }

            public void setAccountProgress(int accountProgress) {
                this.accountProgress = accountProgress;
            }

            public void setAgentAuditState(int agentAuditState) {
                this.agentAuditState = agentAuditState;
            }

            public void setAmountThree(double amountThree) {
                this.amountThree = amountThree;
            }

            public void setCaptainName(String captainName) {
                this.captainName = captainName;
            }

            public void setCaptainPay(String captainPay) {
                this.captainPay = captainPay;
            }

            public void setCaptainPhone(String captainPhone) {
                this.captainPhone = captainPhone;
            }

            public void setContractFee(double contractFee) {
                this.contractFee = contractFee;
            }

            public void setContractFeeType(int contractFeeType) {
                this.contractFeeType = contractFeeType;
            }

            public void setDepositAmount(double depositAmount) {
                this.depositAmount = depositAmount;
            }

            public void setDepositProxyName(String depositProxyName) {
                this.depositProxyName = depositProxyName;
            }

            public void setDriverAmount(double driverAmount) {
                this.driverAmount = driverAmount;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public void setDriverPhone(String driverPhone) {
                this.driverPhone = driverPhone;
            }

            public void setDriverPhoto(String driverPhoto) {
                this.driverPhoto = driverPhoto;
            }

            public void setDriverPlateNumber(String driverPlateNumber) {
                this.driverPlateNumber = driverPlateNumber;
            }

            public void setEvaluateRank(int evaluateRank) {
                this.evaluateRank = evaluateRank;
            }

            public void setFleetName(String fleetName) {
                this.fleetName = fleetName;
            }

            public void setFleetPhoto(String fleetPhoto) {
                this.fleetPhoto = fleetPhoto;
            }

            public void setFormLat(double formLat) {
                this.formLat = formLat;
            }

            public void setFormLng(double formLng) {
                this.formLng = formLng;
            }

            public void setHandleMessage(String handleMessage) {
                this.handleMessage = handleMessage;
            }

            public void setInformationAmount(double informationAmount) {
                this.informationAmount = informationAmount;
            }

            public void setIsCaptainPay(String isCaptainPay) {
                this.isCaptainPay = isCaptainPay;
            }

            public void setMoneyThree(double moneyThree) {
                this.moneyThree = moneyThree;
            }

            public void setOilMoney(String oilMoney) {
                this.oilMoney = oilMoney;
            }

            public void setOilRate(double oilRate) {
                this.oilRate = oilRate;
            }

            public void setOilStatus(int oilStatus) {
                this.oilStatus = oilStatus;
            }

            public void setOrderCaptainId(String orderCaptainId) {
                this.orderCaptainId = orderCaptainId;
            }

            public void setOrderConsignee(String orderConsignee) {
                this.orderConsignee = orderConsignee;
            }

            public void setOrderDriverId(String orderDriverId) {
                this.orderDriverId = orderDriverId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setOrderIsFleet(String orderIsFleet) {
                this.orderIsFleet = orderIsFleet;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public void setOrderState(int orderState) {
                this.orderState = orderState;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public void setPlatformId(int platformId) {
                this.platformId = platformId;
            }

            public void setPlatformName(String platformName) {
                this.platformName = platformName;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            /**
             * Changes the row in place. Rows held in ResultBean's list are the same objects, so
             * the new value shows through every reference to this row.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }

            public void setShipperCompanyName(String shipperCompanyName) {
                this.shipperCompanyName = shipperCompanyName;
            }

            /**
             * Storing null or "" here does not leave the detail type blank. The getter then
             * returns shipperGoodsTypeName instead.
             */
            public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
                this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
            }

            public void setShipperGoodsFormAdderss(String shipperGoodsFormAdderss) {
                this.shipperGoodsFormAdderss = shipperGoodsFormAdderss;
            }

            public void setShipperGoodsFormArea(String shipperGoodsFormArea) {
                this.shipperGoodsFormArea = shipperGoodsFormArea;
            }

            public void setShipperGoodsFormCity(String shipperGoodsFormCity) {
                this.shipperGoodsFormCity = shipperGoodsFormCity;
            }

            public void setShipperGoodsFormCode(String shipperGoodsFormCode) {
                this.shipperGoodsFormCode = shipperGoodsFormCode;
            }

            public void setShipperGoodsFormProvince(String shipperGoodsFormProvince) {
                this.shipperGoodsFormProvince = shipperGoodsFormProvince;
            }

            public void setShipperGoodsToAddress(String shipperGoodsToAddress) {
                this.shipperGoodsToAddress = shipperGoodsToAddress;
            }

            public void setShipperGoodsToArea(String shipperGoodsToArea) {
                this.shipperGoodsToArea = shipperGoodsToArea;
            }

            public void setShipperGoodsToCity(String shipperGoodsToCity) {
                this.shipperGoodsToCity = shipperGoodsToCity;
            }

            public void setShipperGoodsToCode(String shipperGoodsToCode) {
                this.shipperGoodsToCode = shipperGoodsToCode;
            }

            public void setShipperGoodsToProvince(String shipperGoodsToProvince) {
                this.shipperGoodsToProvince = shipperGoodsToProvince;
            }

            public void setShipperGoodsTransportType(String shipperGoodsTransportType) {
                this.shipperGoodsTransportType = shipperGoodsTransportType;
            }

            /**
             * Also feeds getShipperGoodsDetailTypeName whenever the detail field is null or "".
             */
            public void setShipperGoodsTypeName(String shipperGoodsTypeName) {
                this.shipperGoodsTypeName = shipperGoodsTypeName;
            }

            public void setShipperGoodsUnitPrice(double shipperGoodsUnitPrice) {
                this.shipperGoodsUnitPrice = shipperGoodsUnitPrice;
            }

            public void setShipperId(String shipperId) {
                this.shipperId = shipperId;
            }

            public void setShipperName(String shipperName) {
                this.shipperName = shipperName;
            }

            public void setShipperPhoto(String shipperPhoto) {
                this.shipperPhoto = shipperPhoto;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setToLat(double toLat) {
                this.toLat = toLat;
            }

            public void setToLng(double toLng) {
                this.toLng = toLng;
            }

            public void setToSignalRange(double toSignalRange) {
                this.toSignalRange = toSignalRange;
            }

            public void setTradeMessage(String tradeMessage) {
                this.tradeMessage = tradeMessage;
            }

            public void setUpdateType(int updateType) {
                this.updateType = updateType;
            }

            /**
             * Null may be stored here, but getWarningState still hands callers "".
             */
            public void setWarningState(String warningState) {
                this.warningState = warningState;
            }
        }
    }
}
