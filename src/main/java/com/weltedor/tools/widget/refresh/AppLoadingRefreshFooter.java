/*
 * Supplies a load-more footer for the refresh layout library that shows a centred loading ring.
 * The layout drives the footer through its callbacks: onStartAnimator and the Loading state start
 * the ring, while onFinish and the None or LoadFinish states stop it. The no-more-data flag
 * overrides all of these by stopping and hiding the footer, and it blocks any restart until the
 * flag is cleared again.
 */
package com.weltedor.tools.widget.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.weltedor.tools.R;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.widget.view.AppLoadingView;

/**
 * 自定义刷新布局底部刷新视图
 */
public class AppLoadingRefreshFooter extends FrameLayout implements RefreshFooter {

    private final AppLoadingView mLoadingView;

    /**
     * This flag is set only through setNoMoreData. While it is true, state changes are ignored and
     * startLoadingAnimation does nothing, so the footer stays hidden.
     */
    private boolean mNoMoreData;

    public AppLoadingRefreshFooter(@NonNull Context context) {
        super(context);
        // Equal top and bottom padding of 12 dp leaves space around the ring, which is fixed at 75
        // dp square and centred.
        final int padding = WindowUtils.dp2px(context, 12);
        setPadding(0, padding, 0, padding);

        mLoadingView = new AppLoadingView(context);
        mLoadingView.setRingColor(OtherUtils.formatColorRes(context, R.color.c_theme));

        LayoutParams lParams = new LayoutParams(
                WindowUtils.dp2px(context, 75),
                WindowUtils.dp2px(context, 75)
        );
        lParams.gravity = Gravity.CENTER;
        addView(mLoadingView, lParams);
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the footer moves along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        startLoadingAnimation();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        stopLoadingAnimation();
        // Returning 0 asks the layout for no extra delay after loading finishes.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if(mNoMoreData) {
            return;
        }
        // Loading starts the ring, while None and LoadFinish stop it. Any other state leaves the
        // animation as it is.
        if (newState == RefreshState.Loading) {
            startLoadingAnimation();
        } else if (newState == RefreshState.None || newState == RefreshState.LoadFinish) {
            stopLoadingAnimation();
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        // The ring is stopped before the footer is hidden, so it does not keep animating while
        // invisible. Clearing the flag only makes the footer visible again; the ring restarts on
        // the next Loading state or animator start.
        if(noMoreData) {
            stopLoadingAnimation();
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        // Returning true reports that this footer handles the no-more-data state itself.
        return true;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    private void startLoadingAnimation() {
        if(!mNoMoreData && mLoadingView != null) {
            // The footer is made visible again each time loading starts, so a start that passes
            // the flag check always shows the ring.
            setVisibility(VISIBLE);
            mLoadingView.startAnimation();
        }
    }

    private void stopLoadingAnimation() {
        if(mLoadingView != null) {
            mLoadingView.stopAnimation();
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // Auto-open is not supported, so returning false reports that the footer did not open.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

}
