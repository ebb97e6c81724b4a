/*
 * Holds one order record for a list: origin and destination addresses with coordinates, order and
 * sub-order ids and state codes, platform, driver and vehicle details, goods type names, fee
 * amounts as Strings, wallet account data and a selection flag. Setters store values exactly as
 * given, and every String getter normalises on read: when DataUtils.isNullString flags the field
 * it returns a fallback, otherwise the trimmed value. Int, double and boolean fields pass through
 * unchanged. The carrier, goods-source and oil/gas block near the end, and orderCarState, can be
 * read here but have no setters.
 */
package com.weltedor.driver_new_android.waybill.bean;

import com.weltedor.tools.util.DataUtils;

/**
 * The String getters never return null, so callers need no null check on them, though the raw
 * fields may still hold null or untrimmed text.
 */
public class OrderListDataBean {

    private int oilUseType = 0;//油卡使用类型，0无，1油卡，2同城找车平台加油币
    /**
     * Held as a double, unlike the String amounts further down, so its getter applies no "0.00"
     * fallback and no trimming.
     */
    private double oilAmount = 0.00;//油卡使用类型非0时，油卡金额

    /*========出发地===========*/
    private String shipperGoodsFormProvince;
    private String shipperGoodsFormCity;
    private String shipperGoodsFormArea;
    private String shipperGoodsFormAdderss;
    private String shipperGoodsFormCode;
    /**
     * Coordinates default to 0.0 and are returned exactly as stored, so an unset location and a
     * real 0.0 look the same to callers.
     */
    private double formLat;//地址的经纬度
    private double formLng;//地址的经纬度
    /*---------目的地-----------*/
    private String shipperGoodsToProvince;
    private String shipperGoodsToCity;
    private String shipperGoodsToArea;
    private String shipperGoodsToAddress;
    private String shipperGoodsToCode;
    /**
     * This destination set (toLat, toLng, toSignalRange) is separate from toLatitude, toLongitude
     * and orderSplitToSignalRange declared below, and no getter falls back from one set to the
     * other.
     */
    private double toLat;
    private double toLng;
    private double toSignalRange;
    /**
     * Each id and the order number read back as "" rather than null through their getters, so
     * callers can compare or concatenate them without a null check.
     */
    private String orderId;
    private String orderSplitId;
    private String orderNum;
    private int orderState;//0:未抢单 1：未支付  2：未提货 3：运输中 4：待收货 5：待确认  6：已完成 7：司机取消
    /**
     * Like the other int codes here, no setter checks the range, so any code received is handed
     * back to callers unchanged.
     */
    private int orderSplitState;//子单的信息状态
    /**
     * Has a getter but no setter in this class, so nothing here changes it from its default 0.
     */
    private int orderCarState;//是否调车完成(0-待调车，1-已调车)
    private int isFirstOrderSplit;//0：不是第一单， 1：是第一单
    //平台订单信息
    private int shipperGoodsTransportType;//1:单次订单  2:  跨城长期订单
    private int accountProgress;//司机对账单进度 0：未对账 1：已对账，待开票，2：已开票，待收款，3：已收款
    private int evaluateRank;//0:未评论，1:好评，2:中评，3:差评
    private int orderIsFleet;//0:不加入车队，1加入车队
    private int isAuto;//0:非自动运单, 1:自动运单
    private int isManyTime;
    private int platformPayDriverDepositState;//平台垫付状态
    private String platformId;
    private String platformName;
    //司机信息
    private String companyId;
    private String driverId;
    private String driverName;
    private String driverPhone;
    private String driverPhoto;
    private String driverPlateNumber;
    //车辆信息
    private String carXingshizhengCarType;
    private String carXingshizhengUserType;
    /**
     * Kept as text, and unlike the other descriptive fields its getter falls back to "0", not "".
     */
    private String carLength;//车长
    private String orderShipperReturnPic;//货主回单图片
    private String orderDriverReturnPic;//司机回单图片

