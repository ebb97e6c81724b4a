/*
 * Stores, in a dedicated MMKV store, the id of the notice last shown, the local midnight of the
 * day it was recorded as shown, and a flag for whether it is still unshown that day. The getters
 * return these values with defaults of an empty id, a null day and still-unshown. The three
 * updateNoticeMessageStatus overloads form a chain: new id, then new day, then shown today. Each
 * overload also performs the writes of the ones after it. Every accessor reopens the store by its
 * id instead of holding an instance.
 */
package com.weltedor.tools.mmkv;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import java.util.Calendar;

/**
 * 公告弹窗的展示记录：当前公告 id、首次展示的日期（当天零点）和当天是否还未展示，
 * 使同一条公告每天最多弹出一次
 */
public class NoticeShowStatus {
    private static final String MMKV_WITH_ID = "NoticeShowStatus";
    private static final String KEY_SERVICE_MESSAGE_ID = "serviceMessageId";
    private static final String KEY_FIRST_SHOW_TIME = "firstShowTime";
    private static final String KEY_TODAY_NOT_SHOW = "todayNotShow";

    private NoticeShowStatus() {
    }

    /**
     * Looked up by id on every call, so all methods read and write the same store named by
     * MMKV_WITH_ID.
     */
    private static MMKV mmkvInstance() {
        return MMKV.mmkvWithID(MMKV_WITH_ID);
    }

    public static String getServiceMessageId() {
        return mmkvInstance().decodeString(KEY_SERVICE_MESSAGE_ID, "");
    }

    /**
     * 首次展示的日期（当天零点），没有记录时为 null
     */
    @Nullable
    public static Calendar getFirstShowTime() {
        // 0 is the default when nothing was stored, so any non-positive value is treated as no
        // record.
        long millis = mmkvInstance().decodeLong(KEY_FIRST_SHOW_TIME, 0L);
        if (millis <= 0) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * 当天是否还未展示过
     */
    public static boolean isTodayNotShow() {
        return mmkvInstance().decodeBool(KEY_TODAY_NOT_SHOW, true);
    }

    /**
     * 新公告：记下公告 id，今天算作首次展示并已展示
     */
    public static void updateNoticeMessageStatus(String serviceMessageId) {
        MMKV mmkv = mmkvInstance();
        mmkv.encode(KEY_SERVICE_MESSAGE_ID, serviceMessageId);
        // Writes the id first and then delegates, so a new notice also records today's midnight
        // and is marked shown.
        updateNoticeMessageStatus(todayStart());
    }

    /**
     * 同一公告在新的一天展示：记下这一天，并记为已展示
     */
    public static void updateNoticeMessageStatus(Calendar showDay) {
        mmkvInstance().encode(KEY_FIRST_SHOW_TIME, showDay.getTimeInMillis());
        updateNoticeMessageStatus();
    }

    /**
     * 记为当天已展示
     */
    public static void updateNoticeMessageStatus() {
        mmkvInstance().encode(KEY_TODAY_NOT_SHOW, false);
    }

    private static Calendar todayStart() {
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR);
        int m = now.get(Calendar.MONTH);
        int d = now.get(Calendar.DAY_OF_MONTH);
        // clear() drops the hour, minute, second and millisecond fields before set(y, m, d), so
        // the result is local midnight; 15:42 on a day becomes 00:00:00.000 of that same day.
        now.clear();
        now.set(y, m, d);
        return now;
    }
}
