/*
 * Describes one tool entry: an id, a name and an icon fixed at construction, plus a mutable badge
 * count.
 */
package com.weltedor.tools.bean;

public class ServiceToolsListDataBean {
    private final int TOOLS_ID, TOOLS_ICON;
    private final String TOOLS_NAME;
    /**
     * 角标数字，0 表示不显示
     */
    private int badgeNum;

    /**
     * badgeNum is not a parameter, so a new entry starts at 0, which per the field comment means
     * no badge is shown.
     */
    public ServiceToolsListDataBean(int toolsId, String toolsName, int toolsIcon) {
        this.TOOLS_ID = toolsId;
        this.TOOLS_NAME = toolsName;
        this.TOOLS_ICON = toolsIcon;
    }

    public int getToolsId() {
        return TOOLS_ID;
    }

    public String getToolsName() {
        return TOOLS_NAME;
    }

    public int getToolsIcon() {
        return TOOLS_ICON;
    }

    public int getBadgeNum() {
        return badgeNum;
    }

    public void setBadgeNum(int badgeNum) {
        this.badgeNum = badgeNum;
    }
}
