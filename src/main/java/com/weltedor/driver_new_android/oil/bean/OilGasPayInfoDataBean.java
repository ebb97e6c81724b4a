/*
 * Carries everything one fuel or gas payment needs across screens: station, supplier, location,
 * chosen sell type, SKU, QR-code data, payment result and coupon. It is passed between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor (used by CREATOR) and readFromParcel both read them back in that same order. Any
 * field that is added or moved must be changed in all three places together. The three nested
 * objects go through writeParcelable, so their classes must implement Parcelable, and a null
 * nested object is written as a null marker.
 */
package com.weltedor.driver_new_android.oil.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe：油气支付所需要用保存的全部信息
 */
public class OilGasPayInfoDataBean implements Parcelable {

    private String stationId;

    private int platformId;//供应商标识

    private int oilGasPayStatus;//0：未支付；1：支付成功

    private double latitude;
    private double longitude;

    private String sellType;//选中的加油种类

    private SkuListDataBean.DataBean skuData;//商品sku信息

    private PayQrCodeDataBean qrCodeData;//生成二维码需要用到的数据

    private PayResultDataBean.ResultBean payResultData;//支付成功由后台返回的信息

    private long couponId;//线上优惠券Id

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public int getOilGasPayStatus() {
        return oilGasPayStatus;
    }

    public void setOilGasPayStatus(int oilGasPayStatus) {
        this.oilGasPayStatus = oilGasPayStatus;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getSellType() {
        return sellType;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    public SkuListDataBean.DataBean getSkuData() {
        return skuData;
    }

    public void setSkuData(SkuListDataBean.DataBean skuData) {
        this.skuData = skuData;
    }

    public PayQrCodeDataBean getQrCodeData() {
        return qrCodeData;
    }

    public void setQrCodeData(PayQrCodeDataBean qrCodeData) {
        this.qrCodeData = qrCodeData;
    }

    public PayResultDataBean.ResultBean getPayResultData() {
        return payResultData;
    }

    public void setPayResultData(PayResultDataBean.ResultBean payResultData) {
        this.payResultData = payResultData;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    /**
     * 下面的方法是实现了Parcelable接口，需要重写的方法
     **/

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: String, int, int, double, double, String, three
        // Parcelables, then long. Reading in any other order shifts every later field.
        dest.writeString(this.stationId);
        dest.writeInt(this.platformId);
        dest.writeInt(this.oilGasPayStatus);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.sellType);
        // flags is passed on unchanged to the nested objects' own writeToParcel.
        dest.writeParcelable(this.skuData, flags);
        dest.writeParcelable(this.qrCodeData, flags);
        dest.writeParcelable(this.payResultData, flags);
        dest.writeLong(this.couponId);
    }

    /**
     * Refills an existing instance from a parcel made by writeToParcel. It repeats the Parcel
     * constructor step for step, so both must change together.
     */
    public void readFromParcel(Parcel source) {
        this.stationId = source.readString();
        this.platformId = source.readInt();
        this.oilGasPayStatus = source.readInt();
        this.latitude = source.readDouble();
        this.longitude = source.readDouble();
        this.sellType = source.readString();
        // Each nested object is read with its own class's loader, so the platform can find that
        // class's CREATOR.
        this.skuData = source.readParcelable(SkuListDataBean.DataBean.class.getClassLoader());
        this.qrCodeData = source.readParcelable(PayQrCodeDataBean.class.getClassLoader());
        this.payResultData = source.readParcelable(PayResultDataBean.ResultBean.class.getClassLoader());
        this.couponId = source.readLong();
    }

    public OilGasPayInfoDataBean() {
    }

    /**
     * Reached through CREATOR; it reads the exact sequence that writeToParcel wrote.
     */
    protected OilGasPayInfoDataBean(Parcel in) {
        this.stationId = in.readString();
        this.platformId = in.readInt();
        this.oilGasPayStatus = in.readInt();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.sellType = in.readString();
        this.skuData = in.readParcelable(SkuListDataBean.DataBean.class.getClassLoader());
        this.qrCodeData = in.readParcelable(PayQrCodeDataBean.class.getClassLoader());
        this.payResultData = in.readParcelable(PayResultDataBean.ResultBean.class.getClassLoader());
        this.couponId = in.readLong();
    }

    /**
     * This is the unmarshalling hook Android looks up by name. createFromParcel delegates to the
     * Parcel constructor, and newArray builds a typed array for parcelled arrays and lists.
     */
    public static final Creator<OilGasPayInfoDataBean> CREATOR = new Creator<OilGasPayInfoDataBean>() {
        @Override
        public OilGasPayInfoDataBean createFromParcel(Parcel source) {
            return new OilGasPayInfoDataBean(source);
        }

        @Override
        public OilGasPayInfoDataBean[] newArray(int size) {
            return new OilGasPayInfoDataBean[size];
        }
    };
}
