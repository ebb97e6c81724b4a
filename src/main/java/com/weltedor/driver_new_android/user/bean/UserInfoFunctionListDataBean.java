package com.weltedor.driver_new_android.user.bean;

/**
 * One row of the account centre: its mode (what a tap opens), icon, name, a status badge
 * ("已认证", "未绑定", ...) and an optional line of info under it.
 */
public class UserInfoFunctionListDataBean {

    private final int mode;
    private final int itemPic;
    private final String itemName;
    private String statusDesc;
    private final String desc;

    public UserInfoFunctionListDataBean(int mode, int itemPic, String itemName) {
        this(mode, itemPic, itemName, null, null);
    }

    public UserInfoFunctionListDataBean(int mode, int itemPic, String itemName, String statusDesc) {
        this(mode, itemPic, itemName, statusDesc, null);
    }

    public UserInfoFunctionListDataBean(int mode, int itemPic, String itemName, String statusDesc, String desc) {
        this.mode = mode;
        this.itemPic = itemPic;
        this.itemName = itemName;
        this.statusDesc = statusDesc;
        this.desc = desc;
    }

    public int getMode() {
        return mode;
    }

    public int getItemPic() {
        return itemPic;
    }

    public String getItemName() {
        return itemName;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getDesc() {
        return desc;
    }
}
