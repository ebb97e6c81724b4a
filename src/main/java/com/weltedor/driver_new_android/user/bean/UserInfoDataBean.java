/*
 * Carries a user's full profile as a single nested DataBean, reached through getData, which never
 * returns null. The nested bean holds driver, captain, identity, certificate, signature and
 * carrier values; most have a getter and setter, while several, such as the carrier, credit code,
 * region codes, signature picture, credit and end dates, have a getter only. String getters pass
 * the raw value through DataUtils.isNullString and return either a fallback or the trimmed text:
 * "" for most, "0" for agreeSign, registerDays and driverCredit, while getShopType returns its
 * field untouched. Int and long getters return stored values, 0 until set.
 */
package com.weltedor.driver_new_android.user.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

/**
 * 登录用户信息
 *
 */
public class UserInfoDataBean extends HostDataBean {

    private DataBean data;

    public DataBean getData() {
        // A null data field yields a fresh, unstored DataBean on every call, so for example
        // getData().setDriverId(...) made while data is null is discarded; two such calls return
        // different objects whose getters give only the fallbacks ("", "0" or 0).
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested holder for the profile values; it has no link back to its outer bean, so it
     * can be built and filled on its own, as getData does when data is null.
     */
    public static class DataBean {

        // fields other screens read (role, carrier, encrypted copies, hand signature)
        private int roleType;
        private int isDriver;
        private String uniformCreditCode;
        private String carrierName;
        private int isTransitCheck;
        private int dateSystemSetting;
        /**
         * These encrytion-prefixed values are held separately from the plain driverIdNumber,
         * driverName, driverAddress and driverPhone fields; each pair is independent, and nothing
         * here derives one from the other.
         */
        private String encrytionDriverIdNumber;
        private String encrytionDriverName;
        private String encrytionDriverAddress;
        private String encrytionDriverPhone;
        private String driverSex;
        private String driverNation;
        private String provinceCode;
        private String cityCode;
        private String areaCode;
        private String signaturePic;
        private int signatureHandleState;
        private String signatureHandleRefuse;
        private int driverLicenseAuth;
        private int businessCertificateAuth;
        private String driverCredit;
        private String driverCreditLevel;
        private String driverCertificateEnddate;
        private String businessCertificateEndDate;
        private String driverLicenseEndDate;
        /**
         * Capitalized unlike its neighbours; getInsuranceType and setInsuranceType are the only
         * code here that read or write it.
         */
        private int InsuranceType;

        private String driverAddress;
        private String facePic;
        private String registerDays;
        /**
         * Held as a long and returned unchanged, 0 when unset; no conversion or formatting is done
         * here.
         */
        private long driverTime;
        private int driverScore;
        /**
         * Unlike LoginDataBean, userType here has no -1 initializer, so an unset value reads 0.
         */
        private int userType;
        private String driverId;
        private String driverName;
        private String driverPhoto;
        private String driverPhone;
        private String driverIdNumber;
        private String driverIdFzjg;
        private String driverIdPic;
        private String driverBackIdPic;
        private int driverRealnameAuth;
        private int driverJiashizhengAuth;
        private int driverCertificateState;
        private String jsEndDate;
        private int jsIsLong;
        private String agreeSign;
        private int isPartyMember;
        private int start;
        private String idEndDate;
        private int idIsLong;
        private int accountProgress;
//        船长id
        private String captainId;
//        船长名称
        private String captainName;
//        船长头像
        private String captainPhoto;
//        船长电话
        private String captainPhone;
        private String captainIdPic;
        private String captainBackIdPic;
        private String captainIdFzjg;
        private String captainIdNumber;
        private long captainTime;

        private String driverBrith;
        private String idStartDate;

        /**
         * Read as 0 when never set, the same as the driver's realname flag above.
         */
        private int captainRealnameAuth;
        /**
         * Kept as text; its getter falls back to "" rather than "0", so a caller parsing it as a
         * number must handle the empty case.
         */
        private String orderCount;

        /**
         * The only String field here whose getter does no null check and no trim.
         */
        private String shopType;


        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getDriverId() {
            // Null, or any value DataUtils.isNullString accepts, becomes ""; otherwise the trimmed
            // text, e.g. " d-7 " reads "d-7". The other String getters follow this pattern except
            // where another fallback is shown.
            return DataUtils.isNullString(driverId) ? "" : driverId.trim();
        }

        public void setDriverId(String driverId) {
            // Stores the raw value; whitespace or null is only handled when the getter reads it
            // back.
            this.driverId = driverId;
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

        public String getDriverPhone() {
            return DataUtils.isNullString(driverPhone) ? "" : driverPhone.trim();
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public String getDriverIdPic() {
            return DataUtils.isNullString(driverIdPic) ? "" : driverIdPic.trim();
        }

        public void setDriverIdPic(String driverIdPic) {
            this.driverIdPic = driverIdPic;
        }

        public String getDriverBackIdPic() {
            return DataUtils.isNullString(driverBackIdPic) ? "" : driverBackIdPic.trim();
        }

        public void setDriverBackIdPic(String driverBackIdPic) {
            this.driverBackIdPic = driverBackIdPic;
        }

        public int getDriverRealnameAuth() {
            return driverRealnameAuth;
        }

        public void setDriverRealnameAuth(int driverRealnameAuth) {
            this.driverRealnameAuth = driverRealnameAuth;
        }

        public String getDriverIdNumber() {
            return DataUtils.isNullString(driverIdNumber) ? "" : driverIdNumber.trim();
        }

        public void setDriverIdNumber(String driverIdNumber) {
            this.driverIdNumber = driverIdNumber;
        }

        public String getDriverIdFzjg() {
            return DataUtils.isNullString(driverIdFzjg) ? "" : driverIdFzjg.trim();
        }

        public void setDriverIdFzjg(String driverIdFzjg) {
            this.driverIdFzjg = driverIdFzjg;
        }

        public String getDriverAddress() {
            return DataUtils.isNullString(driverAddress) ? "" : driverAddress.trim();
        }

        public void setDriverAddress(String driverAddress) {
            this.driverAddress = driverAddress;
        }

        public long getDriverTime() {
            return driverTime;
        }

        public void setDriverTime(long driverTime) {
            this.driverTime = driverTime;
        }

        public String getAgreeSign() {
            // Falls back to "0" instead of "", matching LoginDataBean.getAgreeSign, so both beans
            // report an unset agreeSign the same way.
            return DataUtils.isNullString(agreeSign) ? "0" : agreeSign.trim();
        }

        public void setAgreeSign(String agreeSign) {
            this.agreeSign = agreeSign;
        }

        public int getDriverJiashizhengAuth() {
            return driverJiashizhengAuth;
        }

        public void setDriverJiashizhengAuth(int driverJiashizhengAuth) {
            this.driverJiashizhengAuth = driverJiashizhengAuth;
        }

        public int getDriverCertificateState() {
            return driverCertificateState;
        }

        public void setDriverCertificateState(int driverCertificateState) {
            this.driverCertificateState = driverCertificateState;
        }

        public String getJsEndDate() {
            // Returns trimmed date text with no parsing; an unset value reads "" and jsIsLong is
            // kept as a separate int.
            return DataUtils.isNullString(jsEndDate) ? "" : jsEndDate.trim();
        }

        public void setJsEndDate(String jsEndDate) {
            this.jsEndDate = jsEndDate;
        }

        public int getJsIsLong() {
            return jsIsLong;
        }

        public void setJsIsLong(int jsIsLong) {
            this.jsIsLong = jsIsLong;
        }

        public int getDriverScore() {
            // Returns 0 when unset, so a missing score and a stored score of 0 read the same.
            return driverScore;
        }

        public void setDriverScore(int driverScore) {
            this.driverScore = driverScore;
        }

        public String getCaptainId() {
            // With no captain values present, this and the other captain String getters each
            // return "".
            return DataUtils.isNullString(captainId) ? "" : captainId.trim();
        }

        public void setCaptainId(String captainId) {
            this.captainId = captainId;
        }

        public String getCaptainName() {
            return DataUtils.isNullString(captainName) ? "" : captainName.trim();
        }

        public void setCaptainName(String captainName) {
            this.captainName = captainName;
        }

        public String getCaptainPhoto() {
            return DataUtils.isNullString(captainPhoto) ? "" : captainPhoto.trim();
        }

        public void setCaptainPhoto(String captainPhoto) {
            this.captainPhoto = captainPhoto;
        }

        public String getCaptainPhone() {
            return DataUtils.isNullString(captainPhone) ? "" : captainPhone.trim();
        }

        public void setCaptainPhone(String captainPhone) {
            this.captainPhone = captainPhone;
        }

        public String getCaptainIdPic() {
            return DataUtils.isNullString(captainIdPic) ? "" : captainIdPic.trim();
        }

        public void setCaptainIdPic(String captainIdPic) {
            this.captainIdPic = captainIdPic;
        }

        public String getCaptainBackIdPic() {
            return DataUtils.isNullString(captainBackIdPic) ? "" : captainBackIdPic.trim();
        }

        public void setCaptainBackIdPic(String captainBackIdPic) {
            this.captainBackIdPic = captainBackIdPic;
        }

        public int getCaptainRealnameAuth() {
            return captainRealnameAuth;
        }

        public void setCaptainRealnameAuth(int captainRealnameAuth) {
            this.captainRealnameAuth = captainRealnameAuth;
        }

        public String getCaptainIdNumber() {
            return DataUtils.isNullString(captainIdNumber) ? "" : captainIdNumber.trim();
        }

        public void setCaptainIdNumber(String captainIdNumber) {
            this.captainIdNumber = captainIdNumber;
        }

        public String getCaptainIdFzjg() {
            return DataUtils.isNullString(captainIdFzjg) ? "" : captainIdFzjg.trim();
        }

        public void setCaptainIdFzjg(String captainIdFzjg) {
            this.captainIdFzjg = captainIdFzjg;
        }

        public long getCaptainTime() {
            // Like driverTime, a raw long with 0 when unset, returned without conversion.
            return captainTime;
        }

        public void setCaptainTime(long captainTime) {
            this.captainTime = captainTime;
        }

        public String getDriverBrith() {
            // Returns the stored text trimmed, with no date parsing; "" when unset.
            return DataUtils.isNullString(driverBrith) ? "" : driverBrith.trim();
        }

        public void setDriverBrith(String driverBrith) {
            this.driverBrith = driverBrith;
        }

        public String getIdStartDate() {
            return DataUtils.isNullString(idStartDate) ? "" : idStartDate.trim();
        }

        public void setIdStartDate(String idStartDate) {
            this.idStartDate = idStartDate;
        }

        public String getIdEndDate() {
            return DataUtils.isNullString(idEndDate) ? "" : idEndDate.trim();
        }

        public void setIdEndDate(String idEndDate) {
            this.idEndDate = idEndDate;
        }

        public int getIdIsLong() {
            return idIsLong;
        }

        public void setIdIsLong(int idIsLong) {
            this.idIsLong = idIsLong;
        }

        public String getRegisterDays() {
            // Falls back to "0" rather than "", so a caller that parses it with Integer.parseInt
            // gets 0 for an unset value instead of the NumberFormatException an empty string would
            // raise.
            return DataUtils.isNullString(registerDays) ? "0" : registerDays.trim();
        }

        public void setRegisterDays(String registerDays) {
            this.registerDays = registerDays;
        }

        public String getFacePic() {
            return DataUtils.isNullString(facePic) ? "" : facePic.trim();
        }

        public void setFacePic(String facePic) {
            this.facePic = facePic;
        }

        public int getAccountProgress() {
            return accountProgress;
        }

        public void setAccountProgress(int accountProgress) {
            this.accountProgress = accountProgress;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getIsPartyMember() {
            return isPartyMember;
        }

        public void setIsPartyMember(int isPartyMember) {
            this.isPartyMember = isPartyMember;
        }

        public String getOrderCount() {
            return DataUtils.isNullString(orderCount) ? "" : orderCount.trim();
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        public String getShopType() {
            // Returns the field as is: null when unset and untrimmed otherwise, unlike every other
            // String getter in this bean.
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        public int getInsuranceType() {
            // Backed by the field InsuranceType; 0 when never set.
            return InsuranceType;
        }

        public void setInsuranceType(int insuranceType) {
            this.InsuranceType = insuranceType;
        }

        public int getRoleType() {
            // Unlike LoginDataBean, this bean has a setter for roleType, so the value can be
            // assigned directly.
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public int getIsDriver() {
            return isDriver;
        }

        public void setIsDriver(int isDriver) {
            this.isDriver = isDriver;
        }

        public String getUniformCreditCode() {
            // From here down several values have a getter and no setter, so unless their fields
            // are filled by other means they read their fallback: "" for strings, 0 for ints.
            return DataUtils.isNullString(uniformCreditCode) ? "" : uniformCreditCode.trim();
        }

        public int getIsTransitCheck() {
            return isTransitCheck;
        }

        public String getCarrierName() {
            return DataUtils.isNullString(carrierName) ? "" : carrierName.trim();
        }

        public int getDateSystemSetting() {
            return dateSystemSetting;
        }

        public String getEncrytionDriverIdNumber() {
            // Returns the stored text trimmed, "" when unset; the three getters below for name,
            // address and phone behave the same way.
            return DataUtils.isNullString(encrytionDriverIdNumber) ? "" : encrytionDriverIdNumber.trim();
        }

        public String getEncrytionDriverName() {
            return DataUtils.isNullString(encrytionDriverName) ? "" : encrytionDriverName.trim();
        }

        public String getEncrytionDriverAddress() {
            return DataUtils.isNullString(encrytionDriverAddress) ? "" : encrytionDriverAddress.trim();
        }

        public String getEncrytionDriverPhone() {
            return DataUtils.isNullString(encrytionDriverPhone) ? "" : encrytionDriverPhone.trim();
        }

        public String getDriverSex() {
            return DataUtils.isNullString(driverSex) ? "" : driverSex.trim();
        }

        public String getDriverNation() {
            return DataUtils.isNullString(driverNation) ? "" : driverNation.trim();
        }

        public String getProvinceCode() {
            // Each of the three region codes is returned on its own as trimmed text, with no check
            // that they agree with one another.
            return DataUtils.isNullString(provinceCode) ? "" : provinceCode.trim();
        }

        public String getCityCode() {
            return DataUtils.isNullString(cityCode) ? "" : cityCode.trim();
        }

        public String getAreaCode() {
            return DataUtils.isNullString(areaCode) ? "" : areaCode.trim();
        }

        public String getSignaturePic() {
            return DataUtils.isNullString(signaturePic) ? "" : signaturePic.trim();
        }

        public int getSignatureHandleState() {
            // This bean has a setter for signatureHandleState, unlike LoginDataBean, which only
            // exposes a getter for it.
            return signatureHandleState;
        }

        public void setSignatureHandleState(int signatureHandleState) {
            this.signatureHandleState = signatureHandleState;
        }

        public String getSignatureHandleRefuse() {
            // Returns "" when unset, so a missing refusal text and an empty one read the same.
            return DataUtils.isNullString(signatureHandleRefuse) ? "" : signatureHandleRefuse.trim();
        }

        public int getDriverLicenseAuth() {
            return driverLicenseAuth;
        }

        public void setDriverLicenseAuth(int driverLicenseAuth) {
            this.driverLicenseAuth = driverLicenseAuth;
        }

        public int getBusinessCertificateAuth() {
            return businessCertificateAuth;
        }

        public void setBusinessCertificateAuth(int businessCertificateAuth) {
            this.businessCertificateAuth = businessCertificateAuth;
        }

        /**
         * Like registerDays, an absent score reads as "0", so Double.parseDouble gives 0.
         */
        public String getDriverCredit() {
            return DataUtils.isNullString(driverCredit) ? "0" : driverCredit.trim();
        }

        public String getDriverCreditLevel() {
            // Falls back to "" although getDriverCredit above falls back to "0", so the score and
            // its level differ in their unset value.
            return DataUtils.isNullString(driverCreditLevel) ? "" : driverCreditLevel.trim();
        }

        public String getDriverCertificateEnddate() {
            // This and the next two end-date getters return trimmed text with no date parsing, and
            // "" when unset.
            return DataUtils.isNullString(driverCertificateEnddate) ? "" : driverCertificateEnddate.trim();
        }

        public String getBusinessCertificateEndDate() {
            return DataUtils.isNullString(businessCertificateEndDate) ? "" : businessCertificateEndDate.trim();
        }

        public String getDriverLicenseEndDate() {
            // Returned independently of driverLicenseAuth; nothing here relates the end date to
            // that state.
            return DataUtils.isNullString(driverLicenseEndDate) ? "" : driverLicenseEndDate.trim();
        }
    }
}