    //物流类型
    private String shipperGoodsTypeName;//一级
    private String shipperGoodsDetailTypeName;//二级
    //金额
    private String platformDepositAmount;//押金
    private String driverAmount;//总运费
    private String contractFee;//合同费用
    private String captainCommission;//队长佣金

    //钱包账户
    private int accountType;
    /**
     * Falls back to "未知" when unset, while the other name fields fall back to "" (or, for the
     * detail type, to the first-level name).
     */
    private String accountTypeName;

    //选择状态
    private boolean selectedStatus;

    private double toLatitude;
    private double toLongitude;
    private double orderSplitToSignalRange;

    /*========承运关系、货源、油气（运单列表另一版本读取）===========*/
    private String orderDriverId;//实际司机id
    private String orderProxDriverId;//代收款人（实际承运人）id
    private int orderTypeTag;//运单类型标记
    private int isCarrierOrder;//1：代承运运单
    private String isDriverName;//承运人名称
    private String roleType;//承运人身份 2个体车主 3个体工商户 其他运输公司
    private String goodsSourceCode;//货源编号
    private int oilType;//0柴油 1LNG 3充电 其他CNG
    private String usedAmount;//油气电已用金额

    public int getOilUseType() {
        return oilUseType;
    }

    /**
     * Accepts any int; the 0/1/2 codes in the field comment are not enforced.
     */
    public void setOilUseType(int oilUseType) {
        this.oilUseType = oilUseType;
    }

    /**
     * The field note ties this to a non-zero oilUseType, but the getter itself does not check that
     * type.
     */
    public double getOilAmount() {
        return oilAmount;
    }

    public void setOilAmount(double oilAmount) {
        this.oilAmount = oilAmount;
    }

    /**
     * The value goes through DataUtils.isNullString before trim, so trim is reached only on a
     * value that helper did not flag; e.g. a stored "  Hebei " reads back as "Hebei" while the
     * field keeps the spaces.
     */
    public String getShipperGoodsFormProvince() {
        return DataUtils.isNullString(shipperGoodsFormProvince) ? "" : shipperGoodsFormProvince.trim();
    }

    /**
     * Stores the argument untouched; trimming and the fallback happen only on read and are
     * repeated on every getter call.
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

    public String getShipperGoodsFormAdderss() {
        return DataUtils.isNullString(shipperGoodsFormAdderss) ? "" : shipperGoodsFormAdderss.trim();
    }

    public void setShipperGoodsFormAdderss(String shipperGoodsFormAdderss) {
        this.shipperGoodsFormAdderss = shipperGoodsFormAdderss;
    }

    public String getShipperGoodsFormCode() {
        return DataUtils.isNullString(shipperGoodsFormCode) ? "" : shipperGoodsFormCode.trim();
    }

    public void setShipperGoodsFormCode(String shipperGoodsFormCode) {
        this.shipperGoodsFormCode = shipperGoodsFormCode;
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

    public String getShipperGoodsToCode() {
        return DataUtils.isNullString(shipperGoodsToCode) ? "" : shipperGoodsToCode.trim();
    }

    public void setShipperGoodsToCode(String shipperGoodsToCode) {
        this.shipperGoodsToCode = shipperGoodsToCode;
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

    /**
     * Returned as stored, with no fallback to orderSplitToSignalRange when it is 0.
     */
    public double getToSignalRange() {
        return toSignalRange;
    }

    public void setToSignalRange(double toSignalRange) {
        this.toSignalRange = toSignalRange;
    }

    /**
     * Reads only toLatitude, so a value set through setToLat does not show up here.
     */
    public double getToLatitude() {
        return toLatitude;
    }

    public void setToLatitude(double toLatitude) {
        this.toLatitude = toLatitude;
    }

    public double getToLongitude() {
        return toLongitude;
    }

    public void setToLongitude(double toLongitude) {
        this.toLongitude = toLongitude;
    }

