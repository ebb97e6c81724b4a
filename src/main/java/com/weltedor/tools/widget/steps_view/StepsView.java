/*
 * Draws a row of steps. Each label gets an equal-width cell holding a dot, a connector line from
 * the previous dot and the label text beneath it. Steps with an index up to mCompletedPosition use
 * the done colour and the rest use the to-do colours. setLabels requests a new layout because the
 * height depends on the text, while setCompletedPosition only redraws.
 */
package com.weltedor.tools.widget.steps_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 步骤条：等距排列的圆点加文字，已完成（不超过 completedPosition）的步骤用主题色
 */
public class StepsView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String[] mLabels = new String[0];
    private int mCompletedPosition;

    private final int mDoneColor = Color.parseColor("#3D7BF7");
    private final int mTodoColor = Color.parseColor("#CCCCCC");

    public StepsView(Context context) {
        this(context, null);
    }

    public StepsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setStrokeWidth(2 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity follows the user's font-size setting, so the label size behaves like 12sp.
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public StepsView setCompletedPosition(int completedPosition) {
        mCompletedPosition = completedPosition;
        invalidate();
        return this;
    }

    public StepsView setLabels(String[] labels) {
        mLabels = labels == null ? new String[0] : labels;
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Leaves room for the dot band (16dp), one and a half lines of text and the vertical
        // padding.
        int height = (int) (16 * density + mTextPaint.getFontSpacing() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mLabels.length;
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 6 * density;
        // Example: width 300 with 3 labels gives cells of 100 and centres at 50, 150 and 250.
        float cell = (float) getWidth() / count;
        float cy = getPaddingTop() + radius + density;
        for (int i = 0; i < count; i++) {
            float cx = cell * i + cell / 2;
            // A negative mCompletedPosition leaves every step undone; 0 marks only the first.
            boolean done = i <= mCompletedPosition;
            if (i > 0) {
                mPaint.setColor(done ? mDoneColor : mTodoColor);
                // Runs from the previous dot's right edge to this dot's left edge and is coloured
                // by this step's state.
                canvas.drawLine(cx - cell + radius, cy, cx - radius, cy, mPaint);
            }
            mPaint.setColor(done ? mDoneColor : mTodoColor);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mTextPaint.setColor(done ? mDoneColor : Color.parseColor("#999999"));
            // The baseline sits one font spacing below the bottom edge of the dot.
            canvas.drawText(mLabels[i], cx, cy + radius + mTextPaint.getFontSpacing(), mTextPaint);
        }
    }
}
