package com.weltedor.tools.util.net.listener;

import android.content.Context;

/**
 * token无效事件监听
 */
public interface OnTokenInvalidEventListener {

    /**
     * token无效
     *
     * @param context 执行请求的context对象
     * @param msg     错误提示信息
     */
    void onTokenInvalid(Context context, String msg);

}
