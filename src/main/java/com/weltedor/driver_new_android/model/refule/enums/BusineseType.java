/*
 * Enumerates fuel-type combinations, each pairing a short key with its Chinese display label.
 * Combined constants join the keys of their parts; for example, qichait joins qi, chai and t.
 */
package com.weltedor.driver_new_android.model.refule.enums;

public enum BusineseType {
    chai("chai","柴油"),
    qi("qi","汽油"),
    t("t","天然气"),
    qichai("qichai","汽柴油"),
    chait("chait","柴油天然气"),
    qit("qit","汽油天然气"),
    qichait("qichait","汽柴油天然气")
    ;
    private String key;
    private String value;

    BusineseType(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
