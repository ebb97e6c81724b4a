/*
 * Answer listing platform companies by id and name, with its result code.
 */
package com.weltedor.driver_new_android.old.bean;

import java.util.List;

/**
 * Platform companies (tPlatformSdk/getPlatformIds) to filter by.
 */
public class PlatformCompanyListDataBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        /**
         * Local entry with an empty id and only a name, as opposed to entries read from the
         * answer.
         */
        public DataBean(String name) {
            this.id = "";
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
