/*
 * Stand-in for com.hjq.shape.builder.TextColorBuilder (hjq ShapeView library, not served by Maven
 * Central): sets a TextView's text colour, as a ColorStateList when pressed/disabled/selected
 * colours are given, from the shape_text* attributes and the setters the app calls.
 */
package com.hjq.shape.builder;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hjq.shape.R;

public class TextColorBuilder {

    private final TextView mView;

    private int mTextColor;
    private Integer mTextPressedColor;
    private Integer mTextDisabledColor;
    private Integer mTextSelectedColor;

    public TextColorBuilder(TextView view, AttributeSet attrs) {
        mView = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeTextColor);
        boolean hasAttributes = a.getIndexCount() > 0;
        mTextColor = a.getColor(R.styleable.ShapeTextColor_shape_textColor, view.getCurrentTextColor());
        mTextPressedColor = color(a, R.styleable.ShapeTextColor_shape_textPressedColor);
        mTextDisabledColor = color(a, R.styleable.ShapeTextColor_shape_textDisabledColor);
        mTextSelectedColor = color(a, R.styleable.ShapeTextColor_shape_textSelectedColor);
        a.recycle();
        // A layout that gives any shape_text* attribute gets it applied at once.
        if (hasAttributes) {
            intoTextColor();
        }
    }

    private static Integer color(TypedArray a, int index) {
        return a.hasValue(index) ? a.getColor(index, 0) : null;
    }

    public TextColorBuilder setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    /** Puts the colour (or the state list) on the view. */
    public void intoTextColor() {
        if (mTextPressedColor == null && mTextDisabledColor == null && mTextSelectedColor == null) {
            mView.setTextColor(mTextColor);
            return;
        }
        int[][] states = new int[4][];
        int[] colors = new int[4];
        int count = 0;
        if (mTextDisabledColor != null) {
            states[count] = new int[]{-android.R.attr.state_enabled};
            colors[count++] = mTextDisabledColor;
        }
        if (mTextPressedColor != null) {
            states[count] = new int[]{android.R.attr.state_pressed};
            colors[count++] = mTextPressedColor;
        }
        if (mTextSelectedColor != null) {
            states[count] = new int[]{android.R.attr.state_selected};
            colors[count++] = mTextSelectedColor;
        }
        states[count] = new int[]{};
        colors[count++] = mTextColor;
        int[][] usedStates = new int[count][];
        int[] usedColors = new int[count];
        System.arraycopy(states, 0, usedStates, 0, count);
        System.arraycopy(colors, 0, usedColors, 0, count);
        mView.setTextColor(new ColorStateList(usedStates, usedColors));
    }
}
