/*
 * Parses a JSON object whose data.records path holds order rows into RecordsBean objects. Each row
 * mixes numbers and text: order state and vehicle type are ints, captain pay and amount are
 * doubles, while weight, volume, unit and unit price stay Strings that must be parsed before any
 * arithmetic. getData and getRecords return null when their keys are absent, so a chain like
 * getData().getRecords() needs a check at each step.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class TongjiEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private java.util.List<RecordsBean> records;

        public java.util.List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            /**
             * An absent orderState key leaves 0, so a real state of 0 and a missing one look the
             * same.
             */
            private int orderState;
            /**
             * Money held as double carries binary rounding; for example, 0.1 + 0.2 gives
             * 0.30000000000000004, so sums should be rounded before display.
             */
            private double orderCaptainPay;
            private String yunOneState;
            /**
             * The two yun states are text while orderState is an int, so comparisons on these use
             * string equality.
             */
            private String yunTwoState;
            private String driverName;
            private String carNum;
            private double amount;
            private String orderNum;
            /**
             * The from/to city name keys and the shipperGoodsFormCity/shipperGoodsToCity keys are
             * separate. Each getter returns only its own key's value, and null when that key is
             * missing.
             */
            private String fromCityName;
            private String toCityName;
            private String agreeTime;
            private String arriveTime;
            private String captainName;
            private String proxDriverName;
            private String shipperGoodsFormCity;
            private String shipperGoodsToCity;
            /**
             * Held as an int here while SupplyListBean.CargoBean holds the same key as a String. A
             * JSON value that is not an integer, such as 2.5, makes parsing of the row fail.
             */
            private int shipperGoodsVehicleType;
            private String shipperGoodsWeight;
            private String shipperGoodsVolume;
            private String shipperGoodsExesUnit;
            private String shipperGoodsUnitPrice;

            public int getOrderState() {
                return orderState;
            }

            public double getOrderCaptainPay() {
                return orderCaptainPay;
            }

            public String getYunOneState() {
                return yunOneState;
            }

            public String getYunTwoState() {
                return yunTwoState;
            }

            public String getDriverName() {
                return driverName;
            }

            public String getCarNum() {
                return carNum;
            }

            public double getAmount() {
                return amount;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public String getFromCityName() {
                return fromCityName;
            }

            public String getToCityName() {
                return toCityName;
            }

            public String getAgreeTime() {
                return agreeTime;
            }

            public String getArriveTime() {
                return arriveTime;
            }

            public String getCaptainName() {
                return captainName;
            }

            public String getProxDriverName() {
                return proxDriverName;
            }

            public String getShipperGoodsFormCity() {
                return shipperGoodsFormCity;
            }

            public String getShipperGoodsToCity() {
                return shipperGoodsToCity;
            }

            public int getShipperGoodsVehicleType() {
                return shipperGoodsVehicleType;
            }

            public String getShipperGoodsWeight() {
                return shipperGoodsWeight;
            }

            public String getShipperGoodsVolume() {
                return shipperGoodsVolume;
            }

            public String getShipperGoodsExesUnit() {
                return shipperGoodsExesUnit;
            }

            public String getShipperGoodsUnitPrice() {
                return shipperGoodsUnitPrice;
            }
        }
    }
}
