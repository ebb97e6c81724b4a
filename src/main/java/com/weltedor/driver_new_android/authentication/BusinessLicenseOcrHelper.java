/*
 * Turns a business-license OCR JSON response into a flat map from field key to text, then copies
 * that map onto a RegisterLicenseFormDraft. parseWordsMap reads each entry of the words_result
 * node, or of the root when that node is missing. It uses readWordValue so a value can be either
 * an object with a words/word field or a plain string, and it drops empty and "无" values.
 * applyToLicenseForm then fills each draft field from the first usable value in a priority list of
 * keys, reducing dates to digit strings. toWordsResult and the bean overload of applyToLicenseForm
 * convert between that map and ReadDriverLicenseResultDataBean.WordsResultBean, so either form can
 * feed the draft.
 */
package com.weltedor.driver_new_android.authentication;

import com.weltedor.driver_new_android.authentication.bean.ReadDriverLicenseResultDataBean;
import com.weltedor.driver_new_android.user.bean.RegisterLicenseFormDraft;
import com.weltedor.tools.bean.WordsDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.log.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class BusinessLicenseOcrHelper {
    private static final String TAG = "BusinessLicenseOCR";

    private BusinessLicenseOcrHelper() {
    }

    /**
     * Never returns null: empty input gives an empty map, and if parsing throws, any fields
     * already added in the loop are still returned.
     */
    public static Map<String, String> parseWordsMap(String resultJson) {
        Map<String, String> fields = new HashMap<>();
        if (DataUtils.isNullString(resultJson)) {
            LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "parseWordsMap: resultJson is empty");
            return fields;
        }
        LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "parseWordsMap: raw result (first 800 chars)=%s", truncate(resultJson, 800));
        try {
            JSONObject root = new JSONObject(resultJson);
            JSONObject wordsResult = root.optJSONObject("words_result");
            if (wordsResult == null) {
                // Falling back to the root means each top-level key whose value is a string or a
                // words object is treated as a field.
                LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "parseWordsMap: no words_result node, use root. rootKeys=%s", joinKeys(root));
                wordsResult = root;
            }
            Iterator<String> it = wordsResult.keys();
            while (it.hasNext()) {
                String key = it.next();
                // The raw value is read here only to log its type; the stored text comes from
                // readWordValue.
                Object raw = wordsResult.opt(key);
                String value = readWordValue(wordsResult, key);
                LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "parseWordsMap: key=%s rawType=%s value=%s", key, raw == null ? "null" : raw.getClass().getSimpleName(), truncate(value, 120));
                // Blank and "无" values are skipped, so every entry in the returned map has usable
                // text.
                if (isValidOcrValue(value)) {
                    fields.put(key, value);
                }
            }
            LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "parseWordsMap: parsed %d fields -> %s", fields.size(), fields);
        } catch (Exception e) {
            LogUtils.getInstance().showErrorLogSpecifiedTag(TAG, "parseWordsMap failed: %s", e.getMessage());
            e.printStackTrace();
        }
        return fields;
    }

    /**
     * Shortens log output only. For example, a 1000-char value with max 800 becomes its first 800
     * chars plus "...(len=1000)".
     */
    private static String truncate(String value, int max) {
        if (value == null) {
            return "null";
        }
        if (value.length() <= max) {
            return value;
        }
        return value.substring(0, max) + "...(len=" + value.length() + ")";
    }

    /**
     * Comma-separated key list, used only in the warning when words_result is absent.
     */
    private static String joinKeys(JSONObject object) {
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = object.keys();
        while (it.hasNext()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(it.next());
        }
        return sb.toString();
    }

    /**
     * An object node prefers "words" and falls back to "word"; if both are missing it yields "",
     * which the caller's filter rejects. Numbers, arrays and booleans yield null.
     */
    private static String readWordValue(JSONObject wordsResult, String key) {
        Object obj = wordsResult.opt(key);
        if (obj == null) {
            return null;
        }
        if (obj instanceof JSONObject) {
            JSONObject node = (JSONObject) obj;
            String words = node.optString("words", "").trim();
            if (!DataUtils.isNullString(words)) {
                return words;
            }
            return node.optString("word", "").trim();
        }
        if (obj instanceof String) {
            return ((String) obj).trim();
        }
        return null;
    }

    /**
     * 是否只识别出社会信用代码、注册号等证件编号类字段
     */
    public static boolean isOnlyCreditCode(Map<String, String> fields) {
        // An empty map, or one with no number key, is false. Any other key with text also makes it
        // false: {统一社会信用代码=X, 名称=Y} gives false, while {注册号=X} alone gives true.
        if (fields.isEmpty()) {
            return false;
        }
        if (DataUtils.isNullString(firstNonEmpty(fields, "社会信用代码", "统一社会信用代码", "注册号", "证件编号"))) {
            return false;
        }
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            String key = entry.getKey();
            if (!"社会信用代码".equals(key)
                    && !"统一社会信用代码".equals(key)
                    && !"注册号".equals(key)
                    && !"证件编号".equals(key)
                    && !DataUtils.isNullString(entry.getValue())) {
                return false;
            }
        }
        return true;
    }

    public static void applyToLicenseForm(Map<String, String> fields, RegisterLicenseFormDraft draft) {
        // The draft is only overwritten where a value was found, so values already on it survive
        // an OCR miss. The end date is the exception: it is forced to 20991231 when still empty.
        LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "applyToLicenseForm: input map=%s", fields);
        String num = firstNonEmpty(fields, "社会信用代码", "统一社会信用代码", "注册号", "证件编号");
        if (!DataUtils.isNullString(num)) {
            draft.setDriverLicenseNum(num);
        }
        // Key order is the priority. 单位名称 beats 名称, which beats 经营者, and so on down to 负责人.
        String name = firstNonEmpty(fields, "单位名称", "名称", "经营者", "商户名称", "法人", "负责人");
        if (!DataUtils.isNullString(name)) {
            draft.setDriverLicenseName(name);
        }
        // 类型 falls back to 组成形式, so one 组成形式 value can fill both the type field and the ZuCheng
        // field below.
        String type = firstNonEmpty(fields, "类型", "组成形式");
        if (!DataUtils.isNullString(type)) {
            draft.setDriverLicenseType(type);
        }
        String address = firstNonEmpty(fields, "地址", "经营场所", "住所", "营业场所");
        if (!DataUtils.isNullString(address)) {
            draft.setDriverLicenseAddress(address);
        }
        String zucheng = firstNonEmpty(fields, "组成形式");
        if (!DataUtils.isNullString(zucheng)) {
            draft.setDriverLicenseZuCheng(zucheng);
        }
        String wide = firstNonEmpty(fields, "经营范围");
        if (!DataUtils.isNullString(wide)) {
            draft.setDriverLicenseWide(wide);
        }
        // Unlike firstNonEmpty, firstValidValue also rejects "无", so a "无" under 核准日期 lets 注册日期
        // etc. be tried next.
        String start = firstValidValue(fields, "核准日期", "注册日期", "成立日期", "有效期起始日期", "发证日期");
        if (!DataUtils.isNullString(start)) {
            draft.setDriverLicenseStartDate(normalizeDate(start));
        }
        String end = firstValidValue(fields, "有效期", "有效期至", "失效日期");
        if (!DataUtils.isNullString(end)) {
            // "长期" is mapped here directly. normalizeDate would give the same 20991231 for it.
            if ("长期".equals(end)) {
                draft.setDriverLicenseEndDate("20991231");
            } else {
                draft.setDriverLicenseEndDate(normalizeDate(end));
            }
        }
        // This covers the case where neither OCR nor an earlier fill supplied an end date.
        if (DataUtils.isNullString(draft.getDriverLicenseEndDate())) {
            draft.setDriverLicenseEndDate("20991231");
        }
        LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "applyToLicenseForm: result num=%s name=%s type=%s address=%s start=%s end=%s",
                draft.getDriverLicenseNum(),
                draft.getDriverLicenseName(),
                draft.getDriverLicenseType(),
                draft.getDriverLicenseAddress(),
                draft.getDriverLicenseStartDate(),
                draft.getDriverLicenseEndDate());
    }

    public static ReadDriverLicenseResultDataBean.WordsResultBean toWordsResult(Map<String, String> fields) {
        // Only keys with text get a WordsDataBean; the other bean fields stay as constructed.
        ReadDriverLicenseResultDataBean.WordsResultBean bean = new ReadDriverLicenseResultDataBean.WordsResultBean();
        putWords(bean, fields, "社会信用代码", bean::set社会信用代码);
        // This runs after 社会信用代码 and uses the same setter, so 统一社会信用代码 wins when both keys are
        // present.
        putWords(bean, fields, "统一社会信用代码", bean::set社会信用代码);
        putWords(bean, fields, "单位名称", bean::set单位名称);
        putWords(bean, fields, "名称", bean::set名称);
        putWords(bean, fields, "经营者", bean::set经营者);
        putWords(bean, fields, "类型", bean::set类型);
        putWords(bean, fields, "地址", bean::set地址);
        putWords(bean, fields, "经营场所", bean::set经营场所);
        putWords(bean, fields, "组成形式", bean::set组成形式);
        putWords(bean, fields, "经营范围", bean::set经营范围);
        putWords(bean, fields, "成立日期", bean::set成立日期);
        putWords(bean, fields, "注册日期", bean::set注册日期);
        putWords(bean, fields, "核准日期", bean::set核准日期);
        putWords(bean, fields, "有效期起始日期", bean::set有效期起始日期);
        putWords(bean, fields, "有效期", bean::set有效期);
        return bean;
    }

    public static void applyToLicenseForm(ReadDriverLicenseResultDataBean.WordsResultBean bean, RegisterLicenseFormDraft draft) {
        // Rebuilds the key map that the map overload reads, skipping null beans and blank or
        // "無"-free-filtered "无" text via putWord, then delegates so both entry points share one
        // mapping.
        Map<String, String> fields = new HashMap<>();
        putWord(fields, "社会信用代码", bean.get社会信用代码());
        putWord(fields, "单位名称", bean.get单位名称());
        putWord(fields, "名称", bean.get名称());
        putWord(fields, "经营者", bean.get经营者());
        putWord(fields, "商户名称", bean.get商户名称());
        putWord(fields, "类型", bean.get类型());
        putWord(fields, "地址", bean.get地址());
        putWord(fields, "经营场所", bean.get经营场所());
        putWord(fields, "组成形式", bean.get组成形式());
        putWord(fields, "经营范围", bean.get经营范围());
        putWord(fields, "成立日期", bean.get成立日期());
        putWord(fields, "注册日期", bean.get注册日期());
        putWord(fields, "核准日期", bean.get核准日期());
        putWord(fields, "有效期起始日期", bean.get有效期起始日期());
        putWord(fields, "有效期", bean.get有效期());
        applyToLicenseForm(fields, draft);
    }

    private static void putWord(Map<String, String> fields, String key, WordsDataBean bean) {
        if (bean != null && isValidOcrValue(bean.getWords())) {
            fields.put(key, bean.getWords());
        }
    }

    /**
     * Wraps the map value in a new WordsDataBean and hands it to the bean setter. A missing or
     * blank value leaves the bean untouched.
     */
    private static void putWords(ReadDriverLicenseResultDataBean.WordsResultBean bean, Map<String, String> fields, String key, WordsSetter setter) {
        String value = fields.get(key);
        if (DataUtils.isNullString(value)) {
            return;
        }
        WordsDataBean wordsDataBean = new WordsDataBean();
        wordsDataBean.setWords(value);
        setter.set(wordsDataBean);
    }

    /**
     * Lets bean setter method references such as bean::set名称 be passed to putWords.
     */
    private interface WordsSetter {
        void set(WordsDataBean wordsDataBean);
    }

    /**
     * Checks only for null or empty, so "无" counts as a value here. Returns null when no key
     * matches or keys is null.
     */
    public static String firstNonEmpty(Map<String, String> fields, String... keys) {
        if (keys == null) {
            return null;
        }
        for (String key : keys) {
            String value = fields.get(key);
            if (!DataUtils.isNullString(value)) {
                return value;
            }
        }
        return null;
    }

    /**
     * Same lookup as firstNonEmpty, but values equal to "无" are skipped.
     */
    public static String firstValidValue(Map<String, String> fields, String... keys) {
        if (keys == null) {
            return null;
        }
        for (String key : keys) {
            String value = fields.get(key);
            if (isValidOcrValue(value)) {
                return value;
            }
        }
        return null;
    }

    /**
     * "无" is treated as absent, the same as an empty or null string.
     */
    private static boolean isValidOcrValue(String value) {
        return !DataUtils.isNullString(value) && !"无".equals(value);
    }

    /**
     * Returns the first bean with text, not its text, or null if none has any.
     */
    public static WordsDataBean firstWords(WordsDataBean... wordsList) {
        if (wordsList == null) {
            return null;
        }
        for (WordsDataBean wordsDataBean : wordsList) {
            if (wordsDataBean != null && !DataUtils.isNullString(wordsDataBean.getWords())) {
                return wordsDataBean;
            }
        }
        return null;
    }

    /**
     * Blank or "无" gives "", and "长期" gives 20991231.
     */
    public static String normalizeDate(String date) {
        if (DataUtils.isNullString(date) || "无".equals(date)) {
            return "";
        }
        if ("长期".equals(date)) {
            return "20991231";
        }
        // If stripping non-digits leaves exactly 8 digits, they are the result: "2015年03月20日"
        // becomes 20150320.
        String digits = date.replaceAll("\\D+", "");
        if (digits.length() == 8) {
            return digits;
        }
        // Otherwise only the 年/月/日/-// separators are removed, so "2015年3月2日" becomes 201532
        // rather than being zero-padded.
        return date.replace("年", "")
                .replace("月", "")
                .replace("日", "")
                .replace("-", "")
                .replace("/", "")
                .trim();
    }
}
