/*
 * Shows a clear icon at the end edge while the field is focused, enabled and not empty, and
 * empties the text when a touch is released over that icon. Focus changes and text changes both
 * lead to refreshClearIcon, which swaps only the end compound drawable and keeps the other three.
 * The view registers itself as its own focus listener and passes each focus change on to any
 * listener set from outside.
 */
package com.weltedor.tools.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.weltedor.tools.watcher.DefaultTextWatcher;

/**
 * 带清除按钮的输入框：获得焦点且有内容时在右侧显示清除图标，点击图标清空内容
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    private final Drawable mClearDrawable;

    private View.OnFocusChangeListener mFocusChangeListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The icon is a square 1.2 times the text size, e.g. 48 px for 40 px text.
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel).mutate();
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        // Calls super directly because the override below only stores the listener; this keeps the
        // view itself as the installed focus listener.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refreshClearIcon();
            }
        });
        refreshClearIcon();
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        // Stores the caller's listener so it can be called from onFocusChange instead of replacing
        // the view's own listener, which would stop the icon updating when focus changes.
        mFocusChangeListener = listener;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        refreshClearIcon();
        if (mFocusChangeListener != null) {
            mFocusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    private void refreshClearIcon() {
        // The icon shows only when all four conditions hold.
        boolean show = isFocused() && getText() != null && getText().length() > 0 && isEnabled();
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable end = show ? mClearDrawable : null;
        // The identity check on the end slot, index 2, skips setting the drawables again when
        // nothing changed.
        if (drawables[2] != end) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end == mClearDrawable && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area is the icon width plus the end padding, measured from the end edge:
            // with width 600, padding 20 and a 48 px icon, LTR needs x at least 532 and RTL needs
            // x at most 68.
            int iconSpan = getPaddingEnd() + mClearDrawable.getBounds().width();
            boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            if (rtl ? event.getX() <= iconSpan : event.getX() >= getWidth() - iconSpan) {
                // Emptying the text triggers afterTextChanged, which hides the icon again.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
