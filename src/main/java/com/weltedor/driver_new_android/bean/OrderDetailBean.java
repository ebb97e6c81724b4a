/*
 * Holds an order's detail as a tree of plain value objects: an outer object with a status code, a
 * message, a display string and four nested objects (order data, TOrderCancelBean, proxy driver,
 * AmountThreeBean), where DataBean in turn nests shipper, driver and goods objects. Nothing here
 * runs logic beyond getting and setting fields. The one behaviour that matters is that many
 * getters swap a null (or, in a few, an empty) value for a fixed fallback while others return the
 * raw field, so null checks depend on which getter is used. Fields without setters are only
 * changed by code that writes them directly, and otherwise keep Java defaults: 0, 0.0 or null.
 */
package com.weltedor.driver_new_android.bean;

import android.text.TextUtils;

/**
 * The outer getters do no substitution, so getData(), gettOrderCancel(), getProxyDriver() and
 * getAmountThree() return null when the nested object was never set. Callers must check the result
 * before chaining into a nested getter.
 */
public class OrderDetailBean {
    private int code;
    private DataBean data;
    private String message;
    /**
     * The accessors for this field are spelled gettOrderCancel and settOrderCancel, keeping the
     * lowercase t of the field name, and calling code must use that exact spelling.
     */
    private TOrderCancelBean tOrderCancel;
    private ProxyDriverBean proxyDriver;
    private AmountThreeBean amountThree;

    public AmountThreeBean getAmountThree() {
        return amountThree;
    }

    public void setAmountThree(AmountThreeBean amountThree) {
        this.amountThree = amountThree;
    }

    public OrderDetailBean.ProxyDriverBean getProxyDriver() {
        return proxyDriver;
    }

