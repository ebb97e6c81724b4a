package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class DangTianBean {
    private java.util.List<String> data;

    public java.util.List<String> getData() {
        return data;
    }

    public static class DataBean {
        private String shipperPhone;

        public String getShipperPhone() {
            return shipperPhone;
        }
    }
}
