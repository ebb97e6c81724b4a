/*
 * Carries a status code, a list of items with a name and an id, and a list of strings in sDicList.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class BaseInfoShopEntity {
    private int code;
    private java.util.List<DataBean> data;
    private java.util.List<String> sDicList;

    public int getCode() {
        return code;
    }

    public java.util.List<DataBean> getData() {
        return data;
    }

    /**
     * The getter name getsDicList keeps the field's lower-case s, and the JSON key must be
     * sDicList for Gson to fill the field.
     */
    public java.util.List<String> getsDicList() {
        return sDicList;
    }

    public static class DataBean {
        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
