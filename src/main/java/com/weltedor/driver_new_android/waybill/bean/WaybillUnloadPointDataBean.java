/*
 * Carries the unloading point of a waybill split: the destination address parts, order and split
 * ids, split state, coordinates and two signal-range values. Callers read it through getData. The
 * text getters return empty strings instead of null for every part except the code, so
 * buildFullAddress can join them directly.
 */
package com.weltedor.driver_new_android.waybill.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

public class WaybillUnloadPointDataBean extends HostDataBean {

    private DataBean data;

    public DataBean getData() {
        // When no data was set, a new DataBean is returned on each call, with its numbers at zero
        // and its strings empty; setters called on that object do not reach this response.
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String shipperGoodsToCity;
        private String shipperGoodsToArea;
        /**
         * Kept raw: unlike the other address getters, its getter can return null.
         */
        private String shipperGoodsToCode;
        private String shipperGoodsToProvince;
        private String shipperGoodsToAddress;
        private long orderId;
        private long orderSplitId;
        private int orderSplitState;
        /**
         * Latitude and longitude are plain doubles, so an unset point reads as 0.0, 0.0 rather
         * than null, and a caller cannot tell a missing point from zero by the value alone.
         */
        private double toLat;
        private double toLng;
        /**
         * This class stores this range and orderSplitToSignalRange side by side and does not
         * choose between them; both read 0.0 when never set.
         */
        private double toSignalRange;
        private double orderSplitToSignalRange;

        public String getShipperGoodsToCity() {
            return DataUtils.isNullString(shipperGoodsToCity) ? "" : shipperGoodsToCity;
        }

        public void setShipperGoodsToCity(String shipperGoodsToCity) {
            this.shipperGoodsToCity = shipperGoodsToCity;
        }

        public String getShipperGoodsToArea() {
            return DataUtils.isNullString(shipperGoodsToArea) ? "" : shipperGoodsToArea;
        }

        public void setShipperGoodsToArea(String shipperGoodsToArea) {
            this.shipperGoodsToArea = shipperGoodsToArea;
        }

        public String getShipperGoodsToCode() {
            return shipperGoodsToCode;
        }

        public void setShipperGoodsToCode(String shipperGoodsToCode) {
            this.shipperGoodsToCode = shipperGoodsToCode;
        }

        public String getShipperGoodsToProvince() {
            return DataUtils.isNullString(shipperGoodsToProvince) ? "" : shipperGoodsToProvince;
        }

        public void setShipperGoodsToProvince(String shipperGoodsToProvince) {
            this.shipperGoodsToProvince = shipperGoodsToProvince;
        }

        public String getShipperGoodsToAddress() {
            return DataUtils.isNullString(shipperGoodsToAddress) ? "" : shipperGoodsToAddress;
        }

        public void setShipperGoodsToAddress(String shipperGoodsToAddress) {
            this.shipperGoodsToAddress = shipperGoodsToAddress;
        }

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public long getOrderSplitId() {
            return orderSplitId;
        }

        public void setOrderSplitId(long orderSplitId) {
            this.orderSplitId = orderSplitId;
        }

        public int getOrderSplitState() {
            return orderSplitState;
        }

        public void setOrderSplitState(int orderSplitState) {
            this.orderSplitState = orderSplitState;
        }

        public double getToLat() {
            return toLat;
        }

        public void setToLat(double toLat) {
            this.toLat = toLat;
        }

        public double getToLng() {
            return toLng;
        }

        public void setToLng(double toLng) {
            this.toLng = toLng;
        }

        public double getToSignalRange() {
            return toSignalRange;
        }

        public void setToSignalRange(double toSignalRange) {
            this.toSignalRange = toSignalRange;
        }

        public double getOrderSplitToSignalRange() {
            return orderSplitToSignalRange;
        }

        public void setOrderSplitToSignalRange(double orderSplitToSignalRange) {
            this.orderSplitToSignalRange = orderSplitToSignalRange;
        }

        /**
         * 拼接完整地址
         */
        public String buildFullAddress() {
            // The parts are joined with no separator, and blank parts add nothing: province P,
            // city C, an empty area and address X give PCX. The code is not part of the result.
            return getShipperGoodsToProvince() + getShipperGoodsToCity() + getShipperGoodsToArea()
                    + getShipperGoodsToAddress();
        }
    }
}
