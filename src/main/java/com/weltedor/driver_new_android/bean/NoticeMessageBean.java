package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class NoticeMessageBean {
    private java.util.List<String> data;
    private int code;

    public java.util.List<String> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
