/*
 * Immutable refresh event: an integer event type plus at most one payload, either a Bundle or a
 * plain object. Each constructor fills at most one of the two payload fields and leaves the other
 * null, so a receiver checks the event type and then reads whichever payload that sender used.
 */
package com.weltedor.driver_new_android.old.event;

import android.os.Bundle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 * desc   : 数据刷新事件
 * </pre>
 */
public class RefreshDataEvent {

    /**
     * Event type values that receivers compare against getEventType(); the constructors accept any
     * int, not only these two.
     */
    public static final int HALL_OF_SUPPLY_LIST_REFRESH = 10992;
    public static final int WAYBILL_LIST_REFRESH = 10993;

    /**
     * Marker kept only in source, applied to the event type parameters and getter; it is discarded
     * at compile time and adds no runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface EventTypeCheck {

    }

    // 事件类型
    private final int EVENT_TYPE;

    private final Bundle BUNDLE;

    private final Object OBJ;

    /**
     * Type-only event: both getBundleData() and getObjectData() return null.
     */
    public RefreshDataEvent(@EventTypeCheck int eventType) {
        this.EVENT_TYPE = eventType;
        this.BUNDLE = null;
        this.OBJ = null;
    }

    public RefreshDataEvent(@EventTypeCheck int eventType, Bundle bundle) {
        this.EVENT_TYPE = eventType;
        this.BUNDLE = bundle;
        this.OBJ = null;
    }

    /**
     * Passing a Bundle as a static Bundle type picks the Bundle overload instead of this one,
     * which decides which getter returns it.
     */
    public RefreshDataEvent(@EventTypeCheck int eventType, Object obj) {
        this.EVENT_TYPE = eventType;
        this.BUNDLE = null;
        this.OBJ = obj;
    }

    @EventTypeCheck
    public int getEventType() {
        return EVENT_TYPE;
    }

    public Bundle getBundleData() {
        return BUNDLE;
    }

    public Object getObjectData() {
        return OBJ;
    }
}
