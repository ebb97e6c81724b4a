/*
 * A TextView that sets itself GONE when its text is empty and VISIBLE otherwise, checking once at
 * construction and again after every setText that reaches the two-argument overload.
 */
package com.weltedor.tools.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 没有文字时自动隐藏、有文字时自动显示的 TextView
 */
public class SmartTextView extends AppCompatTextView {

    public SmartTextView(Context context) {
        this(context, null);
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SmartTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshVisibility();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's one-argument setText calls this overload, so it runs the check too.
        super.setText(text, type);
        refreshVisibility();
    }

    private void refreshVisibility() {
        CharSequence text = getText();
        // Visibility follows the text, so a manual setVisibility is undone by the next text
        // change.
        int visibility = text == null || text.length() == 0 ? View.GONE : View.VISIBLE;
        if (getVisibility() != visibility) {
            setVisibility(visibility);
        }
    }
}
