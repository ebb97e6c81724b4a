/*
 * Holds the response to a driver-detail lookup: a host response wrapper that carries one nested
 * DataBean with identity card, driving licence and qualification certificate fields. Callers read
 * through getData, which never returns null, and then through the DataBean getters. Those getters
 * turn any value that DataUtils.isNullString flags into "" and trim the rest, so display code can
 * bind them without null checks. Setters store values untouched, so normalization happens only on
 * read. Three flags are kept as primitive ints and are returned as stored.
 */
package com.weltedor.driver_new_android.authentication.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

/**
 * Description: 查询司机详情数据
 */
public class GetDriverByIdCardNumDataBean extends HostDataBean {

    /**
     * Nested payload. It stays null until setData is called or the response is filled in some
     * other way.
     */
    private DataBean data;

    public DataBean getData() {
        // When data is null, a fresh empty DataBean is built on each call and is not stored.
        // Setters called on that returned object are therefore lost, and two calls return
        // different objects. Call setData first if written values must persist.
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every String getter here follows one pattern. If DataUtils.isNullString flags the field, it
     * returns "". Otherwise it returns the field trimmed, so " 110101 " reads back as "110101".
     * The three int fields get no such handling and read back 0 until set.
     */
    public static class DataBean {

        /**
         * Picture fields hold image addresses exactly as supplied. The getter only trims them and
         * does not check their form or whether they resolve.
         */
        private String driverIdPic;	// 司机身份证正面图片地址
        private String driverBackIdPic;		// 司机身份证反面图片地址
        /**
         * The getter for this field only trims the value. Nothing in this class decrypts it, so
         * callers receive the stored encrypted form and must decode it elsewhere if plain text is
         * needed.
         */
        private String encrytionDriverName;		// 加密的司机姓名
        private String driverSex;	// 司机性别
        private String driverBrith;	// 司机出生日期
        private String encrytionDriverAddress;   // 加密的司机身份证地址
        private String driverNation;	// 司机民族
        private String driverIdFzjg;	// 司机身份证发证机关
        /**
         * As a primitive int this flag starts at 0, so a value that was never set cannot be told
         * apart from an explicit 0. What each number means is decided outside this class; nothing
         * here checks its range.
         */
        private int driverIdIsLong;	// 司机身份证是否长期有效
        /**
         * Identity card start and end dates stay as strings. Nothing here parses them or checks
         * their order, so an end date earlier than the start date passes through unchanged.
         */
        private String driverIdStartdate;	// 司机身份证开始日期
        private String driverIdEnddate;	// 司机身份证结束日期
        private String driverJiashizhengPic;	// 司机驾驶证正面图片地址
        private String driverJiashizhengBackPic;	// 司机驾驶证反面图片地址
        private String driverCertificatePic;	// 资格证正面地址
        private String encrytionDriverJiashizhengNumber;	// 加密的驾驶证号码
        private String driverJiashizhengType;	// 驾驶证类型
        /**
         * The licence carries a validity-term string as well as separate start, end and DateEnd
         * values. None of them is derived from the others in this class, so each one must be set
         * on its own and they can disagree.
         */
        private String driverJiashizhengDate;	// 驾驶证有效期年限
        private String driverJiashizhengStartdate;	// 驾驶证领证的开始日期
        private String driverJiashizhengEnddate;	// 驾驶证结束日期
        /**
         * Same primitive default of 0 as driverIdIsLong. The getter returns it as stored, with no
         * mapping to a boolean.
         */
        private int driverJiashiIsLong;	// 司机驾驶证是否长期有效
        private String driverJiashizhengDateEnd;	// 驾驶证到期日期
        /**
         * Licence issuing authority. It uses a short name unlike the other licence fields, but its
         * getter follows the same empty-or-trimmed pattern.
         */
        private String jsFzjg;	// 驾驶证发证机关
        private String driverJiashizhengFileNumber;	// 驾驶证档案编号
        private String qualificationNumber;	// 资格证编号
        private String driverCertificateType;	// 资格证类型
        /**
         * Certificate validity is stored beside separate start and end dates. As with the licence,
         * nothing ties these three values together.
         */
        private String driverCertificateDate;   // 资格证有效期
        private String driverCertificateStartdate;	// 资格证有效期的开始日期
        private String driverCertificateEnddate; // 资格证结束日期
        private String qualificationLearnData;	// 资格证继续学习时间
        private String qualificationLevelInfor;	// 资格证的准驾车型
        /**
         * Cancellation flag. It defaults to 0 when never set, and its getter returns it unchanged.
         */
        private int isCancellation;	// 是否已经注销

        public String getDriverIdPic() {
            if (DataUtils.isNullString(driverIdPic)) {
                return "";
            } else {
                // trim removes only leading and trailing whitespace; inner spaces are kept, so " a
                // b " becomes "a b". A string of only spaces that isNullString does not flag comes
                // back as "".
                return driverIdPic.trim();
            }
        }

        public void setDriverIdPic(String driverIdPic) {
            // The setter keeps the raw value, surrounding whitespace included. Only getter output
            // is normalized, so reading the field by reflection or serializing it may show
            // untrimmed text.
            this.driverIdPic = driverIdPic;
        }

        public String getDriverBackIdPic() {
            if (DataUtils.isNullString(driverBackIdPic)) {
                return "";
            } else {
                return driverBackIdPic.trim();
            }
        }

        public void setDriverBackIdPic(String driverBackIdPic) {
            this.driverBackIdPic = driverBackIdPic;
        }

        public String getEncrytionDriverName() {
            if (DataUtils.isNullString(encrytionDriverName)) {
                return "";
            } else {
                // Trimming can alter an encrypted value if its encoding allows leading or trailing
                // spaces. The getter applies the same trim to it as to plain fields.
                return encrytionDriverName.trim();
            }
        }

        public void setEncrytionDriverName(String encrytionDriverName) {
            this.encrytionDriverName = encrytionDriverName;
        }

        public String getDriverSex() {
            if (DataUtils.isNullString(driverSex)) {
                return "";
            } else {
                return driverSex.trim();
            }
        }

        public void setDriverSex(String driverSex) {
            this.driverSex = driverSex;
        }

        public String getDriverBrith() {
            if (DataUtils.isNullString(driverBrith)) {
                return "";
            } else {
                return driverBrith.trim();
            }
        }

        public void setDriverBrith(String driverBrith) {
            this.driverBrith = driverBrith;
        }

        public String getEncrytionDriverAddress() {
            if (DataUtils.isNullString(encrytionDriverAddress)) {
                return "";
            } else {
                return encrytionDriverAddress.trim();
            }
        }

        public void setEncrytionDriverAddress(String encrytionDriverAddress) {
            this.encrytionDriverAddress = encrytionDriverAddress;
        }

        public String getDriverNation() {
            if (DataUtils.isNullString(driverNation)) {
                return "";
            } else {
                return driverNation.trim();
            }
        }

        public void setDriverNation(String driverNation) {
            this.driverNation = driverNation;
        }

        public String getDriverIdFzjg() {
            if (DataUtils.isNullString(driverIdFzjg)) {
                return "";
            } else {
                return driverIdFzjg.trim();
            }
        }

        public void setDriverIdFzjg(String driverIdFzjg) {
            this.driverIdFzjg = driverIdFzjg;
        }

        /**
         * Unlike the String getters, this returns the raw int with no default mapping. A missing
         * value therefore shows up as 0.
         */
        public int getDriverIdIsLong() {
            return driverIdIsLong;
        }

        public void setDriverIdIsLong(int driverIdIsLong) {
            this.driverIdIsLong = driverIdIsLong;
        }

        public String getDriverIdStartdate() {
            if (DataUtils.isNullString(driverIdStartdate)) {
                return "";
            } else {
                return driverIdStartdate.trim();
            }
        }

        public void setDriverIdStartdate(String driverIdStartdate) {
            this.driverIdStartdate = driverIdStartdate;
        }

        public String getDriverIdEnddate() {
            if (DataUtils.isNullString(driverIdEnddate)) {
                return "";
            } else {
                return driverIdEnddate.trim();
            }
        }

        public void setDriverIdEnddate(String driverIdEnddate) {
            this.driverIdEnddate = driverIdEnddate;
        }

        public String getDriverJiashizhengPic() {
            if (DataUtils.isNullString(driverJiashizhengPic)) {
                return "";
            } else {
                return driverJiashizhengPic.trim();
            }
        }

        public void setDriverJiashizhengPic(String driverJiashizhengPic) {
            this.driverJiashizhengPic = driverJiashizhengPic;
        }

        public String getDriverJiashizhengBackPic() {
            if (DataUtils.isNullString(driverJiashizhengBackPic)) {
                return "";
            } else {
                return driverJiashizhengBackPic.trim();
            }
        }

        public void setDriverJiashizhengBackPic(String driverJiashizhengBackPic) {
            this.driverJiashizhengBackPic = driverJiashizhengBackPic;
        }

        public String getDriverCertificatePic() {
            if (DataUtils.isNullString(driverCertificatePic)) {
                return "";
            } else {
                return driverCertificatePic.trim();
            }
        }

        public void setDriverCertificatePic(String driverCertificatePic) {
            this.driverCertificatePic = driverCertificatePic;
        }

        /**
         * Encrypted licence number, trimmed only. As with the encrypted name and address, no
         * decoding happens here.
         */
        public String getEncrytionDriverJiashizhengNumber() {
            if (DataUtils.isNullString(encrytionDriverJiashizhengNumber)) {
                return "";
            } else {
                return encrytionDriverJiashizhengNumber.trim();
            }
        }

        public void setEncrytionDriverJiashizhengNumber(String encrytionDriverJiashizhengNumber) {
            this.encrytionDriverJiashizhengNumber = encrytionDriverJiashizhengNumber;
        }

        public String getDriverJiashizhengType() {
            if (DataUtils.isNullString(driverJiashizhengType)) {
                return "";
            } else {
                return driverJiashizhengType.trim();
            }
        }

        public void setDriverJiashizhengType(String driverJiashizhengType) {
            this.driverJiashizhengType = driverJiashizhengType;
        }

        public String getDriverJiashizhengDate() {
            if (DataUtils.isNullString(driverJiashizhengDate)) {
                return "";
            } else {
                return driverJiashizhengDate.trim();
            }
        }

        public void setDriverJiashizhengDate(String driverJiashizhengDate) {
            this.driverJiashizhengDate = driverJiashizhengDate;
        }

        public String getDriverJiashizhengStartdate() {
            if (DataUtils.isNullString(driverJiashizhengStartdate)) {
                return "";
            } else {
                return driverJiashizhengStartdate.trim();
            }
        }

        public void setDriverJiashizhengStartdate(String driverJiashizhengStartdate) {
            this.driverJiashizhengStartdate = driverJiashizhengStartdate;
        }

        public String getDriverJiashizhengEnddate() {
            if (DataUtils.isNullString(driverJiashizhengEnddate)) {
                return "";
            } else {
                return driverJiashizhengEnddate.trim();
            }
        }

        public void setDriverJiashizhengEnddate(String driverJiashizhengEnddate) {
            this.driverJiashizhengEnddate = driverJiashizhengEnddate;
        }

        public int getDriverJiashiIsLong() {
            return driverJiashiIsLong;
        }

        public void setDriverJiashiIsLong(int driverJiashiIsLong) {
            this.driverJiashiIsLong = driverJiashiIsLong;
        }

        public String getDriverJiashizhengDateEnd() {
            if (DataUtils.isNullString(driverJiashizhengDateEnd)) {
                return "";
            } else {
                return driverJiashizhengDateEnd.trim();
            }
        }

        public void setDriverJiashizhengDateEnd(String driverJiashizhengDateEnd) {
            this.driverJiashizhengDateEnd = driverJiashizhengDateEnd;
        }

        public String getJsFzjg() {
            if (DataUtils.isNullString(jsFzjg)) {
                return "";
            } else {
                return jsFzjg.trim();
            }
        }

        public void setJsFzjg(String jsFzjg) {
            this.jsFzjg = jsFzjg;
        }

        /**
         * File number is returned as text, so leading zeros in it are preserved.
         */
        public String getDriverJiashizhengFileNumber() {
            if (DataUtils.isNullString(driverJiashizhengFileNumber)) {
                return "";
            } else {
                return driverJiashizhengFileNumber.trim();
            }
        }

        public void setDriverJiashizhengFileNumber(String driverJiashizhengFileNumber) {
            this.driverJiashizhengFileNumber = driverJiashizhengFileNumber;
        }

        public String getQualificationNumber() {
            if (DataUtils.isNullString(qualificationNumber)) {
                return "";
            } else {
                return qualificationNumber.trim();
            }
        }

        public void setQualificationNumber(String qualificationNumber) {
            this.qualificationNumber = qualificationNumber;
        }

        public String getDriverCertificateType() {
            if (DataUtils.isNullString(driverCertificateType)) {
                return "";
            } else {
                return driverCertificateType.trim();
            }
        }

        public void setDriverCertificateType(String driverCertificateType) {
            this.driverCertificateType = driverCertificateType;
        }

        public String getDriverCertificateDate() {
            if (DataUtils.isNullString(driverCertificateDate)) {
                return "";
            } else {
                return driverCertificateDate.trim();
            }
        }

        public void setDriverCertificateDate(String driverCertificateDate) {
            this.driverCertificateDate = driverCertificateDate;
        }

        public String getDriverCertificateStartdate() {
            if (DataUtils.isNullString(driverCertificateStartdate)) {
                return "";
            } else {
                return driverCertificateStartdate.trim();
            }
        }

        public void setDriverCertificateStartdate(String driverCertificateStartdate) {
            this.driverCertificateStartdate = driverCertificateStartdate;
        }

        public String getDriverCertificateEnddate() {
            if (DataUtils.isNullString(driverCertificateEnddate)) {
                return "";
            } else {
                return driverCertificateEnddate.trim();
            }
        }

        public void setDriverCertificateEnddate(String driverCertificateEnddate) {
            this.driverCertificateEnddate = driverCertificateEnddate;
        }

        public String getQualificationLearnData() {
            if (DataUtils.isNullString(qualificationLearnData)) {
                return "";
            } else {
                return qualificationLearnData.trim();
            }
        }

        public void setQualificationLearnData(String qualificationLearnData) {
            this.qualificationLearnData = qualificationLearnData;
        }

        public String getQualificationLevelInfor() {
            if (DataUtils.isNullString(qualificationLevelInfor)) {
                return "";
            } else {
                return qualificationLevelInfor.trim();
            }
        }

        public void setQualificationLevelInfor(String qualificationLevelInfor) {
            this.qualificationLevelInfor = qualificationLevelInfor;
        }

        /**
         * Returns the stored int directly. Callers comparing against specific codes get 0 when the
         * response omitted the field.
         */
        public int getIsCancellation() {
            return isCancellation;
        }

        public void setIsCancellation(int isCancellation) {
            this.isCancellation = isCancellation;
        }
    }
}
