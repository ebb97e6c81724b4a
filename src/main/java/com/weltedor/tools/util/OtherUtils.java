/*
 * Bundles small static helpers: resource lookup through ContextCompat, masking of names and phone
 * numbers, trimming of commas and city suffixes, and build labels. It also computes time distances
 * to now with TimeUtils and turns compact yyyyMMdd or yyyyMM strings into end-of-day timestamp
 * text. The methods are called independently; only differenceDaysHighPrecision uses the private
 * startOfDayIndex helper, and the build-type constants are the only shared values.
 */
package com.weltedor.tools.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 本类主要涉及其他工具类
 */
public class OtherUtils {

    private static final String DEBUG_TYPE = "debug";

    private static final String DEBUG_TEXT_TYPE = "debugTest";

    private static final String PREVIEW_TYPE = "preview";

    public static final String RELEASE_TYPE = "release";

    /**
     * color is a color resource id, which ContextCompat resolves to a color int for the given
     * context.
     */
    public static int formatColorRes(Context context,int color){
        return ContextCompat.getColor(context, color);
    }

    /**
     * drawable is a drawable resource id, resolved through ContextCompat for the given context.
     */
    public static Drawable formatDrawable(Context context, int drawable){
        return ContextCompat.getDrawable(context, drawable);
    }

    /**
     * 将姓名除首字外的中间部分替换为星号后展示
     * @param name
     * @return
     */
    public static String replaceNameX(String name){
        // Null or empty input, as DataUtils.isNullString judges it, gives an empty string; a
        // one-char name falls through unchanged.
        if(DataUtils.isNullString(name)){
            return "";
        }
        int length = name.length();
        if(length > 1){
            if(length == 2){
                // Only the tail is replaced, so "AB" becomes "A*".
                return name.substring(0, 1) + "*";
            }else{
                // Three or more chars keep the first and last and star each char between them, so
                // "ABCD" becomes "A**D".
                String middle = name.substring(1, length - 1);
                StringBuilder sb = new StringBuilder();
                for (int i=0;i<middle.length();i++){
                    sb.append("*");
                }
                name = name.substring(0, 1) + sb.toString() + name.substring(length - 1);
            }
        }
        return name;
    }

    /**
     * 用于将预留手机号的中间四位变成星号
     * @param phone
     * @return
     */
    public static String replacePhoneX(String phone){
        if(DataUtils.isNullString(phone)){
            return "";
        }
        // Every non-overlapping run of 3+4+4 digits has its middle four replaced, so "13812345678"
        // becomes "138****5678"; text without 11 consecutive digits comes back unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
    }

    /**
     * 用于移除字符串中的,号
     * @param source
     * @return
     */
    public static String removeTrailingComma(String source){
        if(source.endsWith(",")){
            // Only the trailing comma is removed, so "a,b," becomes "a,b"; strings not ending in a
            // comma are returned unchanged. Null source throws.
            source = source.substring(0, source.length() - 1);
        }
        return source;
    }

    /**
     * 根据传入的时间戳计算经过几天
     */
    public static long differenceDays(String wantDate,String pattern){
        SimpleDateFormat simpleDateFormat = TimeUtils.createSimpleDateFormat(pattern);
        long wantTimes = TimeUtils.string2Milliseconds(wantDate, simpleDateFormat);
        long curTimes = TimeUtils.getCurTimeMills();
        //还差多少毫秒
        long restTimes = wantTimes - curTimes;
        // Integer division truncates toward zero: 36 hours ahead gives 1, 36 hours past gives -1,
        // and anything within 24 hours either way gives 0.
        return restTimes / (1000 * 60 * 60 * 24);
    }


    /**
     * 根据传入的时间戳计算经过几天
     * @param wantDate
     * @return
     */
    public static long differenceDays(long wantDate){
        // wantDate is a millisecond timestamp, and the same truncating division as in the pattern
        // overload applies.
        long curTimes = TimeUtils.getCurTimeMills();
        //还差多少毫秒
        long restTimes = wantDate - curTimes;
        return restTimes / (1000 * 60 * 60 * 24);
    }

