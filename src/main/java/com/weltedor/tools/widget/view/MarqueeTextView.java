/*
 * Wraps an AppCompatTextView in a FrameLayout so that a single line of text scrolls as a marquee.
 * The constructor reads text, size, colour, right alignment and bold from the MarqueeTextView
 * styleable attributes, applies them to the inner view, then adds it as the only child. The public
 * setters forward to it. The inner view always reports itself as focused, which TextView checks
 * before running its marquee, so the text keeps scrolling even when another view holds real focus.
 */
package com.weltedor.tools.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.weltedor.tools.R;

public class MarqueeTextView extends FrameLayout {

    /**
     * Only child of the layout, created once in the constructor and never replaced.
     */
    private final MarqueeText MARQUEE_TEXT;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView);
        MARQUEE_TEXT = new MarqueeText(context);
        String text = typeArray.getString(R.styleable.MarqueeTextView_android_text);
        // A missing or empty attribute becomes an empty string rather than null.
        MARQUEE_TEXT.setText(TextUtils.isEmpty(text) ? "" : text);
        int textSize = typeArray.getDimensionPixelSize(R.styleable.MarqueeTextView_android_textSize, 0);
        if (textSize > 0) {
            // The attribute is already in pixels, so PX avoids scaling it a second time.
            MARQUEE_TEXT.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            // Fallback when the attribute is absent or 0: 14 in the default unit of
            // setTextSize(float), which is sp.
            MARQUEE_TEXT.setTextSize(14);
        }
        MARQUEE_TEXT.setTextColor(typeArray.getColor(R.styleable.MarqueeTextView_android_textColor, Color.BLACK));
        boolean isRightAlign = typeArray.getBoolean(R.styleable.MarqueeTextView_isRightAlign, false);
        if (isRightAlign) {
            // Only overrides when true; otherwise the inner view keeps the start-aligned
            // CENTER_VERTICAL gravity from its constructor.
            MARQUEE_TEXT.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
        boolean isBold = typeArray.getBoolean(R.styleable.MarqueeTextView_isBold, false);
        if (isBold) {
            MARQUEE_TEXT.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Recycled only after the last attribute read, since a recycled TypedArray must not be
        // used.
        typeArray.recycle();
        addView(MARQUEE_TEXT);
    }

    public void setText(int textId) {
        MARQUEE_TEXT.setText(textId);
    }

    public void setText(CharSequence charSequence) {
        MARQUEE_TEXT.setText(charSequence);
    }

    /**
     * Takes sp, unlike the constructor path, which applies attribute sizes in pixels.
     */
    public void setTextSize(float size) {
        MARQUEE_TEXT.setTextSize(size);
    }

    public void setTextColor(int textColor) {
        MARQUEE_TEXT.setTextColor(textColor);
    }

    /**
     * Sets both focus flags again first, because requestFocus does nothing on a view that is not
     * focusable.
     */
    public void marqueeTextRequestFocus() {
        MARQUEE_TEXT.setFocusable(true);
        MARQUEE_TEXT.setFocusableInTouchMode(true);
        MARQUEE_TEXT.requestFocus();
    }

    /**
     * 该内部类用来显示滚动文字
     */
    private static class MarqueeText extends AppCompatTextView {

        public MarqueeText(Context context) {
            this(context, null);
        }

        public MarqueeText(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public MarqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            // 设置宽度、高度（填满父布局）
            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // 设置垂直居中
            setGravity(Gravity.CENTER_VERTICAL);
            // 设置走马灯效果
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // 设置走马灯重复次数（-1 为无限重复）
            setMarqueeRepeatLimit(-1);
            // 设置应为单行
            setSingleLine(true);
            // 设置获取焦点
            setFocusable(true);
            setFocusableInTouchMode(true);
            requestFocus();
        }

        @Override
        public boolean isFocused() {
            // Always true, so the marquee runs regardless of actual focus.
            return true;
        }
    }
}
