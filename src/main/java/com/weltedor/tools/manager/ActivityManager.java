/*
 * Process-wide stack of activities, created by init with the application. Activities are pushed
 * with addActivity and popped with removeActivity, and the top entry that is not finishing counts
 * as current. All methods that touch the list are synchronized on the manager.
 */
package com.weltedor.tools.manager;

import android.app.Activity;

import com.weltedor.tools.base.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity 栈管理：BaseActivity 创建时入栈、销毁时出栈，最后入栈的为当前 Activity
 */
public final class ActivityManager {

    private static volatile ActivityManager sInstance;

    private final BaseApplication mApplication;

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityManager(BaseApplication application) {
        mApplication = application;
    }

    /**
     * 在 Application 创建时调用一次
     */
    public static void init(BaseApplication application) {
        // Each call replaces any earlier instance, along with the list of activities it held.
        synchronized (ActivityManager.class) {
            sInstance = new ActivityManager(application);
        }
    }

    /**
     * Throws until init has been called.
     */
    public static ActivityManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("ActivityManager 未初始化，请先调用 init");
        }
        return sInstance;
    }

    public BaseApplication getApplication() {
        return mApplication;
    }

    public synchronized void addActivity(Activity activity) {
        // Removing first moves an activity that is already in the list to the top instead of
        // adding it twice.
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 当前（最后入栈且未结束）的 Activity，没有时为 null
     */
    public synchronized Activity currentActivity() {
        // Scans from the top, so an activity that is finishing but not yet removed is skipped in
        // favor of the one below it.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 结束栈中所有该类的 Activity
     */
    public synchronized void finishActivity(Class<?> clazz) {
        Iterator<Activity> iterator = mActivities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Matches the exact class only; subclasses of clazz are left alone.
            if (activity.getClass() == clazz) {
                // The entry is removed through the iterator before finish, so the list is not
                // changed behind the loop.
                iterator.remove();
                activity.finish();
            }
        }
    }

    public synchronized void finishAllActivity() {
        // The list is copied and then cleared, so removeActivity calls made during finish find
        // nothing left to remove.
        List<Activity> activities = new ArrayList<>(mActivities);
        mActivities.clear();
        for (Activity activity : activities) {
            activity.finish();
        }
    }
}
