package com.weltedor.driver_new_android.waybill.bean;

import com.google.gson.annotations.SerializedName;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 运输协议数据
 */
public class OrderAgreementDataBean extends HostDataBean {

    private String shipperGoodsId;//货源id

    /**
     * The JSON key starts with a capital C while the field does not. This annotation is the only
     * thing binding them, so removing it leaves the field unfilled on parsing.
     */
    @SerializedName("CarXingshizhengUserType")
    private String carXingshizhengUserType;//运营类型_ trailer 挂车ROAD_TRANSPORT公路运输_ public 公共货运_ licensed道路货运经营许可类型_ credit经营人信用等级_ firm 货运企业
    private String carXingshizhengCarType;//运营类型_ CAR汽车_ TRANSPORT_TRUCK运输型货车_ CAR_TRUCK牵引车_ TRAILER挂车
    private String carPlateNumber;//车牌号
    private String carLength;//整车限长
    private String orderCarId;//接单车辆id
    private String carOwnerId;//车主id
    private String carOwnerName;//车主姓名
    private int carTag;//车辆标识

    private String shipperGoodsFormProvince;//始发省
    private String shipperGoodsFormCity;//始发市
    private String shipperGoodsFormArea;//始发县
    private String shipperGoodsFormAddress;//始发具体地址
    private String shipperGoodsToProvince;//目的省
    private String shipperGoodsToCity;//目的市
    private String shipperGoodsToArea;//目的县
    private String shipperGoodsToAddress;//目的具体地址
    private String orderFormCode;//始发地编码
    private String orderToCode;//目的地编码
    /**
     * Coordinates and signal ranges are primitives, so an absent key reads as 0.0, the same as a
     * real zero.
     */
    private double formLat;//起始地纬度
    private double formLng;//起始地经度
    private double toLat;//目的地纬度
    private double toLng;//目的地经度
    private double formSignalRange;//起始地信号范围
    private double toSignalRange;//目的地信号范围

    private List<GroupAddressBean> shipperGoodsSwaybillAdderss;//非零担目的地

    private String shipperGoodsExesUnit;//计价单位 元/米

    private String shipperGoodsNeedCarLength;//车长
    private String shipperGoodsNeedCarModel;//车型

    private String shipperGoodsUnitPrice;//运费（单价）

    private String driverName;//司机姓名
    private String driverPhone;//司机手机号

    private String proxyDriverId;//代签司机id
    private String proxyDriverName;//代签司机姓名
    private String proxyDriverPhone;//代签司机手机号

    private String orderNum;//订单编号

    private String orderAppoint;//调度说明

    /**
     * An absent key reads as 0, the same as "not belonging".
     */
    private int accountType;//公司账号标识 1属于

    private int platformId;//平台id
    private String platformName;//平台名称

    private int driverContractType;//合同类型 1:UD驾驶员 2:用户合同类型 3："燃油" 4:零担合同
    private int shipperGoodsTransportType;//运输方式（ 可用值:整车,零担）

    /**
     * A missing key leaves this at 0, which the listed codes read as pending confirmation. So an
     * absent state cannot be told apart from a real 0.
     */
    private int orderState;//订单状态 0 待确认 1等待装货 2正在装运 3正在卸货 4 回单确认中 5异常待处理 6 已完成 7 已取消

    private String shipperGoodsTypeName;//货物类型
    private String shipperGoodsDetailTypeName;//货物详细分类
    private String shipperGoodsActualNum;//数量（单位吨）
    private String unloadAmount;//卸货总吨数（最终吨数）
    private double contractFee;//合同押金
    /**
     * Only 1 and 2 carry meaning. When the key is absent the value is 0, which is neither.
     */
    private int orderIsFleet;//是否为无车队订单 1是 2否
    private int isAuto;//新用户是否为自动生成合同 1是 2否
    private int isManyTime;//新用户是否可多次生成合同 1是 2否

    /**
     * Note the reversed coding: 2 allows and 1 forbids. An absent key gives 0, which is neither.
     */
    private int oilUseType;//	整车订单是否允许使用支付 2可用 1禁用
    private double oilRate;//	整车订单运费汇率
    private double oilSubsidyRate;//	整车订单运费汇率油气补贴汇率
    private double gasSubsidyRate;//	整车订单运费汇率电子油卡补贴汇率

    /**
     * Absent dates read as 0. No unit or time zone is fixed by this class.
     */
    private long startDate;//	合同有效期开始时间
    private long endDate;//	合同有效期结束时间

    /**
     * This is a no-argument constructor that a reflective parser such as Gson can call before
     * filling the fields.
     */
    public OrderAgreementDataBean() {
    }

    public int getOilUseType() {
        return oilUseType;
    }

