package com.weltedor.driver_new_android.manager;

/**
 * Holds how the app was started (the start screen sets 1).
 */
public class LaunchManager {

    private static final LaunchManager INSTANCE = new LaunchManager();

    private int launchType;

    private LaunchManager() {
    }

    public static LaunchManager getInstance() {
        return INSTANCE;
    }

    public void setLaunchType(int launchType) {
        this.launchType = launchType;
    }
}
