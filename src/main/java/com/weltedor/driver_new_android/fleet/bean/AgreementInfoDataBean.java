/*
 * Carries the goods details of one transport agency agreement. The data covers origin and
 * destination addresses, cargo categories, vehicle needs, quantity, dates, transport mode,
 * agreement state, prices and optional driver and fleet names. The class extends HostDataBean. The
 * setters store each value exactly as given, and all cleanup happens on read. Each String getter
 * checks the raw field with DataUtils.isNullString and returns a fallback when it is flagged,
 * otherwise the trimmed value, so callers never receive null text. The fallback is usually "", but
 * it is "0.00" for both prices and the first-level category name for the second-level one. Numeric
 * fields come back untouched.
 */
package com.weltedor.driver_new_android.fleet.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

/**
 * 运输代理协议具体数据
 */
public class AgreementInfoDataBean extends HostDataBean {

    /**
     * 发货地省
     */
    private String shipperGoodsFormProvince;

    /**
     * 发货地市
     */
    private String shipperGoodsFormCity;

    /**
     * 发货地区
     */
    private String shipperGoodsFormArea;

    /**
     * 发货地详细地址
     */
    private String shipperGoodsFormAddress;

    /**
     * 收货地省
     */
    private String shipperGoodsToProvince;

    /**
     * 收货地市
     */
    private String shipperGoodsToCity;

    /**
     * 收货地区
     */
    private String shipperGoodsToArea;

    /**
     * 收货地详细地址
     */
    private String shipperGoodsToAddress;

    /**
     * 车队货源关联id
     */
    private String fleetGoodsId;

    /**
     * 一级分类id
     */
    private String shipperGoodsType;

    /**
     * 一级分类名称
     */
    private String shipperGoodsTypeName;

    /**
     * 二级分类id
     */
    private String shipperGoodsDetailType;

    /**
     * 二级分类名称
     */
    private String shipperGoodsDetailTypeName;

    /**
     * 需求车长
     */
    private String shipperGoodsNeedCarLength;

    /**
     * 需求车型
     */
    private String shipperGoodsNeedCarModel;

    /**
     * 实需数量
     */
    private double shipperGoodsActualNum;

    /**
     * 实需单位
     */
    private String shipperGoodsExesUnit;

    /**
     * 卸货截止日期，yyyy-MM-dd 格式的时间戳
     */
    private long shipperGoodsUnloadDate;

    /**
     * 预计卸货日期，yyyy-MM-dd 格式的时间戳
     */
    private long unloadDate;

    /**
     * 运输方式：1.普运 2.急运 3.包车
     */
    private int shipperGoodsTransportType;

    /**
     * 当前代理协议的状态
     * 车主同意代理 服务端不返回 shipperGoodsUnitPrice和shipperGoodsFinalPrice，客户端默认使用0.00来代替
     * 0  待协商：车队同意意向货源后 货代同意意向货源前
     * 1  待同意：车队已同意意向货源，需要车主最终确认意向货源，车队发起的 服务端不返回 shipperGoodsUnitPrice，客户端默认采用0.00替代
     * 2  待同意：货代已同意意向货源，需要车主最终确认意向货源， 货代发起的
     * 3  已确认：车主同意代理车主级别的意向 （若有加入车队的话，车队级别意向根据车队-》货代-》车主 的顺序进行更改至已确认）等待车主响应最终意向货源是否可发
     * 4  不确定代理车主级别的意向，若有加入车队的话，车队、货代默认为不代理，更改车主级别
     * 5  车主放弃抢单
     */
    private int fleetGoodsAgreeState;

    /**
     * 货主给的每一实需单位单价，元，需转成xx.xx元格式
     */
    private String shipperGoodsUnitPrice;

    /**
     * 货主给的最终实需单价，元，需转成xx.xx元格式
     */
    private String shipperGoodsFinalPrice;

    /**
     * 预约装车点
     */
    private String shipperGoodsHandling;

    /**
     * （可无值）
     * 车队确认的司机姓名；
     */
    private String captainName;

    /**
     * （可无值）
     * 车队名称；
     */
    private String fleetName;

    /**
     * This is the pattern every String getter below repeats. A value that DataUtils.isNullString
     * flags reads as "", and any other value is trimmed, so a stored "  A1 " reads back as "A1".
     */
    public String getShipperGoodsFormProvince() {
        return DataUtils.isNullString(shipperGoodsFormProvince) ? "" : shipperGoodsFormProvince.trim();
    }

