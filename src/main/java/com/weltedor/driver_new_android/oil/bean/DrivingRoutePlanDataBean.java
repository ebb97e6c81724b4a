/*
 * Wraps the driving-route response. getData and DataBean.getPaths return a fresh empty object or
 * list when the parsed field is null, so callers can chain getData().getPaths() without null
 * checks.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:驾车路线规划
 */
public class DrivingRoutePlanDataBean extends HostDataBean {

    private DataBean data;

    public DataBean getData() {
        return null == data ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<DrivingRoutePlanPathDataBean> paths;

        public List<DrivingRoutePlanPathDataBean> getPaths() {
            // The empty list is made anew on each call and is not stored, so items added to it are
            // lost.
            return null == paths ? new ArrayList<>() : paths;
        }

        public void setPaths(List<DrivingRoutePlanPathDataBean> paths) {
            this.paths = paths;
        }
    }
}
