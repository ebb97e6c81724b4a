/*
 * Decides whether driver-license OCR results come from an electronic license and extracts its
 * values from ReadDriverCerResultDataBean.WordsResultBean. Each reader goes through getWords,
 * which turns a missing bean or text into "", so callers test for empty strings rather than null.
 * Number handling relies on the MASKED pattern. resolveElectronicLicenseNumber asks for manual
 * input when the number is missing or masked, and validateBackOcrLicenseNumber compares the
 * back-page number with the front one after normalizeLicenseNumber. Date texts are reduced by
 * stripping separators, and a missing or 长期/永久/0 end date is reported as 长期.
 */
package com.weltedor.driver_new_android.authentication;

import com.weltedor.driver_new_android.authentication.bean.ReadDriverCerResultDataBean;
import com.weltedor.tools.bean.WordsDataBean;
import com.weltedor.tools.util.DataUtils;

import java.util.regex.Pattern;

/**
 * 从驾驶证 OCR 结果中识别电子驾驶证并解析其字段（脱敏证号、有效期、发证机关等）。
 */
public final class ElectronicDriverLicenseHelper {
    /**
     * Matches both the ASCII and the full-width asterisk anywhere in the number.
     */
    private static final Pattern MASKED = Pattern.compile("[*＊]");
    /**
     * Dots, slashes, hyphens, whitespace and 年/月/日 are all stripped, so "2015.03.20" and
     * "2015年03月20日" both become 20150320.
     */
    private static final Pattern OCR_DATE_SEP = Pattern.compile("[./年月日\\s-]");

    private ElectronicDriverLicenseHelper() {
    }

    public static String getWords(WordsDataBean bean) {
        if (bean == null || DataUtils.isNullString(bean.getWords())) {
            return "";
        }
        return bean.getWords().trim();
    }

    public static boolean isMaskedLicenseNumber(String number) {
        return MASKED.matcher(number == null ? "" : number).find();
    }

    private static String normalizeOcrDateText(String text) {
        if (text == null) {
            return "";
        }
        return OCR_DATE_SEP.matcher(text).replaceAll("");
    }

    public static boolean isElectronicDriverLicense(ReadDriverCerResultDataBean.WordsResultBean r) {
        if (r == null) {
            return false;
        }
        // Any single signal is enough, checked in order: an attached-words count of exactly 15,
        // then any of the five extra fields having text, then a masked 证号.
        if (r.getAttachedWordsResultNum() == 15) {
            return true;
        }
        if (!DataUtils.isNullString(getWords(r.get累积记分()))) {
            return true;
        }
        if (!DataUtils.isNullString(getWords(r.get状态()))) {
            return true;
        }
        if (!DataUtils.isNullString(getWords(r.get生成时间()))) {
            return true;
        }
        if (!DataUtils.isNullString(getWords(r.get当前时间()))) {
            return true;
        }
        if (!DataUtils.isNullString(getWords(r.get条形码下编号()))) {
            return true;
        }
        return isMaskedLicenseNumber(getWords(r.get证号()));
    }

    /**
     * 主副页图片相同时视为电子证。
     */
    public static boolean isElectronicBySameLicensePics(String urlMain, String urlSide) {
        if (DataUtils.isNullString(urlMain) || DataUtils.isNullString(urlSide)) {
            return false;
        }
        return urlMain.trim().equals(urlSide.trim());
    }

    /**
     * Either the OCR verdict or identical front and back image URLs hides the back area.
     */
    public static boolean shouldHideDriverLicenseBackArea(boolean fromOcrElectronic, String urlMain, String urlSide) {
        return fromOcrElectronic || isElectronicBySameLicensePics(urlMain, urlSide);
    }

    /**
     * number is "" whenever needManual is true. masked tells a masked number apart from a missing
     * one.
     */
    public static final class LicenseNumberResolve {
        public final String number;
        public final boolean needManual;
        public final boolean masked;

        public LicenseNumberResolve(String number, boolean needManual, boolean masked) {
            this.number = number;
            this.needManual = needManual;
            this.masked = masked;
        }
    }

