/*
 * Keeps app-wide flags and the last known location in the MMKV store with ID "AppConfig", through
 * static methods that each open the store by ID on every call. The help and first-order flags
 * default to true when unset. The source recommendation state is stored as an int and read back as
 * true only for 1. The location falls back to fixed coordinates and an area code until
 * updateLocationData has run. The location-permission prompt is throttled by a stored timestamp
 * that resetLocPermissionShowTime clears.
 */
package com.weltedor.driver_new_android.mmkv;

import com.tencent.mmkv.MMKV;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.TimeUtils;

public class AppConfigData {

    /**
     * Every key below is kept under this single store ID, so changing the ID leaves previously
     * saved values unread.
     */
    private static final String MMKV_WITH_ID = "AppConfig";

    private static final String KEY_IS_SHOW_PSR_PLAN_HELP = "isShowPsrPlanHelp";
    private static final String KEY_IS_FIRST_TAKE_ORDER = "isFirstTakeOrder";
    private static final String KEY_SOURCE_RECOMMEND_STATUS = "sourceRecommendStatus";
    private static final String KEY_LOC_PERMISSION_SHOW_TIME = "locPermissionShowTime";
    private static final String KEY_NOTIFICATION_TIPS_IGNORED_TIME = "notificationTipsIgnoredTime";
    private static final String KEY_NOTIFICATION_ENABLED = "notificationEnabled";
    private static final String KEY_ORDER_STATUS_ALERT = "orderStatusAlert";

    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_AREA_CODE = "areaCode";

    private AppConfigData() {

    }

    /**
     * 获取配置信息mmkv实例
     *
     * @return
     */
    private static MMKV mmkvInstance() {
        // MMKV must already be initialized before mmkvWithID is called; none of the methods here
        // do that themselves.
        return MMKV.mmkvWithID(MMKV_WITH_ID);
    }

    /**
     * 更新当前是否需要展示拼单帮助信息的状态
     *
     * @param isShown
     */
    public static void updateShowPsrPlanHelpStatus(boolean isShown) {
        mmkvInstance().encode(KEY_IS_SHOW_PSR_PLAN_HELP, isShown);
    }

    /**
     * 是否展示拼单帮助信息
     *
     * @return
     */
    public static boolean isShowPsrPlanHelp() {
        return mmkvInstance().decodeBool(KEY_IS_SHOW_PSR_PLAN_HELP, true);
    }

    /**
     * 更新是否第一次接单
     *
     * @param isFirst
     */
    public static void updateFirstTakeOrderStatus(boolean isFirst) {
        mmkvInstance().encode(KEY_IS_FIRST_TAKE_ORDER, isFirst);
    }

    /**
     * 是否第一次接单
     *
     * @return
     */
    public static boolean isFirstTakeOrder() {
        return mmkvInstance().decodeBool(KEY_IS_FIRST_TAKE_ORDER, true);
    }

    /**
     * 更新货源推荐状态
     *
     * @param status
     */
    public static void updateSourceRecommendStatus(int status) {
        mmkvInstance().encode(KEY_SOURCE_RECOMMEND_STATUS, status);
    }

    /**
     * 获取货源推荐状态（状态值为1时返回true）
     *
     * @return
     */
    public static boolean getSourceRecommendStatus() {
        // Any stored value other than 1, such as 0 or 2, reads as false; an unset key defaults to
        // 1 and so reads as true.
        return mmkvInstance().decodeInt(KEY_SOURCE_RECOMMEND_STATUS, 1) == 1;
    }

    /**
     * 更新经纬度数据
     *
     * @param latitude
     * @param longitude
     * @param areaCode
     */
    public static void updateLocationData(double latitude, double longitude, String areaCode) {
        MMKV mmkv = mmkvInstance();
        // The three values are written as separate entries, and getLatitude, getLongitude and
        // getAreaCode each read theirs independently.
        mmkv.encode(KEY_LATITUDE, latitude);
        mmkv.encode(KEY_LONGITUDE, longitude);
        mmkv.encode(KEY_AREA_CODE, areaCode);
    }


    /**
     * 获取纬度
     *
     * @return
     */
    public static double getLatitude() {
        // Returns the fixed default only when no latitude has been saved; the longitude and area
        // code have their own defaults.
        return mmkvInstance().decodeDouble(KEY_LATITUDE, 36.86976);
    }

    /**
     * 获取经度
     *
     * @return
     */
    public static double getLongitude() {
        return mmkvInstance().decodeDouble(KEY_LONGITUDE, 114.392293);
    }

    /**
     * 获取地址编码
     *
     * @return
     */
    public static String getAreaCode() {
        return mmkvInstance().decodeString(KEY_AREA_CODE, "130582");
    }

    /**
     * 是否展示定位权限弹窗
     * 首次调用时记录时间并展示，之后与记录时间相差3天及以上才再次展示
     *
     * @return
     */
    public static boolean isShowLocPermissionTips() {
        MMKV mmkv = mmkvInstance();
        // -1 means no time is recorded, either because the prompt was never checked or because the
        // entry was reset.
        long showTime = mmkv.decodeLong(KEY_LOC_PERMISSION_SHOW_TIME, -1L);
        if (showTime == -1) {
            // Only this first-time branch stores a time. Later true results do not refresh it, so
            // once three days have passed every call returns true until the entry is removed.
            mmkv.encode(KEY_LOC_PERMISSION_SHOW_TIME, TimeUtils.getCurTimeMills());
            return true;
        } else {
            // The absolute value makes the three-day check hold whatever sign differenceDays
            // returns, e.g. -3 and 3 both return true, while 2 returns false.
            long subTime = Math.abs(OtherUtils.differenceDays(showTime));
            return subTime >= 3;
        }
    }


    /**
     * 重置定位权限展示记录时间
     */
    public static void resetLocPermissionShowTime() {
        MMKV mmkv = mmkvInstance();
        // With the key gone, the next isShowLocPermissionTips call takes the first-time branch,
        // stores a new time and returns true.
        mmkv.remove(KEY_LOC_PERMISSION_SHOW_TIME);
    }

    /**
     * 记录用户忽略通知权限提示的时间
     */
    public static void recordNotificationTipsIgnored() {
        // Stored as the millisecond value from TimeUtils.getCurTimeMills, overwriting any earlier
        // record.
        mmkvInstance().encode(KEY_NOTIFICATION_TIPS_IGNORED_TIME, TimeUtils.getCurTimeMills());
    }

    /**
     * 记录通知权限的开启状态
     *
     * @param enabled
     */
    public static void trackNotificationEnabledState(boolean enabled) {
        mmkvInstance().encode(KEY_NOTIFICATION_ENABLED, enabled);
    }

    /**
     * 更新订单状态提醒开关（1开启，0关闭）
     *
     * @param status
     */
    public static void updateOrderStatusAlert(int status) {
        // The int is stored exactly as passed; nothing here restricts it to 1 or 0.
        mmkvInstance().encode(KEY_ORDER_STATUS_ALERT, status);
    }
}
