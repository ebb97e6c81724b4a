/*
 * Holds a response envelope (an int code, a message and a list of item records) together with the
 * per-item record type DataBean. Both are plain field holders whose getters and setters do no
 * validation, so they can be filled by a JSON mapper or by hand. Only three DataBean getters
 * replace null with an empty string. Every other getter returns the stored value unchanged, so
 * callers of getGoodsName, getGoodsPhoto, getGoodsSpecs or getCreateTime must handle null
 * themselves.
 */
package com.weltedor.driver_new_android.shops.bean;

import java.io.Serializable;
import java.util.List;

public class JifenBean {

    private int code;
    private String message;
    /**
     * Stays null until setData is called, and getData returns it as is, so an absent list reaches
     * callers as null rather than as an empty list.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements Serializable so a single record can be put into an Intent or Bundle. The
     * enclosing class does not implement it, so the whole response cannot travel that way.
     */
    public static class DataBean implements Serializable {

        private String createTime;
        private String goodsDetailPic;
        private String goodsName;
        private String goodsPhoto;
        private double goodsPrice;
        private int goodsSaleNum;
        private int goodsScore;
        private String goodsSpecs;
        private int goodsState;
        private int goodsStock;
        private int id;
        private String shopAddress;
        private String shopName;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getGoodsDetailPic() {
            // Returns "" when no detail picture was set, so callers can use string methods on the
            // result without a null check.
            return goodsDetailPic==null?"":goodsDetailPic;
        }

        public void setGoodsDetailPic(String goodsDetailPic) {
            this.goodsDetailPic = goodsDetailPic;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPhoto() {
            return goodsPhoto;
        }

        public void setGoodsPhoto(String goodsPhoto) {
            this.goodsPhoto = goodsPhoto;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(double goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public int getGoodsSaleNum() {
            return goodsSaleNum;
        }

        public void setGoodsSaleNum(int goodsSaleNum) {
            this.goodsSaleNum = goodsSaleNum;
        }

        public int getGoodsScore() {
            return goodsScore;
        }

        public void setGoodsScore(int goodsScore) {
            this.goodsScore = goodsScore;
        }

        public String getGoodsSpecs() {
            return goodsSpecs;
        }

        public void setGoodsSpecs(String goodsSpecs) {
            this.goodsSpecs = goodsSpecs;
        }

        public int getGoodsState() {
            return goodsState;
        }

        public void setGoodsState(int goodsState) {
            this.goodsState = goodsState;
        }

        public int getGoodsStock() {
            return goodsStock;
        }

        public void setGoodsStock(int goodsStock) {
            this.goodsStock = goodsStock;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShopAddress() {
            // Same null-to-empty rule as getGoodsDetailPic, so a missing address shows as blank
            // text.
            return shopAddress==null?"":shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getShopName() {
            // Same null-to-empty rule as getGoodsDetailPic and getShopAddress.
            return shopName==null?"":shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
