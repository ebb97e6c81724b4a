/*
 * Carries one split-order record: origin and destination address parts, two picture lists, an
 * agreement, an arrival time, a distance text and three amounts. Nothing is normalised on write.
 * Each string getter trims the stored value or returns a fallback, each list getter replaces null
 * with an empty list, and the numeric fields pass through untouched.
 */
package com.weltedor.tools.bean;

import com.weltedor.tools.util.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderSplitListBean {
    /**
     * Read back through a getter that never returns null: a missing value becomes "" and a present
     * one is trimmed.
     */
    private String orderSplitId;
    private String orderNum;
    private String formProvince;
    private String formCity;
    private String formArea;
    private String formAddress;
    private String toProvince;
    private String toCity;
    private String toArea;
    private String toAddress;
    private List<String> orderDriverReturnPic;
    private List<String> orderShipperReturnPic;
    private String orderDriverAgreement;
    private String orderArriveTime;
    private String distance;
    /**
     * The three amounts are plain doubles that default to 0.0 when never set; no rounding or range
     * check is applied.
     */
    private double loadAmount;
    private double unloadAmount;
    private double uploadExesQuantity;

    public String getOrderSplitId() {
        return DataUtils.isNullString(orderSplitId) ? "" : orderSplitId.trim();
    }

    public void setOrderSplitId(String orderSplitId) {
        this.orderSplitId = orderSplitId;
    }

    public String getOrderNum() {
        return DataUtils.isNullString(orderNum) ? "" : orderNum.trim();
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * The form-prefixed fields pair with the to-prefixed ones below and follow the same rule: ""
     * when DataUtils.isNullString flags the value, otherwise the trimmed text.
     */
    public String getFormProvince() {
        return DataUtils.isNullString(formProvince) ? "" : formProvince.trim();
    }

    public void setFormProvince(String formProvince) {
        this.formProvince = formProvince;
    }

    public String getFormCity() {
        return DataUtils.isNullString(formCity) ? "" : formCity.trim();
    }

    public void setFormCity(String formCity) {
        this.formCity = formCity;
    }

    public String getFormArea() {
        return DataUtils.isNullString(formArea) ? "" : formArea.trim();
    }

    public void setFormArea(String formArea) {
        this.formArea = formArea;
    }

    public String getFormAddress() {
        return DataUtils.isNullString(formAddress) ? "" : formAddress.trim();
    }

    public void setFormAddress(String formAddress) {
        this.formAddress = formAddress;
    }

    public String getToProvince() {
        return DataUtils.isNullString(toProvince) ? "" : toProvince.trim();
    }

    public void setToProvince(String toProvince) {
        this.toProvince = toProvince;
    }

    public String getToCity() {
        return DataUtils.isNullString(toCity) ? "" : toCity.trim();
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getToArea() {
        return DataUtils.isNullString(toArea) ? "" : toArea.trim();
    }

    public void setToArea(String toArea) {
        this.toArea = toArea;
    }

    public String getToAddress() {
        return DataUtils.isNullString(toAddress) ? "" : toAddress.trim();
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public List<String> getOrderDriverReturnPic() {
        // A null list returns a fresh ArrayList on each call, so adding pictures to the result
        // does not change this bean; use the setter instead. A non-null list is returned itself,
        // so changes made to it do persist.
        return orderDriverReturnPic == null ? new ArrayList<>() : orderDriverReturnPic;
    }

    public void setOrderDriverReturnPic(List<String> orderDriverReturnPic) {
        this.orderDriverReturnPic = orderDriverReturnPic;
    }

    public List<String> getOrderShipperReturnPic() {
        return orderShipperReturnPic == null ? new ArrayList<>() : orderShipperReturnPic;
    }

    public void setOrderShipperReturnPic(List<String> orderShipperReturnPic) {
        this.orderShipperReturnPic = orderShipperReturnPic;
    }

    public String getOrderDriverAgreement() {
        // Returns the placeholder "暂无" instead of "" when the value is missing, so a caller
        // testing for an empty result never sees one here.
        return DataUtils.isNullString(orderDriverAgreement) ? "暂无" : orderDriverAgreement.trim();
    }

    public void setOrderDriverAgreement(String orderDriverAgreement) {
        this.orderDriverAgreement = orderDriverAgreement;
    }

    public String getOrderArriveTime() {
        return DataUtils.isNullString(orderArriveTime) ? "暂无" : orderArriveTime.trim();
    }

    public void setOrderArriveTime(String orderArriveTime) {
        this.orderArriveTime = orderArriveTime;
    }

    public String getDistance() {
        // A missing distance yields the preformatted text "约0.00km" rather than "" or a bare
        // number, so code that parses this value has to expect the unit suffix and the leading
        // character.
        return DataUtils.isNullString(distance) ? "约0.00km" : distance.trim();
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public double getLoadAmount() {
        return loadAmount;
    }

    public void setLoadAmount(double loadAmount) {
        this.loadAmount = loadAmount;
    }

    public double getUnloadAmount() {
        return unloadAmount;
    }

    public void setUnloadAmount(double unloadAmount) {
        this.unloadAmount = unloadAmount;
    }

    public double getUploadExesQuantity() {
        return uploadExesQuantity;
    }

    public void setUploadExesQuantity(double uploadExesQuantity) {
        this.uploadExesQuantity = uploadExesQuantity;
    }
}
