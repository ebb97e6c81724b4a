package com.weltedor.driver_new_android.home.callback;

/**
 * 用户实名认证时，给后台传入的身份角色-实名认证结果
 */
public interface RealAuthRoleTypeResultCallBack {
    /**
     * 实名认证结果
     *
     * @param isSuccess true 成功；false 失败
     * @param tips      回调消息
     */
    void status(boolean isSuccess, String tips);

}
