/*
 * Immutable event naming one page by an int code, so a receiver can close itself only when the
 * code is its own. MainActivity finishes only on MAIN_ACTIVITY.
 */
package com.weltedor.driver_new_android.old.event;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StopEvent {

    /**
     * Source-retention IntDef, so lint limits the constructor argument to the three codes below;
     * nothing is checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MAIN_ACTIVITY, XING_SHI_ACTIVITY, OPERATIONAL_INFO_ACTIVITY})
    private @interface PageCheck {

    }

    /**
     * MainActivity
     */
    public static final int MAIN_ACTIVITY = 11001;

    /**
     * XingShiActivity
     */
    public static final int XING_SHI_ACTIVITY = 11002;

    /**
     * OperationalInfoActivity
     */
    public static final int OPERATIONAL_INFO_ACTIVITY = 11003;

    private final int page;

    public StopEvent(@PageCheck int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
