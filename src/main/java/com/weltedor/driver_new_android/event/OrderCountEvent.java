package com.weltedor.driver_new_android.event;

/**
 * A waybill list tab's count: type is the tab's list state (1 for the first tab), count its total.
 * The driver's and the captain's lists post it as YundanNumEvent and CheYundanNumEvent.
 */
public class OrderCountEvent {
    private final int type;
    private final int count;

    public OrderCountEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