    /**
     * 判断机器上是否安装了微信
     * @return
     */
    public static boolean isWeiXinAvailable(Context context) {
        try{
            PackageManager packageManager = context.getPackageManager();
            // Scans every installed package for one fixed package name; any exception from the
            // package manager is printed and treated as not installed.
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            if (packageInfos != null) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    String pkName = packageInfos.get(i).packageName;
                    if ("com.tencent.mm".equals(pkName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public static String formatCity(String city){
        // Suffixes are tried in this order and only the first one found is removed. replace drops
        // every occurrence of it, not just a trailing one, so "X市" becomes "X". A null city
        // throws.
        if(city.contains("市")){
            return city.replace("市","").trim();
        }
        if(city.contains("城区")){
            return city.replace("城区","").trim();
        }
        if(city.contains("地区")){
            return city.replace("地区","").trim();
        }
        if(city.contains("林区")){
            return city.replace("林区","").trim();
        }
        if(city.contains("郊县")){
            return city.replace("郊县","").trim();
        }
        return city;
    }

    public static String showDebugInfo(String buildFlavor,int version,String versionName,String buildTime){
        StringBuilder sb = new StringBuilder();
        // Only the label differs among the branches. Any other flavor, including null, is labelled
        // RELEASE; for example ("debug", 12, "1.2", "t") gives "DEBUG 12 Ver: 1.2 BuildTime: t".
        if(DEBUG_TYPE.equals(buildFlavor)){
            sb.append("DEBUG ");
            sb.append(version);
            sb.append(" Ver: ");
            sb.append(versionName);
            sb.append(" BuildTime: ");
            sb.append(buildTime);
        } else if(DEBUG_TEXT_TYPE.equals(buildFlavor)){
            sb.append("TEST ");
            sb.append(version);
            sb.append(" Ver: ");
            sb.append(versionName);
            sb.append(" BuildTime: ");
            sb.append(buildTime);
        } else if(PREVIEW_TYPE.equals(buildFlavor)){
            sb.append("PREVIEW ");
            sb.append(version);
            sb.append(" Ver: ");
            sb.append(versionName);
            sb.append(" BuildTime: ");
            sb.append(buildTime);
        } else {
            sb.append("RELEASE ");
            sb.append(version);
            sb.append(" Ver: ");
            sb.append(versionName);
            sb.append(" BuildTime: ");
            sb.append(buildTime);
        }
        return sb.toString();
    }

    /**
     * 是否为生产环境（传入构建类型，release 为生产环境）
     */
    public static boolean isProductionHost(String buildType) {
        // The check is case-sensitive and null-safe: only the exact string "release" counts as
        // production.
        return RELEASE_TYPE.equals(buildType);
    }

    /**
     * 距离某个时间（yyyy-MM-dd HH:mm:ss）还有多少毫秒，已过去为负数
     */
    public static long differenceTimes(String wantDate, String pattern) {
        long wantTimes = TimeUtils.string2Milliseconds(wantDate, TimeUtils.createSimpleDateFormat(pattern));
        // Positive while wantDate lies ahead, negative once it has passed.
        return wantTimes - TimeUtils.getCurTimeMills();
    }

    /**
     * 按自然日计算距离某个时间（yyyy-MM-dd HH:mm:ss）还有几天：当天为 0，已过期为负数；
     * 日期为空或无法解析时返回 Long.MAX_VALUE（视为不会到期）
     */
    public static long differenceDaysHighPrecision(String wantDate) {
        if (DataUtils.isNullString(wantDate)) {
            return Long.MAX_VALUE;
        }
        // The string is parsed with TimeUtils.DEFAULT_PATTERN, not a caller-supplied pattern.
        Date date = TimeUtils.string2Date(wantDate, TimeUtils.createSimpleDateFormat(TimeUtils.DEFAULT_PATTERN));
        if (date == null) {
            return Long.MAX_VALUE;
        }
        // 两边都取当天零点（UTC 偏移计入），按整天相减，不受时分秒影响
        return startOfDayIndex(date.getTime()) - startOfDayIndex(TimeUtils.getCurTimeMills());
    }

    private static long startOfDayIndex(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Adding the zone and daylight offsets in force at millis shifts the instant to local
        // wall-clock time, so day boundaries fall at local midnight.
        long local = millis + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        // floorDiv rounds down for negative values too, which keeps times before the epoch on the
        // right day. With these indexes, today 23:59 against tomorrow 00:01 gives 1.
        return Math.floorDiv(local, 24L * 60 * 60 * 1000);
    }

    /**
     * 8 位日期 yyyyMMdd 转为当天最后一秒 yyyy-MM-dd 23:59:59，不是合法 8 位日期时返回 null
     */
    public static String convertEightDigitDateFormat(String date) {
        if (DataUtils.isNullString(date)) {
            return null;
        }
        // Surrounding blanks are trimmed first; then the first four, next two and last two chars
        // become year, month and day.
        String value = date.trim();
        if (value.length() != 8 || !TimeUtils.isValidDate(value, "yyyyMMdd")) {
            return null;
        }
        return value.substring(0, 4) + "-" + value.substring(4, 6) + "-" + value.substring(6, 8) + " 23:59:59";
    }

    /**
     * 6 位年月 yyyyMM（取前 6 位数字）转为该月最后一天的最后一秒 yyyy-MM-dd 23:59:59，无法转换时返回 null
     */
    public static String convertSixDigitDateFormat(String date) {
        if (DataUtils.isNullString(date)) {
            return null;
        }
        // All non-digits are dropped first, so separators are ignored and only the first six
        // digits count.
        String digits = date.replaceAll("\\D", "");
        if (digits.length() < 6 || !TimeUtils.isValidDate(digits.substring(0, 6), "yyyyMM")) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        // clear() wipes the current time so that only year, month and day 1 are set; Calendar
        // months are zero-based, hence the - 1.
        calendar.clear();
        calendar.set(Integer.parseInt(digits.substring(0, 4)), Integer.parseInt(digits.substring(4, 6)) - 1, 1);
        // Gives the number of days in that month, leap years included (February gives 28 or 29).
        // The value is always 28 to 31, so it prints as two digits without padding.
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return digits.substring(0, 4) + "-" + digits.substring(4, 6) + "-" + lastDay + " 23:59:59";
    }
}
