/*
 * Stand-in for com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout (not served by Maven Central):
 * a FrameLayout around its content view. A pull down at the content's top (or startRefresh())
 * shows the header and calls onRefresh; a pull up at its end (or, with auto load-more, scrolling
 * to its end) shows the footer and calls onLoadMore. finishRefreshing()/finishLoadmore() end them.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    /** How far (dp) a pull must go to start a refresh or load-more. */
    private static final int PULL_DISTANCE_DP = 60;

    private static String sDefaultHeader;
    private static String sDefaultFooter;

    private final int mTouchSlop;
    private final float mPullDistance;

    private View mContentView;
    private View mHeaderView;
    private View mFooterView;
    private RefreshListenerAdapter mListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mAutoLoadMore;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    private float mDownY;
    private boolean mDragging;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
    }

    /** Class name of the header view (a View with a Context constructor) every layout uses. */
    public static void setDefaultHeader(String className) {
        sDefaultHeader = className;
    }

    /** Class name of the footer view (a View with a Context constructor) every layout uses. */
    public static void setDefaultFooter(String className) {
        sDefaultFooter = className;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContentView = getChildAt(0);
        mHeaderView = addIndicator(sDefaultHeader, Gravity.TOP);
        mFooterView = addIndicator(sDefaultFooter, Gravity.BOTTOM);
        if (mContentView != null) {
            mContentView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (mAutoLoadMore && !v.canScrollVertically(1) && v.canScrollVertically(-1)) {
                    loadMore();
                }
            });
        }
    }

    private View addIndicator(String className, int gravity) {
        if (className == null) {
            return null;
        }
        View view;
        try {
            view = (View) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create refresh view " + className, e);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    /** Starts a load-more by itself when the content is scrolled to its end. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    /** Shows the header and calls onRefresh (posted, as after the header's animation). */
    public void startRefresh() {
        if (!mEnableRefresh || mRefreshing) {
            return;
        }
        mRefreshing = true;
        show(mHeaderView, true);
        post(() -> {
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        });
    }

    public void finishRefreshing() {
        mRefreshing = false;
        show(mHeaderView, false);
    }

    private void loadMore() {
        if (!mEnableLoadmore || mLoadingMore || mRefreshing) {
            return;
        }
        mLoadingMore = true;
        show(mFooterView, true);
        post(() -> {
            if (mListener != null) {
                mListener.onLoadMore(this);
            }
        });
    }

    public void finishLoadmore() {
        mLoadingMore = false;
        show(mFooterView, false);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    // A vertical drag that starts where the content cannot scroll further is taken as a pull.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (dy > mTouchSlop && mEnableRefresh && !canScroll(-1)
                        || -dy > mTouchSlop && mEnableLoadmore && !canScroll(1)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mContentView != null) {
                    mContentView.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mContentView != null) {
                    mContentView.setTranslationY(0);
                }
                mDragging = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy >= mPullDistance && !canScroll(-1)) {
                        startRefresh();
                    } else if (-dy >= mPullDistance && !canScroll(1)) {
                        loadMore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean canScroll(int direction) {
        return mContentView != null && mContentView.canScrollVertically(direction);
    }
}
