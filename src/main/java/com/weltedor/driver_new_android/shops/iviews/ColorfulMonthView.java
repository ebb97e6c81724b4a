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

    @Override
    protected void h() {
        // 计算圆形半径（取宽高最小值的 2/5）
        circleRadius = Math.min(q, p) / 5 * 2;
    }

    @Override
    protected void u(Canvas canvas, Calendar calendar, int x, int y) {
        // The circle is centred in the cell whose corner is (x, y).
        int centerX = x + q / 2;
        int centerY = y + p / 2;
        canvas.drawCircle(centerX, centerY, circleRadius, h);
    }

    @Override
    protected boolean v(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int centerX = x + q / 2;
        int centerY = y + p / 2;
        canvas.drawCircle(centerX, centerY, circleRadius, i);
        return true;
    }

    @Override
    protected void w(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        // With p at 120, the day number sits 15 above r + y and the lunar text 12 below it.
        int top = y - p / 8;
        
        if (isSelected) {
            // 日期数字
            canvas.drawText(String.valueOf(calendar.getDay()), 
                    cx, r + top, 
                    calendar.isCurrentDay() ? l : k);
            // 农历
            canvas.drawText(calendar.getLunar(), 
                    cx, r + y + p / 10, 
                    calendar.isCurrentDay() ? m : e);
        } else if (hasScheme) {
            // 有标记的日期
            String dayText = String.valueOf(calendar.getDay());
            // Outside the current month, the day number uses c whether or not the date is marked.
            canvas.drawText(dayText, 
                    cx, r + top, 
                    calendar.isCurrentDay() ? l : 
                    (calendar.isCurrentMonth() ? j : c));
            canvas.drawText(calendar.getLunar(), 
                    cx, r + y + p / 10, g);
        } else {
            // 普通日期
            String dayText = String.valueOf(calendar.getDay());
            canvas.drawText(dayText, 
                    cx, r + top, 
                    calendar.isCurrentDay() ? l : 
                    (calendar.isCurrentMonth() ? b : c));
            // Today uses l and m in every branch, so it looks the same whether or not it is
            // marked.
            canvas.drawText(calendar.getLunar(), 
                    cx, r + y + p / 10, 
                    calendar.isCurrentDay() ? m : d);
        }
    }
}