    public void setOilUseType(int oilUseType) {
        this.oilUseType = oilUseType;
    }

    public double getOilRate() {
        return oilRate;
    }

    public void setOilRate(double oilRate) {
        this.oilRate = oilRate;
    }

    public double getOilSubsidyRate() {
        return oilSubsidyRate;
    }

    public void setOilSubsidyRate(double oilSubsidyRate) {
        this.oilSubsidyRate = oilSubsidyRate;
    }

    public double getGasSubsidyRate() {
        return gasSubsidyRate;
    }

    public void setGasSubsidyRate(double gasSubsidyRate) {
        this.gasSubsidyRate = gasSubsidyRate;
    }

    public String getShipperGoodsFormProvince() {
        // Setters store raw text, but every String getter of this kind returns a trimmed value.
        // When DataUtils.isNullString flags the field, the getter returns a default instead, so
        // callers never receive null from it.
        return DataUtils.isNullString(shipperGoodsFormProvince) ? "" : shipperGoodsFormProvince.trim();
    }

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

    public String getShipperGoodsToAddress() {
        return DataUtils.isNullString(shipperGoodsToAddress) ? "" : shipperGoodsToAddress.trim();
    }

    public void setShipperGoodsToAddress(String shipperGoodsToAddress) {
        this.shipperGoodsToAddress = shipperGoodsToAddress;
    }

    public String getOrderFormCode() {
        return DataUtils.isNullString(orderFormCode) ? "" : orderFormCode.trim();
    }

    public void setOrderFormCode(String orderFormCode) {
        this.orderFormCode = orderFormCode;
    }

    public String getOrderToCode() {
        return DataUtils.isNullString(orderToCode) ? "" : orderToCode.trim();
    }

    public void setOrderToCode(String orderToCode) {
        this.orderToCode = orderToCode;
    }

    public double getFormLat() {
        return formLat;
    }

    public void setFormLat(double formLat) {
        this.formLat = formLat;
    }

    public double getFormLng() {
        return formLng;
    }

