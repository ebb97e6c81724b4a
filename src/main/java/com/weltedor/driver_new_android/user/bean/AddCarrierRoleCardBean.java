/*
 * Holds the display data for one role card offered when adding a carrier role: a role type code,
 * int title, badge, header-background and icon values, an accent color, a list of feature strings
 * and a selected flag. Everything except selection is fixed at construction, so a card keeps its
 * content while its selection is toggled in place.
 */
package com.weltedor.driver_new_android.user.bean;

import java.util.List;

/**
 * 类名 AddCarrierRoleCardBean<p>
 * 包名 com.weltedor.driver_new_android.user.bean<p>
 * 描述 新增角色卡<p>
 */
public class AddCarrierRoleCardBean {
    /**
     * This is the only mutable field. It starts false and is changed only through setSelected.
     */
    private boolean selected;
    private final int roleType;
    private final int titleRes;

    private final int badgeRes;
    /**
     * 头部背景资源
     */
    private final int headerBgRes;
    private final int iconRes;
    private final int accentColor;
    /**
     * The constructor stores the caller's list reference without copying it, so later changes to
     * that list show through getFeatures.
     */
    private final List<String> features;

    public AddCarrierRoleCardBean(int roleType, int titleRes, int badgeRes, int headerBgRes, int iconRes, int accentColor, List<String> features) {
        this.roleType = roleType;
        this.titleRes = titleRes;
        this.badgeRes = badgeRes;
        this.headerBgRes = headerBgRes;
        this.iconRes = iconRes;
        this.accentColor = accentColor;
        this.features = features;
    }

    public int getRoleType() {
        return roleType;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getBadgeRes() {
        return badgeRes;
    }

    public int getHeaderBgRes() {
        return headerBgRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public List<String> getFeatures() {
        return features;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
