// Stand-in for haibin CalendarView's BaseView: a grid of day cells (7 a row) hosted by a
// CalendarView, with the paints, cell size and text baseline the month and week views draw with.
// A tap on a cell is handed to the CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = textPaint();
    protected Paint mOtherMonthTextPaint = textPaint();
    protected Paint mCurMonthLunarTextPaint = textPaint();
    protected Paint mSelectedLunarTextPaint = textPaint();
    protected Paint mSchemeLunarTextPaint = textPaint();
    protected Paint mCurDayLunarTextPaint = textPaint();
    protected Paint mSchemeTextPaint = textPaint();
    protected Paint mSelectTextPaint = textPaint();
    protected Paint mCurDayTextPaint = textPaint();
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    /** The hosting calendar, set when it adds this view. */
    CalendarView mCalendarView;
    /** The days shown, row by row. */
    List<Calendar> mItems = new ArrayList<>();
    private final GestureDetector mTapDetector;

    public BaseView(Context context) {
        super(context);
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null && mCalendarView != null) {
                    mCalendarView.onDayClick(day);
                }
                return true;
            }
        });
    }

    private static Paint textPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /** Takes colours and sizes from the hosting calendar's attributes. */
    void setup(CalendarView calendarView) {
        mCalendarView = calendarView;
        mCurMonthTextPaint.setColor(calendarView.mCurMonthTextColor);
        mOtherMonthTextPaint.setColor(calendarView.mOtherMonthTextColor);
        mCurMonthLunarTextPaint.setColor(calendarView.mLunarTextColor);
        mSelectedLunarTextPaint.setColor(calendarView.mSelectedTextColor);
        mSchemeLunarTextPaint.setColor(calendarView.mLunarTextColor);
        mCurDayLunarTextPaint.setColor(calendarView.mCurDayTextColor);
        mSchemeTextPaint.setColor(calendarView.mCurMonthTextColor);
        mSelectTextPaint.setColor(calendarView.mSelectedTextColor);
        mCurDayTextPaint.setColor(calendarView.mCurDayTextColor);
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint}) {
            p.setTextSize(calendarView.mDayTextSize);
        }
        for (Paint p : new Paint[]{mCurMonthLunarTextPaint, mSelectedLunarTextPaint, mSchemeLunarTextPaint, mCurDayLunarTextPaint}) {
            p.setTextSize(calendarView.mLunarTextSize);
        }
        mSchemePaint.setColor(calendarView.mSchemeThemeColor);
        mSelectedPaint.setColor(calendarView.mSelectedThemeColor);
        mItemHeight = calendarView.mItemHeight;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = Math.max(1, (mItems.size() + 6) / 7);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rows * mItemHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCalendarView == null) {
            return;
        }
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            mSchemePaint.setColor(day.getSchemeColor() != 0 ? day.getSchemeColor() : mCalendarView.mSchemeThemeColor);
            drawDay(canvas, day, x, y);
        }
    }

    /** Draws one cell whose top-left corner is (x, y) through the subclass's hooks. */
    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mTapDetector.onTouchEvent(event);
    }

    private Calendar dayAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0) {
            return null;
        }
        int index = (int) (y / mItemHeight) * 7 + Math.min(6, (int) (x / mItemWidth));
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    /** Called before each draw once the cell size is known; subclasses size their marks here. */
    protected void onPreviewHook() {
    }

    /** True when the day lies inside the calendar's range (setRange). */
    protected final boolean isInRange(Calendar calendar) {
        return mCalendarView != null && mCalendarView.isInRange(calendar);
    }

    /** True when a day is barred from selection; no interceptor can be set, so none is. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    /** True when the day is the selected one, or lies in the selected range. */
    final boolean isSelected(Calendar calendar) {
        return mCalendarView != null && mCalendarView.isSelected(calendar);
    }

    /** The day before or after the given one (offset -1 or 1). */
    static Calendar neighbour(Calendar calendar, int offset) {
        java.util.Calendar c = new java.util.GregorianCalendar(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, offset);
        Calendar result = new Calendar();
        result.setYear(c.get(java.util.Calendar.YEAR));
        result.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        result.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return result;
    }
}
