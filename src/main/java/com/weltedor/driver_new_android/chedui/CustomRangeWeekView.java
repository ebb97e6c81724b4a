package com.weltedor.driver_new_android.chedui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeWeekView;

/**
 * 自定义区间类型的周视图 实现效果
 */
public class CustomRangeWeekView extends RangeWeekView {

    private int radius;

    public CustomRangeWeekView(Context context) {
        super(context);
    }

    @Override
    protected void h() {
        // Integer division runs first: a min of 100 gives 40, and a min of 52 gives 20.
        radius = Math.min(q, p) / 5 * 2;
        h.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void x(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + q / 2, p / 2, radius, h);
    }

    @Override
    protected boolean y(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected, boolean isInRange) {
        final int cx = x + q / 2;
        // Unlike the month view, there is no y offset, so the vertical centre is p / 2 for every
        // cell.
        final int cy = p / 2;
        if (isSelected) {//选中的天的背景颜色
            if (isInRange) {//选中的且在区间范围内的背景颜色
                // Selected and in range: the bar spans the whole cell.
                canvas.drawRect(x, cy - radius, x + q, cy + radius, i);
            } else {//只选中的背景颜色
                // Selected only: a left half bar plus a circle.
                canvas.drawRect(x, cy - radius, cx, cy + radius, i);
                canvas.drawCircle(cx, cy, radius, i);
            }
        } else {//画区间的背景颜色
            if (isInRange) {
                // In range and not selected: a right half bar plus a circle.
                canvas.drawRect(cx, cy - radius, x + q, cy + radius, i);
            }
            canvas.drawCircle(cx, cy, radius, i);
        }

        return false;
    }

    @Override
    protected void z(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // The baseline is r alone, because the week row has no y offset.
        float baselineY = r;
        int cx = x + q / 2;
        final boolean isInRange = d(calendar);
        final boolean isEnable = !f(calendar);
        if (isSelected) {//选中的天的字体
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, k);
        } else if (hasScheme) {//有事件的天的字体
            // The current day uses l first. Then a current-month, in-range day not flagged by f
            // uses j, and everything else uses c.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? l :
                            calendar.isCurrentMonth() && isInRange && isEnable ? j :
                                    c);

        } else {//普通的天的字体
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? l :
                            calendar.isCurrentMonth() && isInRange && isEnable ? b :
                                    c);
        }
    }
}
