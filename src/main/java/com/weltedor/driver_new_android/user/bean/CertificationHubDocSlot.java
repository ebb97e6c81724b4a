/*
 * Holds an immutable label and an optional example image name for one upload slot. A null name is
 * allowed, as the identity group's slots use.
 */
package com.weltedor.driver_new_android.user.bean;

/**
 * 证照认证相关页面共用的单个上传素材格子数据。
 */
public class CertificationHubDocSlot {

    /** 格子标签（如"人像页"、"主页"等） */
    private final String label;

    /** 示例图名称，可为null */
    private final String exampleImageName;

    public CertificationHubDocSlot(String label, String exampleImageName) {
        this.label = label;
        this.exampleImageName = exampleImageName;
    }

    public String getLabel() { return label; }
    public String getExampleImageName() { return exampleImageName; }
}
