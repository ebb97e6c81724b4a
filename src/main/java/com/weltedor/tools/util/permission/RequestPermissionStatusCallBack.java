package com.weltedor.tools.util.permission;

import java.util.List;

/**
 * Only requestSuccess must be implemented. Denials and the first-dialog cancel are ignored unless
 * overridden.
 */
public interface RequestPermissionStatusCallBack {

    /**
     * 请求权限状态回调
     */
    void requestSuccess();

    /**
     * 未全部授权
     *
     * @param deniedPermissions 未授权权限
     * @param content           返回授权后方可使用的功能
     */
    default void requestFailure(List<String> deniedPermissions, String content) {
    }

    /**
     * 前往授权时选择暂不时回调
     */
    default void notRequestPermissions() {
    }
}
