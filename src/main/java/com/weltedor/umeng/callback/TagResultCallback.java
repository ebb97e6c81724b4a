/*
 * Receives the list of push tags that a query returns, through its single method.
 */
package com.weltedor.umeng.callback;

import java.util.List;

/**
 * 推送标签查询结果，查询失败时为 null
 */
public interface TagResultCallback {

    void tagResultList(List<String> tags);
}
