/*
 * Holds a car photo type code and a list of CarInfoDataBean, read and written through getCarList
 * and setCarList over the tCarList field.
 */
package com.weltedor.driver_new_android.authentication.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class DriverCarDataBean extends HostDataBean {

    private int carPhotoType;
    private List<CarInfoDataBean> tCarList;

    /**
     * Returns a new empty list when none is set, so callers can iterate without a null check.
     */
    public List<CarInfoDataBean> getCarList() {
        if (tCarList == null) {
            return new ArrayList<>();
        }
        return tCarList;
    }

    public void setCarList(List<CarInfoDataBean> tCarList) {
        this.tCarList = tCarList;
    }

    public int getCarPhotoType() {
        return carPhotoType;
    }

    public void setCarPhotoType(int carPhotoType) {
        this.carPhotoType = carPhotoType;
    }
}
