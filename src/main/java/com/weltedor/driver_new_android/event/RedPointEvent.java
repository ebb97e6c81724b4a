/*
 * Carries one immutable string value, set by the constructor and returned unchanged.
 */
package com.weltedor.driver_new_android.event;

public class RedPointEvent {
    private final String value;

    public RedPointEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
