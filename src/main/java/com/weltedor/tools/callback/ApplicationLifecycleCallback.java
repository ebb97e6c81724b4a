package com.weltedor.tools.callback;

import android.app.Activity;

/**
 *    desc   : 回调接口: Application
 */
public interface ApplicationLifecycleCallback {

    /**
     * 当前 Activity 已创建
     */
    void onApplicationCreate(Activity activity);

    /**
     * 当前 Activity 已销毁
     */
    void onApplicationDestroy(Activity activity);

    /**
     * 应用程序进入后台（所有 Activity 应用程序不可见）
     */
    void onApplicationBackground(Activity activity);

    /**
     * 应用程序进入前台（任意 Activity 应用程序可见）
     */
    void onApplicationForeground(Activity activity);
}