    /**
     * The setters keep the raw argument, so the field may still hold null or surrounding spaces.
     * Only the getter normalises the value, and code that reads the field directly sees it raw.
     */
    public void setShipperGoodsFormProvince(String shipperGoodsFormProvince) {
        this.shipperGoodsFormProvince = shipperGoodsFormProvince;
    }

    public String getShipperGoodsFormCity() {
        return DataUtils.isNullString(shipperGoodsFormCity) ? "" : shipperGoodsFormCity.trim();
    }

    public void setShipperGoodsFormCity(String shipperGoodsFormCity) {
        this.shipperGoodsFormCity = shipperGoodsFormCity;
    }

    public String getShipperGoodsFormArea() {
        return DataUtils.isNullString(shipperGoodsFormArea) ? "" : shipperGoodsFormArea.trim();
    }

    public void setShipperGoodsFormArea(String shipperGoodsFormArea) {
        this.shipperGoodsFormArea = shipperGoodsFormArea;
    }

    /**
     * The detailed origin address is trimmed only at both ends, so spaces inside the address stay.
     */
    public String getShipperGoodsFormAddress() {
        return DataUtils.isNullString(shipperGoodsFormAddress) ? "" : shipperGoodsFormAddress.trim();
    }

    public void setShipperGoodsFormAddress(String shipperGoodsFormAddress) {
        this.shipperGoodsFormAddress = shipperGoodsFormAddress;
    }

    public String getShipperGoodsToProvince() {
        return DataUtils.isNullString(shipperGoodsToProvince) ? "" : shipperGoodsToProvince.trim();
    }

    public void setShipperGoodsToProvince(String shipperGoodsToProvince) {
        this.shipperGoodsToProvince = shipperGoodsToProvince;
    }

    public String getShipperGoodsToCity() {
        return DataUtils.isNullString(shipperGoodsToCity) ? "" : shipperGoodsToCity.trim();
    }

    public void setShipperGoodsToCity(String shipperGoodsToCity) {
        this.shipperGoodsToCity = shipperGoodsToCity;
    }

    public String getShipperGoodsToArea() {
        return DataUtils.isNullString(shipperGoodsToArea) ? "" : shipperGoodsToArea.trim();
    }

    public void setShipperGoodsToArea(String shipperGoodsToArea) {
        this.shipperGoodsToArea = shipperGoodsToArea;
    }

    /**
     * The destination address follows the same rule as the origin address: "" when missing,
     * otherwise trimmed only at the ends.
     */
    public String getShipperGoodsToAddress() {
        return DataUtils.isNullString(shipperGoodsToAddress) ? "" : shipperGoodsToAddress.trim();
    }

    public void setShipperGoodsToAddress(String shipperGoodsToAddress) {
        this.shipperGoodsToAddress = shipperGoodsToAddress;
    }

    /**
     * A missing fleet goods id reads as "", not null, so a check for an absent id must test for an
     * empty string.
     */
    public String getFleetGoodsId() {
        return DataUtils.isNullString(fleetGoodsId) ? "" : fleetGoodsId.trim();
    }

    public void setFleetGoodsId(String fleetGoodsId) {
        this.fleetGoodsId = fleetGoodsId;
    }

    public String getShipperGoodsType() {
        return DataUtils.isNullString(shipperGoodsType) ? "" : shipperGoodsType.trim();
    }

    public void setShipperGoodsType(String shipperGoodsType) {
        this.shipperGoodsType = shipperGoodsType;
    }

    public String getShipperGoodsTypeName() {
        return DataUtils.isNullString(shipperGoodsTypeName) ? "" : shipperGoodsTypeName.trim();
    }

    public void setShipperGoodsTypeName(String shipperGoodsTypeName) {
        this.shipperGoodsTypeName = shipperGoodsTypeName;
    }

    public String getShipperGoodsDetailType() {
        return DataUtils.isNullString(shipperGoodsDetailType) ? "" : shipperGoodsDetailType.trim();
    }

    public void setShipperGoodsDetailType(String shipperGoodsDetailType) {
        this.shipperGoodsDetailType = shipperGoodsDetailType;
    }

    public String getShipperGoodsDetailTypeName() {
        // When the second-level category name is missing, this falls back to
        // getShipperGoodsTypeName(), which is itself "" when the first-level name is missing too.
        // A present second-level name is trimmed and wins even when the first-level name is also
        // set.
        return DataUtils.isNullString(shipperGoodsDetailTypeName) ? getShipperGoodsTypeName() : shipperGoodsDetailTypeName.trim();
    }

