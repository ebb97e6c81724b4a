/*
 * A RecyclerView that, after startRoll, smooth-scrolls by itself every six seconds to positions 3,
 * 5, 7 and so on. The rolling task holds the view only weakly and reposts itself only while
 * rolling and rollEnabled are both true; stopRoll clears the flag and drops the pending post.
 */
package com.weltedor.driver_new_android.shops.iviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoRollRecyclerView extends RecyclerView {

    private boolean rolling = false;
    private boolean rollEnabled = true;
    private static final long ROLL_INTERVAL = 6000;
    AutoRollRunnable rollTask = new AutoRollRunnable(this);

    public AutoRollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRoll(){
        // Stopping first removes any pending post, so repeated calls leave a single scheduled run.
        if (rolling){
            stopRoll();
        }
        rollEnabled = true;
        rolling = true;
        postDelayed(rollTask, ROLL_INTERVAL);
    }

    public void stopRoll(){
        rolling = false;
        removeCallbacks(rollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()){

        }
        return false;
    }

    static class AutoRollRunnable implements Runnable {
        private final WeakReference<AutoRollRecyclerView> viewRef;
        /**
         * Next target position, kept in the single rollTask, so a restart after stopRoll continues
         * the sequence instead of starting again at 3.
         */
        private int nextPosition = 3;

        public AutoRollRunnable(AutoRollRecyclerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoRollRecyclerView view = viewRef.get();
            if (view == null)return;

            if (view.rolling && view.rollEnabled){
                view.smoothScrollToPosition(nextPosition);
                nextPosition += 2;
                view.postDelayed(view.rollTask, ROLL_INTERVAL);
            }
        }
    }
}
