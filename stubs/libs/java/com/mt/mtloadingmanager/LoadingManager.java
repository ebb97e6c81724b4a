// Stand-in for mt LoadingManager: a loading overlay (a spinner on a dim layer that takes the
// touches) over an activity's content, shown by show() and removed by hide().
package com.mt.mtloadingmanager;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class LoadingManager {

    private final Activity mActivity;
    private FrameLayout mOverlay;

    public LoadingManager(Activity activity) {
        mActivity = activity;
    }

    public void show() {
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        if (content == null || (mOverlay != null && mOverlay.getParent() != null)) {
            return;
        }
        mOverlay = new FrameLayout(mActivity);
        mOverlay.setBackgroundColor(0x33000000);
        mOverlay.setClickable(true);
        mOverlay.addView(new ProgressBar(mActivity), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        content.addView(mOverlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Removes the overlay, then runs afterHide when one is given. */
    public void hide(Runnable afterHide) {
        if (mOverlay != null && mOverlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
        if (afterHide != null) {
            afterHide.run();
        }
    }
}
