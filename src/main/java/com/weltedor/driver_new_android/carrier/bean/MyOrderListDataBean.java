/*
 * Models one order row as a standalone object, holding payment states, route, driver, fleet and
 * amount fields plus a selection flag. Every String getter replaces a value that
 * DataUtils.isNullString flags with a fixed default and otherwise trims, so callers never receive
 * null text. The defaults are "0" for the warning and agent audit states, "0.00" for the
 * amount-style fields such as loadAmount and feeInfo, fixed wording for driver name, fleet name,
 * pay message and account type name, and "" for the rest. Two fields are bound to differently
 * named JSON keys through Gson's @SerializedName, and numeric and boolean fields pass through
 * unchanged.
 */
package com.weltedor.driver_new_android.carrier.bean;

import com.google.gson.annotations.SerializedName;
import com.weltedor.tools.util.DataUtils;

/**
 * Has no superclass besides Object, unlike the other two beans, which extend HostDataBean.
 */
public class MyOrderListDataBean {


    /**
     * Payment and deposit state codes are kept as raw ints; they read 0 when never set, and no
     * getter maps them to labels.
     */
    private int platformPayment;
    private int companyPayPlatformState;
    private int depositPayState;
    private int platformDepositPayState;

    /**
     * The only double here; unlike feeInfo, which is text defaulting to "0.00", it is returned
     * without any default substitution.
     */
    private double feeInfoRate;

    /**
     * Held as int rather than boolean, so whatever integer is set passes through unchanged to
     * callers.
     */
    private int isAuto;
    private int isManyTime;

    /**
     * Has no annotation, so Gson binds it to the key equal to the field name as written, prox
     * prefix included.
     */
    private int proxDriverAccountProgress;

    private String orderDriverReturnPic;

    /**
     * orderWarning, agentAuditState and warningState are text whose getters fall back to "0", not
     * "", so a missing value compares equal to an explicit "0".
     */
    private String orderWarning;
    private int isTransitCheck;
    private int orderIsFleet;
    private String agentAuditState;
    private int accountProgress;
    private int evaluateRank;
    private String warningState;

    public int getPlatformPayment() {
        return platformPayment;
    }

    public void setPlatformPayment(int platformPayment) {
        this.platformPayment = platformPayment;
    }

    public int getCompanyPayPlatformState() {
        return companyPayPlatformState;
    }

    public void setCompanyPayPlatformState(int companyPayPlatformState) {
        this.companyPayPlatformState = companyPayPlatformState;
    }

    public double getFeeInfoRate() {
        return feeInfoRate;
    }

    public void setFeeInfoRate(double feeInfoRate) {
        this.feeInfoRate = feeInfoRate;
    }

    public int getDepositPayState() {
        return depositPayState;
    }

    public void setDepositPayState(int depositPayState) {
        this.depositPayState = depositPayState;
    }

    public int getPlatformDepositPayState() {
        return platformDepositPayState;
    }

    public void setPlatformDepositPayState(int platformDepositPayState) {
        this.platformDepositPayState = platformDepositPayState;
    }

    /**
     * The pattern used by every String getter: a value that DataUtils.isNullString flags becomes
     * the default and anything else is trimmed, so " X " returns "X". Only the getters apply this;
     * the fields keep the raw value.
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

    /**
     * Returns the coordinate pair as text only; nothing here splits or parses it, so a malformed
     * value reaches callers unchanged apart from trimming.
     */
    public String getFromLonLat() {
        return DataUtils.isNullString(fromLonLat) ? "" : fromLonLat.trim();
    }

