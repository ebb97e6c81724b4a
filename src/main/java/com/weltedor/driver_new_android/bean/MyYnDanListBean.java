/*
 * Holds a paged list of waybill records. The outer object carries a success flag, a code, a
 * message and a DataBean, which in turn carries a size count and a list of RecordsBean entries.
 * Values go in only through the setters and come out through the getters. Only RecordsBean adds
 * logic: getOrderId, getOrderNum, getOrderCreateTime, getDriverPhone and getShipperGoodsExesUnit
 * return an empty string instead of null, and getShipperGoodsDetailTypeName falls back to the
 * goods type name; every other getter returns the stored value as is, null included.
 */
package com.weltedor.driver_new_android.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * Outer wrapper with no constructor logic, so until the setters run, success is false and code,
 * data and message are null.
 */
public class MyYnDanListBean {

    private boolean success;
    private String code;
    /**
     * May be null when never set, so a caller reaching the rows through getData().getRecords()
     * needs a null check at each step.
     */
    private DataBean data;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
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

    /**
     * One page of results; size is stored on its own, and nothing here keeps it equal to the
     * length of records, so callers should not assume the two match.
     */
    public static class DataBean {

        private int size;
        /**
         * getRecords hands back this same list reference, so any change a caller makes to it is
         * seen by every other holder of this DataBean.
         */
        private List<RecordsBean> records;

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One waybill row; the From and To groups (province, city, area, detailed address)
         * describe the loading and unloading ends, and all fields start at Java defaults until
         * set.
         */
        public static class RecordsBean {

            private String orderId;
            /**
             * orderState and the later state field are two separate ints; no method here derives
             * one from the other, so a change to one leaves the other as it was.
             */
            private int orderState;
            private String shipperGoodsFormProvince;
            private String shipperGoodsFormCity;
            private String shipperGoodsFormArea;
            private String shipperGoodsToProvince;
            private String shipperGoodsToCity;
            private String shipperGoodsToArea;
            private String shipperGoodsTypeName;
            /**
             * Weight and volume are kept as strings, so any arithmetic on them needs parsing by
             * the caller.
             */
            private String shipperGoodsWeight;
            private String shipperGoodsVolume;
            private String shipperGoodsVehicleType;
            private String shipperGoodsNeedCarModel;
            private String shipperGoodsHandling;
            private String shipperId;
            private String shipperName;
            private String shipperPhoto;
            private String shipperGoodsFormAdderss;//装货地详细地址
            private String shipperGoodsToAddress;//卸货地详细地址
            private String orderCreateTime;//开单日期
            private String shipperGoodsCarLength;//车长
            private String orderNum;//订单号
            private String driverName;
            private String driverPhone;
            private String driverPhoto;
            /**
             * Unit price and settlement quantity are doubles with a 0.0 default; no method here
             * multiplies them into a total, and an unset price cannot be told apart from a real
             * zero.
             */
            private double shipperGoodsUnitPrice;//运费价格
            private double shipperGoodsActualExes;//结算数量
            private String shipperGoodsExesUnit;//结算单位
            private String shipperGoodsDetailTypeName;
            private int state;//运单状态
            /**
             * oilRate, toCardMoney and oilMoney are doubles that default to 0.0, so a missing
             * value and a true zero look the same to callers.
             */
            private double oilRate;
            private String driverPlateNumber;//车牌号
            private String fleetName;
            private String captainPhone;
            private String captainName;
            /**
             * Held as a String rather than a boolean, so callers have to compare its text to
             * decide whether the order belongs to a fleet.
             */
            private String orderIsFleet;
            private String fleetPhoto;//公司头像
            /**
             * Defaults to 0 when unset, so 0 also stands for a value that was never set.
             */
            private int payType;
            private double toCardMoney;
            private String billId;

            //运单附加费用
            private String contractFee;//合同额外运费
            /**
             * Quantity is a String, while shipperGoodsActualExes is a double; the two are separate
             * fields, and neither setter updates the other.
             */
            private String quantity;//数量
            private String goodsExesUnit;//数量单位

            private double oilMoney;

            /**
             * A flag that is not tied to any other field here; it starts false and changes only
             * through setSelect.
             */
            private boolean select;

            public double getOilMoney() {
                return oilMoney;
            }

            public void setOilMoney(double oilMoney) {
                this.oilMoney = oilMoney;
            }

