/*
 * Builds reminder texts for the identity card, driving licence and qualification certificate from
 * a user-info bean, then shapes them into banner, dialog or per-group output. collectBannerTips
 * produces the list: real-name checks run first, and driver checks run only for drivers, so
 * identity tips always come before driver tips. Expiry checks normalise the end date, compute the
 * remaining days and format them with buildExpiryTip. The class keeps no state.
 */
package com.weltedor.driver_new_android.home.helper;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 「证件提醒」文案工具类
 * 提醒触发条件：
 * - 实名认证未通过或被驳回
 * - 驾驶证认证未通过或被驳回（仅司机）
 * - 从业资格证被驳回（仅司机）
 * - 身份证、驾驶证、从业资格证不是长期且已过期或临近过期
 */
public final class CertificationBannerTipHelper {

    /**
     * Only buildBannerText appends this, and only to the first tip, so the banner names one
     * document even when several need attention.
     */
    private static final String BANNER_CLICK_SUFFIX = "，请点击这里前往身份认证页面";
    private static final String UPDATE_SUFFIX = "，请尽快更新";

    /** 证件分组 key */
    public static final String DOC_TIP_ID_CARD = "id_card";
    public static final String DOC_TIP_DRIVER = "driver";
    public static final String DOC_TIP_CERTIFICATE = "certificate";
    public static final String DOC_TIP_BUSINESS = "business";
    public static final String DOC_TIP_LICENSE = "license";

    private CertificationBannerTipHelper() {
    }

    /**
     * 收集所有需要提醒的证件条目，临近过期的天数阈值取自 info.getDateSystemSetting()
     *
     * @param info    用户信息
     * @param pageDay 未使用
     */
    public static List<String> collectBannerTips(UserInfoDataBean.DataBean info, int pageDay) {
        List<String> tips = new ArrayList<>();
        int warningDays = info.getDateSystemSetting();

        collectRealNameTips(info, warningDays,tips);

        if (UserInfoData.isDriver(false)) {
            collectDriverQualificationTips(info, warningDays, tips);
        }
        return tips;
    }

    private static void collectRealNameTips(UserInfoDataBean.DataBean info, int warningDays, List<String> tips) {
        int status = info.getDriverRealnameAuth();
        // Any status other than 2 adds a tip and skips the expiry check; 3 selects the rejection
        // text, and every other value selects the not-yet-verified text.
        if (status != 2) {
            if (status == 3) {
                tips.add("您的身份证被平台驳回，请尽快更新");
            } else {
                tips.add("您当前尚未进行身份认证，请尽快更新");
            }
            return;
        }
        // An idIsLong of 1 means no expiry tip is built, even when an end date is present.
        if (info.getIdIsLong() == 1) {
            return;
        }
        appendExpiryTipIfNeeded("身份证", info.getIdEndDate(), warningDays, tips);
    }

    private static void collectDriverQualificationTips(UserInfoDataBean.DataBean info, int warningDays, List<String> tips) {
        int driverAuth = info.getDriverJiashizhengAuth();
        // Returning here also skips the certificate checks, so an unapproved licence yields only
        // this one driver-side tip.
        if (driverAuth != 2) {
            if (driverAuth == 3) {
                tips.add("您的驾驶证被平台驳回，请尽快更新");
            } else {
                tips.add("您当前尚未进行驾驶证认证，请尽快更新");
            }
            return;
        }

        if (info.getJsIsLong() != 1) {
            appendExpiryTipIfNeeded("驾驶证", info.getJsEndDate(), warningDays, tips);
        }

        // State -1 adds the certificate rejection tip instead of an expiry check; any licence
        // expiry tip has already been added.
        if (info.getDriverCertificateState() == -1) {
            tips.add("您的从业资格证被平台驳回，请尽快更新");
            return;
        }
        appendExpiryTipIfNeeded("从业资格证", info.getDriverCertificateEnddate(), warningDays, tips);
    }

    private static void appendExpiryTipIfNeeded(String name, String endDate, int warningDays, List<String> tips) {
        if (DataUtils.isNullString(endDate) || "长期".equals(endDate)) {
            return;
        }
        long diffDays = daysUntilExpiry(endDate);
        // Example: with warningDays 30, a diff of 12 or -3 adds a tip but 31 does not; the
        // Long.MAX_VALUE returned for an unresolvable date never passes.
        if (diffDays <= warningDays) {
            tips.add(buildExpiryTip(name, diffDays));
        }
    }

