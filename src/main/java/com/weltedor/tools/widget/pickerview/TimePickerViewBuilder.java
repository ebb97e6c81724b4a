/*
 * Wraps the picker library's time-picker builder with a fixed look and a choice of which date and
 * time columns appear. The constructor turns one of the style codes into a six-flag column mask
 * through setTypeInfo and applies the shared sizes and colours. The chained setters forward to
 * that same builder, and build passes it to the picker's constructor.
 */
package com.weltedor.tools.widget.pickerview;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.IntDef;
import androidx.annotation.LayoutRes;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;

public class TimePickerViewBuilder {

    /**
     * These are the style codes accepted by the constructor. Each name lists the columns it shows,
     * and setTypeInfo turns it into the visibility mask.
     */
    public static final int YYYY                    = 1001;

    public static final int MM                      = 1002;

    public static final int YYYY_MM                 = 1003;

    public static final int MM_DD                   = 1004;

    public static final int YYYY_MM_DD              = 1005;

    public static final int HH_MM                   = 1006;

    public static final int HH_MM_SS                = 1007;

    public static final int MM_DD_HH_MM             = 1008;

    public static final int YYYY_MM_DD_HH_MM        = 1009;

    public static final int MM_DD_HH_MM_SS          = 1010;

    public static final int YYYY_MM_DD_HH_MM_SS     = 1011;

    /**
     * This is a source-only lint check that limits type arguments to the eleven style codes. It
     * does nothing at runtime, so any other int passed in reaches the default branch of
     * setTypeInfo.
     */
    @IntDef({
            YYYY ,
            MM ,
            YYYY_MM,
            MM_DD ,
            YYYY_MM_DD ,
            HH_MM,
            HH_MM_SS,
            MM_DD_HH_MM,
            YYYY_MM_DD_HH_MM,
            MM_DD_HH_MM_SS,
            YYYY_MM_DD_HH_MM_SS
    })
    @Retention(RetentionPolicy.SOURCE)
    private @interface ShowStyleCheck {}

    private static final int THEME = 0xffee9200;

    private static final int MAIN_TEXT = 0xff333333;

    private static final int MINOR_TEXT = 0xff666666;

    private final TimePickerView.Builder BUILDER;

    /**
     * Defaults to showing all six columns, from year through second.
     */
    public TimePickerViewBuilder(Context context, TimePickerView.OnTimeSelectListener listener) {
        this(context, YYYY_MM_DD_HH_MM_SS, listener);
    }

    public TimePickerViewBuilder(Context context, @ShowStyleCheck int type, TimePickerView.OnTimeSelectListener listener) {
        // The mask is computed once here and no setter changes the type afterwards, so the column
        // choice is fixed when the builder is constructed.
        BUILDER = new TimePickerView.Builder(context, listener)
                .setType(setTypeInfo(type))
                .isCenterLabel(false)
                .setSubCalSize(16)
                .setContentSize(24)
                .setDividerColor(Color.DKGRAY)
                .setTextColorCenter(MAIN_TEXT)
                .setSubmitColor(THEME)
                .setCancelColor(MINOR_TEXT);
    }

    public TimePickerViewBuilder setLayoutRes(@LayoutRes int res, CustomListener customListener) {
        BUILDER.setLayoutRes(res, customListener);
        return this;
    }

    public TimePickerViewBuilder setTitleText(String title) {
        BUILDER.setTitleText(title);
        return this;
    }

    public TimePickerViewBuilder isDialog(boolean isDialog) {
        BUILDER.isDialog(isDialog);
        return this;
    }

    public TimePickerViewBuilder isCyclic(boolean cyclic){
        BUILDER.isCyclic(cyclic);
        return this;
    }

    public TimePickerViewBuilder setRangDate(Calendar startDate,Calendar endDate){
        BUILDER.setRangDate(startDate, endDate);
        return this;
    }


    /**
     * Replaces the content size of 24 that the constructor applies.
     */
    public TimePickerViewBuilder setContentSize(int textSize){
        BUILDER.setContentSize(textSize);
        return this;
    }

    /**
     * Each call creates a new picker from the one shared builder, which reflects every setter
     * called up to that point.
     */
    public TimePickerView build() {
        return new TimePickerView(BUILDER);
    }

    /**
     * 设置显示时间的格式
     *
     * @param type 显示时间的格式
     * @return bool[]
     */
    private boolean[] setTypeInfo(@ShowStyleCheck int type) {
        // The flags are ordered year, month, day, hour, minute, second, matching the order in each
        // constant name. For example, MM_DD_HH_MM gives false, true, true, true, true, false,
        // which hides the year and second columns.
        switch (type) {
            case YYYY:return new boolean[]{true, false, false, false, false, false};
            case MM:return new boolean[]{false, true, false, false, false, false};
            case YYYY_MM:return new boolean[]{true, true, false, false, false, false};
            case MM_DD:return new boolean[]{false, true, true, false, false, false};
            case YYYY_MM_DD:return new boolean[]{true, true, true, false, false, false};
            case HH_MM:return new boolean[]{false, false, false, true, true, false};
            case HH_MM_SS:return new boolean[]{false, false, false, true, true, true};
            case MM_DD_HH_MM:return new boolean[]{false, true, true, true, true, false};
            case YYYY_MM_DD_HH_MM:return new boolean[]{true, true, true, true, true, false};
            case MM_DD_HH_MM_SS:return new boolean[]{false, true, true, true, true, true};
            // The full-date style shares the default branch, so an unknown code shows every column
            // instead of failing.
            case YYYY_MM_DD_HH_MM_SS:
            default:return new boolean[]{true, true, true, true, true, true};
        }
    }

}
