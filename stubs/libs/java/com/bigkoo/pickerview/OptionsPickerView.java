/*
 * Stand-in for com.bigkoo.pickerview.OptionsPickerView and its Builder (old Android-PickerView API,
 * not served by Maven Central): a dialog with one to three linked option wheels (the second lists
 * the options of the first's choice, the third those of the second's); submit hands the chosen
 * indexes to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends PickerDialog {

    private final OnOptionsSelectListener mListener;
    private final NumberPicker[] mWheelViews = new NumberPicker[3];
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    public OptionsPickerView(Builder builder) {
        super(builder.mContext, builder.mStyle);
        mListener = builder.mListener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        mWheels.removeAllViews();
        int count = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < 3; i++) {
            mWheelViews[i] = i < count ? addWheel(null) : null;
        }
        mWheelViews[0].setOnValueChangedListener((picker, oldValue, newValue) -> refill(1));
        if (mWheelViews[1] != null) {
            mWheelViews[1].setOnValueChangedListener((picker, oldValue, newValue) -> refill(2));
        }
        fill(mWheelViews[0], texts(options1), 0);
        refill(1);
    }

    /** Turns the first wheel to this index. */
    public void setSelectOptions(int option1) {
        mWheelViews[0].setValue(option1);
        refill(1);
    }

    /** Lists the options of the wheels from this one on for the choices before it. */
    private void refill(int wheel) {
        if (wheel == 1 && mWheelViews[1] != null) {
            fill(mWheelViews[1], texts(at(mOptions2, index(0))), 0);
        }
        if (mWheelViews[2] != null) {
            fill(mWheelViews[2], texts(at(at(mOptions3, index(0)), index(1))), 0);
        }
    }

    private int index(int wheel) {
        return mWheelViews[wheel] == null ? 0 : mWheelViews[wheel].getValue();
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists != null && index < lists.size() && lists.get(index) != null
                ? lists.get(index) : Collections.emptyList();
    }

    private static List<String> texts(List<?> options) {
        List<String> texts = new ArrayList<>();
        if (options != null) {
            for (Object option : options) {
                texts.add(option instanceof IPickerViewData
                        ? ((IPickerViewData) option).getPickerViewText() : String.valueOf(option));
            }
        }
        return texts;
    }

    @Override
    void onSubmit(View v) {
        if (mListener != null) {
            mListener.onOptionsSelect(index(0), index(1), index(2), v);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {

        private final Context mContext;
        private final OnOptionsSelectListener mListener;
        private final Style mStyle = new Style();

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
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
        public Builder setContentTextSize(int size) {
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

        /** true shows the picker centred, false at the bottom of the screen. */
        public Builder isDialog(boolean isDialog) {
            mStyle.isDialog = isDialog;
            return this;
        }

        /** Whether a tap outside the picker closes it. */
        public Builder setOutSideCancelable(boolean cancelable) {
            mStyle.outSideCancelable = cancelable;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
