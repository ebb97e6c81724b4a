/*
 * Default methods that let any class with a Context find its Activity and start screens. The
 * Context may be an Activity, a wrapper around one, or something else such as the application.
 */
package com.weltedor.tools.action;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

/**
 * Activity 相关意图：取得所在的 Activity，跳转页面
 */
public interface ActivityAction {

    /**
     * 获取 Context
     */
    Context getContext();

    /**
     * 获取 Context 所在的 Activity，不在 Activity 中时为 null
     */
    default Activity getActivity() {
        Context context = getContext();
        // Unwraps one ContextWrapper layer per pass. A theme wrapper around an Activity returns
        // that Activity; the application context ends on a base that is not a wrapper, giving
        // null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 跳转 Activity
     */
    default void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    /**
     * 跳转 Activity；不在 Activity 中时以新任务栈启动
     */
    default void startActivity(Intent intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when a non-Activity Context starts an activity;
        // the test is on the Context itself, so a wrapper around an Activity also gets the flag.
        if (!(getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }
}
