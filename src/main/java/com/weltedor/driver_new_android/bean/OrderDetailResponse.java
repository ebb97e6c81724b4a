/*
 * Holds one order's full detail in four independent parts. These are the order itself with its
 * goods, shipper and driver; the cancellation record; the proxy driver and captain; and the
 * three-party amounts. Each part is a separate key, so any of the four getters returns null when
 * its part is absent. DataBean's nested goods, shipper and driver objects can be null in the same
 * way. Callers can only read: there are getters only, with no setters or constructors.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class OrderDetailResponse {
    private DataBean data;
    /**
     * The field tOrderCancel starts with a lower-case t, and its getter keeps that t as
     * gettOrderCancel. Renaming either changes what callers, and any name-based mapping, see.
     */
    private TOrderCancelBean tOrderCancel;
    private ProxyDriverBean proxyDriver;
    private AmountThreeBean amountThree;

    public DataBean getData() {
        return data;
    }

    public TOrderCancelBean gettOrderCancel() {
        return tOrderCancel;
    }

    public ProxyDriverBean getProxyDriver() {
        return proxyDriver;
    }

    public AmountThreeBean getAmountThree() {
        return amountThree;
    }

    /**
     * Core order data. Its numbers come in mixed forms: oilRate, orderType, agentAuditState and
     * contractFeeType are ints, oilMoney and amount are doubles, and the other amounts are text.
     */
    public static class DataBean {
        private ShipperGoodsBean shipperGoods;
        /**
         * oilRate is an int, so an absent key reads as 0 and looks the same as a sent rate of 0.
         */
        private int oilRate;
        /**
         * isManyTime is text here, while OrderListResponse.OrderItem holds the same name as an
         * int. Code moving a value between the two must convert it.
         */
        private String isManyTime;
        private String manyTime;
        /**
         * orderState is text but orderType is an int, so each must be compared with a value of its
         * own kind. A missing orderState is null, while a missing orderType is 0.
         */
        private String orderState;
        private int orderType;
        /**
         * agentAuditState reads 0 when absent, and agentAuditCause next to it stays null in that
         * case.
         */
        private int agentAuditState;
        private String agentAuditCause;
        private String orderNum;
        private String orderIsFleet;
        private String formPeople;
        private String toPeople;
        /**
         * contractFeeType is an int and contractFee is text. Both are plain copies of the answer,
         * and no link between them is kept here.
         */
        private int contractFeeType;
        private String contractFee;
        private String orderDriverPlateNumber;
        private ShipperBean shipper;
        private String informationAmount;
        private DriverBean driver;
        private String orderDistance;
        /**
         * oilMoney and amount are doubles that hold the answer's values as they are, and a missing
         * key gives 0.0. Sums of doubles can carry binary rounding: for example, 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double oilMoney;
        private double amount;
        /**
         * quantity, loadAmount and unloadAmount are text. A reader comparing loaded and unloaded
         * amounts has to parse each one first and handle null.
         */
        private String quantity;
        private String loadAmount;
        private String unloadAmount;
        /**
         * There is one return-picture field per party. Each is text and is null when that party's
         * key is absent.
         */
        private String orderDriverReturnPic;
        private String orderShipperReturnPic;
        private String orderCaptainReturnPic;
        private String orderCarCaptainReturnPic;

        public ShipperGoodsBean getShipperGoods() {
            return shipperGoods;
        }

        public int getOilRate() {
            return oilRate;
        }

        public String getIsManyTime() {
            return isManyTime;
        }

        public String getManyTime() {
            return manyTime;
        }

        public String getOrderState() {
            return orderState;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getAgentAuditState() {
            return agentAuditState;
        }

        public String getAgentAuditCause() {
            return agentAuditCause;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getOrderIsFleet() {
            return orderIsFleet;
        }

        public String getFormPeople() {
            return formPeople;
        }

        public String getToPeople() {
            return toPeople;
        }

        public int getContractFeeType() {
            return contractFeeType;
        }

        public String getContractFee() {
            return contractFee;
        }

        public String getOrderDriverPlateNumber() {
            return orderDriverPlateNumber;
        }

        public ShipperBean getShipper() {
            return shipper;
        }

        public String getInformationAmount() {
            return informationAmount;
        }

        public DriverBean getDriver() {
            return driver;
        }

        public String getOrderDistance() {
            return orderDistance;
        }

        public double getOilMoney() {
            return oilMoney;
        }

        public double getAmount() {
            return amount;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getLoadAmount() {
            return loadAmount;
        }

        public String getUnloadAmount() {
            return unloadAmount;
        }

        public String getOrderDriverReturnPic() {
            return orderDriverReturnPic;
        }

        public String getOrderShipperReturnPic() {
            return orderShipperReturnPic;
        }

        public String getOrderCaptainReturnPic() {
            return orderCaptainReturnPic;
        }

        public String getOrderCarCaptainReturnPic() {
            return orderCarCaptainReturnPic;
        }

        /**
         * Goods details for the route. The from and to places are split into province, city, area
         * and address. The transport type is an int that reads 0 when absent.
         */
        public static class ShipperGoodsBean {
            private int shipperGoodsTransportType;
            private String shipperGoodsFormProvince;
            private String shipperGoodsFormCity;
            private String shipperGoodsFormArea;
            /**
             * The from-address field and its getter keep the spelling shipperGoodsFormAdderss,
             * while the to side is shipperGoodsToAddress. Code building both addresses must use
             * each name as it stands.
             */
            private String shipperGoodsFormAdderss;
            private String shipperGoodsToProvince;
            private String shipperGoodsToCity;
            private String shipperGoodsToArea;
            private String shipperGoodsToAddress;
            /**
             * Unit price and its unit are both text and are not parsed here. A null price means
             * the key was absent.
             */
            private String shipperGoodsUnitPrice;
            private String shipperGoodsExesUnit;
            private String shipperGoodsDetailTypeName;

            public int getShipperGoodsTransportType() {
                return shipperGoodsTransportType;
            }

            public String getShipperGoodsFormProvince() {
                return shipperGoodsFormProvince;
            }

            public String getShipperGoodsFormCity() {
                return shipperGoodsFormCity;
            }

            public String getShipperGoodsFormArea() {
                return shipperGoodsFormArea;
            }

            public String getShipperGoodsFormAdderss() {
                return shipperGoodsFormAdderss;
            }

            public String getShipperGoodsToProvince() {
                return shipperGoodsToProvince;
            }

            public String getShipperGoodsToCity() {
                return shipperGoodsToCity;
            }

            public String getShipperGoodsToArea() {
                return shipperGoodsToArea;
            }

            public String getShipperGoodsToAddress() {
                return shipperGoodsToAddress;
            }

            public String getShipperGoodsUnitPrice() {
                return shipperGoodsUnitPrice;
            }

            public String getShipperGoodsExesUnit() {
                return shipperGoodsExesUnit;
            }

            public String getShipperGoodsDetailTypeName() {
                return shipperGoodsDetailTypeName;
            }
        }

        /**
         * The shipper's company, name, phone and photo, all text and each null when absent.
         */
        public static class ShipperBean {
            private String shipperCompanyName;
            private String shipperName;
            private String shipperPhone;
            private String shipperPhoto;

            public String getShipperCompanyName() {
                return shipperCompanyName;
            }

            public String getShipperName() {
                return shipperName;
            }

            public String getShipperPhone() {
                return shipperPhone;
            }

            public String getShipperPhoto() {
                return shipperPhoto;
            }
        }

        /**
         * The driver's photo, phone and name as text. The plate number is not here; it sits in
         * DataBean as orderDriverPlateNumber.
         */
        public static class DriverBean {
            private String driverPhoto;
            private String driverPhone;
            private String driverName;

            public String getDriverPhoto() {
                return driverPhoto;
            }

            public String getDriverPhone() {
                return driverPhone;
            }

            public String getDriverName() {
                return driverName;
            }
        }
    }

    public static class TOrderCancelBean {
        private String cancelType;
        private String handleType;
        /**
         * The from coordinates are text, but the to coordinates are doubles. A missing from value
         * is null, while a missing to value reads 0.0, which is also a valid coordinate, so a
         * missing to point cannot be detected here.
         */
        private String formLongitude;
        private String formLatitude;
        private double toLongitude;
        private double toLatitude;
        private String captainName;
        private String fleetPhoto;
        private String captainPhone;
        private String orderDriverAgreement;
        /**
         * Arrival, receive and pay times are text, and they are neither parsed nor ordered here.
         */
        private String driverArriveTime;
        private String orderReceiveTime;
        private String orderPayTime;

        public String getCancelType() {
            return cancelType;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getFormLongitude() {
            return formLongitude;
        }

        public String getFormLatitude() {
            return formLatitude;
        }

        public double getToLongitude() {
            return toLongitude;
        }

        public double getToLatitude() {
            return toLatitude;
        }

        public String getCaptainName() {
            return captainName;
        }

        public String getFleetPhoto() {
            return fleetPhoto;
        }

        public String getCaptainPhone() {
            return captainPhone;
        }

        public String getOrderDriverAgreement() {
            return orderDriverAgreement;
        }

        public String getDriverArriveTime() {
            return driverArriveTime;
        }

        public String getOrderReceiveTime() {
            return orderReceiveTime;
        }

        public String getOrderPayTime() {
            return orderPayTime;
        }
    }

    /**
     * Deposit and proxy parties. The deposit amount and every id and phone are text, so an id
     * compared with a numeric id elsewhere must be converted.
     */
    public static class ProxyDriverBean {
        private String depositProxyName;
        private String depositAmount;
        private String proxyCaptainId;
        private String proxyCaptainName;
        private String proxyCaptainPhone;
        private String proxyDriverId;
        private String proxyDriverName;
        private String proxyDriverPhone;

        public String getDepositProxyName() {
            return depositProxyName;
        }

        public String getDepositAmount() {
            return depositAmount;
        }

        public String getProxyCaptainId() {
            return proxyCaptainId;
        }

        public String getProxyCaptainName() {
            return proxyCaptainName;
        }

        public String getProxyCaptainPhone() {
            return proxyCaptainPhone;
        }

        public String getProxyDriverId() {
            return proxyDriverId;
        }

        public String getProxyDriverName() {
            return proxyDriverName;
        }

        public String getProxyDriverPhone() {
            return proxyDriverPhone;
        }
    }

    /**
     * Three-party amounts: amountOne and amountThree are text, with the third party's name and
     * phone beside them. Nothing here relates the two amounts.
     */
    public static class AmountThreeBean {
        private String amountOne;
        private String amountThree;
        private String proxyThreeName;
        private String proxyThreePhone;

        public String getAmountOne() {
            return amountOne;
        }

        public String getAmountThree() {
            return amountThree;
        }

        public String getProxyThreeName() {
            return proxyThreeName;
        }

        public String getProxyThreePhone() {
            return proxyThreePhone;
        }
    }
}
