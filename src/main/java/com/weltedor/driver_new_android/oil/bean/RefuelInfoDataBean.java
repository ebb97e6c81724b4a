/*
 * Holds one refuel record from a HostDataBean response and fills in display defaults for missing
 * values as they are read. Callers read getData(), which never returns null, and then the DataBean
 * getters. Amounts read as "0.00" when absent or zero, text fields read as "", and the audio URL
 * falls back by oil type. getLimitTimes turns timeOut into the allowed refuel time. Setters store
 * values as given, so the raw fields may still be null.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

public class RefuelInfoDataBean extends HostDataBean {
    private DataBean data;

    /**
     * When no data was set, each call returns a new empty DataBean that is not stored, so setters
     * called on it are lost; call setData to keep values.
     */
    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String timeOut;
        //加油金额
        private String feeAmount;
        //加油类型
        private int oilType;
        private String foreignUniqueId;
        private String stationAmount;
        //加油升数
        private double oilCount;
        //车牌号码
        private String carPlateNum;
        //语音
        private String audioUrl;
        //文案
        private String oilText;
        private String uniqueStr;
        //加油图片地址
        private String refuelImgUrl;

        public String getCarPlateNum() {
            return DataUtils.isNullString(carPlateNum) ? "" : carPlateNum;
        }

        public void setCarPlateNum(String carPlateNum) {
            this.carPlateNum = carPlateNum;
        }

        /**
         * A stored URL is used first; otherwise oilType 3 gives a fixed built-in audio URL and any
         * other type gives "".
         */
        public String getAudioUrl() {
            return !DataUtils.isNullString(audioUrl) ? audioUrl : getOilType() == 3 ? "https://media.example/others/refuel-verify.mp3" : "";
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getOilText() {
            return DataUtils.isNullString(oilText) ? "" : oilText;
        }

        public void setOilText(String oilText) {
            this.oilText = oilText;
        }

        public String getUniqueStr() {
            return DataUtils.isNullString(uniqueStr) ? "" : uniqueStr;
        }

        public void setUniqueStr(String uniqueStr) {
            this.uniqueStr = uniqueStr;
        }

        public String getRefuelImgUrl() {
            return DataUtils.isNullString(refuelImgUrl) ? "" : refuelImgUrl;
        }

        public void setRefuelImgUrl(String refuelImgUrl) {
            this.refuelImgUrl = refuelImgUrl;
        }

        /**
         * Returned raw and may be null; getLimitTimes gives the parsed number.
         */
        public String getTimeOut() {
            return timeOut;
        }

        public void setTimeOut(String timeOut) {
            this.timeOut = timeOut;
        }

        /**
         * Zero amounts are made uniform for display: a missing value, "0", "0.0" and "0.000" all
         * return "0.00", while any other text, such as "12.5" or "0.0000", is returned unchanged.
         */
        public String getFeeAmount() {
            if (DataUtils.isNullString(feeAmount)) {
                return "0.00";
            }
            if ("0".equals(feeAmount) || "0.0".equals(feeAmount) || "0.000".equals(feeAmount)) {
                return "0.00";
            }
            return feeAmount;
        }

        public void setFeeAmount(String feeAmount) {
            this.feeAmount = feeAmount;
        }

        public int getOilType() {
            return oilType;
        }

        public void setOilType(int oilType) {
            this.oilType = oilType;
        }

        /**
         * Unlike the other text fields, this identifier is also trimmed, so " A1 " reads as "A1".
         */
        public String getForeignUniqueId() {
            return DataUtils.isNullString(foreignUniqueId) ? "" : foreignUniqueId.trim();
        }

        public void setForeignUniqueId(String foreignUniqueId) {
            this.foreignUniqueId = foreignUniqueId;
        }

        /**
         * Uses the same zero rules as getFeeAmount, applied to stationAmount.
         */
        public String getStationAmount() {
            if (DataUtils.isNullString(stationAmount)) {
                return "0.00";
            }
            if ("0".equals(stationAmount) || "0.0".equals(stationAmount) || "0.000".equals(stationAmount)) {
                return "0.00";
            }
            return stationAmount;
        }

        public void setStationAmount(String stationAmount) {
            this.stationAmount = stationAmount;
        }

        public double getOilCount() {
            return oilCount;
        }

        public void setOilCount(double oilCount) {
            this.oilCount = oilCount;
        }

        /**
         * 获取可加油的总时长
         * @return 未设置时默认180
         */
        public int getLimitTimes() {
            // Reads through getTimeOut; a missing value gives the default of 180.
            if (DataUtils.isNullString(getTimeOut())) {
                return 180;
            }
            // timeOut must be a plain integer such as "120"; any other text, including surrounding
            // spaces, makes Integer.parseInt throw NumberFormatException.
            return Integer.parseInt(getTimeOut());
        }
    }
}
