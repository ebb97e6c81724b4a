/*
 * Draws the day cells of a single-row week strip in the same style as ColorfulMonthView: a circle
 * behind marked and selected days, then the day number and the lunar text. Only x is passed
 * because each cell's vertical positions come from mItemHeight alone, counted from the top of the
 * view. Unlike the month view, days outside the current month get no separate paint.
 */
package com.weltedor.driver_new_android.shops.iviews;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * 多彩周视图
 */
public class ColorfulWeekView extends WeekView {
    /**
     * 圆形标记的半径
     */
    private int circleRadius;

    public ColorfulWeekView(Context context) {
        super(context);
    }

    /**
     * E.g. a 150-wide, 120-high cell gives 120 / 5 * 2 = 48.
     */
    @Override
    protected void onPreviewHook() {
        // 计算圆形半径（取宽高最小值的 2/5）
        circleRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int centerX = x + mItemWidth / 2;
        // Half the cell height from the top, e.g. 60 for a 120-high cell.
        int centerY = mItemHeight / 2;
        canvas.drawCircle(centerX, centerY, circleRadius, mSchemePaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int centerX = x + mItemWidth / 2;
        int centerY = mItemHeight / 2;
        canvas.drawCircle(centerX, centerY, circleRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // This negative offset lifts the day number above mTextBaseLine: 120 high gives -15, while
        // the lunar text sits 12 below the baseline.
        int top = -mItemHeight / 8;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), 
                    cx, mTextBaseLine + top, 
                    calendar.isCurrentDay() ? mCurDayTextPaint : mSelectTextPaint);
            canvas.drawText(calendar.getLunar(), 
                    cx, mTextBaseLine + mItemHeight / 10, 
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint : mSelectedLunarTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), 
                    cx, mTextBaseLine + top, 
                    calendar.isCurrentDay() ? mCurDayTextPaint : mSchemeTextPaint);
            // A marked day's lunar text always uses mSchemeLunarTextPaint, today included.
            canvas.drawText(calendar.getLunar(), 
                    cx, mTextBaseLine + mItemHeight / 10, mSchemeLunarTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), 
                    cx, mTextBaseLine + top, 
                    calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
            canvas.drawText(calendar.getLunar(), 
                    cx, mTextBaseLine + mItemHeight / 10, 
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint : mCurMonthLunarTextPaint);
        }
    }
}