    public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
        this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
    }

    public String getShipperGoodsNeedCarLength() {
        return DataUtils.isNullString(shipperGoodsNeedCarLength) ? "" : shipperGoodsNeedCarLength.trim();
    }

    public void setShipperGoodsNeedCarLength(String shipperGoodsNeedCarLength) {
        this.shipperGoodsNeedCarLength = shipperGoodsNeedCarLength;
    }

    public String getShipperGoodsNeedCarModel() {
        return DataUtils.isNullString(shipperGoodsNeedCarModel) ? "" : shipperGoodsNeedCarModel.trim();
    }

    public void setShipperGoodsNeedCarModel(String shipperGoodsNeedCarModel) {
        this.shipperGoodsNeedCarModel = shipperGoodsNeedCarModel;
    }

    /**
     * The quantity is returned as stored, as a double with no rounding. A quantity such as 12.5
     * keeps its fraction, and any display formatting is left to the caller.
     */
    public double getShipperGoodsActualNum() {
        return shipperGoodsActualNum;
    }

    public void setShipperGoodsActualNum(double shipperGoodsActualNum) {
        this.shipperGoodsActualNum = shipperGoodsActualNum;
    }

    public String getShipperGoodsExesUnit() {
        return DataUtils.isNullString(shipperGoodsExesUnit) ? "" : shipperGoodsExesUnit.trim();
    }

    public void setShipperGoodsExesUnit(String shipperGoodsExesUnit) {
        this.shipperGoodsExesUnit = shipperGoodsExesUnit;
    }

    /**
     * Returns the raw long timestamp with no date formatting. A bean whose field was never set
     * reads as 0, because a Java long field defaults to 0.
     */
    public long getShipperGoodsUnloadDate() {
        return shipperGoodsUnloadDate;
    }

    public void setShipperGoodsUnloadDate(long shipperGoodsUnloadDate) {
        this.shipperGoodsUnloadDate = shipperGoodsUnloadDate;
    }

    /**
     * This expected unload date is independent of shipperGoodsUnloadDate, and neither value is
     * derived from the other. It also reads as 0 when unset.
     */
    public long getUnloadDate() {
        return unloadDate;
    }

    public void setUnloadDate(long unloadDate) {
        this.unloadDate = unloadDate;
    }

    /**
     * Returned raw with no range check. An unset field reads as 0, which is not one of the modes
     * 1, 2 or 3 listed for the field.
     */
    public int getShipperGoodsTransportType() {
        return shipperGoodsTransportType;
    }

    public void setShipperGoodsTransportType(int shipperGoodsTransportType) {
        this.shipperGoodsTransportType = shipperGoodsTransportType;
    }

    /**
     * Returned raw with no range check. An unset bean reads as state 0, the number the field
     * comment gives to the first state.
     */
    public int getFleetGoodsAgreeState() {
        return fleetGoodsAgreeState;
    }

    public void setFleetGoodsAgreeState(int fleetGoodsAgreeState) {
        this.fleetGoodsAgreeState = fleetGoodsAgreeState;
    }

    /**
     * A missing price falls back to "0.00" rather than "", matching the states in which the server
     * omits this price. A present value is the trimmed server text and is not reformatted to two
     * decimals here, so "12.5" stays "12.5".
     */
    public String getShipperGoodsUnitPrice() {
        return DataUtils.isNullString(shipperGoodsUnitPrice) ? "0.00" : shipperGoodsUnitPrice.trim();
    }

    public void setShipperGoodsUnitPrice(String shipperGoodsUnitPrice) {
        this.shipperGoodsUnitPrice = shipperGoodsUnitPrice;
    }

    /**
     * The final price uses the same "0.00" fallback. The two prices are read independently, so one
     * may show the default while the other holds a server value.
     */
    public String getShipperGoodsFinalPrice() {
        return DataUtils.isNullString(shipperGoodsFinalPrice) ? "0.00" : shipperGoodsFinalPrice.trim();
    }

    public void setShipperGoodsFinalPrice(String shipperGoodsFinalPrice) {
        this.shipperGoodsFinalPrice = shipperGoodsFinalPrice;
    }

    public String getShipperGoodsHandling() {
        return DataUtils.isNullString(shipperGoodsHandling) ? "" : shipperGoodsHandling.trim();
    }

    public void setShipperGoodsHandling(String shipperGoodsHandling) {
        this.shipperGoodsHandling = shipperGoodsHandling;
    }

    /**
     * The captain name and fleet name may be absent. Both read as "" in that case, so a view can
     * hide them by testing for an empty string.
     */
    public String getCaptainName() {
        return DataUtils.isNullString(captainName) ? "" : captainName.trim();
    }

    public void setCaptainName(String captainName) {
        this.captainName = captainName;
    }

    public String getFleetName() {
        return DataUtils.isNullString(fleetName) ? "" : fleetName.trim();
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }
}
