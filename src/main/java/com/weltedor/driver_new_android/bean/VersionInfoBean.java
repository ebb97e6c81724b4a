/*
 * Reads a code and a data object describing the newest version: its version text, apk file URL,
 * update flag and notes, all Strings. getData is null when data is absent, and the update flag is
 * compared as text.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class VersionInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String newVersion;
        private String apkFileUrl;
        private String updateOrNot;
        private String updateNotes;

        public String getNewVersion() {
            return newVersion;
        }

        public String getApkFileUrl() {
            return apkFileUrl;
        }

        public String getUpdateOrNot() {
            return updateOrNot;
        }

        public String getUpdateNotes() {
            return updateNotes;
        }
    }
}
