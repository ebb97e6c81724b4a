/*
 * Receives the result of adding or removing push tags; only success must be implemented.
 */
package com.weltedor.umeng.callback;

/**
 * 推送标签添加或删除结果：成功必须处理，失败可不处理
 */
public interface TagStatusCallback {

    void success();

    default void error() {
    }
}
