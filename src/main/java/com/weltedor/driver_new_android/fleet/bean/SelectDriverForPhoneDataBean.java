/*
 * Wraps a result that holds a list of CarsAndDriversBean entries, with getters that substitute
 * empty objects for null at both levels.
 */
package com.weltedor.driver_new_android.fleet.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class SelectDriverForPhoneDataBean extends HostDataBean {

    private ResultBean result;

    public ResultBean getResult() {
        // A missing result yields a new ResultBean on each call, whose list is empty; data set on
        // that temporary object is not stored here.
        return result == null ? new ResultBean() : result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<CarsAndDriversBean> carsAndDrivers;

        public List<CarsAndDriversBean> getCarsAndDrivers() {
            return carsAndDrivers == null ? new ArrayList<>() : carsAndDrivers;
        }

        public void setCarsAndDrivers(List<CarsAndDriversBean> carsAndDrivers) {
            this.carsAndDrivers = carsAndDrivers;
        }

    }
}