    public void setFromLonLat(String fromLonLat) {
        this.fromLonLat = fromLonLat;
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

    public String getToLonLat() {
        return DataUtils.isNullString(toLonLat) ? "" : toLonLat.trim();
    }

    public void setToLonLat(String toLonLat) {
        this.toLonLat = toLonLat;
    }

    /**
     * Identifiers default to "" rather than null, so a missing id can go into string operations or
     * equals comparisons without a null check.
     */
    public String getOrderId() {
        return DataUtils.isNullString(orderId) ? "" : orderId.trim();
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return DataUtils.isNullString(orderNum) ? "" : orderNum.trim();
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Raw int code with no label mapping; 0 when never set.
     */
    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    /**
     * Int code returned unchanged; 0 when never set.
     */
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

    public String getAgentAuditState() {
        return DataUtils.isNullString(agentAuditState) ? "0" : agentAuditState.trim();
    }

    public void setAgentAuditState(String agentAuditState) {
        this.agentAuditState = agentAuditState;
    }

    public String getWarningState() {
        return DataUtils.isNullString(warningState) ? "0" : warningState.trim();
    }

    public void setWarningState(String warningState) {
        this.warningState = warningState;
    }

    /**
     * Trimmed before return, so " 1 " compares equal to "1".
     */
    public String getOrderWarning() {
        return DataUtils.isNullString(orderWarning) ? "0" : orderWarning.trim();
    }

    public void setOrderWarning(String orderWarning) {
        this.orderWarning = orderWarning;
    }

    public int getIsTransitCheck() {
        return isTransitCheck;
    }

    public void setIsTransitCheck(int isTransitCheck) {
        this.isTransitCheck = isTransitCheck;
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

    /**
     * Always prepends the same fixed text: a missing name yields a fixed fallback, and " A "
     * yields the prefix followed by "A", so the result is never the bare name.
     */
    public String getDriverName() {
        return DataUtils.isNullString(driverName) ? "示例物流-驾驶员" : "示例物流-" + driverName.trim();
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

    /**
     * Returns trimmed text or ""; nothing here validates the text as a path or link.
     */
    public String getDriverPhoto() {
        return DataUtils.isNullString(driverPhoto) ? "" : driverPhoto.trim();
    }

    public void setDriverPhoto(String driverPhoto) {
        this.driverPhoto = driverPhoto;
    }

    public String getCarPlateNumber() {
        return DataUtils.isNullString(carPlateNumber) ? "" : carPlateNumber.trim();
    }

    public void setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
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

    /**
     * Defaults to "", unlike getAgentAuditState's "0", so a check against "0" treats a missing
     * receiver state differently from a missing agent state.
     */
    public String getReceiverAuditState() {
        return DataUtils.isNullString(receiverAuditState) ? "" : receiverAuditState.trim();
    }

    public void setReceiverAuditState(String receiverAuditState) {
        this.receiverAuditState = receiverAuditState;
    }

    /**
     * Returned unchanged, like accountProgress; 0 when never set.
     */
    public int getProxDriverAccountProgress() {
        return proxDriverAccountProgress;
    }

    public void setProxDriverAccountProgress(int proxDriverAccountProgress) {
        this.proxDriverAccountProgress = proxDriverAccountProgress;
    }

    /**
     * Same scheme as getDriverName: fixed text is prepended to a present name, and a missing one
     * yields a fixed fallback.
     */
    public String getFleetName() {
        return DataUtils.isNullString(fleetName) ? "示例物流-车队" : "示例物流-" + fleetName.trim();
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }

    public String getFleetPhoto() {
        return DataUtils.isNullString(fleetPhoto) ? "" : fleetPhoto.trim();
    }

    public void setFleetPhoto(String fleetPhoto) {
        this.fleetPhoto = fleetPhoto;
    }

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

    public String getShipperGoodsDetailTypeName() {
        return DataUtils.isNullString(shipperGoodsDetailTypeName) ? "" : shipperGoodsDetailTypeName.trim();
    }

    public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
        this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
    }

    /**
     * Returns text, not a number; a missing value reads "0.00", so a caller parsing it with
     * Double.parseDouble gets 0.0 rather than an exception.
     */
    public String getShipperGoodsActualNum() {
        return DataUtils.isNullString(shipperGoodsActualNum) ? "0.00" : shipperGoodsActualNum.trim();
    }

    public void setShipperGoodsActualNum(String shipperGoodsActualNum) {
        this.shipperGoodsActualNum = shipperGoodsActualNum;
    }

    /**
     * Amount text defaults to "0.00" like the other money getters; the class never formats or
     * rounds, so a present value keeps the precision it was set with.
     */
    public String getLoadAmount() {
        return DataUtils.isNullString(loadAmount) ? "0.00" : loadAmount.trim();
    }

    public void setLoadAmount(String loadAmount) {
        this.loadAmount = loadAmount;
    }

    public String getUnloadAmount() {
        return DataUtils.isNullString(unloadAmount) ? "0.00" : unloadAmount.trim();
    }

    public void setUnloadAmount(String unloadAmount) {
        this.unloadAmount = unloadAmount;
    }

    /**
     * Like the other amount getters, it yields "0.00" when missing, independent of
     * depositPayState.
     */
    public String getDepositAmount() {
        return DataUtils.isNullString(depositAmount) ? "0.00" : depositAmount.trim();
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getPlatformDepositAmount() {
        return DataUtils.isNullString(platformDepositAmount) ? "0.00" : platformDepositAmount.trim();
    }

    public void setPlatformDepositAmount(String platformDepositAmount) {
        this.platformDepositAmount = platformDepositAmount;
    }

    /**
     * Text counterpart to feeInfoRate; the two are stored independently and never cross-checked
     * here.
     */
    public String getFeeInfo() {
        return DataUtils.isNullString(feeInfo) ? "0.00" : feeInfo.trim();
    }

    public void setFeeInfo(String feeInfo) {
        this.feeInfo = feeInfo;
    }

    /**
     * Returned as String here, whereas InvoiceWayBillBean keeps its totalAmount as a double.
     */
    public String getTotalAmount() {
        return DataUtils.isNullString(totalAmount) ? "0.00" : totalAmount.trim();
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getShipperAmount() {
        return DataUtils.isNullString(shipperAmount) ? "0.00" : shipperAmount.trim();
    }

    public void setShipperAmount(String shipperAmount) {
        this.shipperAmount = shipperAmount;
    }

    public String getDriverMoney() {
        return DataUtils.isNullString(driverMoney) ? "0.00" : driverMoney.trim();
    }

    public void setDriverMoney(String driverMoney) {
        this.driverMoney = driverMoney;
    }

    public String getBrokerAmount() {
        return DataUtils.isNullString(brokerAmount) ? "0.00" : brokerAmount.trim();
    }

    public void setBrokerAmount(String brokerAmount) {
        this.brokerAmount = brokerAmount;
    }

    public String getCaptainCommission() {
        return DataUtils.isNullString(captainCommission) ? "0.00" : captainCommission.trim();
    }

    public void setCaptainCommission(String captainCommission) {
        this.captainCommission = captainCommission;
    }

    /**
     * Defaults to "", unlike getOrderPayMsg, which falls back to fixed wording.
     */
    public String getHandleMessage() {
        return DataUtils.isNullString(handleMessage) ? "" : handleMessage.trim();
    }

    public void setHandleMessage(String handleMessage) {
        this.handleMessage = handleMessage;
    }

    /**
     * A missing message is replaced by fixed non-empty wording, so a caller cannot tell an absent
     * message from one set with that same text.
     */
    public String getOrderPayMsg() {
        return DataUtils.isNullString(orderPayMsg) ? "交易成功" : orderPayMsg.trim();
    }

    public void setOrderPayMsg(String orderPayMsg) {
        this.orderPayMsg = orderPayMsg;
    }

    /**
     * Raw int code; getAccountTypeName does not consult it, so the two can disagree if they are
     * set separately.
     */
    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * Falls back to fixed placeholder wording instead of "", so a missing name still shows text.
     */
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
     * Field declarations follow the accessors; their order has no effect, and without an
     * annotation Gson binds each field to the JSON key equal to its name.
     */
    private String totalAmount;
    private String loadAmount;
    private int orderState;
    private int shipperGoodsTransportType;
    private String unloadAmount;
    private String platformName;
    private String formAddress;
    private String formCity;
    private String depositAmount;
    private String shipperGoodsActualNum;
    private String feeInfo;
    private String fromLonLat;
    private String toLonLat;
    private String driverMoney;
    private String shipperAmount;
    private String shipperGoodsDetailTypeName;
    private String orderNum;
    private String orderId;
    private String captainCommission;
    private String toAddress;
    private String brokerAmount;
    private String toArea;
    private String formArea;
    private int accountType;
    private String accountTypeName;
    private String toCity;
    private String toProvince;
    private String formProvince;
    private String handleMessage;
    private String orderPayMsg;
    private String platformId;
    private String platformDepositAmount;
    private String companyId;
    private String driverId;
    private String driverName;
    private String driverPhone;
    private String driverPhoto;
    /**
     * Binds the JSON key proxDriverName to this differently named field; without the annotation
     * Gson would look for the key proxyDriverName and leave the field null.
     */
    @SerializedName("proxDriverName")
    private String proxyDriverName;
    /**
     * Same remapping, applied to the phone number key.
     */
    @SerializedName("proxDriverPhone")
    private String proxyDriverPhone;
    private String receiverAuditState;
    private String fleetPhoto;
    private String fleetName;
    private String orderShipperReturnPic;
    private String carPlateNumber;

    /**
     * A primitive boolean that starts false; within this class only setSelectedStatus sets it, and
     * no getter derives it from other fields.
     */
    private boolean selectedStatus;
}
