/*
 * Holds one list response for fleet goods: a numeric code, a message and a DataBean whose records
 * list has one RecordsBean per item. Each RecordsBean carries route parts for origin and
 * destination, load and unload dates and times, price strings and agreement counts. It also nests
 * beans for the shipper's goods, a driver, an info driver and a captain. Values go in through
 * setters or straight into the fields and come out through getters. Most getters return fields as
 * stored; a few swap in "" or "0" for missing text so display code always gets a string.
 */
package com.weltedor.driver_new_android.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * Top-level envelope. Nothing here links code to data, so a reader must check data for null on its
 * own before reaching into the records.
 */
public class HuoyuanListEntity {

    /**
     * An int field left unset reads as 0, so an unset code cannot be told apart from a code of 0.
     */
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored DataBean itself, which is null until setData runs or the field is filled;
     * calling getRecords on it needs a null check first.
     */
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
     * Wraps only the records list; no count or paging fields live here.
     */
    public static class DataBean {
        private List<RecordsBean> records;

        /**
         * Returns the very list held in the field, so a caller that adds or removes items changes
         * what every other holder sees. It stays null until set, which is not the same as an empty
         * list.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One goods record. Its getters do no parsing: prices, dates and counts stay strings and
         * are passed on as they were stored.
         */
        public static class RecordsBean {

            /**
             * Only a getter exists for this field in this class, so it is read through
             * getFleetGoodsSourceCode but never assigned through a setter here.
             */
            private String fleetGoodsSourceCode;
            /**
             * These int ids and states read as 0 when never set, so 0 doubles as "absent".
             */
            private int fleetGoodsId;
            private int fleetId;
            private int fleetGoodsState;
            private String fleetGoodsTime;
            /**
             * This price and informationUnitPrice are kept as String, while ShipperGoodsBean keeps
             * its prices as double. Code doing arithmetic must parse these two first.
             */
            private String fleetGoodsUnitPrice;
            private ShipperGoodsBean shipperGoods;
            private int fleetGoodsProxType;
            private DriverBean driver;
            private String informationUnitPrice;
            private int proxyType;
            private InfoDriverBean infoDriver;
            /**
             * The three agreement counts are strings, and their getters use different defaults for
             * missing values, shown on each getter below.
             */
            private String maxAgree;
            private String todayAgree;
            private String tomorrowMaxAgree;
            private int fleetGoodsPayType;

            /**
             * Maps only null to "", so null gives "", "" stays "" and "5" stays "5". Unlike the
             * other two agreement getters, it never yields "0".
             */
            public String getTomorrowMaxAgree() {
                return tomorrowMaxAgree == null ? "" : tomorrowMaxAgree;
            }

            public void setTomorrowMaxAgree(String tomorrowMaxAgree) {
                this.tomorrowMaxAgree = tomorrowMaxAgree;
            }

            /**
             * TextUtils.isEmpty treats both null and "" as empty, so null and "" both become "0"
             * while "12" stays "12". Callers can count on a non-empty string here.
             */
            public String getMaxAgree() {
                return TextUtils.isEmpty(maxAgree) ? "0" : maxAgree;
            }

            public void setMaxAgree(String maxAgree) {
                this.maxAgree = maxAgree;
            }

            /**
             * Only null is checked: null gives "0", but "" is returned as "". For the same empty
             * input, this and getMaxAgree can therefore return different strings.
             */
            public String getTodayAgree() {
                return todayAgree == null ? "0" : todayAgree;
            }

            public void setTodayAgree(String todayAgree) {
                this.todayAgree = todayAgree;
            }

            public int getFleetGoodsPayType() {
                return fleetGoodsPayType;
            }

            public void setFleetGoodsPayType(int fleetGoodsPayType) {
                this.fleetGoodsPayType = fleetGoodsPayType;
            }

            /**
             * Fields may be declared after methods in Java; these are still RecordsBean members.
             * These four hold the origin as separate province, city, area and street parts.
             */
            private String shipperGoodsFormProvince;
            private String shipperGoodsFormCity;
            private String shipperGoodsFormArea;
            private String shipperGoodsFormAddress;

            /**
             * Destination counterpart of the origin fields. Each part is stored and returned on
             * its own, and no full address is built here.
             */
            private String shipperGoodsToProvince;
            private String shipperGoodsToCity;
            private String shipperGoodsToArea;
            private String shipperGoodsToAddress;



            /**
             * Dates and times are kept as separate strings and never combined or checked here. Any
             * ordering or comparison of load against unload is left to the caller.
             */
            private String shipperGoodsUnloadDate;
            private String shipperGoodsUnloadTime;
            private String shipperGoodsLoadDate;
            private String shipperGoodsLoadTime;

            private String shipperGoodsOverDue;//货物有效期
            private String shipperGoodsAppoint;//是否预约

            /**
             * Captain attached to the record. It stays null when absent, so callers must check it
             * before reading the name or phone.
             */
            private CaptainBean captain;

            /**
             * InfoDriverBean adds driverId to the name and phone that DriverBean holds. A record
             * can carry both objects, set independently.
             */
            public InfoDriverBean getInfoDriver() {
                return infoDriver;
            }

