/*
 * Holds one row of a settings list: an id, a name, an optional icon, description and on/off state,
 * plus a mode that separates a plain row from a switch row. The constructor overload that is
 * picked decides the mode. Only the constructor taking a boolean yields SWITCH; every other
 * constructor leaves NORMAL.
 */
package com.weltedor.tools.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @功能描述:设置列表条目数据
 */
public class SettingItemsListDataBean {

    /**
     * 平铺和开关模式的定义范围
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface ModeCheck{}
    // 平铺列表
    public final static int NORMAL = 0;
    // 开关条目
    public final static int SWITCH = 1;

    /**
     * Starts as NORMAL. Only the boolean constructor or setMode changes it, and setMode stores any
     * int without checking it against NORMAL and SWITCH.
     */
    private int mode = NORMAL;
    private int itemId;
    private String itemName;
    private int itemIcon;
    private String itemDesc;
    private boolean itemStatus;

    /**
     * Fills the fields the caller leaves out with -1 for the icon, an empty description and false
     * for the status. The other two non-switch constructors fill their missing fields the same
     * way.
     */
    public SettingItemsListDataBean(int itemId, String itemName) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemIcon = -1;
        this.itemDesc = "";
        this.itemStatus = false;
    }

    public SettingItemsListDataBean(int itemId, String itemName, int itemIcon) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemIcon = itemIcon;
        this.itemDesc = "";
        this.itemStatus = false;
    }

    /**
     * A call with null as the third argument resolves to this overload, because the int and
     * boolean parameters cannot accept null.
     */
    public SettingItemsListDataBean(int itemId, String itemName, String itemDesc) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemIcon = -1;
        this.itemDesc = itemDesc;
        this.itemStatus = false;
    }

    public SettingItemsListDataBean(int itemId, String itemName, boolean itemStatus) {
        this.mode = SWITCH;
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemIcon = -1;
        this.itemDesc = "";
        this.itemStatus = itemStatus;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(int itemIcon) {
        this.itemIcon = itemIcon;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public boolean isItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(boolean itemStatus) {
        this.itemStatus = itemStatus;
    }

}
