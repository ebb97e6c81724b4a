/*
 * Maps a document's business type code and an optional expiry result to a label, status text,
 * display status type and sub text, without touching any View. The input type reuses the TYPE_*
 * constants with a different meaning from the output statusType, so buildDocStatus is where one is
 * converted into the other.
 */
package com.weltedor.driver_new_android.authentication.util;

/**
 * 车证状态标签的纯逻辑部分。
 */
public final class CarDocStatusHelper {

    /** 态 0：正常 */
    public static final int TYPE_OK = 0;
    /** 态 1：待上传或需要关注 */
    public static final int TYPE_WARN = 1;
    /** 态 2：异常 */
    public static final int TYPE_ERROR = 2;
    /** 态 3：无需 */
    public static final int TYPE_NONE = 3;

    private CarDocStatusHelper() {}

    /**
     * 纯文案/类型计算，不触碰任何 View。
     * @param label      状态标签前缀（如"行驶证"）
     * @param type       业务类型
     * @param expireInfo 有效期判定的结果，仅 TYPE_WARN 时使用；为 null 视为不展示有效期
     */
    public static DocStatus buildDocStatus(String label, int type, ExpireInfo expireInfo) {
        // An input of TYPE_ERROR (2) shows "无需" as TYPE_NONE, while an input of -1 is what yields
        // TYPE_ERROR.
        if (type == TYPE_ERROR) {
            return new DocStatus(label, "无需", TYPE_NONE, null);
        }
        if (type == TYPE_WARN) {
            if (expireInfo != null && expireInfo.showExpire) {
                // A diff above zero reads as expired; zero or below, for example a diff of 0,
                // reads as expiring soon.
                String subText = expireInfo.diff > 0 ? "已过期" : "即将到期";
                return new DocStatus(label, "正常", TYPE_WARN, subText);
            }
            return new DocStatus(label, "正常", TYPE_OK, null);
        }
        if (type == -1) {
            return new DocStatus(label, "异常", TYPE_ERROR, null);
        }
        // An input of TYPE_OK (0) is shown as "正常" with WARN type and "审核中", while a WARN input
        // with no expiry gets TYPE_OK.
        if (type == TYPE_OK) {
            return new DocStatus(label, "正常", TYPE_WARN, "审核中");
        }
        // Every other code, including TYPE_NONE (3), falls through to "待上传".
        return new DocStatus(label, "待上传", TYPE_WARN, null);
    }

    public static final class DocStatus {
        /** 提示标签前缀，例如 "行驶证" */
        public final String label;
        /** 状态文本：如"正常"/"待上传"/"异常"/"无需" */
        public final String statusText;
        /** 状态类型 0,1,2,3，对应 statusText */
        public final int statusType;
        /** 子文本：如 "已过期" / "即将到期" / "审核中"，可能为空 */
        public final String subText;

        DocStatus(String label, String statusText, int statusType, String subText) {
            this.label = label;
            this.statusText = statusText;
            this.statusType = statusType;
            this.subText = subText;
        }
    }

    public static final class ExpireInfo {
        public final boolean showExpire;
        public final long diff;

        public ExpireInfo(boolean showExpire, long diff) {
            this.showExpire = showExpire;
            this.diff = diff;
        }
    }
}