            public void setInfoDriver(InfoDriverBean infoDriver) {
                this.infoDriver = infoDriver;
            }

            /**
             * proxyType and fleetGoodsProxType are two separate ints. Neither getter derives its
             * value from the other.
             */
            public int getProxyType() {
                return proxyType;
            }

            public void setProxyType(int proxyType) {
                this.proxyType = proxyType;
            }

            public DriverBean getDriver() {
                return driver;
            }

            public void setDriver(DriverBean driver) {
                this.driver = driver;
            }

            public int getFleetGoodsProxType() {
                return fleetGoodsProxType;
            }

            public void setFleetGoodsProxType(int fleetGoodsProxType) {
                this.fleetGoodsProxType = fleetGoodsProxType;
            }

            /**
             * The address getters return null unchanged. Joining them with + in Java then yields
             * the text "null" for a missing part, e.g. province null plus city "A" gives "nullA".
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

            public String getShipperGoodsFormAddress() {
                return shipperGoodsFormAddress;
            }

            public void setShipperGoodsFormAddress(String shipperGoodsFormAddress) {
                this.shipperGoodsFormAddress = shipperGoodsFormAddress;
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

            public String getInformationUnitPrice() {
                return informationUnitPrice;
            }

            public void setInformationUnitPrice(String informationUnitPrice) {
                this.informationUnitPrice = informationUnitPrice;
            }

            public CaptainBean getCaptain() {
                return captain;
            }

            public void setCaptain(CaptainBean captain) {
                this.captain = captain;
            }

            public String getShipperGoodsUnloadDate() {
                return shipperGoodsUnloadDate;
            }

            public void setShipperGoodsUnloadDate(String shipperGoodsUnloadDate) {
                this.shipperGoodsUnloadDate = shipperGoodsUnloadDate;
            }

            public String getShipperGoodsUnloadTime() {
                return shipperGoodsUnloadTime;
            }

            public void setShipperGoodsUnloadTime(String shipperGoodsUnloadTime) {
                this.shipperGoodsUnloadTime = shipperGoodsUnloadTime;
            }

            public String getShipperGoodsLoadDate() {
                return shipperGoodsLoadDate;
            }

            public void setShipperGoodsLoadDate(String shipperGoodsLoadDate) {
                this.shipperGoodsLoadDate = shipperGoodsLoadDate;
            }

            public String getShipperGoodsLoadTime() {
                return shipperGoodsLoadTime;
            }

            public void setShipperGoodsLoadTime(String shipperGoodsLoadTime) {
                this.shipperGoodsLoadTime = shipperGoodsLoadTime;
            }

            public String getShipperGoodsOverDue() {
                return shipperGoodsOverDue;
            }

            public void setShipperGoodsOverDue(String shipperGoodsOverDue) {
                this.shipperGoodsOverDue = shipperGoodsOverDue;
            }

            public String getShipperGoodsAppoint() {
                return shipperGoodsAppoint;
            }

            public void setShipperGoodsAppoint(String shipperGoodsAppoint) {
                this.shipperGoodsAppoint = shipperGoodsAppoint;
            }

            public String getFleetGoodsTime() {
                return fleetGoodsTime;
            }

            public void setFleetGoodsTime(String fleetGoodsTime) {
                this.fleetGoodsTime = fleetGoodsTime;
            }

            public String getFleetGoodsUnitPrice() {
                return fleetGoodsUnitPrice;
            }

            public void setFleetGoodsUnitPrice(String fleetGoodsUnitPrice) {
                this.fleetGoodsUnitPrice = fleetGoodsUnitPrice;
            }

            /**
             * The only accessor for this field. With no setter in the class, it returns whatever
             * sits in the field, or null if nothing ever wrote it.
             */
            public String getFleetGoodsSourceCode() {
                return fleetGoodsSourceCode;
            }

            public int getFleetGoodsId() {
                return fleetGoodsId;
            }

            public void setFleetGoodsId(int fleetGoodsId) {
                this.fleetGoodsId = fleetGoodsId;
            }

            public int getFleetId() {
                return fleetId;
            }

            public void setFleetId(int fleetId) {
                this.fleetId = fleetId;
            }

            public int getFleetGoodsState() {
                return fleetGoodsState;
            }

            public void setFleetGoodsState(int fleetGoodsState) {
                this.fleetGoodsState = fleetGoodsState;
            }

            public ShipperGoodsBean getShipperGoods() {
                return shipperGoods;
            }

            public void setShipperGoods(ShipperGoodsBean shipperGoods) {
                this.shipperGoods = shipperGoods;
            }

            /**
             * Details of the goods a shipper posted. Here the prices are double and the sizes are
             * strings.
             */
            public static class ShipperGoodsBean {

