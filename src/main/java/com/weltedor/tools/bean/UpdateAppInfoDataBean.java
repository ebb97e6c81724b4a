/*
 * Wraps the result of an app update check: a nested DataBean with the update flag, the new
 * version, a download URL and release notes. getData returns an empty DataBean when none is set,
 * so its getters still produce their fallbacks.
 */
package com.weltedor.tools.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

/**
 * @功能描述:APP更新信息 DataBean
 */
public class UpdateAppInfoDataBean extends HostDataBean {

    private DataBean data;

    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String updateOrNot;
        private String newVersion;
        private String apkFileUrl;
        private String updateNotes;

        public DataBean() {}

        public String getUpdateOrNot() {
            return DataUtils.isNullString(updateOrNot) ? "2" : updateOrNot.trim();
        }

        public void setUpdateOrNot(String updateOrNot) {
            this.updateOrNot = updateOrNot;
        }

        public String getNewVersion() {
            return DataUtils.isNullString(newVersion) ? "未知" : newVersion.trim();
        }

        public void setNewVersion(String newVersion) {
            this.newVersion = newVersion;
        }

        /**
         * Accepts only a value ending in ".apk", compared case-sensitively and without trimming.
         * For example, "x.APK", or a URL with a query after the extension, returns "".
         */
        public String getApkFileUrl() {
            if (DataUtils.isNullString(apkFileUrl)) return "";
            if (!apkFileUrl.endsWith(".apk")) return "";
            return apkFileUrl;
        }

        public void setApkFileUrl(String apkFileUrl) {
            this.apkFileUrl = apkFileUrl;
        }

        public String getUpdateNotes() {
            return DataUtils.isNullString(updateNotes) ? "修复一些影响使用的Bug，提升用户体验" : updateNotes;
        }

        public void setUpdateNotes(String updateNotes) {
            this.updateNotes = updateNotes;
        }

        /**
         * True only when the flag is exactly "1". The "2" fallback for a missing flag makes it
         * false.
         */
        public boolean isForceUpdate() {
            return "1".equals(getUpdateOrNot());
        }

    }

}
