/*
 * Receives the result of push registration; only success must be implemented.
 */
package com.weltedor.umeng.callback;

/**
 * 推送服务注册结果：成功必须处理，失败可不处理
 */
public interface UmRegisterCallBack {

    void success();

    default void error() {
    }
}
