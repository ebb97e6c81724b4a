/*
 * Holds the receipt list as a plain list of orders, each with ids, driver and plate, goods name
 * and unit, pricing numbers and the receipt picture paths. Only orderCaptainReturnPic has a
 * setter, so it is the one field that can change after the object is filled.
 */
package com.weltedor.driver_new_android.bean;

import java.util.List;

/**
 * The receipt list's answer (tFleetOrder/getUpOrderList): data holds the previous order, the one to
 * show and the next one, in that order; an orderId "0" means there is none.
 */
public class OrderListResponse {
    private List<OrderItem> data;

    public List<OrderItem> getData() {
        return data;
    }

    /** One order of the receipt list, with what the receipt form and its row show. */
    public static class OrderItem {
        /**
         * orderId is text, so the "0" marker is matched as a string. For data = [prev, cur, next]
         * with prev.orderId equal to "0", cur is the first order and has no previous one.
         */
        private String orderId;
        private String orderNum;
        private String driverName;
        private String driverPhone;
        private String driverPlateNumber;
        private String shipperGoodsName;
        private String shipperGoodsExesUnit;
        /** The receipt pictures' paths, comma-separated. */
        private String orderCaptainReturnPic;
        /**
         * isManyTime is an int here, unlike the text field of the same name in
         * OrderDetailResponse.DataBean. A missing key reads 0.
         */
        private int isManyTime;
        private int orderCompanyId;
        private int orderType;
        private int shipperGoodsTransportType;
        /**
         * ticketRule, the service rate and the price read 0 or 0.0 when absent, so a zero price
         * may mean the key was not sent.
         */
        private int ticketRule;
        private double shipperGoodsServiceRate;
        private double shipperPrice;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public String getDriverPlateNumber() {
            return driverPlateNumber;
        }

        public String getShipperGoodsName() {
            return shipperGoodsName;
        }

        public String getShipperGoodsExesUnit() {
            return shipperGoodsExesUnit;
        }

        public String getOrderCaptainReturnPic() {
            return orderCaptainReturnPic;
        }

        /**
         * Replaces the whole comma-separated path string. For example, joining "a.jpg" and "b.jpg"
         * gives "a.jpg,b.jpg", which splits back into two paths.
         */
        public void setOrderCaptainReturnPic(String orderCaptainReturnPic) {
            this.orderCaptainReturnPic = orderCaptainReturnPic;
        }

        public int getIsManyTime() {
            return isManyTime;
        }

        public int getOrderCompanyId() {
            return orderCompanyId;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getShipperGoodsTransportType() {
            return shipperGoodsTransportType;
        }

        public int getTicketRule() {
            return ticketRule;
        }

        public double getShipperGoodsServiceRate() {
            return shipperGoodsServiceRate;
        }

        public double getShipperPrice() {
            return shipperPrice;
        }
    }
}
