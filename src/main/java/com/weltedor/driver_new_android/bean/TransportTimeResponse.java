package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class TransportTimeResponse {
    private int code;
    private String estimatedHour;

    public int getCode() {
        return code;
    }

    public String getEstimatedHour() {
        return estimatedHour;
    }
}
