package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class DicListBean {
    private java.util.List<DicItem> data;

    public java.util.List<DicItem> getData() {
        return data;
    }

    public static class DicItem {
        private String dicName;
        private String dicValue;
        private String parentName;

        public String getDicName() {
            return dicName;
        }

        public String getDicValue() {
            return dicValue;
        }

        public String getParentName() {
            return parentName;
        }
    }
}
