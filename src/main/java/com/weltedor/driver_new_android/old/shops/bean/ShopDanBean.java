/*
 * Answer with a result code, a message and a list of shop orders, read through plain getters with
 * no conversion. One DataBean shape covers every order kind the class comment names.
 */
package com.weltedor.driver_new_android.old.shops.bean;

import java.util.List;

/**
 * The user's shop orders of one kind (group-buy deposits, vouchers, cars added by a shop): order
 * number and state, shop and goods, deposit, the times of each step, and the car they are for.
 */
public class ShopDanBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String orderNum;
        /**
         * Join state comes as text while orderState is numeric; neither value is interpreted here.
         */
        private String joinState;
        private int orderState;
        private String shopName;
        private String goodsName;
        private String goodsId;
        /**
         * The deposit is kept as a string, so any arithmetic needs a parse first.
         */
        private String goodsDeposit;
        private String maturityTime;
        /**
         * Countdown value as the server sends it; nothing here converts it to a time.
         */
        private String depositCountDown;
        private String joinNum;
        /**
         * The time of each step (creation, joining, write-off, adding) is a string, stored as the
         * server formats it.
         */
        private String createTime;
        private String joinTime;
        private String writeoffTime;
        private String addTime;
        private String vpn;
        /**
         * Plate of the car the order is for.
         */
        private String carPlateNumber;
        private String shopUserName;
        private String userId;
        /**
         * Picture URL, kept as sent.
         */
        private String picUrl;

        public String getOrderNum() {
            return orderNum;
        }

        public String getJoinState() {
            return joinState;
        }

        public int getOrderState() {
            return orderState;
        }

        public String getShopName() {
            return shopName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsDeposit() {
            return goodsDeposit;
        }

        public String getMaturityTime() {
            return maturityTime;
        }

        public String getDepositCountDown() {
            return depositCountDown;
        }

        public String getJoinNum() {
            return joinNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public String getWriteoffTime() {
            return writeoffTime;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getVpn() {
            return vpn;
        }

        public String getCarPlateNumber() {
            return carPlateNumber;
        }

        public String getShopUserName() {
            return shopUserName;
        }

        public String getUserId() {
            return userId;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
