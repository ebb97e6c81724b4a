/*
 * Lays the first child out as the visible content and any later children side by side to its
 * right, then scrolls the whole layout horizontally to reveal them as a menu. onMeasure sizes the
 * layout to the first child and adds the other children's widths into mMenuWidth, which limits
 * every scroll. Touch handling takes over a horizontal drag once it passes the touch slop and
 * follows the finger with scrollTo. On release it calls smoothOpen or smoothClose, which start an
 * OverScroller animation that computeScroll moves forward frame by frame.
 */
package com.weltedor.tools.widget.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * 侧滑菜单布局：第一个子控件为内容，其余子控件为菜单，排在内容右侧；
 * 向左滑动露出菜单，松手后按滑动距离展开或收起
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Smallest horizontal movement, in pixels, before a gesture counts as a swipe rather than a
     * tap on a child.
     */
    private final int mTouchSlop;
    private final OverScroller mScroller;

    private boolean mSwipeEnable = true;
    /**
     * Total measured width of the menu children and the upper bound of every scroll offset; 0
     * means there is no menu, which turns swipe handling off in both touch methods.
     */
    private int mMenuWidth;
    /**
     * mDownX is where the gesture started and is used only for the slop test; mLastX is the
     * previous move position and is used to work out each step of scrolling.
     */
    private float mDownX;
    private float mLastX;
    /**
     * Set once a drag starts, either while intercepting or in onTouchEvent; release opens or
     * closes the menu only when it is true.
     */
    private boolean mDragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new OverScroller(context);
    }

    /**
     * 是否允许侧滑；关闭时立即收起菜单
     */
    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        if (!swipeEnable) {
            scrollTo(0, 0);
        }
    }

    public boolean isSwipeEnable() {
        return mSwipeEnable;
    }

    public void smoothClose() {
        // Animates from the current offset back to 0 over 200 ms; the invalidate call starts the
        // computeScroll frames that apply the animation.
        mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 200);
        postInvalidateOnAnimation();
    }

    public void smoothOpen() {
        // The distance is mMenuWidth minus the current offset, so the animation always ends
        // exactly at mMenuWidth, e.g. an offset of 40 with a 180 px menu scrolls a further 140.
        mScroller.startScroll(getScrollX(), 0, mMenuWidth - getScrollX(), 0, 200);
        postInvalidateOnAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int width = 0;
        // Reset so the sum below starts from zero on every measure pass.
        mMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Only index 0 is measured with the parent's specs, and its size becomes the content
            // size; if child 0 is GONE, width and height stay 0.
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            }
        }
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Unspecified width lets each menu child take its natural width, and the exact height
            // makes it as tall as the content.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            mMenuWidth += child.getMeasuredWidth();
        }
        // Padding is added around the content only, and the menu width is left out, so the menus
        // sit outside the measured bounds and show only when scrolled.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // Children are placed in a row from the left padding, so the content fills the visible
        // area and each menu child starts where the previous one ends, past the right edge.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off or no menu, events go through untouched.
        if (!mSwipeEnable || mMenuWidth == 0) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the start point without intercepting, so the child still receives the
                // down event and taps keep working.
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance from the down point is tested; past the slop the
                // gesture is taken from the child, and the parent is asked not to intercept so an
                // enclosing scrolling view does not take over.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable || mMenuWidth == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true here keeps later events of the gesture coming to this view when
                // no child consumed the down event.
                mDownX = mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left makes mLastX minus x positive, which increases the
                // offset, e.g. offset 50, last x 300, new x 280 gives 70, which is then clamped to
                // 0 through mMenuWidth.
                int scrollX = (int) (getScrollX() + mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(mMenuWidth, scrollX)), 0);
                mLastX = ev.getX();
                mDragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // Settles at the half-way mark: with a 180 px menu an offset of 91 opens and
                    // 90 closes.
                    if (getScrollX() > mMenuWidth / 2) {
                        smoothOpen();
                    } else {
                        smoothClose();
                    }
                    mDragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Returns true while the animation is running; each frame scrolls to the new position and
        // asks for another frame until the scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
