/*
 * Holds the nearby-station list response, with one DataBean per station giving its brand, price,
 * name, id and coordinates. Every String getter returns the trimmed value, or "" when
 * DataUtils.isNullString judges the field empty, so display code can bind text directly. lat and
 * lng are primitives and read as 0.0 until set, which a map caller cannot tell apart from a real
 * zero coordinate.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:附近油站
 */
public class GetGeoListDataBean extends HostDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        // The fallback list is new on each call and is not kept, so adding stations to it does not
        // change this response.
        return null == data ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 品牌名
         */
        private String skuName;
        /**
         * 经度
         */
        private double lng;
        /**
         * 价格
         */
        private String lvPrice;
        /**
         * 油站名称
         */
        private String stationName;
        /**
         * 纬度
         */
        private double lat;
        /**
         * 油站id
         */
        private String stationId;

        public String getSkuName() {
            return DataUtils.isNullString(skuName) ? "" : skuName.trim();
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getLvPrice() {
            // Price is kept and returned as a string, so any arithmetic on it needs parsing by the
            // caller.
            return DataUtils.isNullString(lvPrice) ? "" : lvPrice.trim();
        }

        public void setLvPrice(String lvPrice) {
            this.lvPrice = lvPrice;
        }

        public String getStationName() {
            return DataUtils.isNullString(stationName) ? "" : stationName.trim();
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getStationId() {
            return DataUtils.isNullString(stationId) ? "" : stationId.trim();
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }
    }
}
