package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class PiliangEntity {
    private String pName;
    private String pTotal;
    private String pId;

    public String getpName() {
        return pName;
    }

    public String getpTotal() {
        return pTotal;
    }

    public String getpId() {
        return pId;
    }
}
