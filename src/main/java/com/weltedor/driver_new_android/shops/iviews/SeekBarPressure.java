/*
 * Draws and drives a two-thumb range bar on a 0-100 scale. onTouchEvent turns the finger's x into
 * a whole-number progress with progressAt, picks a thumb on ACTION_DOWN and keeps it for the rest
 * of the gesture, then passes each position to setProgressLow or setProgressHigh. Those setters
 * clamp the value, notify the listener and redraw. onDraw maps both progress values back to pixels
 * with xOf, so touch and drawing share the same inset of one thumb radius at each end.
 */
package com.weltedor.driver_new_android.shops.iviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range bar with two thumbs on a 0-100 scale: dragging moves the nearer thumb (the low one never
 * passes the high one) and reports both values to the listener.
 */
public class SeekBarPressure extends View {
    private static final double MAX = 100;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint range = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both setters keep 0 <= progressLow <= progressHigh <= MAX.
     */
    private double progressLow = 0;
    private double progressHigh = MAX;
    private boolean draggingLow;
    /**
     * The thumb the current gesture moves; it is set on ACTION_DOWN only and read by each
     * ACTION_MOVE.
     */
    private OnSeekBarChangeListener listener;

    public interface OnSeekBarChangeListener {
        void onProgressBefore();

        void onProgressChanged(SeekBarPressure seekBar, double progressLow, double progressHigh);

        void onProgressAfter();
    }

    public SeekBarPressure(Context context) {
        this(context, null);
    }

    public SeekBarPressure(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        track.setColor(Color.parseColor("#FFDDDDDD"));
        track.setStrokeWidth(4 * density);
        range.setColor(Color.parseColor("#FFFF8A00"));
        range.setStrokeWidth(4 * density);
        thumb.setColor(Color.parseColor("#FFFF8A00"));
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The value is clamped to [0, progressHigh], so the low thumb stops at the high one. The
     * listener is told even when the value is unchanged, and also when the call comes from code
     * rather than from touch.
     */
    public void setProgressLow(double progressLow) {
        this.progressLow = Math.max(0, Math.min(progressLow, progressHigh));
        changed();
    }

    public void setProgressHigh(double progressHigh) {
        this.progressHigh = Math.min(MAX, Math.max(progressHigh, progressLow));
        changed();
    }

    private void changed() {
        if (listener != null) listener.onProgressChanged(this, progressLow, progressHigh);
        invalidate();
    }

    private float radius() {
        return 10 * getResources().getDisplayMetrics().density;
    }

    /**
     * Thumb centres run from r to width minus r, so the circles stay inside the view; with width
     * 300 and r 20, progress 50 lands at 20 + 260 * 0.5 = 150.
     */
    private float xOf(double progress) {
        float r = radius();
        return (float) (r + (getWidth() - 2 * r) * progress / MAX);
    }

    private double progressAt(float x) {
        float r = radius();
        // At least 1, so a view narrower than two radii, or one not yet laid out, doesn't divide
        // by zero.
        float w = Math.max(1, getWidth() - 2 * r);
        // Rounded to a whole step and clamped: with r 20 and width 300, x 150 gives 50, and any x
        // left of 20 gives 0.
        return Math.round(Math.max(0, Math.min(MAX, (x - r) / w * MAX)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is three thumb radii (30dp), kept within whatever the parent's spec
        // allows.
        int h = (int) (radius() * 3);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(xOf(0), y, xOf(MAX), y, track);
        canvas.drawLine(xOf(progressLow), y, xOf(progressHigh), y, range);
        canvas.drawCircle(xOf(progressLow), y, radius(), thumb);
        canvas.drawCircle(xOf(progressHigh), y, radius(), thumb);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double p = progressAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb wins, and on a tie the side decides: with both thumbs at 50, a
                // touch at 40 moves the low one and a touch at 60 moves the high one.
                draggingLow = Math.abs(p - progressLow) < Math.abs(p - progressHigh) || (p < progressLow);
                if (listener != null) listener.onProgressBefore();
                // fall through: the thumb jumps to where the finger went down
            case MotionEvent.ACTION_MOVE:
                if (draggingLow) setProgressLow(p); else setProgressHigh(p);
                // Returning true keeps the move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onProgressAfter();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
