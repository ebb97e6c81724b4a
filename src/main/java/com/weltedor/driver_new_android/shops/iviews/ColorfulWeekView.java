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

    @Override
    protected void h() {
        // 计算圆形半径（取宽高最小值的 2/5）
        circleRadius = Math.min(q, p) / 5 * 2;
    }

    @Override
    protected void u(Canvas canvas, Calendar calendar, int x) {
        int centerX = x + q / 2;
        // A week has a single row, so the vertical centre needs no y offset.
        int centerY = p / 2;
        canvas.drawCircle(centerX, centerY, circleRadius, h);
    }

    @Override
    protected boolean v(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int centerX = x + q / 2;
        int centerY = p / 2;
        canvas.drawCircle(centerX, centerY, circleRadius, i);
        return true;
    }

    @Override
    protected void w(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        // Same offsets as the month view without y, since the row starts at 0.
        int top = -p / 8;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), 
                    cx, r + top, 
                    calendar.isCurrentDay() ? l : k);
            canvas.drawText(calendar.getLunar(), 
                    cx, r + p / 10, 
                    calendar.isCurrentDay() ? m : e);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), 
                    cx, r + top, 
                    calendar.isCurrentDay() ? l : j);
            canvas.drawText(calendar.getLunar(), 
                    cx, r + p / 10, g);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), 
                    cx, r + top, 
                    calendar.isCurrentDay() ? l : b);
            canvas.drawText(calendar.getLunar(), 
                    cx, r + p / 10, 
                    calendar.isCurrentDay() ? m : d);
        }
    }
}