    /**
     * 电子证证号处理：缺失或脱敏时需手动填写。
     */
    public static LicenseNumberResolve resolveElectronicLicenseNumber(ReadDriverCerResultDataBean.WordsResultBean r) {
        if (r == null) {
            return new LicenseNumberResolve("", true, false);
        }
        String raw = getWords(r.get证号());
        // Whitespace is removed before the checks, so a 证号 of only spaces counts as missing.
        String trimmed = raw.replaceAll("\\s+", "");
        if (DataUtils.isNullString(trimmed)) {
            return new LicenseNumberResolve("", true, false);
        }
        if (isMaskedLicenseNumber(trimmed)) {
            return new LicenseNumberResolve("", true, true);
        }
        return new LicenseNumberResolve(trimmed, false, false);
    }

    public static final class Validity {
        public final String startdate;
        public final String enddate;
        public final boolean isLong;

        public Validity(String startdate, String enddate, boolean isLong) {
            this.startdate = startdate;
            this.enddate = enddate;
            this.isLong = isLong;
        }
    }

    /**
     * 从OCR字段解析有效期。
     */
    public static Validity resolveDriverLicenseValidity(ReadDriverCerResultDataBean.WordsResultBean r) {
        if (r == null) {
            // With no result at all, the validity is reported as 长期 with no start date.
            return new Validity("", "长期", true);
        }
        String start = normalizeOcrDateText(getWords(r.get有效起始日期()));
        String end = getWords(r.get失效日期());
        if (DataUtils.isNullString(end)) {
            end = getWords(r.get至());
        }
        if (DataUtils.isNullString(end)) {
            end = getWords(r.get有效期限至());
        }
        String vp = getWords(r.get有效期限());
        if (!DataUtils.isNullString(vp)) {
            // A range such as "2015-03-20至2021-03-20" fills start (20150320) and end (2021-03-20,
            // normalised below) only where the dedicated fields were empty.
            String[] parts = vp.split("至");
            if (DataUtils.isNullString(start) && parts.length > 0) {
                start = normalizeOcrDateText(parts[0]);
            }
            if (DataUtils.isNullString(end) && parts.length > 1) {
                end = parts[1].trim();
            }
        }
        // An empty end, any text containing 长期 or 永久, or exactly "0" all mean the license does not
        // expire, and endDate becomes 长期.
        boolean isLong = DataUtils.isNullString(end) || end.contains("长期") || end.contains("永久") || "0".equals(end);
        String endDate = isLong ? "长期" : normalizeOcrDateText(end);
        return new Validity(start, endDate, isLong);
    }

    /**
     * 电子证发证机关：优先取发证单位，其次发证机关。
     */
    public static String resolveFzjg(ReadDriverCerResultDataBean.WordsResultBean r) {
        if (r == null) {
            return "";
        }
        String dw = getWords(r.get发证单位());
        if (!DataUtils.isNullString(dw)) {
            return dw;
        }
        return getWords(r.get发证机关());
    }

    /**
     * 从主页 OCR 结果取档案编号，缺失时取条形码下编号。
     */
    public static String resolveFileNumberFromFront(ReadDriverCerResultDataBean.WordsResultBean r) {
        if (r == null) {
            return "";
        }
        String num = getWords(r.get档案编号());
        if (!DataUtils.isNullString(num)) {
            return num;
        }
        return getWords(r.get条形码下编号());
    }

    /** 去空格、转大写，便于主副页比对 */
    public static String normalizeLicenseNumber(String number) {
        if (number == null) {
            return "";
        }
        return number.replaceAll("\\s+", "").toUpperCase();
    }

    /**
     * 校验副页 OCR：副页证号须存在、未脱敏，且与主证号一致。
     * @return null 表示通过；否则为展示给用户的提示文案
     */
    public static String validateBackOcrLicenseNumber(String newNumber, String existingNumber) {
        // Both numbers are normalised first, so "ab 12" and "AB12" compare equal.
        String sideNorm = normalizeLicenseNumber(newNumber);
        String existingNorm = normalizeLicenseNumber(existingNumber);
        if (DataUtils.isNullString(sideNorm)) {
            return "驾驶证副页未识别到证号，请重新拍摄";
        }
        if (isMaskedLicenseNumber(sideNorm)) {
            return "驾驶证副页证号识别不完整，请重新拍摄";
        }
        // The match is only enforced when the front number is known and not masked; otherwise any
        // complete back number passes.
        if (!DataUtils.isNullString(existingNorm)
                && !isMaskedLicenseNumber(existingNorm)
                && !sideNorm.equalsIgnoreCase(existingNorm)) {
            return "驾驶证主页与副页不一致，请更换证件";
        }
        return null;
    }
}