            // Falls back to the goods type name when no detail type name is set
            public String getShipperGoodsDetailTypeName() {
                // TextUtils.isEmpty is true for both null and "", so a blank detail name also
                // takes the fallback; for example, detail "" with type name "Steel" returns
                // "Steel". If the type name is null too, the result is null.
                if (TextUtils.isEmpty(shipperGoodsDetailTypeName))
                    return shipperGoodsTypeName;
                return shipperGoodsDetailTypeName;
            }

            public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
                this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
            }

            /**
             * Like the unloading address getter, this returns the raw value and can return null,
             * unlike the null-guarded order id and number getters.
             */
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

            public String getContractFee() {
                return contractFee;
            }

            public void setContractFee(String contractFee) {
                this.contractFee = contractFee;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getGoodsExesUnit() {
                return goodsExesUnit;
            }

            public void setGoodsExesUnit(String goodsExesUnit) {
                this.goodsExesUnit = goodsExesUnit;
            }

            public String getBillId() {
                return billId;
            }

            public void setBillId(String billId) {
                this.billId = billId;
            }

            /**
             * Returns the raw int with no mapping; any meaning of the codes lies with the callers.
             */
            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getDriverPlateNumber() {
                return driverPlateNumber;
            }

            public void setDriverPlateNumber(String driverPlateNumber) {
                this.driverPlateNumber = driverPlateNumber;
            }

            /**
             * Plain getter with no rounding, so the stored double goes back out unchanged.
             */
            public double getToCardMoney() {
                return toCardMoney;
            }

            public void setToCardMoney(double toCardMoney) {
                this.toCardMoney = toCardMoney;
            }

            /**
             * Returns the raw int, which is 0 when the field was never set.
             */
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

            public double getShipperGoodsActualExes() {
                return shipperGoodsActualExes;
            }

            public void setShipperGoodsActualExes(double shipperGoodsActualExes) {
                this.shipperGoodsActualExes = shipperGoodsActualExes;
            }

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public String getDriverPhone() {
                // A null phone becomes "" so callers can show or concatenate it without a null
                // check; any non-null value, empty or not, is returned unchanged.
                if (driverPhone == null) {
                    return "";
                }
                return driverPhone;
            }

            public void setDriverPhone(String driverPhone) {
                this.driverPhone = driverPhone;
            }

            public String getDriverPhoto() {
                return driverPhoto;
            }

            public void setDriverPhoto(String driverPhoto) {
                this.driverPhoto = driverPhoto;
            }

            public String getOrderCreateTime() {
                // The creation time stays a String that is never parsed; null becomes "", so
                // callers that parse it must handle an empty string.
                if (orderCreateTime == null) {
                    return "";
                }
                return orderCreateTime;
            }

            public void setOrderCreateTime(String orderCreateTime) {
                this.orderCreateTime = orderCreateTime;
            }

            public String getShipperGoodsCarLength() {
                return shipperGoodsCarLength;
            }

            public void setShipperGoodsCarLength(String shipperGoodsCarLength) {
                this.shipperGoodsCarLength = shipperGoodsCarLength;
            }

            public String getShipperGoodsExesUnit() {
                // Null becomes "" so a unit can be appended to a number without printing the word
                // null; for example, 12.5 with a null unit reads "12.5".
                if (shipperGoodsExesUnit == null) {
                    return "";
                }
                return shipperGoodsExesUnit;
            }

            public void setShipperGoodsExesUnit(String shipperGoodsExesUnit) {
                this.shipperGoodsExesUnit = shipperGoodsExesUnit;
            }

            public String getOrderId() {
                // Null becomes "", so callers that test for a missing id must check for an empty
                // string, because a null check never matches.
                if (orderId == null) {
                    return "";
                }
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderNum() {
                // Same null guard as getOrderId; an order number that was never set reads as "".
                if (orderNum == null) {
                    return "";
                }
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            /**
             * Returns the raw int, which is 0 when the field was never set, and stays separate
             * from getState.
             */
            public int getOrderState() {
                return orderState;
            }

            public void setOrderState(int orderState) {
                this.orderState = orderState;
            }

            /**
             * Province, city and area are kept as separate strings; no getter here joins them into
             * one place name, so callers build any combined text.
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
             * Also the source of the fallback in getShipperGoodsDetailTypeName, so changing this
             * value also changes what that getter returns when no detail name is set.
             */
            public String getShipperGoodsTypeName() {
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

            /**
             * Vehicle type, needed car model and car length are separate strings with no check
             * between them.
             */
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

            /**
             * Shipper id, name and photo are returned raw and may each be null.
             */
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
             * Returned as stored with no default, unlike the driver phone getter, so a caller
             * loading the image must handle null.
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
