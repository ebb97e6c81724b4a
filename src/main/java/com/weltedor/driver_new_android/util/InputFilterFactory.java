package com.weltedor.driver_new_android.util;

import android.content.Context;
import android.text.InputFilter;

import com.weltedor.tools.utils.ToastUtil;

/**
 * Input filters for the search fields: typed text that doesn't match the pattern is dropped and
 * the message is shown instead.
 */
public class InputFilterFactory {

    public static InputFilter create(Context context, String message, String regex) {
        return (source, start, end, dest, dstart, dend) -> {
            CharSequence typed = source.subSequence(start, end);
            if (typed.length() == 0 || typed.toString().matches(regex)) {
                return null;
            }
            ToastUtil.showShortToast(context, message);
            return "";
        };
    }
}
