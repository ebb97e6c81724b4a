package com.weltedor.driver_new_android.bean;

/**
 * Answer of zhaoYou/getRefuelInfo: the refuel code picture and its voice prompt (Gson fills it).
 */
public class RefuelInfoResponse {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String audioUrl;
        private String refuelImgUrl;

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getRefuelImgUrl() {
            return refuelImgUrl;
        }
    }
}
