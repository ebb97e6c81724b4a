/*
 * A waybill-count event whose constructor swaps its arguments: num becomes the count and pos the
 * type.
 */
package com.weltedor.driver_new_android.event;

public class CheYundanNumEvent extends OrderCountEvent {

    public CheYundanNumEvent(int num, int pos) {
        super(pos, num);
    }

    public int getNum() {
        return getCount();
    }

    public int getPos() {
        return getType();
    }
}
