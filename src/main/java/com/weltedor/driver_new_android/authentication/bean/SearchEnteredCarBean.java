/*
 * Wraps a car-detail host response around one CarInfoDataBean. getData returns a new empty one,
 * not stored, whenever none is set.
 */
package com.weltedor.driver_new_android.authentication.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

/**
 * 描述：获取车辆详情
 *
 */
public class SearchEnteredCarBean extends HostDataBean {

    private CarInfoDataBean data;

    public CarInfoDataBean getData() {
        return data == null ? new CarInfoDataBean() : data;
    }

    public void setData(CarInfoDataBean data) {
        this.data = data;
    }

}
