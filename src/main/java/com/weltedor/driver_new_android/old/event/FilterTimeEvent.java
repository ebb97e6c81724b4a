/*
 * Immutable value holding a date type code, begin and end time strings and a description, all set
 * once by the constructor and read back only through getters.
 */
package com.weltedor.driver_new_android.old.event;

public class FilterTimeEvent {
    /**
     * Kept as the raw int passed in; no range or meaning is checked here.
     */
    private final int dateType;
    private final String beginTime;
    private final String endTime;
    private final String desc;

    public FilterTimeEvent(int dateType, String beginTime, String endTime, String desc) {
        this.dateType = dateType;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.desc = desc;
    }

    public int getDateType() {
        return dateType;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDesc() {
        return desc;
    }
}
