/*
 * Resizes the four compound drawables of a TextView to one shared width and height, read from
 * layout attributes or set in code. refreshDrawablesSize runs after construction and after each
 * setDrawableSize call, setting each drawable's bounds and applying the drawables again. A size
 * left at 0 falls back to that drawable's intrinsic size, and when both are 0 the drawables are
 * left as they are.
 */
package com.weltedor.tools.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.weltedor.tools.R;

/**
 * 可以指定四周图标大小的 TextView：布局中用 drawableWidth / drawableHeight 统一设置
 * android:drawableStart 等图标的宽高，不设置时按图标原尺寸显示
 */
public class DrawableTextView extends AppCompatTextView {

    private int mDrawableWidth;
    private int mDrawableHeight;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        mDrawableWidth = array.getDimensionPixelSize(R.styleable.DrawableTextView_drawableWidth, 0);
        mDrawableHeight = array.getDimensionPixelSize(R.styleable.DrawableTextView_drawableHeight, 0);
        array.recycle();
        // Runs once here; drawables assigned later keep their own bounds until setDrawableSize is
        // called again.
        refreshDrawablesSize();
    }

    /**
     * 设置图标大小（px）
     */
    public void setDrawableSize(int width, int height) {
        mDrawableWidth = width;
        mDrawableHeight = height;
        refreshDrawablesSize();
    }

    private void refreshDrawablesSize() {
        // With both sizes unset the drawables keep whatever bounds they already have.
        if (mDrawableWidth <= 0 && mDrawableHeight <= 0) {
            return;
        }
        Drawable[] drawables = getCompoundDrawablesRelative();
        for (Drawable drawable : drawables) {
            if (drawable == null) {
                continue;
            }
            // Each axis is chosen on its own: width 24, height 0 and a 32 by 32 icon give 24 by 32
            // bounds, so the aspect ratio is not kept.
            int width = mDrawableWidth > 0 ? mDrawableWidth : drawable.getIntrinsicWidth();
            int height = mDrawableHeight > 0 ? mDrawableHeight : drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, width, height);
        }
        // Setting the drawables again makes the TextView take up the new bounds; each stays in its
        // original slot.
        setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
