/*
 * Parses a list of payment-ratio options and presents each one as a dialog option. The ratio comes
 * from the value field or, when that is blank or zero, from the first percentage written in the
 * key text. getValue, isPureCash and getSubInfo all build on extractPercentRate. getKey falls back
 * to text derived from getValue when no key is stored.
 */
package com.weltedor.driver_new_android.waybill.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;
import com.weltedor.tools.widget.info_option_dialog.interfaces.InfoOptionData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 油气电比例列表。
 * 字典 value 为 0、仅 key 中有 10% 等时，用 key 中比例展示。
 */
public class OilRateListDataBean extends HostDataBean {

    /**
     * Group 1 holds only the number before the percent sign, with an optional decimal part and
     * spaces allowed before the sign, e.g. 12.5 % gives 12.5.
     */
    private static final Pattern PERCENT_IN_KEY = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*%");

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements InfoOptionData {
        /**
         * dictionary value：非现金比例百分比
         */
        private String value;
        /**
         * dictionary key，如「现金+10%油气电」
         */
        private String key;

        public String getValue() {
            // Example: value 0 with key 现金+10%油气电 returns 10; a blank value with a key lacking any
            // percentage returns 0.
            String fromKey = extractPercentRate(key);
            if (DataUtils.isNullString(value)) {
                return fromKey == null ? "0" : fromKey;
            }
            String v = value.trim();
            if ("0".equals(v) && fromKey != null && !"0".equals(fromKey)) {
                return fromKey;
            }
            return v;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getKey() {
            if (!DataUtils.isNullString(key)) {
                return key.trim();
            }
            // A missing key becomes 现金 for a ratio of 0 and 现金+20%油气电 for value 20.
            String v = getValue();
            if (DataUtils.isNullString(v) || "0".equals(v.trim())) {
                return "现金";
            }
            return "现金+" + v.trim() + "%油气电";
        }

        public void setKey(String key) {
            this.key = key;
        }

        /**
         * 是否纯现金（无油气电）；有比例时返回 false
         */
        public boolean isPureCash() {
            String fromKey = extractPercentRate(key);
            // A nonzero percentage in the key wins over the value field; a key other than 现金 that
            // has a percent sign the pattern cannot read also counts as not pure cash.
            if (fromKey != null && !"0".equals(fromKey)) {
                return false;
            }
            if (!DataUtils.isNullString(key)) {
                String k = key.trim();
                if (!"现金".equals(k) && fromKey == null && k.contains("%")) {
                    return false;
                }
            }
            try {
                String v = getValue();
                return DataUtils.isNullString(v) || Double.parseDouble(v.trim()) == 0;
            } catch (NumberFormatException e) {
                // An unparsable value counts as pure cash only when the key is exactly 现金.
                return "现金".equals(getKey());
            }
        }

        @Override
        public String getInfo() {
            return getKey();
        }

        @Override
        public int getInfoId() {
            return -1;
        }

        @Override
        public String getSubInfo() {
            try {
                String v = getValue();
                if (DataUtils.isNullString(v)) {
                    return null;
                }
                BigDecimal rate = new BigDecimal(v.trim());
                if (BigDecimal.ZERO.compareTo(rate) == 0) {
                    return null;
                }
                // The ratio times 0.3 is shown as a per-mille figure: value 10 gives 3.0, printed
                // as 3 once trailing zeros are dropped; zero, blank or unparsable values give
                // null, so no sub line is shown.
                BigDecimal promo = rate.multiply(new BigDecimal("0.3"));
                return "（预计可得运费的" + promo.stripTrailingZeros().toPlainString() + "‰优惠）";
            } catch (NumberFormatException e) {
                return null;
            }
        }

        private static String extractPercentRate(String keyText) {
            if (DataUtils.isNullString(keyText)) {
                return null;
            }
            Matcher matcher = PERCENT_IN_KEY.matcher(keyText);
            if (matcher.find()) {
                // find scans the whole text, so only the first percentage in the key is used.
                return matcher.group(1);
            }
            return null;
        }
    }
}
