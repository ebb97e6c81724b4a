/*
 * Holds the car id returned by the vehicle certification call, alongside the shared HostDataBean
 * fields.
 */
package com.weltedor.driver_new_android.authentication.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

/**
 * <p>Title: 车辆认证结果数据类</p>
 */
public class AuthenticationResultDataBean extends HostDataBean {

    private String carId;//车辆id


    /**
     * Gives "" when DataUtils.isNullString flags the id, otherwise the id trimmed, so callers
     * never get null.
     */
    public String getCarId() {
        return DataUtils.isNullString(carId) ? "" : carId.trim();
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
