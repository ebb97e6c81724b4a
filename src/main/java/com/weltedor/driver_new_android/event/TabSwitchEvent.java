/*
 * Holds one immutable string; getValue and getMessage both return that same value.
 */
package com.weltedor.driver_new_android.event;

public class TabSwitchEvent {
    private final String value;

    public TabSwitchEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getMessage() {
        return value;
    }
}
