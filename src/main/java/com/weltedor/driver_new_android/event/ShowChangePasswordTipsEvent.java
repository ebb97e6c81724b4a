/*
 * Immutable event carrying the password update time and phone number for the change-password tip;
 * both strings are stored as given and returned by getters.
 */
package com.weltedor.driver_new_android.event;

/**
 * 显示修改密码的提示弹窗
 */
public class ShowChangePasswordTipsEvent {
    private final String UPDATE_PWD_TIME;// 密码修改时间
    private final String DECRYPT_PHONE;// 手机号

    public ShowChangePasswordTipsEvent(String updatePwdTime, String decryptPhone){
        UPDATE_PWD_TIME = updatePwdTime;
        DECRYPT_PHONE = decryptPhone;
    }

    public String getUpdatePwdTime() {
        return UPDATE_PWD_TIME;
    }
    public String getDecryptPhone() {
        return DECRYPT_PHONE;
    }
}
