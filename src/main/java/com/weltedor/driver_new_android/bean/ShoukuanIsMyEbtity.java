package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class ShoukuanIsMyEbtity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private java.util.List<DriverListData.DriverData.DriverItem> records;

        public java.util.List<DriverListData.DriverData.DriverItem> getRecords() {
            return records;
        }
    }
}
