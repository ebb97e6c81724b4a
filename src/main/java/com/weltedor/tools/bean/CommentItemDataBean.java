/*
 * Carries one evaluation record with the driver, order and goods details shown beside it. Each
 * String getter maps a value flagged by DataUtils.isNullString to a fallback and otherwise trims
 * it, so callers get text without a null check. Numeric fields come back as set.
 * getShipperGoodsDetailTypeName falls back on the goods type name, and getEvaluatePicList splits
 * the comma-joined picture string into a list.
 */
package com.weltedor.tools.bean;

import com.weltedor.tools.util.DataUtils;

import java.util.Arrays;
import java.util.List;

public class CommentItemDataBean {

    /**
     * This class only stores the source value and never branches on it.
     */
    private int type;/*区分来源*/

    //评论
    private String evaluateId;/*评价id*/
    /**
     * getEvaluatePicList is the only method here that splits this string.
     */
    private String evaluatePic;/*评价图片  多张之间 ","  分割*/
    private int evaluateRank;/*	评分等级*/
    private String evaluateText;/* 评价内容*/
    /**
     * No method here splits the labels, so callers receive the whole joined string.
     */
    private String evaluateLabel;/*评价标签 多个之间 ","  分割*/
    /**
     * Both times are longs kept exactly as set, with no unit conversion or formatting in this
     * class.
     */
    private long orderCreateTime;/*订单创建时间*/
    private long evaluateTime;/*评价时间*/

    //司机信息
    private String driverName; /*司机姓名*/
    private String driverPhoto; /*司机头像*/
    private String companyName; /*公司名称*/

    //订单信息
    private String formAddress; /*出发地名称*/
    private String toAddress;/* 目的地名称*/
    private String orderNum; /*订单编号*/

    //货物信息
    private String shipperGoodsTypeName; /*货物分类*/
    private String shipperGoodsDetailTypeName; /*货品详细分类*/

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEvaluateId() {
        return DataUtils.isNullString(evaluateId) ?  "" : evaluateId.trim();
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public String getEvaluatePic() {
        return  DataUtils.isNullString(evaluatePic) ? "" : evaluatePic.trim();
    }

    public void setEvaluatePic(String evaluatePic) {
        this.evaluatePic = evaluatePic;
    }

    public int getEvaluateRank() {
        return evaluateRank;
    }

    public void setEvaluateRank(int evaluateRank) {
        this.evaluateRank = evaluateRank;
    }

    public String getEvaluateText() {
        return DataUtils.isNullString(evaluateText) ? "" : evaluateText.trim();
    }

    public void setEvaluateText(String evaluateText) {
        this.evaluateText = evaluateText;
    }

    public String getEvaluateLabel() {
        return DataUtils.isNullString(evaluateLabel) ? "" : evaluateLabel.trim();
    }

    public void setEvaluateLabel(String evaluateLabel) {
        this.evaluateLabel = evaluateLabel;
    }

    public long getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(long orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public long getEvaluateTime() {
        return evaluateTime;
    }

    public void setEvaluateTime(long evaluateTime) {
        this.evaluateTime = evaluateTime;
    }

    public String getDriverName() {
        return DataUtils.isNullString(driverName) ? "" : driverName.trim();
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhoto() {
        return DataUtils.isNullString(driverPhoto) ? "" : driverPhoto.trim();
    }

    public void setDriverPhoto(String driverPhoto) {
        this.driverPhoto = driverPhoto;
    }

    public String getCompanyName() {
        return DataUtils.isNullString(companyName) ? "" : companyName.trim();
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getFormAddress() {
        return DataUtils.isNullString(formAddress) ? "" : formAddress.trim();
    }

    public void setFormAddress(String formAddress) {
        this.formAddress = formAddress;
    }

    public String getToAddress() {
        return DataUtils.isNullString(toAddress) ? "" : toAddress.trim();
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getOrderNum() {
        return DataUtils.isNullString(orderNum) ? "" : orderNum.trim();
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getShipperGoodsTypeName() {
        return DataUtils.isNullString(shipperGoodsTypeName) ? "" : shipperGoodsTypeName.trim();
    }

    public void setShipperGoodsTypeName(String shipperGoodsTypeName) {
        this.shipperGoodsTypeName = shipperGoodsTypeName;
    }

    public String getShipperGoodsDetailTypeName() {
        // When the detail name is flagged, the coarser goods type name is returned instead, itself
        // trimmed or empty. For example, a null detail and the type " Steel " give "Steel".
        return DataUtils.isNullString(shipperGoodsDetailTypeName) ? getShipperGoodsTypeName() : shipperGoodsDetailTypeName.trim();
    }

    public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
        this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
    }

    /**
     * Splits the trimmed picture string on commas, so "a.jpg,b.jpg" gives two entries. An empty
     * string yields a one-element list holding "", and String.split drops trailing empty pieces,
     * so "a,b," gives two entries. Arrays.asList returns a fixed-size list, so add or remove
     * throws UnsupportedOperationException.
     */
    public List<String> getEvaluatePicList(){
        return Arrays.asList(getEvaluatePic().split(","));
    }

}
