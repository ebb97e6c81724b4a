package com.weltedor.driver_new_android.event;

public class YundanNumEvent {
    private final int num;
    private final int pos;

    public YundanNumEvent(int num, int pos) {
        this.num = num;
        this.pos = pos;
    }

    public int getNum() {
        return num;
    }

    public int getPos() {
        return pos;
    }
}
