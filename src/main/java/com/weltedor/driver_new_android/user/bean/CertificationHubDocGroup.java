/*
 * Describes one titled group of upload slots on the certification pages, with an optional group
 * key and tip key that may be null. Instances are immutable once built, and the three-argument
 * constructor and the single factory fill in null for the keys they omit.
 */
package com.weltedor.driver_new_android.user.bean;

import java.util.Collections;
import java.util.List;

/**
 * 证照认证相关页面共用的资料分组数据。
 */
public class CertificationHubDocGroup {

    /** 分组标题（如"身份证"、"驾驶证" 等） */
    private final String title;

    /** 分组key，可为null */
    private final String groupKey;

    /** 提示key，可为null */
    private final String tipKey;

    /** 素材格子列表 */
    private final List<CertificationHubDocSlot> slots;

    public CertificationHubDocGroup(String title, String groupKey, String tipKey, List<CertificationHubDocSlot> slots) {
        this.title = title;
        this.groupKey = groupKey;
        this.tipKey = tipKey;
        this.slots = slots;
    }

    public CertificationHubDocGroup(String title, String groupKey, List<CertificationHubDocSlot> slots) {
        this(title, groupKey, null, slots);
    }

    public String getTitle() { return title; }
    public String getGroupKey() { return groupKey; }
    public String getTipKey() { return tipKey; }
    public List<CertificationHubDocSlot> getSlots() { return slots; }

    /** 单格分组的静态工厂 */
    public static CertificationHubDocGroup single(String title, String label, String exampleImageName) {
        // Builds a group with exactly one slot from the label and example image name, with
        // groupKey and tipKey both null. The slot list is an immutable singleton, so adding slots
        // to it throws.
        return new CertificationHubDocGroup(title, null,
                Collections.singletonList(new CertificationHubDocSlot(label, exampleImageName)));
    }
}
