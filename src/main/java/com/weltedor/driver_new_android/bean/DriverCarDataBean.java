/*
 * Host response holding the photo type and the driver's car list; the list getter never returns
 * null.
 */
package com.weltedor.driver_new_android.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class DriverCarDataBean extends HostDataBean {

    private int carPhotoType;

    private List<CarInfoDataBean> tCarList;

    /**
     * A null list yields a fresh ArrayList on each call, and that list is not stored, so items
     * added to it are lost; use setCarList to keep a list.
     */
    public List<CarInfoDataBean> getCarList() {
        return tCarList == null ? new ArrayList<>() : tCarList;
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
