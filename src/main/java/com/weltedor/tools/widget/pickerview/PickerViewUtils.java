/*
 * Builds an options picker in one static call with the same sizes and colours as the options
 * builder class. Unlike that class, it offers no way to set a title or dialog mode before the
 * picker is built.
 */
package com.weltedor.tools.widget.pickerview;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.OptionsPickerView;

@Deprecated
public class PickerViewUtils {

    private static final int THEME = 0xffee9200;

    private static final int MAIN_TEXT = 0xff333333;

    private static final int MINOR_TEXT = 0xff666666;

    @Deprecated
    public static OptionsPickerView<?> createOptionsPickerView(Context context, OptionsPickerView.OnOptionsSelectListener listener) {
        return new OptionsPickerView.Builder(context, listener)
                .setSubCalSize(16)
                .setContentTextSize(24)
                .setDividerColor(Color.DKGRAY)
                .setTextColorCenter(MAIN_TEXT)
                .setSubmitColor(THEME)
                .setCancelColor(MINOR_TEXT)
                .build();
    }

}
