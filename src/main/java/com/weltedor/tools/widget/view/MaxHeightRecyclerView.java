/*
 * Caps the height of a RecyclerView by rewriting the height measure spec before the normal
 * measurement, so content taller than the cap scrolls inside it. The cap comes from the maxHeight
 * attribute or setMaxHeight, and 0 leaves measuring unchanged.
 */
package com.weltedor.tools.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.tools.R;

/**
 * 限制最大高度的 RecyclerView：内容超过 maxHeight 时在该高度内滚动
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        mMaxHeight = array.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, 0);
        array.recycle();
    }

    /**
     * 设置最大高度（px），0 表示不限制
     */
    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        // The new cap takes effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            int mode = MeasureSpec.getMode(heightSpec);
            int size = MeasureSpec.getSize(heightSpec);
            // Under an unspecified spec the list could grow to its full content height; AT_MOST
            // limits it to the cap while still letting it shrink to smaller content.
            if (mode == MeasureSpec.UNSPECIFIED) {
                heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
            } else if (size > mMaxHeight) {
                heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, mode);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
