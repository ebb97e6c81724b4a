/*
 * Describes one driver together with the attached vehicle. It also holds the blacklist flags, the
 * blacklist reasons and the vehicle review state, which the field comments tie to whether an order
 * can be assigned. The setters store raw values, and the getters normalise on read. Missing text
 * reads as "", a missing blacklist reason reads as "未知原因", and the photo is prefixed with the
 * media host. No assignment check is made here; the flags and carState come back as the stored
 * ints.
 */
package com.weltedor.driver_new_android.fleet.bean;

import com.weltedor.tools.util.DataUtils;

public class CarsAndDriversBean {

    /**
     * 司机id
     */
    private String driverId;

    /**
     * 车队司机关联id
     */
    private String fleetDriverId;

    /**
     * 司机头像
     */
    private String driverPhoto;

    /**
     * 车牌号码
     */
    private String carPlateNumber;

    /**
     * 司机姓名
     */
    private String driverName;

    /**
     * 司机电话
     */
    private String driverPhone;

    /**
     * 司机是否被账号拉黑 0未拉黑 1已拉黑
     * 被拉黑，不能立即指派，提示：该司机涉嫌违规被拉黑，暂不可指派
     */
    private int driverIsBlacklist;

    /**
     * 司机账号拉黑的原因
     */
    private String driverBlacklistMessage;

    /**
     * 车辆的当前状态，若carstate不等于1，则不能指派订单
     * 0. 待审核
     * 1. 审核通过。
     * 2. 审核不通过。
     * 3. 已锁定。
     */
    private int carState;

    /**
     * 车辆是否被账号拉黑 0未拉黑 1已拉黑
     * carState=3时 该车已被锁定，不能立即指派，提示：车辆已被锁定，暂不可指派
     * 被拉黑，不能立即指派，提示：该车辆涉嫌违规被拉黑，暂不可指派
     */
    private int carIsBlacklist;

    /**
     * 车辆账号拉黑的原因
     */
    private String carBlacklistMessage;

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

    /**
     * A missing photo reads as "". A value that already contains the host string is returned
     * unchanged and untrimmed. Otherwise the 29-character host is cut to its first 28 characters
     * and put in front, so a stored "/p/a.jpg" becomes the host followed by "/p/a.jpg".
     */
    public String getDriverPhoto() {
        if (DataUtils.isNullString(driverPhoto)) {
            return "";
        }
        // 拼接时去掉主机地址末尾的 "/"
        return driverPhoto.contains("https://bucket.media.example/") ? driverPhoto : "https://bucket.media.example/".substring(0, 28) + driverPhoto;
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

    public String getDriverName() {
        return DataUtils.isNullString(driverName) ? "" : driverName.trim();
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

    public int getDriverIsBlacklist() {
        return driverIsBlacklist;
    }

    public void setDriverIsBlacklist(int driverIsBlacklist) {
        this.driverIsBlacklist = driverIsBlacklist;
    }

    /**
     * A missing reason reads as "未知原因" instead of "", so a prompt for a blocked driver always has
     * a reason to show.
     */
    public String getDriverBlacklistMessage() {
        return DataUtils.isNullString(driverBlacklistMessage) ? "未知原因" : driverBlacklistMessage.trim();
    }

    public void setDriverBlacklistMessage(String driverBlacklistMessage) {
        this.driverBlacklistMessage = driverBlacklistMessage;
    }

    /**
     * Returned raw. An unset field reads as 0, the pending-review value in the field comment, and
     * that comment allows assignment only when the value is 1.
     */
    public int getCarState() {
        return carState;
    }

    public void setCarState(int carState) {
        this.carState = carState;
    }

    /**
     * The car blacklist flag and carState are separate fields and are read independently, so a car
     * locked at state 3 can still read 0 here.
     */
    public int getCarIsBlacklist() {
        return carIsBlacklist;
    }

    public void setCarIsBlacklist(int carIsBlacklist) {
        this.carIsBlacklist = carIsBlacklist;
    }

    /**
     * A missing reason falls back to "未知原因", the same fallback the driver blacklist reason uses.
     */
    public String getCarBlacklistMessage() {
        return DataUtils.isNullString(carBlacklistMessage) ? "未知原因" : carBlacklistMessage.trim();
    }

    public void setCarBlacklistMessage(String carBlacklistMessage) {
        this.carBlacklistMessage = carBlacklistMessage;
    }
}
