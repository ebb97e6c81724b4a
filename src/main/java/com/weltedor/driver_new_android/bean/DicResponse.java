/*
 * Carries a code, a list of dictionary entries and a separate sDicList of plain strings. Each
 * entry has a name and an int isChecked flag that its setter can change after parsing. The getter
 * getsDicList takes its casing from the field name sDicList.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class DicResponse {
    private java.util.List<DicItem> data;
    private int code;
    private java.util.List<String> sDicList;

    public java.util.List<DicItem> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public java.util.List<String> getsDicList() {
        return sDicList;
    }

    public static class DicItem {
        private int isChecked;
        private String dicName;

        public int getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(int isChecked) {
            this.isChecked = isChecked;
        }

        public String getDicName() {
            return dicName;
        }
    }
}