    /**
     * Reads only orderSplitToSignalRange; toSignalRange is not consulted when this is 0.
     */
    public double getOrderSplitToSignalRange() {
        return orderSplitToSignalRange;
    }

    public void setOrderSplitToSignalRange(double orderSplitToSignalRange) {
        this.orderSplitToSignalRange = orderSplitToSignalRange;
    }

    /**
     * An id such as " A123 " comes back as "A123", and a flagged value comes back as "", never
     * null.
     */
    public String getOrderId() {
        return DataUtils.isNullString(orderId) ? "" : orderId.trim();
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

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
     * Returns the raw code, so values outside the listed 0 to 7 pass through as well.
     */
    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getOrderSplitState() {
        return orderSplitState;
    }

    public void setOrderSplitState(int orderSplitState) {
        this.orderSplitState = orderSplitState;
    }

    public int getIsFirstOrderSplit() {
        return isFirstOrderSplit;
    }

    public void setIsFirstOrderSplit(int isFirstOrderSplit) {
        this.isFirstOrderSplit = isFirstOrderSplit;
    }

    public int getShipperGoodsTransportType() {
        return shipperGoodsTransportType;
    }

    public void setShipperGoodsTransportType(int shipperGoodsTransportType) {
        this.shipperGoodsTransportType = shipperGoodsTransportType;
    }

    public int getAccountProgress() {
        return accountProgress;
    }

    public void setAccountProgress(int accountProgress) {
        this.accountProgress = accountProgress;
    }

    public int getEvaluateRank() {
        return evaluateRank;
    }

    public void setEvaluateRank(int evaluateRank) {
        this.evaluateRank = evaluateRank;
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

    public int getPlatformPayDriverDepositState() {
        return platformPayDriverDepositState;
    }

    public void setPlatformPayDriverDepositState(int platformPayDriverDepositState) {
        this.platformPayDriverDepositState = platformPayDriverDepositState;
    }

    public String getPlatformId() {
        return DataUtils.isNullString(platformId) ? "" : platformId.trim();
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getPlatformName() {
        return DataUtils.isNullString(platformName) ? "" : platformName.trim();
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getCompanyId() {
        return DataUtils.isNullString(companyId) ? "" : companyId.trim();
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getDriverId() {
        return DataUtils.isNullString(driverId) ? "" : driverId.trim();
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return DataUtils.isNullString(driverName) ? "" : driverName.trim();
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return DataUtils.isNullString(driverPhone) ? "" : driverPhone.trim();
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getDriverPhoto() {
        return DataUtils.isNullString(driverPhoto) ? "" : driverPhoto.trim();
    }

    public void setDriverPhoto(String driverPhoto) {
        this.driverPhoto = driverPhoto;
    }

    public String getDriverPlateNumber() {
        return DataUtils.isNullString(driverPlateNumber) ? "" : driverPlateNumber.trim();
    }

    public void setDriverPlateNumber(String driverPlateNumber) {
        this.driverPlateNumber = driverPlateNumber;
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

    /**
     * A non-flagged " 9.6 " comes back as "9.6", and a flagged value gives "0", so the result is
     * never empty text from a flagged field.
     */
    public String getCarLength() {
        return DataUtils.isNullString(carLength) ? "0" : carLength.trim();
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    /**
     * Picture fields are plain Strings here; the getter returns the trimmed text or "", with no
     * parsing of its contents.
     */
    public String getOrderShipperReturnPic() {
        return DataUtils.isNullString(orderShipperReturnPic) ? "" : orderShipperReturnPic.trim();
    }

    public void setOrderShipperReturnPic(String orderShipperReturnPic) {
        this.orderShipperReturnPic = orderShipperReturnPic;
    }

    public String getOrderDriverReturnPic() {
        return DataUtils.isNullString(orderDriverReturnPic) ? "" : orderDriverReturnPic.trim();
    }

    public void setOrderDriverReturnPic(String orderDriverReturnPic) {
        this.orderDriverReturnPic = orderDriverReturnPic;
    }

    public String getShipperGoodsTypeName() {
        return DataUtils.isNullString(shipperGoodsTypeName) ? "" : shipperGoodsTypeName.trim();
    }

    public void setShipperGoodsTypeName(String shipperGoodsTypeName) {
        this.shipperGoodsTypeName = shipperGoodsTypeName;
    }

    /**
     * Falls back to getShipperGoodsTypeName(), which itself falls back to "", so the result is the
     * trimmed second-level name, else the trimmed first-level name, else ""; e.g. detail unset and
     * type " Steel " gives "Steel".
     */
    public String getShipperGoodsDetailTypeName() {
        return DataUtils.isNullString(shipperGoodsDetailTypeName) ? this.getShipperGoodsTypeName() : shipperGoodsDetailTypeName.trim();
    }

    public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
        this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
    }

    /**
     * The fallback is "0.00", so a flagged deposit reads as a zero amount, while a set value such
     * as " 120.5 " is only trimmed, not reformatted to two decimals.
     */
    public String getPlatformDepositAmount() {
        return DataUtils.isNullString(platformDepositAmount) ? "0.00" : platformDepositAmount.trim();
    }

    public void setPlatformDepositAmount(String platformDepositAmount) {
        this.platformDepositAmount = platformDepositAmount;
    }

    /**
     * Same rule as the deposit: trimmed text, or "0.00" when DataUtils.isNullString flags the
     * field.
     */
    public String getDriverAmount() {
        return DataUtils.isNullString(driverAmount) ? "0.00" : driverAmount.trim();
    }

    public void setDriverAmount(String driverAmount) {
        this.driverAmount = driverAmount;
    }

    public String getContractFee() {
        return DataUtils.isNullString(contractFee) ? "0.00" : contractFee.trim();
    }

    public void setContractFee(String contractFee) {
        this.contractFee = contractFee;
    }

    public String getCaptainCommission() {
        return DataUtils.isNullString(captainCommission) ? "0.00" : captainCommission.trim();
    }

    public void setCaptainCommission(String captainCommission) {
        this.captainCommission = captainCommission;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getAccountTypeName() {
        return DataUtils.isNullString(accountTypeName) ? "未知" : accountTypeName.trim();
    }

    public void setAccountTypeName(String accountTypeName) {
        this.accountTypeName = accountTypeName;
    }

    public boolean isSelectedStatus() {
        return selectedStatus;
    }

    public void setSelectedStatus(boolean selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    /**
     * No matching setter, so this returns "" unless the field was filled by some route other than
     * this class's setters.
     */
    public String getOrderDriverId() {
        return DataUtils.isNullString(orderDriverId) ? "" : orderDriverId.trim();
    }

    public String getOrderProxDriverId() {
        return DataUtils.isNullString(orderProxDriverId) ? "" : orderProxDriverId.trim();
    }

    public int getOrderTypeTag() {
        return orderTypeTag;
    }

    public int getIsCarrierOrder() {
        return isCarrierOrder;
    }

    /**
     * Returns the carrier name field, which is separate from driverName, and neither getter falls
     * back to the other.
     */
    public String getIsDriverName() {
        return DataUtils.isNullString(isDriverName) ? "" : isDriverName.trim();
    }

    public String getRoleType() {
        return DataUtils.isNullString(roleType) ? "" : roleType.trim();
    }

    public String getGoodsSourceCode() {
        return DataUtils.isNullString(goodsSourceCode) ? "" : goodsSourceCode.trim();
    }

    public int getOilType() {
        return oilType;
    }

    /**
     * Read-only here, and falls back to "0.00" like the fee getters.
     */
    public String getUsedAmount() {
        return DataUtils.isNullString(usedAmount) ? "0.00" : usedAmount.trim();
    }

    /**
     * Getter only, declared apart from the other getter-only fields, and it returns its default 0
     * unless the field is filled by other means.
     */
    public int getOrderCarState() {
        return orderCarState;
    }
}
