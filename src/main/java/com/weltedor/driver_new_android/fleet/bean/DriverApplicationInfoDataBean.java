/*
 * Holds one driver application entry: plate, name, phone and time. It is a bean extending
 * HostDataBean. The String getters return the trimmed value or a fallback, and the time is
 * returned raw.
 */
package com.weltedor.driver_new_android.fleet.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

public class DriverApplicationInfoDataBean extends HostDataBean {

    /**
     * 车牌号码
     */
    private String carPlateNumber;

    /**
     * 司机姓名
     */
    private String driverName;

    /**
     * 司机手机号
     */
    private String driverPhone;

    /**
     * 时间
     */
    private long time;

    /**
     * A missing plate reads as "未绑定车牌" rather than "", so the plate slot never shows blank text.
     */
    public String getCarPlateNumber() {
        return DataUtils.isNullString(carPlateNumber) ? "未绑定车牌" : carPlateNumber.trim();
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

    /**
     * Returned as a raw long with no unit conversion or formatting, and it reads as 0 when unset.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
