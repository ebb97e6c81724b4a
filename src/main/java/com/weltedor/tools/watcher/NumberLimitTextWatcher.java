/*
 * Filters a numeric text field in place after each change: it strips a redundant leading zero,
 * prefixes a bare point with zero, removes points when decimals are off, and trims surplus integer
 * or decimal digits. Edits go straight into the Editable, and each edit fires this method again.
 */
package com.weltedor.tools.watcher;

import android.text.Editable;
import android.text.TextUtils;

/**
 * 金额输入框watch，可限制输入框的整数位数和小数位数
 */
public class NumberLimitTextWatcher extends DefaultTextWatcher {
    private static final int MINUS_ONE = -1;
    private static final int ZERO = 0;
    private static final String POINT = ".";
    private static final String ZERO_STR = "0";

    /**
     * Never negative; 0 means no integer-digit limit.
     */
    private final int INTEGER_LIMIT;

    /**
     * Below zero forbids a point, 0 allows unlimited decimals, and a positive value caps the
     * decimal digits.
     */
    private final int DECIMAL_LIMIT;

    /**
     * 构造方法
     *
     * @param integerLimit 整数限制位数,为0则不限制
     * @param canDecimal   是否可输入小数
     */
    public NumberLimitTextWatcher(int integerLimit, boolean canDecimal) {
        this(integerLimit, canDecimal ? ZERO : MINUS_ONE);
    }

    /**
     * 构造方法
     *
     * @param integerLimit 整数限制位数,为0则不限制
     * @param decimalLimit 小数限制位数，为-1则表示不能输入小数
     */
    public NumberLimitTextWatcher(int integerLimit, int decimalLimit) {
        DECIMAL_LIMIT = decimalLimit;
        INTEGER_LIMIT = Math.max(integerLimit, ZERO);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable.toString())) {
            return;
        }

        // Removes the zero in "05" but keeps "0.5", since there the point sits at index 1.
        if (editable.toString().startsWith(ZERO_STR)
                && editable.toString().length() > 1
                && editable.toString().indexOf(POINT) != 1) {
            editable.replace(0, 1, "");
        }

        if (editable.toString().startsWith(POINT)) {
            editable.insert(0, ZERO_STR);
        }

        if (!editable.toString().contains(POINT)) {
            integerRestrictionRules(editable);
            return;
        }

        int firstPointIndex = editable.toString().indexOf(POINT);
        if (DECIMAL_LIMIT < 0) {
            editable.delete(firstPointIndex, firstPointIndex + 1);
            integerRestrictionRules(editable);
            return;
        }

        // The integer part is limited as well when a point is present.
        if (INTEGER_LIMIT > 0 && firstPointIndex > INTEGER_LIMIT) {
            // With limit 3, "12345.6" loses indices 3 to 4, giving "123.6".
            editable.delete(INTEGER_LIMIT, firstPointIndex);
            firstPointIndex = editable.toString().indexOf(POINT);
        }

        //小数位数限制
        int secondPointIndex = editable.toString().indexOf(POINT, firstPointIndex + 1);
        // Only one extra point is removed per call.
        if (secondPointIndex != -1) {
            editable.delete(secondPointIndex, secondPointIndex + 1);
        }
        if (DECIMAL_LIMIT == 0) {
            return;
        }
        int size = editable.toString().length() - firstPointIndex - 1;
        if (size > DECIMAL_LIMIT) {
            // Removes a single character after the allowed digits: with limit 2, "1.234" has size
            // 3 and index 4 is removed, giving "1.23".
            editable.delete(firstPointIndex + DECIMAL_LIMIT + 1, firstPointIndex + DECIMAL_LIMIT + 2);
        }

    }

    private void integerRestrictionRules(Editable editable) {
        if (INTEGER_LIMIT == 0) {
            return;
        }
        int length = editable.toString().length();
        if (length > INTEGER_LIMIT) {
            // Removes one character per call, so with limit 3, "1234" becomes "123".
            editable.delete(INTEGER_LIMIT, INTEGER_LIMIT + 1);
        }
    }
}