                /**
                 * The double prices read 0.0 when never set, so a real zero price and a missing
                 * one look the same.
                 */
                private double shipperGoodsPrice;
                private String shipperGoodsDetailTypeName;
                private String shipperGoodsRemark;
                private double shipperGoodsUnitPrice;
                private String shipperGoodsTypeName;
                /**
                 * Weight and volume are strings, so units or decimal formats pass through as
                 * stored.
                 */
                private String shipperGoodsWeight;
                private String shipperGoodsVolume;
                private String shipperGoodsExesUnit;
                private String shipperGoodsVehicleType;
                private String shipperGoodsNeedCarModel;
                private String shipperGoodsNeedCarLength;
                private String shipperGoodsHandling;
                /**
                 * These three fields have getters but no setters in this class.
                 * shipperGoodsTransportType reads 0 when unset.
                 */
                private String shipperGoodsFormPeople;
                private String shipperGoodsToPeople;
                private int shipperGoodsTransportType;

                public String getShipperGoodsFormPeople() {
                    return shipperGoodsFormPeople;
                }

                public String getShipperGoodsToPeople() {
                    return shipperGoodsToPeople;
                }

                public int getShipperGoodsTransportType() {
                    return shipperGoodsTransportType;
                }

                public double getShipperGoodsPrice() {
                    return shipperGoodsPrice;
                }

                public void setShipperGoodsPrice(double shipperGoodsPrice) {
                    this.shipperGoodsPrice = shipperGoodsPrice;
                }
                /**
                 * Falls back to the raw shipperGoodsTypeName field when the detail name is null or
                 * "". For example, detail "" with type "Coal" gives "Coal". Because it reads the
                 * field and not getShipperGoodsTypeName, detail null with type null returns null,
                 * not "".
                 */
                public String getShipperGoodsDetailTypeName() {
                    if (TextUtils.isEmpty(shipperGoodsDetailTypeName))
                        return shipperGoodsTypeName;
                    return shipperGoodsDetailTypeName;
                }

                public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
                    this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
                }

                public String getShipperGoodsRemark() {
                    return shipperGoodsRemark;
                }

                public void setShipperGoodsRemark(String shipperGoodsRemark) {
                    this.shipperGoodsRemark = shipperGoodsRemark;
                }

                public double getShipperGoodsUnitPrice() {
                    return shipperGoodsUnitPrice;
                }

                public void setShipperGoodsUnitPrice(double shipperGoodsUnitPrice) {
                    this.shipperGoodsUnitPrice = shipperGoodsUnitPrice;
                }

                /**
                 * Only null becomes "". So when both names are null this returns "" while
                 * getShipperGoodsDetailTypeName returns null.
                 */
                public String getShipperGoodsTypeName() {
                    return shipperGoodsTypeName == null ? "": shipperGoodsTypeName;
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

                public String getShipperGoodsExesUnit() {
                    return shipperGoodsExesUnit;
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

                public String getShipperGoodsNeedCarLength() {
                    return shipperGoodsNeedCarLength;
                }

                public void setShipperGoodsNeedCarLength(String shipperGoodsNeedCarLength) {
                    this.shipperGoodsNeedCarLength = shipperGoodsNeedCarLength;
                }

                public String getShipperGoodsHandling() {
                    return shipperGoodsHandling;
                }

                public void setShipperGoodsHandling(String shipperGoodsHandling) {
                    this.shipperGoodsHandling = shipperGoodsHandling;
                }
            }

            /**
             * Driver shown on the record: name and phone only, with no id. That is the difference
             * from InfoDriverBean.
             */
            public static class DriverBean {

                private String driverName;
                private String driverPhone;

                public String getDriverName() {
                    return driverName;
                }

                public void setDriverName(String driverName) {
                    this.driverName = driverName;
                }

                public String getDriverPhone() {
                    return driverPhone;
                }

                public void setDriverPhone(String driverPhone) {
                    this.driverPhone = driverPhone;
                }
            }

            /**
             * Captain of the record. captainId reads 0 when unset, and name and phone are returned
             * as stored, including null.
             */
            public static class CaptainBean {

                private int captainId;
                private String captainName;
                private String captainPhone;

                public int getCaptainId() {
                    return captainId;
                }

                public void setCaptainId(int captainId) {
                    this.captainId = captainId;
                }

                public String getCaptainName() {
                    return captainName;
                }

                public void setCaptainName(String captainName) {
                    this.captainName = captainName;
                }

                public String getCaptainPhone() {
                    return captainPhone;
                }

                public void setCaptainPhone(String captainPhone) {
                    this.captainPhone = captainPhone;
                }
            }

            /**
             * Carries the same name and phone as DriverBean plus driverId. As a separate type, it
             * cannot be assigned where a DriverBean is expected.
             */
            public static class InfoDriverBean {

                private int driverId;
                private String driverName;
                private String driverPhone;

                public int getDriverId() {
                    return driverId;
                }

                public void setDriverId(int driverId) {
                    this.driverId = driverId;
                }

                public String getDriverName() {
                    return driverName;
                }

                public void setDriverName(String driverName) {
                    this.driverName = driverName;
                }

                public String getDriverPhone() {
                    return driverPhone;
                }

                public void setDriverPhone(String driverPhone) {
                    this.driverPhone = driverPhone;
                }
            }
        }
    }
}
