/*
 * Immutable data for the progress summary card: summary text, progress text and an all-done flag.
 * The caller passes allDone in; it is not computed from the two strings.
 */
package com.weltedor.driver_new_android.user.bean;

/**
 * 证照认证相关页面共用的「进度概览卡」展示数据。
 */
public class CertificationHubSummary {

    /** 摘要文字 */
    private final String text;

    /** 进度文字 */
    private final String progress;

    /** 是否全部完成 */
    private final boolean allDone;

    public CertificationHubSummary(String text, String progress, boolean allDone) {
        this.text = text;
        this.progress = progress;
        this.allDone = allDone;
    }

    public String getText() { return text; }
    public String getProgress() { return progress; }
    public boolean isAllDone() { return allDone; }
}
