/*
 * Wraps the picker library's options-picker builder so that each options picker starts with the
 * same text sizes, divider colour and button colours. Callers chain the title and dialog setters
 * and then call build, which passes the configured builder to the picker's constructor.
 */
package com.weltedor.tools.widget.pickerview;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.OptionsPickerView;

public class OptionsPickerViewBuilder<T> {

    private static final int THEME = 0xffee9200;

    private static final int MAIN_TEXT = 0xff333333;

    private static final int MINOR_TEXT = 0xff666666;

    /**
     * This builder is given the shared style in the constructor, and each chained setter changes
     * this same instance before build reads it.
     */
    private final OptionsPickerView.Builder BUILDER;

    public OptionsPickerViewBuilder(Context context, OptionsPickerView.OnOptionsSelectListener listener) {
        BUILDER = new OptionsPickerView.Builder(context, listener)
                .setSubCalSize(16)
                .setContentTextSize(24)
                .setDividerColor(Color.DKGRAY)
                .setTextColorCenter(MAIN_TEXT)
                .setSubmitColor(THEME)
                .setCancelColor(MINOR_TEXT);
    }

    public OptionsPickerViewBuilder<T> setTitleText(String title) {
        BUILDER.setTitleText(title);
        return this;
    }

    public OptionsPickerViewBuilder<T> isDialog(boolean isDialog) {
        BUILDER.isDialog(isDialog);
        return this;
    }

    public OptionsPickerView<T> build() {
        return new OptionsPickerView<>(BUILDER);
    }

}
