/*
 * Holds the route of one order: creation and arrival times in milliseconds, plus a list of
 * location points, each with coordinates, a time string and a place description. getStartTime and
 * getEndTime turn the raw times into text through TimeUtils and return null when a time is unset.
 * The list getter and the point string getters replace missing values with empty ones.
 */
package com.weltedor.tools.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述: 交易订单轨迹查询数据实体类
 */
public class WaybillTrackingListDataBean extends HostDataBean {

    private long orderCreateTime;
    private long orderArriveTime;
    private List<LineListBean> lineList;

    public long getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(long orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public long getOrderArriveTime() {
        return orderArriveTime;
    }

    public void setOrderArriveTime(long orderArriveTime) {
        this.orderArriveTime = orderArriveTime;
    }

    /**
     * A missing list yields a new empty list that is not stored, so adding to the returned list
     * changes nothing here.
     */
    public List<LineListBean> getLineList() {
        return lineList == null ? new ArrayList<>() : lineList;
    }

    public void setLineList(List<LineListBean> lineList) {
        this.lineList = lineList;
    }

    /**
     * 获取转换后的开始时间
     */
    public String getStartTime() {
        // Zero or a negative value, such as the default 0 when the time was never set, gives null
        // rather than a formatted string. getEndTime does the same for orderArriveTime.
        if (orderCreateTime <= 0) return null;
        return TimeUtils.milliseconds2String(orderCreateTime);
    }

    /**
     * 获取转换后的结束时间
     */
    public String getEndTime() {
        if (orderArriveTime <= 0) return null;
        return TimeUtils.milliseconds2String(orderArriveTime);
    }

    public static class LineListBean {

        private double orderLat;
        private double orderLng;
        private String orderLocationTime;
        private String orderLocation;

        public LineListBean() {}

        /**
         * Leaves orderLat and orderLng at 0.0, so points built this way carry text only.
         */
        public LineListBean(String orderLocationTime, String orderLocation) {
            this.orderLocationTime = orderLocationTime;
            this.orderLocation = orderLocation;
        }

        public double getOrderLat() {
            return orderLat;
        }

        public void setOrderLat(double orderLat) {
            this.orderLat = orderLat;
        }

        public double getOrderLng() {
            return orderLng;
        }

        public void setOrderLng(double orderLng) {
            this.orderLng = orderLng;
        }

        public String getOrderLocationTime() {
            return DataUtils.isNullString(orderLocationTime) ? "" : orderLocationTime.trim();
        }

        public void setOrderLocationTime(String orderLocationTime) {
            this.orderLocationTime = orderLocationTime;
        }

        public String getOrderLocation() {
            return DataUtils.isNullString(orderLocation) ? "" : orderLocation.trim();
        }

        public void setOrderLocation(String orderLocation) {
            this.orderLocation = orderLocation;
        }

    }

}
