package com.weltedor.driver_new_android.old.shops.bean;

import java.util.List;

/**
 * The days of the month the user signed in on, each as year, month and day strings.
 */
public class QiandaoBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String year;
        private String month;
        private String day;

        public String getYear() {
            return year;
        }

        public String getMonth() {
            return month;
        }

        public String getDay() {
            return day;
        }
    }
}
