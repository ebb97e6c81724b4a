/*
 * Immutable pair of ints fixed in the constructor; neither value is checked against the role or
 * driver status codes.
 */
package com.weltedor.driver_new_android.user.bean;

/**
 * 注册身份选择结果，保存用户选择后的身份字段。
 */
public class RegisterRoleResult {

    private final int roleType;
    private final int isDriver;

    public RegisterRoleResult(int roleType, int isDriver) {
        this.roleType = roleType;
        this.isDriver = isDriver;
    }

    public int getRoleType() {
        return roleType;
    }

    public int getIsDriver() {
        return isDriver;
    }
}
