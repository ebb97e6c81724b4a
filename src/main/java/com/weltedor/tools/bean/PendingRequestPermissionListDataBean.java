/*
 * Mutable pair of a permission name and its description, one row in the pending-permission list;
 * both fields are null until set.
 */
package com.weltedor.tools.bean;

/**
 * 等待请求的权限说明（权限悬浮窗列表条目）
 */
public class PendingRequestPermissionListDataBean {

    private String permissionName;
    private String permissionDesc;

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public String getPermissionDesc() {
        return permissionDesc;
    }

    public void setPermissionDesc(String permissionDesc) {
        this.permissionDesc = permissionDesc;
    }
}
