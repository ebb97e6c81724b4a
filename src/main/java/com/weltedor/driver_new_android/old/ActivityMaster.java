package com.weltedor.driver_new_android.old;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens of BaseActivity: each adds itself in onCreate and removes itself in
 * onDestroy.
 */
public class ActivityMaster {
    private static final ActivityMaster INSTANCE = new ActivityMaster();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityMaster getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivityToMaster(Activity activity) {
        activities.add(activity);
    }

    public synchronized void delActivityFromMaster(Activity activity) {
        activities.remove(activity);
    }
}
