/*
 * Extracts fields from licence OCR results for the front page (XingShiEntity) and the back page
 * (XingshiFubenEntity), where one field can arrive under several labels. Each resolver tries the
 * alternative labels in a fixed priority through firstNonEmpty, and getWords turns null beans or
 * blank words into "". The parse methods then reduce the chosen text to its leading digits.
 * isElectronicXingshiBack infers from which labels are present whether the back page uses the
 * electronic layout.
 */
package com.weltedor.driver_new_android.authentication;

import com.weltedor.driver_new_android.authentication.bean.XingShiEntity;
import com.weltedor.driver_new_android.authentication.bean.XingshiFubenEntity;
import com.weltedor.tools.bean.WordsDataBean;
import com.weltedor.tools.util.DataUtils;

/**
 * 行驶证 OCR 字段解析（兼容同一字段的不同命名）
 */
public final class XingshiOcrHelper {

    private XingshiOcrHelper() {
    }

    /**
     * Null-safe read of OCR text: a null bean or blank words give "", anything else gives the
     * trimmed words.
     */
    public static String getWords(WordsDataBean bean) {
        return bean == null || DataUtils.isNullString(bean.getWords()) ? "" : bean.getWords().trim();
    }

    /**
     * Argument order is the priority. The first non-blank value is returned trimmed, and a null
     * array or all-blank arguments give "".
     */
    public static String firstNonEmpty(String... values) {
        if (values == null) {
            return "";
        }
        for (String v : values) {
            if (!DataUtils.isNullString(v)) {
                return v.trim();
            }
        }
        return "";
    }

    // ========== 正本 ==========

    public static String resolveFrontFzjg(XingShiEntity.WordsResultBean w) {
        if (w == null) {
            return "";
        }
        // Labels are tried in the order 发证单位, 发证机关, 核发机关, and the first non-blank one wins.
        return firstNonEmpty(
                getWords(w.get发证单位()),
                getWords(w.get发证机关()),
                getWords(w.get核发机关()));
    }

    public static String resolveFrontInspect(XingShiEntity.WordsResultBean w) {
        if (w == null) {
            return "";
        }
        return firstNonEmpty(
                getWords(w.get检验记录()),
                getWords(w.get检验有效期()));
    }

    // ========== 副本 ==========

    public static String resolveBackEnergy(XingshiFubenEntity.WordsResultBean w) {
        if (w == null) {
            return "";
        }
        return firstNonEmpty(
                getWords(w.get燃油类型()),
                getWords(w.get能源种类()));
    }

    public static String resolveBackInspect(XingshiFubenEntity.WordsResultBean w) {
        if (w == null) {
            return "";
        }
        return firstNonEmpty(
                getWords(w.get检验记录()),
                getWords(w.get检验有效期()));
    }

    public static String resolveBackStopDate(XingshiFubenEntity.WordsResultBean w) {
        if (w == null) {
            return "";
        }
        // 备注 is the last resort, so the raw text may hold more than a date; parseStopDate keeps
        // only its first digits.
        String raw = firstNonEmpty(
                getWords(w.get强制报废日期()),
                getWords(w.get强制报废期止()),
                getWords(w.get报废日期()),
                getWords(w.get备注()));
        return raw;
    }

    public static String resolveBackFzjg(XingshiFubenEntity.WordsResultBean w) {
        if (w == null) {
            return "";
        }
        return firstNonEmpty(
                getWords(w.get发证单位()),
                getWords(w.get发证机关()),
                getWords(w.get核发机关()));
    }

    public static boolean isElectronicXingshiBack(XingshiFubenEntity.WordsResultBean w) {
        if (w == null) {
            return false;
        }
        // Either an energy label or a compulsory-scrap deadline label is enough on its own to
        // classify the page as electronic.
        if (!DataUtils.isNullString(getWords(w.get能源种类()))) {
            return true;
        }
        if (!DataUtils.isNullString(getWords(w.get强制报废期止()))) {
            return true;
        }
        // 拿不到能源/强制报废期止时：有质量信息，但没有号牌号码和检验记录，也按电子版处理
        boolean hasMassField = !DataUtils.isNullString(getWords(w.get总质量()))
                || !DataUtils.isNullString(getWords(w.get整备质量()));
        boolean hasPlateNumber = !DataUtils.isNullString(getWords(w.get号牌号码()));
        boolean hasInspectRecord = !DataUtils.isNullString(getWords(w.get检验记录()));
        // Example: total mass present with plate and inspection record absent gives true; adding a
        // plate number makes it false.
        return hasMassField && !hasPlateNumber && !hasInspectRecord;
    }

    public static String parseInspectDate(String raw) {
        if (DataUtils.isNullString(raw)) {
            return "";
        }
        // Removes every non-digit and keeps the first six digits, so "ab12-34x56" becomes
        // "123456", while input with fewer than six digits gives "".
        String digits = raw.replaceAll("\\D", "");
        if (digits.length() >= 6) {
            return digits.substring(0, 6);
        }
        return "";
    }

    public static String parseStopDate(String raw) {
        if (DataUtils.isNullString(raw)) {
            return "";
        }
        // Same as parseInspectDate but keeps eight digits: "12/34/5678x" becomes "12345678", and
        // seven digits give "".
        String digits = raw.replaceAll("\\D", "");
        if (digits.length() >= 8) {
            return digits.substring(0, 8);
        }
        return "";
    }

    public static String resolveVinOcr(String vin) {
        // A VIN containing an asterisk is treated as masked and discarded; unlike
        // PlainIdCardHelper.isPlain, the value is trimmed before the checks.
        String trimmed = vin == null ? "" : vin.trim();
        return (!DataUtils.isNullString(trimmed) && !trimmed.contains("*")) ? trimmed : "";
    }
}
