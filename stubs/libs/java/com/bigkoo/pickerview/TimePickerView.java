/*
 * Stand-in for com.bigkoo.pickerview.TimePickerView and its Builder (old Android-PickerView API,
 * not served by Maven Central): a dialog with year / month / day / hour / minute / second wheels
 * (setType picks which show), starting at setDate; submit (or returnData from a custom layout)
 * hands the date, kept within setRangDate, to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends PickerDialog {

    /** Calendar fields of the six wheels, in order. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener mListener;
    private final Calendar mStart;
    private final Calendar mEnd;
    private Calendar mDate;
    private final NumberPicker[] mWheelViews = new NumberPicker[6];

    public TimePickerView(Builder builder) {
        super(builder.mContext, builder.mStyle);
        mListener = builder.mListener;
        mStart = builder.mStart;
        mEnd = builder.mEnd;
        mDate = builder.mDate != null ? (Calendar) builder.mDate.clone() : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.mType[i]) {
                mWheelViews[i] = addWheel(builder.mLabels[i]);
                mWheelViews[i].setOnValueChangedListener((picker, oldValue, newValue) -> refillDays());
            }
        }
        showDate();
    }

    /** Turns the wheels to this date. */
    public void setDate(Calendar date) {
        mDate = (Calendar) date.clone();
        showDate();
    }

    private void showDate() {
        if (mWheelViews[2] != null) {
            mWheelViews[2].setDisplayedValues(null);
        }
        if (mWheelViews[0] != null) {
            List<String> years = new ArrayList<>();
            for (int year = mStart.get(Calendar.YEAR); year <= mEnd.get(Calendar.YEAR); year++) {
                years.add(String.valueOf(year));
            }
            fill(mWheelViews[0], years, mDate.get(Calendar.YEAR) - mStart.get(Calendar.YEAR));
        }
        fillNumbers(1, 1, 12, mDate.get(Calendar.MONTH) + 1);
        refillDays();
        fillNumbers(3, 0, 23, mDate.get(Calendar.HOUR_OF_DAY));
        fillNumbers(4, 0, 59, mDate.get(Calendar.MINUTE));
        fillNumbers(5, 0, 59, mDate.get(Calendar.SECOND));
    }

    private void fillNumbers(int wheel, int from, int to, int selected) {
        if (mWheelViews[wheel] == null) {
            return;
        }
        List<String> texts = new ArrayList<>();
        for (int value = from; value <= to; value++) {
            texts.add(value < 10 ? "0" + value : String.valueOf(value));
        }
        fill(mWheelViews[wheel], texts, selected - from);
    }

    /** The day wheel lists the days of the chosen month. */
    private void refillDays() {
        if (mWheelViews[2] == null) {
            return;
        }
        int day = mWheelViews[2].getDisplayedValues() != null
                ? mWheelViews[2].getValue() + 1 : mDate.get(Calendar.DAY_OF_MONTH);
        Calendar month = selected();
        month.set(Calendar.DAY_OF_MONTH, 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        fillNumbers(2, 1, days, Math.min(day, days));
    }

    /** The wheels' date; fields without a wheel keep the starting date's value. */
    private Calendar selected() {
        Calendar calendar = (Calendar) mDate.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheelViews[i] != null && i != 2) {
                int value = mWheelViews[i].getValue();
                calendar.set(FIELDS[i], i == 0 ? mStart.get(Calendar.YEAR) + value : value);
            }
        }
        int day = mWheelViews[2] != null ? mWheelViews[2].getValue() + 1 : mDate.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar;
    }

    /** Hands the wheels' date to the listener (a custom layout's confirm button calls this). */
    public void returnData() {
        deliver(null);
    }

    @Override
    void onSubmit(View v) {
        deliver(v);
    }

    private void deliver(View v) {
        Calendar calendar = selected();
        if (calendar.before(mStart)) {
            calendar = (Calendar) mStart.clone();
        } else if (calendar.after(mEnd)) {
            calendar = (Calendar) mEnd.clone();
        }
        if (mListener != null) {
            mListener.onTimeSelect(calendar.getTime(), v);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {

        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private final Style mStyle = new Style();
        private boolean[] mType = {true, true, true, true, true, true};
        private String[] mLabels = {"年", "月", "日", "时", "分", "秒"};
        private Calendar mDate;
        private Calendar mStart;
        private Calendar mEnd;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
            mStart = Calendar.getInstance();
            mStart.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
            mEnd = Calendar.getInstance();
            mEnd.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            mType = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            mLabels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** The labels stand beside their wheels either way. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** Wheels here do not wrap around, whatever is asked. */
        public Builder isCyclic(boolean cyclic) {
            return this;
        }

        public Builder setDate(Calendar date) {
            mDate = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            if (start != null) {
                mStart = start;
            }
            if (end != null) {
                mEnd = end;
            }
            return this;
        }

        public Builder setTitleText(String title) {
            mStyle.title = title;
            return this;
        }

        public Builder setSubmitColor(int color) {
            mStyle.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            mStyle.cancelColor = color;
            return this;
        }

        /** Text size (sp) of the submit and cancel buttons. */
        public Builder setSubCalSize(int size) {
            mStyle.subCalSize = size;
            return this;
        }

        /** Text size (sp) of the wheels. */
        public Builder setContentSize(int size) {
            mStyle.contentSize = size;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            mStyle.textColorCenter = color;
            return this;
        }

        /** Wheels here draw the platform's divider, so its colour is not changed. */
        public Builder setDividerColor(int color) {
            return this;
        }

        /** The picker always shows in its own dialog window, so the mask colour is the dialog's. */
        public Builder setBackgroundId(int backgroundId) {
            return this;
        }

        /** The picker always shows in its own dialog window, whatever view is given. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        /** true shows the picker centred, false at the bottom of the screen. */
        public Builder isDialog(boolean isDialog) {
            mStyle.isDialog = isDialog;
            return this;
        }

        /** A custom layout whose @id/timepicker group takes the wheels; the listener wires its buttons. */
        public Builder setLayoutRes(int res, CustomListener listener) {
            mStyle.layoutRes = res;
            mStyle.customListener = listener;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
