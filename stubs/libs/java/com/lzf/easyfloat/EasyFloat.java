// Stand-in for EasyFloat: a float shown over one activity. The layout is inflated into the
// activity's content frame at the gravity and offsets given, above the other views; it can be
// dragged and then sticks to its side. A tag names it for dismiss; a second show under a tag in
// use is ignored.
package com.lzf.easyfloat;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

public final class EasyFloat {

    private static final String DEFAULT_TAG = "default";

    private EasyFloat() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Removes the float shown on the activity under the tag, if any. */
    public static void dismiss(Activity activity, String tag) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View floatView = content == null ? null : content.findViewWithTag(floatTag(tag));
        if (floatView != null) {
            content.removeView(floatView);
        }
    }

    private static String floatTag(String tag) {
        return "EasyFloat:" + (tag == null ? DEFAULT_TAG : tag);
    }

    public static final class Builder {

        private final Activity mActivity;
        private int mLayoutId;
        private OnInvokeView mInvokeView;
        private int mGravity = Gravity.TOP | Gravity.START;
        private int mOffsetX;
        private int mOffsetY;
        private String mTag;
        private SidePattern mSidePattern;
        private boolean mWidthMatch;
        private boolean mHeightMatch;
        private boolean mDragEnable = true;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            mLayoutId = layoutId;
            mInvokeView = invokeView;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            mGravity = gravity;
            mOffsetX = offsetX;
            mOffsetY = offsetY;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            mSidePattern = sidePattern;
            return this;
        }

        public Builder setMatchParent(boolean widthMatch, boolean heightMatch) {
            mWidthMatch = widthMatch;
            mHeightMatch = heightMatch;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            mDragEnable = dragEnable;
            return this;
        }

        public void show() {
            if (mActivity.isFinishing()) {
                return;
            }
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            if (content == null || content.findViewWithTag(floatTag(mTag)) != null) {
                return;
            }
            FrameLayout holder = new FloatHolder(mActivity, mDragEnable, mSidePattern);
            holder.setTag(floatTag(mTag));
            View view = LayoutInflater.from(mActivity).inflate(mLayoutId, holder, false);
            holder.addView(view);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    mWidthMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    mHeightMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    mGravity);
            holder.setTranslationX(mOffsetX);
            holder.setTranslationY(mOffsetY);
            content.addView(holder, params);
            if (mInvokeView != null) {
                mInvokeView.invoke(view);
            }
        }
    }

    /**
     * Holds the float's layout. When dragging is on, a move past the touch slop is taken from the
     * children and moves the float; on release it sticks to its side pattern's edge.
     */
    private static final class FloatHolder extends FrameLayout {

        private final boolean mDragEnable;
        private final SidePattern mSidePattern;
        private final int mTouchSlop;
        private float mDownX;
        private float mDownY;
        private float mLastX;
        private float mLastY;

        FloatHolder(Activity activity, boolean dragEnable, SidePattern sidePattern) {
            super(activity);
            mDragEnable = dragEnable;
            mSidePattern = sidePattern;
            mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (!mDragEnable) {
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = mLastX = event.getRawX();
                mDownY = mLastY = event.getRawY();
                return false;
            }
            return event.getActionMasked() == MotionEvent.ACTION_MOVE
                    && Math.hypot(event.getRawX() - mDownX, event.getRawY() - mDownY) > mTouchSlop;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!mDragEnable) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = event.getRawX();
                    mLastY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    setTranslationX(getTranslationX() + event.getRawX() - mLastX);
                    setTranslationY(getTranslationY() + event.getRawY() - mLastY);
                    mLastX = event.getRawX();
                    mLastY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    View parent = (View) getParent();
                    // EasyFloat also has left, bottom and nearest-side patterns. This stub's enum
                    // has only RIGHT and TOP, so only those two stick, and a null pattern leaves
                    // the float where it was dropped.
                    if (parent != null && mSidePattern == SidePattern.RIGHT) {
                        animate().translationX(parent.getWidth() - getRight()).start();
                    } else if (parent != null && mSidePattern == SidePattern.TOP) {
                        animate().translationY(-getTop()).start();
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
