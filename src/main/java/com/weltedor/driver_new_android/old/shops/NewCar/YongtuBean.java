/*
 * Answer with a result code and a list of named entries. Each entry carries an isCheck flag that
 * can be toggled through the setters.
 */
package com.weltedor.driver_new_android.old.shops.NewCar;

import java.util.List;

/**
 * Dictionary answer (code 0 = success) whose entries are selectable chips: a name and an isCheck
 * flag (1 checked, 0 not).
 */
public class YongtuBean {

    private int code;
    private List<SDicListBean> sDicList;

    public int getCode() {
        return code;
    }

    public List<SDicListBean> getsDicList() {
        return sDicList;
    }

    public static class SDicListBean {
        /**
         * Boxed, so it stays null for entries built locally through the constructors, which set no
         * id.
         */
        private Integer id;
        private String name;
        private int isCheck;

        public SDicListBean(String name) {
            // New entries start unchecked (isCheck 0).
            this(name, 0);
        }

        public SDicListBean(String name, int isCheck) {
            this.name = name;
            this.isCheck = isCheck;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }
    }
}
