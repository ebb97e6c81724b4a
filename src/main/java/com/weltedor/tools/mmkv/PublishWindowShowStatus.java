/*
 * Records in an MMKV store which publish window was last shown and on which calendar day, so each
 * window key is shown once per day. Callers build a key with buildWindowKey or
 * buildPublishWindowKey, ask shouldShowToday, and call markShownToday after showing the window.
 * Only one key and one date are stored, so marking a different window overwrites the record and
 * the earlier window becomes showable again.
 */
package com.weltedor.tools.mmkv;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;
import com.weltedor.tools.util.DataUtils;

import java.util.Calendar;

public class PublishWindowShowStatus {
    /**
     * Store id; every key below lives in this one MMKV instance.
     */
    private static final String MMKV_WITH_ID = "PublishWindowShowStatus";
    private static final String KEY_WINDOW = "windowKey";
    private static final String KEY_SHOW_YEAR = "showYear";
    private static final String KEY_SHOW_MONTH = "showMonth";
    private static final String KEY_SHOW_DATE = "showDate";

    private PublishWindowShowStatus() {
    }

    private static MMKV mmkvInstance() {
        return MMKV.mmkvWithID(MMKV_WITH_ID);
    }

    @NonNull
    public static String buildWindowKey(@NonNull String projectId, @NonNull String deliveryId) {
        // For example, projectId "p1" and deliveryId "d2" give "p1|d2".
        return projectId + "|" + deliveryId;
    }

    public static boolean shouldShowToday(@Nullable String windowKey) {
        // Keys rejected by DataUtils.isNullString are never shown and, in markShownToday, never
        // recorded.
        if (DataUtils.isNullString(windowKey)) {
            return false;
        }
        MMKV mmkv = mmkvInstance();
        String oldKey = mmkv.decodeString(KEY_WINDOW, "");
        // Any key that differs from the last stored one is shown without checking the date.
        if (!windowKey.equals(oldKey)) {
            return true;
        }

        // Both sides are reduced to year, month and day, so the time of day is ignored; a window
        // marked at 23:50 becomes showable again after midnight.
        Calendar showDate = getSavedShowDate();
        Calendar today = getTodayStartCalendar();
        return !isSameDay(showDate, today);
    }

    public static void markShownToday(@Nullable String windowKey) {
        if (DataUtils.isNullString(windowKey)) {
            return;
        }
        Calendar today = getTodayStartCalendar();
        MMKV mmkv = mmkvInstance();
        // The key and the three date fields are written as separate entries, always together.
        mmkv.encode(KEY_WINDOW, windowKey);
        mmkv.encode(KEY_SHOW_YEAR, today.get(Calendar.YEAR));
        mmkv.encode(KEY_SHOW_MONTH, today.get(Calendar.MONTH));
        mmkv.encode(KEY_SHOW_DATE, today.get(Calendar.DATE));
    }

    private static Calendar getTodayStartCalendar() {
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR);
        int m = now.get(Calendar.MONTH);
        int d = now.get(Calendar.DATE);
        // clear() drops the time fields before the date is set again, which gives midnight of
        // today in the default time zone.
        now.clear();
        now.set(y, m, d);
        return now;
    }

    private static Calendar getSavedShowDate() {
        MMKV mmkv = mmkvInstance();
        Calendar calendar = Calendar.getInstance();
        // The saved date is rebuilt the same way as today's start, so isSameDay compares like with
        // like; the month is stored zero-based, as Calendar gives it.
        calendar.clear();
        calendar.set(
                mmkv.decodeInt(KEY_SHOW_YEAR),
                mmkv.decodeInt(KEY_SHOW_MONTH),
                mmkv.decodeInt(KEY_SHOW_DATE)
        );
        return calendar;
    }

    private static boolean isSameDay(Calendar c1, Calendar c2) {
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                && c1.get(Calendar.DATE) == c2.get(Calendar.DATE);
    }

    /**
     * 拼接：大分类 + 二级分类 + 分享 shareId（传空则仅用分类）
     */
    @NonNull
    public static String buildPublishWindowKey(
            @Nullable String bigClassId,
            @Nullable String secondClassId,
            @Nullable String shareId
    ) {
        // Class ids are trimmed, but shareId is kept as given, with null becoming empty.
        String big = DataUtils.isNullString(bigClassId) ? "" : bigClassId.trim();
        String cur = DataUtils.isNullString(secondClassId) ? "" : secondClassId.trim();
        String share = (shareId == null) ? "" : shareId;
        // If both ids are present the core is "big@cur"; if only one is present, that one alone;
        // if neither, it is empty. For example ("a","b","s") gives "a@b|s" and (null,"b",null)
        // gives "b|".
        String core = big.isEmpty() || cur.isEmpty()
                ? (!cur.isEmpty() ? cur : big)
                : big + "@" + cur;
        // 【关键】无论是否有 shareId，都拼接一个“|”分隔符
        return core + "|" + share;
    }
}
