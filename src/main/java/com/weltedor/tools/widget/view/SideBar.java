/*
 * A vertical index strip that draws 27 labels, A to Z then #, in equal rows and reports the row
 * under the finger. onTouchEvent turns the touch's y into a row, and on down or move it reports
 * each newly entered row through the callback and highlights it in onDraw. Lifting or cancelling
 * the touch clears the highlight.
 */
package com.weltedor.tools.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条：竖排显示 A 到 Z 和 #，按下或滑动到某个字母时回调
 */
public class SideBar extends View {

    /**
     * 字母选择回调
     */
    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ISideBarSelectCallBack mCallBack;

    /**
     * -1 means nothing is highlighted, so the first touch on any row always counts as a change.
     */
    private int mSelectedIndex = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 12 sp turned into pixels with scaledDensity, so the labels follow the user's font scale.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rows split the whole height equally and ignore padding.
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mSelectedIndex ? Color.parseColor("#3D7BF7") : Color.parseColor("#666666"));
            // Centres each label in its row: row centre minus half of ascent plus descent, where
            // ascent is negative.
            float baseline = itemHeight * i + itemHeight / 2 - (mPaint.ascent() + mPaint.descent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Row from the touch's share of the height, e.g. height 540 gives 20 px rows, so y 105 is
        // 5.25 and selects index 5, "F"; dragging below the bottom gives 27 or more, which the
        // check below ignores.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Reports only when the row changes, so moving within one row does not repeat the
                // callback.
                if (index >= 0 && index < LETTERS.length && index != mSelectedIndex) {
                    mSelectedIndex = index;
                    invalidate();
                    if (mCallBack != null) {
                        mCallBack.onSelectStr(index, LETTERS[index]);
                    }
                }
                // Consuming the down event keeps move and up events arriving.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSelectedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
