/*
 * Holds the values carried by a station scan code: a tag q, a station id, a code type and a fuel
 * number. Its constants give the tag value and the three code-type strings that other code can
 * compare against.
 */
package com.weltedor.driver_new_android.oil.bean;

/**
 * Describe：扫码加油站相关实体类
 */
public class ScanCodeOilStationDataBean {

    /**
     * 扫码标志
     * */
    public static final String Q_TAG = "llyShop";

    public static final String Q_TYPE_STATION_INFO = "stationInfo";//扫码类型为：取得关于该加油站的信息
    public static final String Q_TYPE_CHARGE_STATION_INFO = "chargeStationInfo";//扫码类型为：取得关于该充电站的信息
    public static final String Q_TYPE_FUEL_INFO = "fuelInfo";//扫码类型为：取得关于该二维码在某加油站内的某个可加油品的信息。（非员工）

    /**
     * Plain holder with no defaults, so each getter returns null for a field that was never set.
     */
    private String q;
    private String stationId;
    private String qrcodeType;
    private String fuelNo;

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getQrcodeType() {
        return qrcodeType;
    }

    public void setQrcodeType(String qrcodeType) {
        this.qrcodeType = qrcodeType;
    }

    public String getFuelNo() {
        return fuelNo;
    }

    public void setFuelNo(String fuelNo) {
        this.fuelNo = fuelNo;
    }
}
