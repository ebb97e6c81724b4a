package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class CarDriverListBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String carsAndDrivers;

        public String getCarsAndDrivers() {
            return carsAndDrivers;
        }
    }
}
