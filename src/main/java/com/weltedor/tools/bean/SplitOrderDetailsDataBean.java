/*
 * Carries the result of an order split query on top of HostDataBean: order flags and limits, a
 * platform id, a unit string and a list of OrderSplitListBean entries. The getters shield callers
 * from missing values. The list getter never returns null, and the two string getters return
 * trimmed text or an empty string.
 */
package com.weltedor.tools.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述: 订单拆分详情 DataBean
 */
public class SplitOrderDetailsDataBean extends HostDataBean {

    private int isAuto;
    private int orderState;
    private int isManyTime;
    private double quantityLimit;
    private int shipperGoodsTransportType;
    private String shipperGoodsExesUnit;
    private String platformId;
    private List<OrderSplitListBean> data;

    /**
     * When no list is set, each call returns a new empty list that is not stored, so items added
     * to it are lost. Call setData to keep a list.
     */
    public List<OrderSplitListBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<OrderSplitListBean> data) {
        this.data = data;
    }

    public int getShipperGoodsTransportType() {
        return shipperGoodsTransportType;
    }

    public void setShipperGoodsTransportType(int shipperGoodsTransportType) {
        this.shipperGoodsTransportType = shipperGoodsTransportType;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getIsManyTime() {
        return isManyTime;
    }

    public void setIsManyTime(int isManyTime) {
        this.isManyTime = isManyTime;
    }

    public int getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(int isAuto) {
        this.isAuto = isAuto;
    }

    public double getQuantityLimit() {
        return quantityLimit;
    }

    public void setQuantityLimit(double quantityLimit) {
        this.quantityLimit = quantityLimit;
    }

    /**
     * Returns an empty string whenever DataUtils.isNullString flags the value, and otherwise the
     * value with surrounding whitespace trimmed. getPlatformId follows the same rule.
     */
    public String getShipperGoodsExesUnit() {
        return DataUtils.isNullString(shipperGoodsExesUnit) ? "" : shipperGoodsExesUnit.trim();
    }

    public void setShipperGoodsExesUnit(String shipperGoodsExesUnit) {
        this.shipperGoodsExesUnit = shipperGoodsExesUnit;
    }

    public String getPlatformId() {
        return DataUtils.isNullString(platformId) ? "" : platformId.trim();
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }
}
