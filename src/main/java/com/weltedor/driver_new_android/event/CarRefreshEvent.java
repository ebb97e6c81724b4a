/*
 * An event object holding an int type, fixed when it is constructed.
 */
package com.weltedor.driver_new_android.event;

public class CarRefreshEvent {
    private final int type;

    public CarRefreshEvent(int type) {
        this.type = type;
    }
}
