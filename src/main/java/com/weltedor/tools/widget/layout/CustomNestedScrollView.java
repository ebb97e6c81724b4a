/*
 * A NestedScrollView that reports its vertical scroll offset to one optional listener each time
 * the scroll position changes.
 */
package com.weltedor.tools.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 可监听纵向滚动距离的 NestedScrollView（用于标题栏随滚动渐变）
 */
public class CustomNestedScrollView extends NestedScrollView {

    /**
     * 滚动监听
     */
    public interface OnScrollCallBackListener {
        void onScroll(int scrollY);
    }

    private OnScrollCallBackListener mListener;

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollCallBackListener(OnScrollCallBackListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            // t is the new vertical offset in pixels, passed on after super has handled the
            // change; the horizontal values are ignored.
            mListener.onScroll(t);
        }
    }
}