    private static long daysUntilExpiry(String endDate) {
        String normalizeEnd = resolveEndDate(endDate);
        if (normalizeEnd == null) {
            return Long.MAX_VALUE;
        }
        return OtherUtils.differenceDaysHighPrecision(normalizeEnd);
    }

    /**
     * Formats are tried in order: the eight-digit conversion, then dashed text, then a bare
     * six-character value; anything else yields null.
     */
    private static String resolveEndDate(String endDate) {
        if (DataUtils.isNullString(endDate) || "长期".equals(endDate)) {
            return null;
        }
        String dateForRecord = OtherUtils.convertEightDigitDateFormat(endDate);
        if (dateForRecord != null) {
            return dateForRecord;
        }
        if (endDate.contains("-")) {
            String tempStr = endDate.trim();
            // A dashed value of ten or more characters keeps its first ten and is read as ending
            // at 23:59:59 of that day.
            if (tempStr.length() >= 10) {
                tempStr = tempStr.substring(0, 10);
                dateForRecord = tempStr+" 23:59:59";
            }else {
                // Shorter dashed values lose their dashes, and the first six remaining characters
                // go to the six-digit conversion; fewer than six leaves null.
                tempStr = tempStr.replace("-", "");
                dateForRecord = null;
                if (tempStr.length() >= 6) {
                    dateForRecord = OtherUtils.convertSixDigitDateFormat(tempStr.substring(0, 6));
                }
            }
            return dateForRecord;
        }
        if (endDate.length() == 6) {
            return OtherUtils.convertSixDigitDateFormat(endDate);
        }
        return null;
    }

    public static String buildExpiryTip(String documentName, long diffDays) {
        // Example: -3 gives the expired-3-days text, 0 the expires-today text and 5 the
        // 5-days-left text, each followed by UPDATE_SUFFIX.
        if (diffDays < 0) {
            return documentName + "已过期" + Math.abs(diffDays) + "天" + UPDATE_SUFFIX;
        }
        if (diffDays == 0) {
            return documentName + "今天过期" + UPDATE_SUFFIX;
        }
        return documentName + "还有" + diffDays + "天过期" + UPDATE_SUFFIX;
    }

    public static String buildBannerText(List<String> tips) {
        if (tips.isEmpty()) {
            return "";
        }
        return tips.get(0) + BANNER_CLICK_SUFFIX;
    }

    public static String buildDialogText(List<String> tips) {
        if (tips.isEmpty()) {
            return "";
        }
        // One tip gets its own closing phrase; two or more get a fixed header, then each tip after
        // a blank line.
        if (tips.size() == 1) {
            return tips.get(0) + "，请前往身份认证页面进行补全、更新";
        }
        StringBuilder builder = new StringBuilder("您有多项证件需及时处理，请前往身份认证页面进行补全、更新");
        for (String tip : tips) {
            builder.append("\n\n").append(tip);
        }
        return builder.toString();
    }

    /**
     * 从提醒文案映射到证件分组
     *
     * @return 分组 key -> 提醒文案（同组取列表首项）
     */
    public static Map<String, String> collectDocGroupTips(UserInfoDataBean.DataBean info, int pageDay) {
        Map<String, String> groupTips = new LinkedHashMap<>();
        List<String> tips = collectBannerTips(info, pageDay);
        for (String tip : tips) {
            String key = resolveDocTipKey(tip);
            // The LinkedHashMap keeps groups in the order of their first tip; later tips of a
            // group and tips matching no group are dropped.
            if (key != null && !groupTips.containsKey(key)) {
                groupTips.put(key, tip);
            }
        }
        return groupTips;
    }

    private static String resolveDocTipKey(String tip) {
        if (DataUtils.isNullString(tip)) {
            return null;
        }
        // Identity keywords are tested first, so any tip containing one lands in the identity
        // group.
        if (tip.contains("身份认证") || tip.contains("身份证")) {
            return DOC_TIP_ID_CARD;
        }
        if (tip.contains("驾驶证")) {
            return DOC_TIP_DRIVER;
        }
        if (tip.contains("从业资格证") || tip.contains("资格认证")) {
            return DOC_TIP_CERTIFICATE;
        }
        return null;
    }
}
