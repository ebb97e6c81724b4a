/*
 * One page of carrier vehicles with its current page and count. getData substitutes a new empty
 * list when data is missing, so callers iterate without a null check, but additions to that list
 * are lost.
 */
package com.weltedor.driver_new_android.carrier.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 承运商车辆管理列表（分页）
 */
public class CarrierCarManageListDataBean extends HostDataBean {
    private int current;
    private int count;
    private List<CarrierCarManageItemDataBean> data;

    public int getCurrent() {
        return current;
    }

    public int getCount() {
        return count;
    }

    public List<CarrierCarManageItemDataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }
}
