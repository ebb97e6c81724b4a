/*
 * Carries the values used to check whether a QR code can be paid, and is Serializable. Its four
 * Gson-mapped fields use the short JSON keys in their SerializedName annotations instead of their
 * Java names. stationId and type have setters but no getters, so other code can only set them,
 * though they remain ordinary fields for Gson and Java serialization.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @ProjectName: Driver_New_Android
 * @Description: 油站详情-判断二维码是否可以支付
 */

public class OilVerificationOfQrCodeDataBean implements Serializable {

    /**
     * Gson reads and writes the key given here. Renaming the Java field alone does not change the
     * JSON name, while editing the annotation does.
     */
    @SerializedName("l_q")
    private String foreignUniqueId;
    @SerializedName("w_q")
    private String uniqueStr;
    @SerializedName("_No")
    private String fuelNo;
    @SerializedName("_P")
    private String price;
    /**
     * 站点id、核销类型（electricity：充电）
     */
    private String stationId;
    private String type;

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getForeignUniqueId() {
        return foreignUniqueId;
    }

    public void setForeignUniqueId(String foreignUniqueId) {
        this.foreignUniqueId = foreignUniqueId;
    }

    public String getUniqueStr() {
        return uniqueStr;
    }

    public void setUniqueStr(String uniqueStr) {
        this.uniqueStr = uniqueStr;
    }

    public String getFuelNo() {
        return fuelNo;
    }

    public void setFuelNo(String fuelNo) {
        this.fuelNo = fuelNo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
