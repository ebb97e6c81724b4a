package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class RandomCodeResponse {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String randomNum;
        private long remainingTime;

        public String getRandomNum() {
            return randomNum;
        }

        public long getRemainingTime() {
            return remainingTime;
        }
    }
}
