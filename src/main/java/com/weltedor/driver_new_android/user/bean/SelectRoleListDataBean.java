/*
 * Describes one entry in a role selection list. Four ints are fixed at construction: a role code
 * and three values the constructor receives under names ending in Res. An optional tag, optional
 * extra tips and a selected flag can still change afterwards.
 */
package com.weltedor.driver_new_android.user.bean;

public class SelectRoleListDataBean {
    /**
     * These four are final, so they can only be set through the constructor, and showing a
     * different role takes a new instance.
     */
    private final int ROLE_TYPE;
    private final int ROLE_BG;
    private final int ROLE_NMAE;
    private final int ROLE_DESC;
    private String roleDescTag;
    private String extraTips;
    private boolean isSelected;

    /**
     * The shorter constructors chain into the six-argument one and pass null for the tag and tips
     * they lack, so those getters return null until a setter fills them.
     */
    public SelectRoleListDataBean(int roleType, int roleBgRes, int roleNameRes, int roleDescRes) {
        this(roleType, roleBgRes, roleNameRes, roleDescRes, null);
    }

    public SelectRoleListDataBean(int roleType, int roleBgRes, int roleNameRes, int roleDescRes, String roleDescTag) {
        this(roleType, roleBgRes, roleNameRes, roleDescRes, roleDescTag, null);
    }

    public SelectRoleListDataBean(int roleType, int roleBgRes, int roleNameRes, int roleDescRes, String roleDescTag, String extraTips) {
        ROLE_TYPE = roleType;
        ROLE_BG = roleBgRes;
        ROLE_NMAE = roleNameRes;
        ROLE_DESC = roleDescRes;
        this.roleDescTag = roleDescTag;
        this.extraTips = extraTips;
    }

    public int getRoleType() {
        return ROLE_TYPE;
    }

    public int getRoleBg() {
        return ROLE_BG;
    }

    public int getRoleName() {
        return ROLE_NMAE;
    }

    public int getRoleDesc() {
        return ROLE_DESC;
    }

    public String getRoleDescTag() {
        return roleDescTag;
    }

    public void setRoleDescTag(String roleDescTag) {
        this.roleDescTag = roleDescTag;
    }

    public String getExtraTips() {
        return extraTips;
    }

    public void setExtraTips(String extraTips) {
        this.extraTips = extraTips;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only this entry's flag changes; nothing here clears other entries, so two can both report
     * selected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
