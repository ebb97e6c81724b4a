/*
 * Draws each day cell of a month grid for the calendar library's MonthView: a filled circle behind
 * marked and selected days, then the day number above the lunar text. onPreviewHook sets the
 * circle radius from the current cell size, and both circle hooks centre it on the cell whose
 * top-left is (x, y). Paint choice goes by selection first, then mark, then plain day, with today
 * and other-month days given their own paints.
 */
package com.weltedor.driver_new_android.shops.iviews;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 多彩月视图
 */
public class ColorfulMonthView extends MonthView {
    /**
     * 圆形标记的半径
     */
    private int circleRadius;

    public ColorfulMonthView(Context context) {
        super(context);
    }

    /**
     * Integer math: a 103 by 90 cell gives 90 / 5 * 2 = 36, and because the division comes first a
     * 103 minimum would give 40, not 41.
     */
    @Override
    protected void onPreviewHook() {
        // 计算圆形半径（取宽高最小值的 2/5）
        circleRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // E.g. x 0 and a 100-wide cell put centerX at 50.
        int centerX = x + mItemWidth / 2;
        int centerY = y + mItemHeight / 2;
        canvas.drawCircle(centerX, centerY, circleRadius, mSchemePaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int centerX = x + mItemWidth / 2;
        int centerY = y + mItemHeight / 2;
        // Same circle as the scheme mark, told apart only by mSelectedPaint.
        canvas.drawCircle(centerX, centerY, circleRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // With mItemHeight at 120, the day number sits 15 above mTextBaseLine + y and the lunar text 12 below it.
        int top = y - mItemHeight / 8;
        
        // Selection wins over a mark: a selected, marked day uses the selected paints, while today
        // keeps its own paints.
        if (isSelected) {
            // 日期数字
            canvas.drawText(String.valueOf(calendar.getDay()), 
                    cx, mTextBaseLine + top, 
                    calendar.isCurrentDay() ? mCurDayTextPaint : mSelectTextPaint);
            // 农历
            canvas.drawText(calendar.getLunar(), 
                    cx, mTextBaseLine + y + mItemHeight / 10, 
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint : mSelectedLunarTextPaint);
        } else if (hasScheme) {
            // 有标记的日期
            String dayText = String.valueOf(calendar.getDay());
            // Outside the current month, the day number uses mOtherMonthTextPaint whether or not the date is marked.
            canvas.drawText(dayText, 
                    cx, mTextBaseLine + top, 
                    calendar.isCurrentDay() ? mCurDayTextPaint : 
                    (calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint));
            // A marked day's lunar text always uses mSchemeLunarTextPaint, today included, unlike
            // the other two branches.
            canvas.drawText(calendar.getLunar(), 
                    cx, mTextBaseLine + y + mItemHeight / 10, mSchemeLunarTextPaint);
        } else {
            // 普通日期
            String dayText = String.valueOf(calendar.getDay());
            canvas.drawText(dayText, 
                    cx, mTextBaseLine + top, 
                    calendar.isCurrentDay() ? mCurDayTextPaint : 
                    (calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint));
            // Today uses mCurDayTextPaint and mCurDayLunarTextPaint in every branch, so it looks the same whether or not it is
            // marked.
            canvas.drawText(calendar.getLunar(), 
                    cx, mTextBaseLine + y + mItemHeight / 10, 
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint : mCurMonthLunarTextPaint);
        }
    }
}
