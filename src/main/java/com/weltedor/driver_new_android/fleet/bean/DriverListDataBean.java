/*
 * Describes one fleet driver for a list (ids, fleet name, photo, phone, name, plate type, plate
 * and notes) and derives an index letter from the driver name. getFirstLetter calls
 * getFirstLetterPinyin, which reads the trimmed name through getDriverName and passes it to
 * toPinyinString. toPinyinString converts only the first character, and uses pinyin4j for
 * characters above code 128. The String getters trim on read and fall back to "", "未命名车队", "2" or
 * a host-prefixed photo URL.
 */
package com.weltedor.driver_new_android.fleet.bean;

import com.weltedor.tools.util.DataUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class DriverListDataBean {

    /**
     * 司机id
     */
    private String driverId;

    /**
     * 车队司机关联id
     */
    private String fleetDriverId;

    /**
     * 车队队长id 关联的车队队长的主账号id，可能相同
     */
    private String fleetCaptainId;

    /**
     * 车队名称 若司机未被添加到车队，默认“未命名车队”
     */
    private String fleetName;

    /**
     * 司机头像
     */
    private String driverPhoto;

    /**
     * 司机手机号
     */
    private String driverPhone;

    /**
     * 司机姓名
     */
    private String driverName;

    /**
     * 车牌号
     */
    private String carPlateNumber;

    /**
     * 车牌类型。2.蓝牌；3.黄牌；4.渐变色牌；
     */
    private String carPlateType;

    /**
     * 司机备注
     */
    private String notes;

    public String getDriverId() {
        return DataUtils.isNullString(driverId) ? "" : driverId.trim();
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getFleetDriverId() {
        return DataUtils.isNullString(fleetDriverId) ? "" : fleetDriverId.trim();
    }

    public void setFleetDriverId(String fleetDriverId) {
        this.fleetDriverId = fleetDriverId;
    }

    public String getFleetCaptainId() {
        return DataUtils.isNullString(fleetCaptainId) ? "" : fleetCaptainId.trim();
    }

    public void setFleetCaptainId(String fleetCaptainId) {
        this.fleetCaptainId = fleetCaptainId;
    }

    public String getFleetName() {
        return DataUtils.isNullString(fleetName) ? "未命名车队" : fleetName.trim();
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }

    public String getDriverPhoto() {
        if (DataUtils.isNullString(driverPhoto)) {
            return "";
        }
        // Unlike CarsAndDriversBean, this prepends the host with its trailing "/", so a stored
        // "p/a.jpg" becomes the host followed by "p/a.jpg". A value that already contains the host
        // is returned unchanged and untrimmed.
        return driverPhoto.contains("https://bucket.media.example/") ? driverPhoto : "https://bucket.media.example/" + driverPhoto;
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

    public String getDriverName() {
        return DataUtils.isNullString(driverName) ? "" : driverName.trim();
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getCarPlateNumber() {
        return DataUtils.isNullString(carPlateNumber) ? "" : carPlateNumber.trim();
    }

    public void setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
    }

    public String getCarPlateType() {
        // A missing plate type reads as "2", the blue-plate code from the field comment. Any other
        // value is the trimmed server text.
        return DataUtils.isNullString(carPlateType) ? "2" : carPlateType.trim();
    }

    public void setCarPlateType(String carPlateType) {
        this.carPlateType = carPlateType;
    }

    public String getNotes() {
        return DataUtils.isNullString(notes) ? "" : notes.trim();
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * 司机名称首字的大写拼音
     */
    public String getFirstLetterPinyin() {
        // Uses the trimmed name, so leading spaces never become the first character, and an empty
        // name gives "".
        String driverName = getDriverName();
        return DataUtils.isNullString(driverName) ? "" : toPinyinString(driverName);
    }

    /**
     * 司机名称首字母，非字母时为 "#"
     */
    public String getFirstLetter() {
        String firstLetterPinyin = getFirstLetterPinyin();
        if (!DataUtils.isNullString(firstLetterPinyin)) {
            // The pinyin is already uppercase, so only the letters A to Z qualify. A first
            // character that is a digit or symbol maps to "#", so a name starting with "3" gives
            // "3", fails the match and returns "#". A conversion that produced "" also ends as
            // "#".
            String substring = firstLetterPinyin.substring(0, 1);
            return substring.matches("[A-Z]") ? substring : "#";
        }
        return "#";
    }

    /**
     * 首字转大写拼音
     */
    private String toPinyinString(String word) {

        // This guard makes reading chars[0] safe. The only caller in this class already passes a
        // non-empty name.
        if (DataUtils.isNullString(word)) {
            return "";
        }
        char[] chars = word.toCharArray();
        char theChar = chars[0];
        //如果是英文、数字、符号则直接返回
        if (theChar <= 128) {
            return String.valueOf(theChar).toUpperCase();
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        // The reading is requested in lowercase and without tones, and each reading is uppercased
        // as it is appended below.
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String[] pinyin = null;
        try {
            pinyin = PinyinHelper.toHanyuPinyinStringArray(theChar, format);
            StringBuilder builder = new StringBuilder();
            // Every reading the library returns for the character is concatenated. A character
            // with the two readings "chong" and "zhong" therefore yields "CHONGZHONG", and
            // getFirstLetter uses only its first letter.
            for (String aPinyin : pinyin) {
                builder.append(aPinyin.toUpperCase());
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
