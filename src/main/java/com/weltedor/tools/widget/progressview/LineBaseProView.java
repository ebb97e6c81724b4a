/*
 * Adds to BaseProView a bar thickness and corner radius read from XML, and measures to the full
 * available width with a default height of 20dp.
 */
package com.weltedor.tools.widget.progressview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.weltedor.tools.R;
import com.weltedor.tools.util.WindowUtils;

/**
 * 线条形进度条基类：进度条粗细与圆角，高度为 wrap_content 时默认 20dp
 */
public abstract class LineBaseProView extends BaseProView {

    protected int progressSize;

    protected int radius;

    public LineBaseProView(Context context) {
        this(context, null);
    }

    public LineBaseProView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineBaseProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LineBaseProView);
        progressSize = ta.getDimensionPixelSize(R.styleable.LineBaseProView_pro_progress_size, WindowUtils.dp2px(context, 6));
        // The radius defaults to half the thickness: 6dp at density 2 is 12px, giving a 6px
        // radius.
        radius = ta.getDimensionPixelSize(R.styleable.LineBaseProView_pro_progress_radius, progressSize / 2);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = WindowUtils.dp2px(getContext(), 20);
        // getDefaultSize gives the spec size for both AT_MOST and EXACTLY, so a wrap_content width
        // still takes the available width. The height is 20dp unless the spec is exact or smaller.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }
}
