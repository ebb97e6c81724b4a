package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class BillListResponse {
    private java.util.List<Bill> result;

    public java.util.List<Bill> getResult() {
        return result;
    }

    public static class Bill {
    }
}