    public void setFormLng(double formLng) {
        this.formLng = formLng;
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

    public double getFormSignalRange() {
        return formSignalRange;
    }

    public void setFormSignalRange(double formSignalRange) {
        this.formSignalRange = formSignalRange;
    }

    public double getToSignalRange() {
        return toSignalRange;
    }

    public void setToSignalRange(double toSignalRange) {
        this.toSignalRange = toSignalRange;
    }

    public List<GroupAddressBean> getShipperGoodsSwaybillAdderss() {
        // A null list is replaced by a fresh empty ArrayList on every call, and that list is never
        // stored back. Items a caller adds to it are lost, so write through the setter instead.
        return shipperGoodsSwaybillAdderss == null ? new ArrayList<>() : shipperGoodsSwaybillAdderss;
    }

    public void setShipperGoodsSwaybillAdderss(List<GroupAddressBean> shipperGoodsSwaybillAdderss) {
        this.shipperGoodsSwaybillAdderss = shipperGoodsSwaybillAdderss;
    }

    public String getShipperGoodsId() {
        return DataUtils.isNullString(shipperGoodsId) ? "" : shipperGoodsId.trim();
    }

    public void setShipperGoodsId(String shipperGoodsId) {
        this.shipperGoodsId = shipperGoodsId;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrderNum() {
        return DataUtils.isNullString(orderNum) ? "" : orderNum.trim();
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderIsFleet() {
        return orderIsFleet;
    }

    public void setOrderIsFleet(int orderIsFleet) {
        this.orderIsFleet = orderIsFleet;
    }

    public int getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(int isAuto) {
        this.isAuto = isAuto;
    }

    public int getIsManyTime() {
        return isManyTime;
    }

    public void setIsManyTime(int isManyTime) {
        this.isManyTime = isManyTime;
    }

    public double getContractFee() {
        return contractFee;
    }

    public void setContractFee(double contractFee) {
        this.contractFee = contractFee;
    }

    public int getShipperGoodsTransportType() {
        return shipperGoodsTransportType;
    }

    public void setShipperGoodsTransportType(int shipperGoodsTransportType) {
        this.shipperGoodsTransportType = shipperGoodsTransportType;
    }

    public String getShipperGoodsTypeName() {
        return DataUtils.isNullString(shipperGoodsTypeName) ? "" : shipperGoodsTypeName.trim();
    }

    public void setShipperGoodsTypeName(String shipperGoodsTypeName) {
        this.shipperGoodsTypeName = shipperGoodsTypeName;
    }

    public String getShipperGoodsDetailTypeName() {
        // An unset detail name falls back to the goods type name, which can itself be "". For
        // example, a null detail name with type name " 煤炭 " gives "煤炭".
        return DataUtils.isNullString(shipperGoodsDetailTypeName) ? getShipperGoodsTypeName() : shipperGoodsDetailTypeName.trim();
    }

    public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
        this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
    }

    public String getShipperGoodsActualNum() {
        // Numeric text fields fall back to "0" rather than "" so the result can still be parsed as
        // a number. The same holds for the unload amount, unit price and car length.
        return DataUtils.isNullString(shipperGoodsActualNum) ? "0" : shipperGoodsActualNum.trim();
    }

    public void setShipperGoodsActualNum(String shipperGoodsActualNum) {
        this.shipperGoodsActualNum = shipperGoodsActualNum;
    }

    public String getUnloadAmount() {
        return DataUtils.isNullString(unloadAmount) ? "0" : unloadAmount.trim();
    }

    public void setUnloadAmount(String unloadAmount) {
        this.unloadAmount = unloadAmount;
    }

    public String getShipperGoodsExesUnit() {
        return DataUtils.isNullString(shipperGoodsExesUnit) ? "" : shipperGoodsExesUnit.trim();
    }

    public void setShipperGoodsExesUnit(String shipperGoodsExesUnit) {
        this.shipperGoodsExesUnit = shipperGoodsExesUnit;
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

    public String getShipperGoodsUnitPrice() {
        return DataUtils.isNullString(shipperGoodsUnitPrice) ? "0" : shipperGoodsUnitPrice.trim();
    }

    public void setShipperGoodsUnitPrice(String shipperGoodsUnitPrice) {
        this.shipperGoodsUnitPrice = shipperGoodsUnitPrice;
    }

    public String getDriverName() {
        // An unset driver name is replaced by the name held in UserInfoData. The result therefore
        // depends on locally stored user data, not only on the response.
        return DataUtils.isNullString(driverName) ? UserInfoData.getUserName(false) : driverName.trim();
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        // Like the name, an unset phone falls back to the phone held in UserInfoData.
        return DataUtils.isNullString(driverPhone) ? UserInfoData.getUserPhone() : driverPhone.trim();
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getCarPlateNumber() {
        return DataUtils.isNullString(carPlateNumber) ? "" : carPlateNumber.trim();
    }

    public String getOrderCarId() {
        return orderCarId;
    }

    public String getCarOwnerId() {
        return carOwnerId;
    }

    public String getCarOwnerName() {
        return carOwnerName;
    }

    public int getCarTag() {
        return carTag;
    }

    public void setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
    }

    public String getCarXingshizhengCarType() {
        return DataUtils.isNullString(carXingshizhengCarType) ? "" : carXingshizhengCarType.trim();
    }

    public void setCarXingshizhengCarType(String carXingshizhengCarType) {
        this.carXingshizhengCarType = carXingshizhengCarType;
    }

    public String getCarXingshizhengUserType() {
        return DataUtils.isNullString(carXingshizhengUserType) ? "" : carXingshizhengUserType.trim();
    }

    public void setCarXingshizhengUserType(String carXingshizhengUserType) {
        this.carXingshizhengUserType = carXingshizhengUserType;
    }

    public String getCarLength() {
        return DataUtils.isNullString(carLength) ? "0" : carLength.trim();
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getProxyDriverId() {
        return DataUtils.isNullString(proxyDriverId) ? "" : proxyDriverId.trim();
    }

    public void setProxyDriverId(String proxyDriverId) {
        this.proxyDriverId = proxyDriverId;
    }

    public String getProxyDriverName() {
        return DataUtils.isNullString(proxyDriverName) ? "" : proxyDriverName.trim();
    }

    public void setProxyDriverName(String proxyDriverName) {
        this.proxyDriverName = proxyDriverName;
    }

    public String getProxyDriverPhone() {
        return DataUtils.isNullString(proxyDriverPhone) ? "" : proxyDriverPhone.trim();
    }

    public void setProxyDriverPhone(String proxyDriverPhone) {
        this.proxyDriverPhone = proxyDriverPhone;
    }

    public String getOrderAppoint() {
        // Unlike the other text getters, an unset dispatch note returns the display text "暂无"
        // rather than "". Code that tests for emptiness will never see an empty value here.
        return DataUtils.isNullString(orderAppoint) ? "暂无" : orderAppoint.trim();
    }

    public void setOrderAppoint(String orderAppoint) {
        this.orderAppoint = orderAppoint;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public String getPlatformName() {
        return DataUtils.isNullString(platformName) ? "" : platformName.trim();
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getDriverContractType() {
        return driverContractType;
    }

    public void setDriverContractType(int driverContractType) {
        this.driverContractType = driverContractType;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
