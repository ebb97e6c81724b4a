/*
 * Carries ID card details, including plain, encrypted and decrypted variants of the name, number
 * and address, together with card dates and region codes, and passes them between Android
 * components as a Parcelable. All 19 fields are strings, written by writeToParcel and read back by
 * the Parcel constructor and by readFromParcel in one fixed order. Those three field sequences
 * must be kept in step whenever a field is added, removed or moved. Every getter except
 * getValidityRange returns its stored field unchanged. getValidityRange joins the two date strings
 * for display.
 */
package com.weltedor.driver_new_android.authentication.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltedor.tools.util.DataUtils;

public class CertificationShowDataBean implements Parcelable {

    private String idPic;//身份证正面照
    private String backIdPic;//身份证反面照
    private String name;//姓名
    private String decryptName;//脱密姓名
    private String idNumber;//身份证号码
    private String encryptIdNumber;//加密身份证号码
    private String decryptIdNumber;//解密身份证号码
    private String sex;//性别
    private String nation;//民族
    private String birth;//出生日期
    private String address;//身份证地址
    private String encryptAddress;
    private String decryptAddress;
    private String idFzJg;//身份证发证机关
    private String startDate;//有效日期
    private String endDate;//失效日期
    private String provinceCode;//省份编码
    private String cityCode;//城市编码
    private String areaCode;//区县编码

    public String getIdPic() {
        return idPic;
    }

    public void setIdPic(String idPic) {
        this.idPic = idPic;
    }

    public String getBackIdPic() {
        return backIdPic;
    }

    public void setBackIdPic(String backIdPic) {
        this.backIdPic = backIdPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDecryptName() {
        return decryptName;
    }

    public void setDecryptName(String decryptName) {
        this.decryptName = decryptName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getEncryptIdNumber() {
        return encryptIdNumber;
    }

    public void setEncryptIdNumber(String encryptIdNumber) {
        this.encryptIdNumber = encryptIdNumber;
    }

    public String getDecryptIdNumber() {
        return decryptIdNumber;
    }

    public void setDecryptIdNumber(String decryptIdNumber) {
        this.decryptIdNumber = decryptIdNumber;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEncryptAddress() {
        return encryptAddress;
    }

    public void setEncryptAddress(String encryptAddress) {
        this.encryptAddress = encryptAddress;
    }

    public String getDecryptAddress() {
        return decryptAddress;
    }

    public void setDecryptAddress(String decryptAddress) {
        this.decryptAddress = decryptAddress;
    }

    public String getIdFzJg() {
        return idFzJg;
    }

    public void setIdFzJg(String idFzJg) {
        this.idFzJg = idFzJg;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Needs both dates to pass the DataUtils.isNullString check: with start "S" and end "E" it
     * returns "S-E". If either date is missing, it returns the fixed placeholder text, never a
     * half range.
     */
    public String getValidityRange() {
        String startTime = getStartDate();
        String endTime = getEndDate();
        if (!DataUtils.isNullString(startTime) && !DataUtils.isNullString(endTime)) {
            return startTime + "-" + endTime;
        }
        return "暂无";
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }


    /**
     * 0 declares no special objects such as file descriptors; only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format: the constructor and readFromParcel read the same
        // 19 strings in this sequence, and any mismatch silently shifts every later value into the
        // wrong field.
        dest.writeString(this.idPic);
        dest.writeString(this.backIdPic);
        dest.writeString(this.name);
        dest.writeString(this.decryptName);
        dest.writeString(this.idNumber);
        dest.writeString(this.encryptIdNumber);
        dest.writeString(this.decryptIdNumber);
        dest.writeString(this.sex);
        dest.writeString(this.nation);
        dest.writeString(this.birth);
        dest.writeString(this.address);
        dest.writeString(this.encryptAddress);
        dest.writeString(this.decryptAddress);
        dest.writeString(this.idFzJg);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.provinceCode);
        dest.writeString(this.cityCode);
        dest.writeString(this.areaCode);
    }

    /**
     * Refills an existing instance from a parcel in writeToParcel order, overwriting every field.
     */
    public void readFromParcel(Parcel source) {
        this.idPic = source.readString();
        this.backIdPic = source.readString();
        this.name = source.readString();
        this.decryptName = source.readString();
        this.idNumber = source.readString();
        this.encryptIdNumber = source.readString();
        this.decryptIdNumber = source.readString();
        this.sex = source.readString();
        this.nation = source.readString();
        this.birth = source.readString();
        this.address = source.readString();
        this.encryptAddress = source.readString();
        this.decryptAddress = source.readString();
        this.idFzJg = source.readString();
        this.startDate = source.readString();
        this.endDate = source.readString();
        this.provinceCode = source.readString();
        this.cityCode = source.readString();
        this.areaCode = source.readString();
    }

    /**
     * Plain constructor; every field starts as null.
     */
    public CertificationShowDataBean() {
    }

    /**
     * Used by CREATOR to rebuild an instance; it reads the fields in writeToParcel order.
     */
    protected CertificationShowDataBean(Parcel in) {
        this.idPic = in.readString();
        this.backIdPic = in.readString();
        this.name = in.readString();
        this.decryptName = in.readString();
        this.idNumber = in.readString();
        this.encryptIdNumber = in.readString();
        this.decryptIdNumber = in.readString();
        this.sex = in.readString();
        this.nation = in.readString();
        this.birth = in.readString();
        this.address = in.readString();
        this.encryptAddress = in.readString();
        this.decryptAddress = in.readString();
        this.idFzJg = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.provinceCode = in.readString();
        this.cityCode = in.readString();
        this.areaCode = in.readString();
    }

    /**
     * Entry point that the Parcelable mechanism uses to rebuild instances; newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<CertificationShowDataBean> CREATOR = new Parcelable.Creator<CertificationShowDataBean>() {
        @Override
        public CertificationShowDataBean createFromParcel(Parcel source) {
            return new CertificationShowDataBean(source);
        }

        @Override
        public CertificationShowDataBean[] newArray(int size) {
            return new CertificationShowDataBean[size];
        }
    };
}
