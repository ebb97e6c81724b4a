/*
 * Holds a response with a status code, message text and a list of DataBean entries. Each entry
 * summarises one cargo listing by creation time, transport time, origin and destination, vehicle
 * requirements, quantities and price. Accessors read and write fields directly, so the list and
 * any String field can be null when absent. The only derived value is the detail type name, which
 * falls back to the general type name when empty.
 */
package com.weltedor.driver_new_android.bean;

import android.text.TextUtils;

import java.util.List;

public class HuoZhuHuoYuanBean
{

    /**
     * A primitive int, so it reads as 0 until set.
     */
    private int code;//响应码
    private String message;//响应说明
    /**
     * getData hands back this same list object, not a copy. Changes made through it change this
     * bean, and it is null if never set.
     */
    private List<DataBean> data;//数据列表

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
     * Compared with HuoYuanXiangBean.DataBean, this entry stores both times as long values and has
     * no coordinates, picture or shipper identity fields.
     */
    public static class DataBean {

        /**
         * A primitive long, so an unset creation time reads as 0 and looks the same as a stored 0.
         */
        private long orderCreateTime;//订单发布时间
        private String shipperGoodsFormAdderss;//发货地址
        private String shipperGoodsFormArea;//始发地最小级别区域
        private String shipperGoodsFormCity;//城市
        private String shipperGoodsFormProvince;//所在省
        private String shipperGoodsHandling;//是否装卸
        private String shipperGoodsNeedCarLength;//车长限制
        private String shipperGoodsNeedCarModel;//车型限制
        private String shipperGoodsRemark;//备注
        /**
         * A long here but a String in HuoYuanXiangBean.DataBean; converting between the two needs
         * explicit parsing or formatting.
         */
        private long shipperGoodsTime;//运输时间
        private String shipperGoodsToAddress;//目的地址
        private String shipperGoodsToArea;//目的地区县
        private String shipperGoodsToCity;//目的城市
        private String shipperGoodsToProvince;//目的省
        private String shipperGoodsTransportType;//运费支付方式
        /**
         * getShipperGoodsTypeName returns this raw value, while getShipperGoodsDetailTypeName may
         * also return it as a fallback.
         */
        private String shipperGoodsTypeName;//货物品名
        private String shipperGoodsVehicleType;//车型
        /**
         * Weight, volume and unit price are Strings, so callers must parse them and guard against
         * null before doing any arithmetic.
         */
        private String shipperGoodsWeight;//货物重量
        private String shipperGoodsVolume;//货物体积
        private String shipperGoodsUnitPrice;//货物单价
        private String shipperGoodsExesUnit;//货物交易单位
        private String shipperGoodsDetailTypeName;//货物品类

        public long getShipperGoodsTime() {
            return shipperGoodsTime;
        }

        public void setShipperGoodsTime(long shipperGoodsTime) {
            this.shipperGoodsTime = shipperGoodsTime;
        }

        /**
         * Returns the general type name when the detail name is null or "". For example, detail
         * null with type "Coal" yields "Coal". When both are null, the result is null.
         */
        public String getShipperGoodsDetailTypeName()
        {
            if(TextUtils.isEmpty(shipperGoodsDetailTypeName))
            {
                return  shipperGoodsTypeName;
            }
            return  shipperGoodsDetailTypeName;
        }

        /**
         * Stores the value unchanged. A blank value here makes the getter above report
         * shipperGoodsTypeName instead.
         */
        public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName)
        {
            this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
        }

        public long getOrderCreateTime() {
            return orderCreateTime;
        }

        public void setOrderCreateTime(long orderCreateTime) {
            this.orderCreateTime = orderCreateTime;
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
            return shipperGoodsUnitPrice;
        }

        public void setShipperGoodsUnitPrice(String shipperGoodsUnitPrice) {
            this.shipperGoodsUnitPrice = shipperGoodsUnitPrice;
        }

        public String getShipperGoodsExesUnit() {
            return shipperGoodsExesUnit;
        }

        public void setShipperGoodsExesUnit(String shipperGoodsExesUnit) {
            this.shipperGoodsExesUnit = shipperGoodsExesUnit;
        }

        /**
         * Unlike HuoYuanXiangBean.DataBean, this getter returns null as stored rather than "", so
         * callers must guard before calling String methods.
         */
        public String getShipperGoodsTransportType() {
            return shipperGoodsTransportType;
        }

        public void setShipperGoodsTransportType(String shipperGoodsTransportType) {
            this.shipperGoodsTransportType = shipperGoodsTransportType;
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
    }
}
