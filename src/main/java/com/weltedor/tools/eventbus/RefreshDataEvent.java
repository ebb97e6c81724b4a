/*
 * Carries a fixed int event type with an optional payload, which is either an arbitrary object or
 * a Bundle.
 */
package com.weltedor.tools.eventbus;

import android.os.Bundle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
public class RefreshDataEvent {

    private final int EVENT_TYPE;
    private Object obj;
    private Bundle bundle;

    public RefreshDataEvent(@TypeCheck int eventType) {
        EVENT_TYPE = eventType;
    }

    /**
     * Each constructor sets at most one payload: here bundle stays null, and in the Bundle
     * constructor obj stays null.
     */
    public RefreshDataEvent(@TypeCheck int eventType, Object obj) {
        EVENT_TYPE = eventType;
        this.obj = obj;
    }

    public RefreshDataEvent(@TypeCheck int eventType, Bundle bundle) {
        EVENT_TYPE = eventType;
        this.bundle = bundle;
    }

    public int getEventType() {
        return EVENT_TYPE;
    }

    public Object getObj() {
        return obj;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * SOURCE retention drops the marker at compile time, and it has no members, so it restricts
     * nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface TypeCheck {

    }
}