    public void setProxyDriver(OrderDetailBean.ProxyDriverBean proxyDriver) {
        this.proxyDriver = proxyDriver;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TOrderCancelBean gettOrderCancel() {
        return tOrderCancel;
    }

    public void settOrderCancel(TOrderCancelBean tOrderCancel) {
        this.tOrderCancel = tOrderCancel;
    }

    /**
     * Both amount strings fall back to "0" and both contact strings to "", so each of the four
     * getters in this class returns a non-null value.
     */
    public static class AmountThreeBean {
        private String amountOne;
        private String amountThree;
        private String proxyThreePhone;
        private String proxyThreeName;

        public String getAmountOne() {
            // TextUtils.isEmpty is true for null and for a zero-length string, so null and "" both
            // read as "0", while "12.5" comes back unchanged. A blank such as " " is not empty and
            // is returned as is.
            return TextUtils.isEmpty(amountOne) ? "0" : amountOne;
        }

        public void setAmountOne(String amountOne) {
            this.amountOne = amountOne;
        }

        public String getAmountThree() {
            return TextUtils.isEmpty(amountThree) ? "0" : amountThree;
        }

        public void setAmountThree(String amountThree) {
            this.amountThree = amountThree;
        }

        public String getProxyThreePhone() {
            // Only null is replaced here. An empty string stays empty, unlike the amount getters
            // above, which also replace "".
            return proxyThreePhone == null ? "" : proxyThreePhone;
        }

        public void setProxyThreePhone(String proxyThreePhone) {
            this.proxyThreePhone = proxyThreePhone;
        }

        public String getProxyThreeName() {
            return proxyThreeName == null ? "" : proxyThreeName;
        }

        public void setProxyThreeName(String proxyThreeName) {
            this.proxyThreeName = proxyThreeName;
        }
    }

    /**
     * Every getter except getProxyCaptainId substitutes a value for null, so that one getter can
     * still return null.
     */
    public static class ProxyDriverBean {
        private String proxyCaptainId;
        private String proxyCaptainName;
        private String proxyCaptainPhone;
        private String proxyDriverPhone;
        private String proxyDriverName;
        private String proxyDriverId;

        public String getProxyCaptainId() {
            return proxyCaptainId;
        }

        public void setProxyCaptainId(String proxyCaptainId) {
            this.proxyCaptainId = proxyCaptainId;
        }

        public String getProxyCaptainName() {
            // A null captain name reads as a fixed placeholder label rather than "", so text built
            // from it is never blank for a missing name. An empty string passed to the setter is
            // still returned unchanged.
            return proxyCaptainName == null ? "暂无" : proxyCaptainName;
        }

        public void setProxyCaptainName(String proxyCaptainName) {
            this.proxyCaptainName = proxyCaptainName;
        }

        public String getProxyCaptainPhone() {
            return proxyCaptainPhone == null ? "" : proxyCaptainPhone;
        }

        public void setProxyCaptainPhone(String proxyCaptainPhone) {
            this.proxyCaptainPhone = proxyCaptainPhone;
        }

        public String getProxyDriverPhone() {
            return proxyDriverPhone == null ? "" : proxyDriverPhone;
        }

        public void setProxyDriverPhone(String proxyDriverPhone) {
            this.proxyDriverPhone = proxyDriverPhone;
        }

        public String getProxyDriverName() {
            return proxyDriverName == null ? "" : proxyDriverName;
        }

        public void setProxyDriverName(String proxyDriverName) {
            this.proxyDriverName = proxyDriverName;
        }

        public String getProxyDriverId() {
            // Because null becomes "", calling equals() or isEmpty() on the result cannot throw a
            // NullPointerException.
            return proxyDriverId == null ? "" : proxyDriverId;
        }

        public void setProxyDriverId(String proxyDriverId) {
            this.proxyDriverId = proxyDriverId;
        }
    }

    /**
     * Holds defaulted string getters, raw getters that may return null (fleet name, captain name,
     * plate number), coordinate doubles that start at 0.0, and four getter-only fields declared
     * after the setters.
     */
    public static class TOrderCancelBean {
        private String orderDriverAgreement;
        private String driverArriveTime;
        private String orderReceiveTime;
        private String orderPayTime;
        private double toLatitude;
        private double toLongitude;
        private String fleetPhoto;
        private String fleetName;
        private String captainName;
        private String captainPhone;
        private String carPlateNumber;

        public String getOrderDriverAgreement() {
            // The agreement and time getters all turn null into the string "1", not "".
            // Integer.parseInt on the result gives 1 for a missing value, but a stored "" is not
            // replaced and would throw NumberFormatException.
            return orderDriverAgreement == null ? "1" : orderDriverAgreement;
        }

        public void setOrderDriverAgreement(String orderDriverAgreement) {
            this.orderDriverAgreement = orderDriverAgreement;
        }

        public String getDriverArriveTime() {
            return driverArriveTime == null ? "1" : driverArriveTime;
        }

        public void setDriverArriveTime(String driverArriveTime) {
            this.driverArriveTime = driverArriveTime;
        }

        public String getOrderReceiveTime() {
            return orderReceiveTime == null ? "1" : orderReceiveTime;
        }

        public void setOrderReceiveTime(String orderReceiveTime) {
            this.orderReceiveTime = orderReceiveTime;
        }

        public String getOrderPayTime() {
            return orderPayTime == null ? "1" : orderPayTime;
        }

        public void setOrderPayTime(String orderPayTime) {
            this.orderPayTime = orderPayTime;
        }

        /**
         * This is a primitive double, so an unset coordinate reads 0.0 and cannot be told apart
         * from a real zero value.
         */
        public double getToLatitude() {
            return toLatitude;
        }

        public void setToLatitude(double toLatitude) {
            this.toLatitude = toLatitude;
        }

        public double getToLongitude() {
            return toLongitude;
        }

        public void setToLongitude(double toLongitude) {
            this.toLongitude = toLongitude;
        }

        public String getFleetPhoto() {
            return fleetPhoto == null ? "" : fleetPhoto;
        }

        public void setFleetPhoto(String fleetPhoto) {
            this.fleetPhoto = fleetPhoto;
        }

        public String getFleetName() {
            // There is no fallback here, so the result is null when unset, unlike getFleetPhoto
            // above.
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

        public String getCaptainPhone() {
            return captainPhone == null ? "" : captainPhone;
        }

        public void setCaptainPhone(String captainPhone) {
            this.captainPhone = captainPhone;
        }

        public String getCarPlateNumber() {
            return carPlateNumber;
        }

        public void setCarPlateNumber(String carPlateNumber) {
            this.carPlateNumber = carPlateNumber;
        }

        /**
         * No setter is declared, so this stays 0 unless the field is written directly by code
         * outside these methods.
         */
        private int cancelType;

        public int getCancelType() {
            return cancelType;
        }

        /**
         * Like cancelType, this is getter-only and reads 0 when never assigned.
         */
        private int handleType;

        public int getHandleType() {
            return handleType;
        }

        /**
         * formLongitude and formLatitude have getters only and default to 0.0, while their
         * counterparts toLongitude and toLatitude have setters.
         */
        private double formLongitude;

        public double getFormLongitude() {
            return formLongitude;
        }

        private double formLatitude;

        public double getFormLatitude() {
            return formLatitude;
        }
    }

    /**
     * Amounts here are mostly primitive doubles that read 0.0 when unset, while identifiers,
     * state, distance, fees and picture paths are strings, some defaulted and some returned raw.
     * The nested ShipperBean, DriverBean and ShipperGoodsBean getters return null when unset.
     */
    public static class DataBean {
        private ShipperGoodsBean shipperGoods;
        private int agentAuditState;
        private String agentAuditCause;
        private String toPeople;
        private String formPeople;
        private String orderDriverReturnPic;
        private String orderNum;
        private String orderState;
        private int orderType;
        private ShipperBean shipper;
        private DriverBean driver;
        private String orderDistance;
        private String orderIsFleet;
        private String orderCaptainReturnPic;
        private String orderShipperReturnPic;
        private String orderCarCaptainReturnPic;
        private String orderDriverPlateNumber;
        private double loadAmount;
        private double unloadAmount;
        private String contractFee;
        private int oilStatus;
        private double oilRate;
        private double amount;
        private double informationAmount;
        private String manyTime;
        private String isManyTime;
        private double oilMoney;

        /**
         * This is a double, so an absent value and an actual 0 both read 0.0.
         */
        public double getOilMoney() {
            return oilMoney;
        }

        public void setOilMoney(double oilMoney) {
            this.oilMoney = oilMoney;
        }

        public String getIsManyTime() {
            // Null becomes "" here, while getManyTime below uses "1", so the two related fields
            // default differently.
            return isManyTime == null ? "" : isManyTime;
        }

        public void setIsManyTime(String isManyTime) {
            this.isManyTime = isManyTime;
        }

        public String getManyTime() {
            // A null manyTime reads as "1", but "" is kept as is. Code that treats "1" specially
            // cannot tell an explicit "1" from a missing one.
            return manyTime == null ? "1" : manyTime;
        }

        public void setManyTime(String manyTime) {
            this.manyTime = manyTime;
        }

        public String getFormPeople() {
            return formPeople == null ? "" : formPeople;
        }

        public void setFormPeople(String formPeople) {
            this.formPeople = formPeople;
        }

        public String getToPeople() {
            return toPeople == null ? "" : toPeople;
        }

        public void setToPeople(String toPeople) {
            this.toPeople = toPeople;
        }

        public double getInformationAmount() {
            return informationAmount;
        }

        public void setInformationAmount(double informationAmount) {
            this.informationAmount = informationAmount;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getOrderDriverPlateNumber() {
            // Null becomes "", so string operations on the plate number need no null check.
            return orderDriverPlateNumber == null ? "" : orderDriverPlateNumber;
        }

        public void setOrderDriverPlateNumber(String orderDriverPlateNumber) {
            this.orderDriverPlateNumber = orderDriverPlateNumber;
        }

        public String getOrderCarCaptainReturnPic() {
            // None of the four return-picture getters does null substitution, so each may return
            // null.
            return orderCarCaptainReturnPic;
        }

        public void setOrderCarCaptainReturnPic(String orderCarCaptainReturnPic) {
            this.orderCarCaptainReturnPic = orderCarCaptainReturnPic;
        }

        public String getOrderIsFleet() {
            // Null is mapped to "", so comparing the result against an expected flag string is
            // false rather than throwing when the field is unset.
            return orderIsFleet == null ? "" : orderIsFleet;
        }

        public void setOrderIsFleet(String orderIsFleet) {
            this.orderIsFleet = orderIsFleet;
        }

        public String getOrderCaptainReturnPic() {
            return orderCaptainReturnPic;
        }

        public void setOrderCaptainReturnPic(String orderCaptainReturnPic) {
            this.orderCaptainReturnPic = orderCaptainReturnPic;
        }

        public String getOrderShipperReturnPic() {
            return orderShipperReturnPic;
        }

        public void setOrderShipperReturnPic(String orderShipperReturnPic) {
            this.orderShipperReturnPic = orderShipperReturnPic;
        }

        public String getOrderDriverReturnPic() {
            return orderDriverReturnPic;
        }

        public void setOrderDriverReturnPic(String orderDriverReturnPic) {
            this.orderDriverReturnPic = orderDriverReturnPic;
        }

        public int getOrderType() {
            // This is an int, so an unset order type reads 0.
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getContractFee() {
            // contractFee is a String returned raw, as is orderDistance below. Either may be null
            // and must be converted before any arithmetic.
            return contractFee;
        }

        public void setContractFee(String contractFee) {
            this.contractFee = contractFee;
        }

        public String getOrderDistance() {
            return orderDistance;
        }

        public void setOrderDistance(String orderDistance) {
            this.orderDistance = orderDistance;
        }

        public int getAgentAuditState() {
            // This is an int that reads 0 when unset. agentAuditCause beside it falls back to ""
            // instead of null.
            return agentAuditState;
        }

        public void setAgentAuditState(int agentAuditState) {
            this.agentAuditState = agentAuditState;
        }

        public String getAgentAuditCause() {
            return agentAuditCause == null ? "" : agentAuditCause;
        }

        public void setAgentAuditCause(String agentAuditCause) {
            this.agentAuditCause = agentAuditCause;
        }

        public double getQuantity() {
            // This reads the quantity field declared just below the setter, which starts at 0.0 if
            // never set.
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        private double quantity;

        public double getLoadAmount() {
            return loadAmount;
        }

        public void setLoadAmount(double loadAmount) {
            this.loadAmount = loadAmount;
        }

        public double getUnloadAmount() {
            return unloadAmount;
        }

        public void setUnloadAmount(double unloadAmount) {
            this.unloadAmount = unloadAmount;
        }

        public int getOilStatus() {
            return oilStatus;
        }

        public void setOilStatus(int oilStatus) {
            this.oilStatus = oilStatus;
        }

        public double getOilRate() {
            return oilRate;
        }

        public void setOilRate(double oilRate) {
            this.oilRate = oilRate;
        }

        public String getOrderNum() {
            // A null order number becomes "", so it can be used as a text value without a null
            // check.
            return orderNum == null ? "" : orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getOrderState() {
            // A null state reads as "0" while any set value passes through, so a missing state
            // looks the same as a stored "0": null gives "0", and "3" gives "3".
            return orderState == null ? "0" : orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public ShipperGoodsBean getShipperGoods() {
            return shipperGoods;
        }

        public void setShipperGoods(ShipperGoodsBean shipperGoods) {
            this.shipperGoods = shipperGoods;
        }

        public DriverBean getDriver() {
            return driver;
        }

        public void setDriver(DriverBean driver) {
            this.driver = driver;
        }

        public ShipperBean getShipper() {
            return shipper;
        }

        public void setShipper(ShipperBean shipper) {
            this.shipper = shipper;
        }


        /**
         * Every getter except getShipperCompanyName guards against null. The company name has no
         * setter and can return null.
         */
        public static class ShipperBean {
            private String shipperId;
            private String shipperName;
            private String shipperPhone;
            private String shipperPhoto;

            public String getShipperId() {
                return shipperId == null ? "" : shipperId;
            }

            public void setShipperId(String shipperId) {
                this.shipperId = shipperId;
            }

            public String getShipperName() {
                // A null shipper name falls back to a fixed label string instead of "", so a
                // nameless shipper still yields readable text. An empty name is returned as "".
                return shipperName == null ? "货主" : shipperName;
            }

            public void setShipperName(String shipperName) {
                this.shipperName = shipperName;
            }

            public String getShipperPhone() {
                return shipperPhone == null ? "" : shipperPhone;
            }

            public void setShipperPhone(String shipperPhone) {
                this.shipperPhone = shipperPhone;
            }

            public String getShipperPhoto() {
                return shipperPhoto == null ? "" : shipperPhoto;
            }

            public void setShipperPhoto(String shipperPhoto) {
                this.shipperPhoto = shipperPhoto;
            }

            private String shipperCompanyName;

            public String getShipperCompanyName() {
                return shipperCompanyName;
            }
        }

        /**
         * getDriverName returns null when unset, while the phone and photo getters fall back to
         * "".
         */
        public static class DriverBean {
            private String driverName;
            private String driverPhone;
            private String driverPhoto;

            public String getDriverName() {
                return driverName;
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

            public String getDriverPhoto() {
                return driverPhoto == null ? "" : driverPhoto;
            }

            public void setDriverPhoto(String driverPhoto) {
                this.driverPhoto = driverPhoto;
            }
        }

        /**
         * Most goods and route getters return raw strings that can be null. The exceptions are the
         * unit price and fee unit, which read "" for null, and the detail type name, which falls
         * back to the type name. Two fields at the end have getters only.
         */
        public static class ShipperGoodsBean {
            private String shipperGoodsDetailTypeName;
            /**
             * This is an int, so an unset transport type reads 0.
             */
            private int shipperGoodsTransportType;
            private String shipperGoodsNeedCarLength;
            private String shipperGoodsFormProvince;
            private String shipperGoodsFormCity;
            private String shipperGoodsFormArea;
            private String shipperGoodsFormAdderss;
            private String shipperGoodsToProvince;
            private String shipperGoodsToCity;
            private String shipperGoodsToArea;
            private String shipperGoodsToAddress;
            private String shipperGoodsTypeName;
            private String shipperGoodsWeight;
            private String shipperGoodsVolume;
            private String shipperGoodsUnitPrice;
            private String shipperGoodsExesUnit;
            private String shipperGoodsVehicleType;
            private String shipperGoodsNeedCarModel;
            private String shipperGoodsHandling;
            private String shipperGoodsRemark;

            public int getShipperGoodsTransportType() {
                return shipperGoodsTransportType;
            }

            public void setShipperGoodsTransportType(int shipperGoodsTransportType) {
                this.shipperGoodsTransportType = shipperGoodsTransportType;
            }

            // Falls back to the general goods type name when no detail type is set
            public String getShipperGoodsDetailTypeName() {
                // Both null and "" count as missing. If both fields are unset the result is null.
                // With detail "" and type "Steel" the result is "Steel", and with detail "Rebar"
                // it is "Rebar" whatever the type name holds.
                return TextUtils.isEmpty(shipperGoodsDetailTypeName) ? shipperGoodsTypeName : shipperGoodsDetailTypeName;
            }

            public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
                this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
            }

            public String getShipperGoodsNeedCarLength() {
                return shipperGoodsNeedCarLength;
            }

            public void setShipperGoodsNeedCarLength(String shipperGoodsNeedCarLength) {
                this.shipperGoodsNeedCarLength = shipperGoodsNeedCarLength;
            }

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

            public String getShipperGoodsFormAdderss() {
                return shipperGoodsFormAdderss;
            }

            public void setShipperGoodsFormAdderss(String shipperGoodsFormAdderss) {
                this.shipperGoodsFormAdderss = shipperGoodsFormAdderss;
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

            public String getShipperGoodsToAddress() {
                return shipperGoodsToAddress;
            }

            public void setShipperGoodsToAddress(String shipperGoodsToAddress) {
                this.shipperGoodsToAddress = shipperGoodsToAddress;
            }

            public String getShipperGoodsTypeName() {
                // This returns the raw type name, which may be null, without the fallback logic of
                // getShipperGoodsDetailTypeName.
                return shipperGoodsTypeName;
            }

            public void setShipperGoodsTypeName(String shipperGoodsTypeName) {
                this.shipperGoodsTypeName = shipperGoodsTypeName;
            }

            public String getShipperGoodsWeight() {
                return shipperGoodsWeight;
            }

            public void setShipperGoodsWeight(String shipperGoodsWeight) {
                this.shipperGoodsWeight = shipperGoodsWeight;
            }

            public String getShipperGoodsVolume() {
                return shipperGoodsVolume;
            }

            public void setShipperGoodsVolume(String shipperGoodsVolume) {
                this.shipperGoodsVolume = shipperGoodsVolume;
            }

            public String getShipperGoodsUnitPrice() {
                // Null becomes "", so joining the price with getShipperGoodsExesUnit gives "" for
                // two missing values rather than "nullnull".
                return shipperGoodsUnitPrice == null ? "" : shipperGoodsUnitPrice;
            }

            public void setShipperGoodsUnitPrice(String shipperGoodsUnitPrice) {
                this.shipperGoodsUnitPrice = shipperGoodsUnitPrice;
            }

            public String getShipperGoodsExesUnit() {
                return shipperGoodsExesUnit == null ? "" : shipperGoodsExesUnit;
            }

            public void setShipperGoodsExesUnit(String shipperGoodsExesUnit) {
                this.shipperGoodsExesUnit = shipperGoodsExesUnit;
            }

            public String getShipperGoodsVehicleType() {
                return shipperGoodsVehicleType;
            }

            public void setShipperGoodsVehicleType(String shipperGoodsVehicleType) {
                this.shipperGoodsVehicleType = shipperGoodsVehicleType;
            }

            public String getShipperGoodsNeedCarModel() {
                return shipperGoodsNeedCarModel;
            }

            public void setShipperGoodsNeedCarModel(String shipperGoodsNeedCarModel) {
                this.shipperGoodsNeedCarModel = shipperGoodsNeedCarModel;
            }

            public String getShipperGoodsHandling() {
                return shipperGoodsHandling;
            }

            public void setShipperGoodsHandling(String shipperGoodsHandling) {
                this.shipperGoodsHandling = shipperGoodsHandling;
            }

            public String getShipperGoodsRemark() {
                return shipperGoodsRemark;
            }

            public void setShipperGoodsRemark(String shipperGoodsRemark) {
                this.shipperGoodsRemark = shipperGoodsRemark;
            }

            /**
             * shipperGoodsPaymentType and shipperGoodsActualExes have getters only. The first
             * stays null and the second stays 0.0 unless written directly.
             */
            private String shipperGoodsPaymentType;

            public String getShipperGoodsPaymentType() {
                return shipperGoodsPaymentType;
            }

            private double shipperGoodsActualExes;

            public double getShipperGoodsActualExes() {
                return shipperGoodsActualExes;
            }
        }

        /**
         * The load date and load time are separate raw strings with no setters, and both are null
         * until assigned directly.
         */
        private String orderLoadDate;

        public String getOrderLoadDate() {
            return orderLoadDate;
        }

        private String orderLoadTime;

        public String getOrderLoadTime() {
            return orderLoadTime;
        }

        /**
         * orderCaptainPay and payType are getter-only ints that read 0 when never assigned.
         */
        private int orderCaptainPay;

        public int getOrderCaptainPay() {
            return orderCaptainPay;
        }

        /**
         * This is a raw string with no setter, so it is null unless the field is written directly.
         */
        private String orderCreateTime;

        public String getOrderCreateTime() {
            return orderCreateTime;
        }

        private int payType;

        public int getPayType() {
            return payType;
        }
    }

    /**
     * This sits on OrderDetailBean itself, not on DataBean. It has only a getter and returns null
     * unless assigned directly.
     */
    private String totalMoneyNoFeeInfo;

    public String getTotalMoneyNoFeeInfo() {
        return totalMoneyNoFeeInfo;
    }
}
