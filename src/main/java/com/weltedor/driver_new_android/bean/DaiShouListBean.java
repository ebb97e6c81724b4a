package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class DaiShouListBean {
    private CollectorBean.DaishouItem data;

    public CollectorBean.DaishouItem getData() {
        return data;
    }
}
