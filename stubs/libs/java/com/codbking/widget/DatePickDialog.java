// Stand-in for codbking's DatePickDialog: a bottom dialog with a title, the chosen date written in
// the message format, year/month/day/hour/minute wheels (years from yearLimit before to yearLimit
// after this one) and 取消/确定 buttons; 确定 hands the date to the OnSureLisener.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickDialog extends Dialog {

    private final Calendar mDate = Calendar.getInstance();
    private int mYearLimit = 10;
    private CharSequence mTitle = "选择时间";
    private DateType mType = DateType.TYPE_YMDHM;
    private String mMessageFormat = "yyyy-MM-dd HH:mm";
    private OnSureLisener mOnSureLisener;
    private TextView mMessageView;
    private NumberPicker mDayPicker;

    public DatePickDialog(Context context) {
        super(context);
    }

    public void setYearLimt(int yearLimit) {
        mYearLimit = yearLimit;
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
    }

    public void setType(DateType type) {
        mType = type;
    }

    public void setMessageFormat(String format) {
        mMessageFormat = format;
    }

    public void setOnSureLisener(OnSureLisener listener) {
        mOnSureLisener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消");
        TextView title = button(context, mTitle);
        TextView sure = button(context, "确定");
        title.setTextColor(Color.BLACK);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
        bar.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);

        mMessageView = new TextView(context);
        mMessageView.setGravity(Gravity.CENTER);
        root.addView(mMessageView);

        LinearLayout wheels = new LinearLayout(context);
        int year = mDate.get(Calendar.YEAR);
        addWheel(wheels, year - mYearLimit, year + mYearLimit, Calendar.YEAR, 0);
        addWheel(wheels, 1, 12, Calendar.MONTH, 1);
        mDayPicker = addWheel(wheels, 1, mDate.getActualMaximum(Calendar.DAY_OF_MONTH), Calendar.DAY_OF_MONTH, 0);
        if (mType == DateType.TYPE_YMDHM) {
            addWheel(wheels, 0, 23, Calendar.HOUR_OF_DAY, 0);
            addWheel(wheels, 0, 59, Calendar.MINUTE, 0);
        }
        root.addView(wheels);
        setContentView(root);
        showMessage();

        cancel.setOnClickListener(v -> dismiss());
        sure.setOnClickListener(v -> {
            dismiss();
            if (mOnSureLisener != null) {
                mOnSureLisener.onSure(getSelectedDate());
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView button(Context context, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 30, 0, 30);
        view.setTextColor(Color.rgb(0x41, 0x8A, 0xF9));
        return view;
    }

    /** A wheel for one calendar field; offset turns Calendar's 0-based month into 1-12. */
    private NumberPicker addWheel(LinearLayout wheels, int min, int max, int field, int offset) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(mDate.get(field) + offset);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (field == Calendar.DAY_OF_MONTH) {
                mDate.set(field, newVal);
            } else {
                int day = mDate.get(Calendar.DAY_OF_MONTH);
                mDate.set(Calendar.DAY_OF_MONTH, 1);
                mDate.set(field, newVal - offset);
                int lastDay = mDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                mDate.set(Calendar.DAY_OF_MONTH, Math.min(day, lastDay));
                mDayPicker.setMaxValue(lastDay);
                mDayPicker.setValue(mDate.get(Calendar.DAY_OF_MONTH));
            }
            showMessage();
        });
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void showMessage() {
        mMessageView.setText(new SimpleDateFormat(mMessageFormat, Locale.getDefault()).format(getSelectedDate()));
    }

    private Date getSelectedDate() {
        Calendar date = (Calendar) mDate.clone();
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date.getTime();
    }
}
