/*
 * Receives the result of adding or removing a push alias; only success must be implemented.
 */
package com.weltedor.umeng.callback;

/**
 * 推送别名添加或删除结果：成功必须处理，失败可不处理
 */
public interface AliasStatusCallback {

    void success();

    default void error() {
    }
}
