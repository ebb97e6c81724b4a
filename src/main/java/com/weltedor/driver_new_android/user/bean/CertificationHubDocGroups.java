/*
 * Supplies the fixed document groups for each certification step as static factories, which
 * CertificationHubStep calls. Each call creates new group and slot objects. The returned lists are
 * fixed-size (Arrays.asList) or immutable (singletonList), so callers cannot add groups to them.
 */
package com.weltedor.driver_new_android.user.bean;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 证照资料分组的构建器，
 * 输出 {@link CertificationHubDocGroup}/{@link CertificationHubDocSlot}。
 */
public final class CertificationHubDocGroups {

    /**
     * The private constructor stops this holder of static factories from being instantiated.
     */
    private CertificationHubDocGroups() {
    }

    /** 身份证（人像页、国徽页） */
    public static List<CertificationHubDocGroup> idCard() {
        // Uses the four-argument constructor, so this group has the tipKey "id_card" but a null
        // groupKey.
        return Collections.singletonList(
                new CertificationHubDocGroup("身份证", null, "id_card", Arrays.asList(
                        new CertificationHubDocSlot("人像页", "idFront"),
                        new CertificationHubDocSlot("国徽页", "idBack"))));
    }

    /** 身份与资质（身份选择、资质证件） */
    public static List<CertificationHubDocGroup> identity() {
        // Both slots have null example image names, and the group has neither a groupKey nor a
        // tipKey.
        return Collections.singletonList(
                new CertificationHubDocGroup("身份与资质", null, Arrays.asList(
                        new CertificationHubDocSlot("身份选择", null),
                        new CertificationHubDocSlot("资质证件", null))));
    }

    /** 驾驶证（主页+副页）、从业资格证 */
    public static List<CertificationHubDocGroup> driver() {
        // This is the only factory that returns two groups. Each group sets groupKey and tipKey to
        // the same string, and the second group's single slot repeats the group title as its
        // label.
        return Arrays.asList(
                new CertificationHubDocGroup("驾驶证", "driver", "driver", Arrays.asList(
                        new CertificationHubDocSlot("主页", "driverFront"),
                        new CertificationHubDocSlot("副页", "driverBack"))),
                new CertificationHubDocGroup("从业资格证", "certificate", "certificate", Collections.singletonList(
                        new CertificationHubDocSlot("从业资格证", "congyezige"))));
    }

    /** 营业执照 */
    public static List<CertificationHubDocGroup> license() {
        return Collections.singletonList(
                new CertificationHubDocGroup("营业执照", null, "license",
                        Collections.singletonList(new CertificationHubDocSlot("营业执照", "yingyezhizhao"))));
    }

    /** 经营许可证 */
    public static List<CertificationHubDocGroup> business() {
        return Collections.singletonList(
                new CertificationHubDocGroup("经营许可证", null, "business",
                        Collections.singletonList(new CertificationHubDocSlot("经营许可证", "daoyunzheng"))));
    }

    /** 手写签章 */
    public static List<CertificationHubDocGroup> sign() {
        // Goes through CertificationHubDocGroup.single, so this group has a null groupKey and a
        // null tipKey, the same as the wallet group below.
        return Collections.singletonList(CertificationHubDocGroup.single("手写签章", "签章图片", "qianzhang"));
    }

    /** 开通钱包 */
    public static List<CertificationHubDocGroup> wallet() {
        return Collections.singletonList(CertificationHubDocGroup.single("开通钱包", "银行卡", "yinhangka"));
    }
}
