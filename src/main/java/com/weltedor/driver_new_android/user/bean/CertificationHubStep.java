/*
 * Builds the data for one step card on the certification hub. Each static factory fixes its step's
 * key, title, subtitle, real-name prerequisite flag and document groups, which it takes from
 * CertificationHubDocGroups. The caller supplies the index and, except for identity, the status
 * text and done flag. Instances are immutable once built.
 */
package com.weltedor.driver_new_android.user.bean;

import java.util.List;

/**
 * 证照认证相关页面共用的「单步卡片」展示数据。
 */
public class CertificationHubStep {

    /**
     * Each factory stores exactly one of these keys. KEY_ID_CARD is "idCard", while the id-card
     * group's tipKey is "id_card", so the two strings differ.
     */
    public static final String KEY_IDENTITY = "identity";
    public static final String KEY_ID_CARD = "idCard";
    public static final String KEY_DRIVER = "driver";
    public static final String KEY_LICENSE = "license";
    public static final String KEY_BUSINESS = "business";
    public static final String KEY_SIGN = "sign";
    public static final String KEY_WALLET = "wallet";

    /** 步骤key，用于区分哪个步骤 */
    private final String key;

    /** 第几步 */
    private final int index;

    /** 步骤标题：如"身份与资质选择"、"实名认证"等 */
    private final String title;

    /** 步骤描述 */
    private final String subtitle;

    /** 状态文案：如"待确认"等 */
    private final String statusText;

    /** 是否已完成 */
    private final boolean done;

    /** 是否需要先完成实名认证 */
    private final boolean needRealnameFirst;

    /** 资质资料分组列表 */
    private final List<CertificationHubDocGroup> docGroups;

    /**
     * Stores every argument as given, including the docGroups list reference, without any checks.
     * The index is not compared with the indexes of other steps.
     */
    public CertificationHubStep(String key, int index, String title, String subtitle,
                                String statusText, boolean done, boolean needRealnameFirst,
                                List<CertificationHubDocGroup> docGroups) {
        this.key = key;
        this.index = index;
        this.title = title;
        this.subtitle = subtitle;
        this.statusText = statusText;
        this.done = done;
        this.needRealnameFirst = needRealnameFirst;
        this.docGroups = docGroups;
    }

    public String getKey() { return key; }
    public int getIndex() { return index; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getStatusText() { return statusText; }
    public boolean isDone() { return done; }
    public boolean isNeedRealnameFirst() { return needRealnameFirst; }
    public List<CertificationHubDocGroup> getDocGroups() { return docGroups; }

    /**
     * A private pass-through to the constructor, used by every factory below.
     */
    private static CertificationHubStep build(String key, int index, String title, String subtitle,
                                              String statusText, boolean done, boolean needRealnameFirst,
                                              List<CertificationHubDocGroup> docGroups) {
        return new CertificationHubStep(key, index, title, subtitle, statusText, done, needRealnameFirst, docGroups);
    }

    /** 实名认证步骤 */
    public static CertificationHubStep idCard(int index, String statusText, boolean done) {
        // This is the only factory that passes needRealnameFirst as false. Every other step,
        // identity included, passes true.
        return build(KEY_ID_CARD, index, "实名认证", "上传身份证正反面，完成实名", statusText, done,
                false, CertificationHubDocGroups.idCard());
    }

    /** 身份与资质选择步骤 */
    public static CertificationHubStep identity(int index) {
        // Takes only the index. The status text is always "待确认" and done is always false, so a
        // step built here never shows as completed.
        return build(KEY_IDENTITY, index, "身份与资质选择", "选择身份并上传对应资质证件", "待确认",
                false, true, CertificationHubDocGroups.identity());
    }

    /**
     * The caller supplies the status text and done flag, and the step gets the two-group driver
     * set.
     */
    public static CertificationHubStep driver(int index, String statusText, boolean done) {
        return build(KEY_DRIVER, index, "驾驶资质认证", "上传驾驶证、从业资格证", statusText, done,
                true, CertificationHubDocGroups.driver());
    }

    /**
     * The license, business, sign and wallet factories follow the driver pattern: caller-supplied
     * status and done, needRealnameFirst true, and a list with a single group.
     */
    public static CertificationHubStep license(int index, String statusText, boolean done) {
        return build(KEY_LICENSE, index, "营业执照认证", "上传营业执照并完成信息核对", statusText, done,
                true, CertificationHubDocGroups.license());
    }

    public static CertificationHubStep business(int index, String statusText, boolean done) {
        return build(KEY_BUSINESS, index, "经营许可证认证", "上传经营许可证并完成信息核对", statusText, done,
                true, CertificationHubDocGroups.business());
    }

    public static CertificationHubStep sign(int index, String statusText, boolean done) {
        return build(KEY_SIGN, index, "手写签章", "完成手写签章上传", statusText, done,
                true, CertificationHubDocGroups.sign());
    }

    public static CertificationHubStep wallet(int index, String statusText, boolean done) {
        return build(KEY_WALLET, index, "开通钱包", "开通电子钱包，正常收取运费", statusText, done,
                true, CertificationHubDocGroups.wallet());
    }
}
