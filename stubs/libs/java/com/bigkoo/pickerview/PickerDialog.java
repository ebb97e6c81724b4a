/*
 * Part of the stand-in for the old Android-PickerView API (com.bigkoo.pickerview, not served by
 * Maven Central): the dialog both pickers show, a bar with cancel / title / submit above a row of
 * NumberPicker wheels (or a custom layout holding the row in @id/timepicker), with the look the
 * builders set.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.List;

abstract class PickerDialog {

    /** The look and texts a builder collects. */
    static class Style {
        String title = "";
        int submitColor = 0xFF057DFF;
        int cancelColor = 0xFF057DFF;
        int subCalSize = 17;
        int contentSize = 18;
        int textColorCenter = 0xFF2A2A2A;
        boolean isDialog;
        boolean outSideCancelable = true;
        int layoutRes;
        CustomListener customListener;
    }

    private final Context mContext;
    private final Style mStyle;
    private final Dialog mDialog;
    /** The submit button of the built-in bar (null with a custom layout). */
    final View mSubmitView;
    final LinearLayout mWheels;
    private OnDismissListener mOnDismissListener;

    PickerDialog(Context context, Style style) {
        mContext = context;
        mStyle = style;
        mWheels = new LinearLayout(context);
        mWheels.setOrientation(LinearLayout.HORIZONTAL);
        mWheels.setGravity(Gravity.CENTER);
        View content;
        if (style.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(style.layoutRes, null);
            View holder = content.findViewById(R.id.timepicker);
            ViewGroup parent = holder instanceof ViewGroup ? (ViewGroup) holder : (ViewGroup) content;
            parent.addView(mWheels, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mSubmitView = null;
            if (style.customListener != null) {
                style.customListener.customLayout(content);
            }
        } else {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancel = barText("取消", style.cancelColor);
            cancel.setOnClickListener(v -> dismiss());
            TextView title = barText(style.title, 0xFF000000);
            title.setGravity(Gravity.CENTER);
            TextView submit = barText("确定", style.submitColor);
            submit.setOnClickListener(v -> {
                onSubmit(v);
                dismiss();
            });
            bar.addView(cancel);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(submit);
            root.addView(bar);
            root.addView(mWheels);
            mSubmitView = submit;
            content = root;
        }
        // The picker always opens in an android.app.Dialog, while the library opens a Dialog only
        // when isDialog is set and otherwise adds the picker to the activity's decor view.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        mDialog.setCanceledOnTouchOutside(style.outSideCancelable);
        mDialog.setOnDismissListener(d -> {
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss(this);
            }
        });
        Window window = mDialog.getWindow();
        if (window != null && !style.isDialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(mContext);
        int padding = dp(12);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mStyle.subCalSize);
        return view;
    }

    private int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }

    /** Adds a wheel (and, when label is not empty, its label) to the row. */
    NumberPicker addWheel(String label) {
        NumberPicker wheel = new NumberPicker(mContext);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Every item on the wheel gets textColorCenter here, while the library uses it only for
        // the centred item and colours the others with its separate out colour.
        wheel.setTextColor(mStyle.textColorCenter);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mStyle.contentSize,
                mContext.getResources().getDisplayMetrics()));
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null && !label.isEmpty()) {
            TextView labelView = new TextView(mContext);
            labelView.setText(label);
            labelView.setTextColor(mStyle.textColorCenter);
            mWheels.addView(labelView);
        }
        return wheel;
    }

    /** Puts these texts on the wheel and selects the given index (clamped). */
    static void fill(NumberPicker wheel, List<String> texts, int selected) {
        String[] values = texts.isEmpty() ? new String[]{""} : texts.toArray(new String[0]);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }

    /** The built-in submit was tapped (v is the button). */
    abstract void onSubmit(View v);

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }
}
