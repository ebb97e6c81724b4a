/*
 * Holds a message the app receives over its socket, adding a type, a source and an order DataBean
 * to the fields of HostDataBean. DataBean carries the order's ids and state, its start and
 * destination addresses, codes and coordinates, the driver and car, and per-order Android SDK
 * settings. Its String getters replace any value that DataUtils.isNullString flags with a fallback
 * and trim the rest. Its number getters return the raw values.
 */
package com.weltedor.driver_new_android.socket.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

public class SocketReceiveMesDataBean extends HostDataBean {

    /**
     * This field may be null when a message has no data, so read it through getData rather than
     * directly.
     */
    private DataBean data;
    /**
     * Stays 0 when the message has no type, so a missing type cannot be told apart from an
     * explicit 0.
     */
    private int type;
    /**
     * The sender's build type (e.g. "release"), read by OnlineSessionSocket.
     */
    private String source;

    /**
     * When data is null, this returns a fresh empty DataBean so callers can chain getters without
     * a null check. For example, getData().getOrderId() gives "" on a message with no data. The
     * fresh instance is not stored, so values set on it are gone by the next call.
     */
    public DataBean getData() {
        if (data == null) {
            return new DataBean();
        }
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    /**
     * Order details carried in the message data. Each String field has a getter that substitutes a
     * default and trims, while the int and double fields are returned unchanged.
     */
    public static class DataBean {
        private String orderId;
        private String orderNum;

        /**
         * These int fields default to 0, so an absent platformId, orderState or sdkType reads the
         * same as a sent 0.
         */
        private int platformId;
        private int orderState;
        private int sdkType;

        private String formAddress;
        private String formCode;
        /**
         * Start coordinates are plain doubles and read 0.0 when absent, which is a real position
         * rather than a sign of missing data.
         */
        private double formLng;
        private double formLat;

        private String toAddress;
        private String toCode;
        private double toLng;
        private double toLat;

        private String driverName;
        private String carNumber;

        /**
         * Per-order settings for the Android SDK. Only the app id has a non-empty fallback; the
         * security and sender code getters give "" when their values are flagged.
         */
        private String androidAppId;
        private String androidAppSecurity;
        private String androidEnterpriseSenderCode;
        private int androidOpen;

        public String getOrderId() {
            // Trims on every read, so an order id of " A123 " comes back as "A123", while a
            // flagged or null id gives "".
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

        public int getPlatformId() {
            return platformId;
        }

        public void setPlatformId(int platformId) {
            this.platformId = platformId;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public int getSdkType() {
            return sdkType;
        }

        public void setSdkType(int sdkType) {
            this.sdkType = sdkType;
        }

        public String getFormAddress() {
            return DataUtils.isNullString(formAddress) ? "" : formAddress.trim();
        }

        public void setFormAddress(String formAddress) {
            this.formAddress = formAddress;
        }

        public String getFormCode() {
            return DataUtils.isNullString(formCode) ? "" : formCode.trim();
        }

        public void setFormCode(String formCode) {
            this.formCode = formCode;
        }

        public double getFormLng() {
            return formLng;
        }

        public void setFormLng(double formLng) {
            this.formLng = formLng;
        }

        public double getFormLat() {
            return formLat;
        }

        public void setFormLat(double formLat) {
            this.formLat = formLat;
        }

        public String getToAddress() {
            // Destination fields follow the same rules as the start fields: text is trimmed with
            // "" as fallback, and coordinates read 0.0 when absent.
            return DataUtils.isNullString(toAddress) ? "" : toAddress.trim();
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;
        }

        public String getToCode() {
            return DataUtils.isNullString(toCode) ? "" : toCode.trim();
        }

        public void setToCode(String toCode) {
            this.toCode = toCode;
        }

        public double getToLng() {
            return toLng;
        }

        public void setToLng(double toLng) {
            this.toLng = toLng;
        }

        public double getToLat() {
            return toLat;
        }

        public void setToLat(double toLat) {
            this.toLat = toLat;
        }

        public String getDriverName() {
            return DataUtils.isNullString(driverName) ? "" : driverName.trim();
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getCarNumber() {
            // A flagged car number gives "", so callers should test for empty text rather than
            // null.
            return DataUtils.isNullString(carNumber) ? "" : carNumber.trim();
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getAndroidAppId() {
            // Unlike the other String getters, an empty app id falls back to
            // "com.weltedor.driver_new_android" rather than "".
            return DataUtils.isNullString(androidAppId) ? "com.weltedor.driver_new_android" : androidAppId.trim();
        }

        public void setAndroidAppId(String androidAppId) {
            this.androidAppId = androidAppId;
        }

        public String getAndroidAppSecurity() {
            return DataUtils.isNullString(androidAppSecurity) ? "" : androidAppSecurity.trim();
        }

        public void setAndroidAppSecurity(String androidAppSecurity) {
            this.androidAppSecurity = androidAppSecurity;
        }

        public String getAndroidEnterpriseSenderCode() {
            return DataUtils.isNullString(androidEnterpriseSenderCode) ? "" : androidEnterpriseSenderCode.trim();
        }

        public void setAndroidEnterpriseSenderCode(String androidEnterpriseSenderCode) {
            this.androidEnterpriseSenderCode = androidEnterpriseSenderCode;
        }

        public int getAndroidOpen() {
            // Returned raw with no default handling, so this reads 0 whenever the message omits
            // it.
            return androidOpen;
        }

        public void setAndroidOpen(int androidOpen) {
            this.androidOpen = androidOpen;
        }
    }

}
