/*
 * Maps a trailer configuration response: a host response with a list of items, each describing a
 * vehicle model with its length, mass, outer dimensions, curb weight and rated load. Numeric
 * getters pass each value through formatNumericValue, so callers always receive strings, with ""
 * for missing values and no trailing zeros on numbers. The model getter trims and never returns
 * null.
 */
package com.weltedor.driver_new_android.authentication.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：挂车配置
 *
 */
public class TrailerConfigDataBean extends HostDataBean {
    /**
     * There is no setter, so this class itself never changes the list.
     */
    private List<ItemBean> data;

    public List<ItemBean> getData() {
        // On null this returns a new empty list each call without storing it.
        return data == null ? new ArrayList<>() : data;
    }

    public static class ItemBean {

        /**
         * Id has no getter here, so it is not readable through this class.
         */
        private Long id;                // id信息
        private String model;           // 车型
        /**
         * Typed as Object so it accepts either a number or text. Both are handled by
         * formatNumericValue.
         */
        private Object truckLength;     // 车长
        private Integer totalMass;      // 总质量
        private Integer outerLength;    // 外廓-长
        private Integer outerWidth;     // 外廓-宽
        private Integer outerHeight;    // 外廓-高
        private Integer curbWeight;     // 整备质量
        private Integer ratedLoad;      // 额定载重

        public String getModel() {
            // Null becomes "" and other values are trimmed. Unlike the driver beans, this does not
            // consult DataUtils.
            return model == null ? "" : model.trim();
        }

        public String getTruckLength() {
            return formatNumericValue(truckLength);
        }

        public String getTotalMass() {
            return formatNumericValue(totalMass);
        }

        public String getOuterLength() {
            return formatNumericValue(outerLength);
        }

        public String getOuterWidth() {
            return formatNumericValue(outerWidth);
        }

        public String getOuterHeight() {
            return formatNumericValue(outerHeight);
        }

        public String getCurbWeight() {
            return formatNumericValue(curbWeight);
        }

        public String getRatedLoad() {
            return formatNumericValue(ratedLoad);
        }

        /**
         * 数字兼容格式化成字符串
         * 4.50 转为“4.5”
         */
        private static String formatNumericValue(Object value) {
            // Every missing numeric field reads back as "" rather than "0".
            if (value == null) {
                return "";
            }
            if (value instanceof Number) {
                // Goes through the Number's string form into BigDecimal, then strips zeros and
                // prints without an exponent. For example, 4.50 becomes "4.5", and 100 becomes
                // "100" rather than "1E+2". A float or double whose toString uses an exponent is
                // still accepted by BigDecimal.
                return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
            }
            // Non-numbers are only trimmed and not reformatted, so a text value " 4.50 " comes
            // back as "4.50".
            return value.toString().trim();
        }
    }
}
