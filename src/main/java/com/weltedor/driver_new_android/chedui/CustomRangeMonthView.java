package com.weltedor.driver_new_android.chedui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView;

/**
 * 自定义区间类型的月视图 实现效果
 */
public class CustomRangeMonthView extends RangeMonthView {

    private int radius;

    public CustomRangeMonthView(Context context) {
        super(context);
    }

    @Override
    protected void h() {
        // The division happens before the multiply, so the result is rounded down first. A min of
        // 100 gives 100/5*2 = 40, and a min of 52 gives 10*2 = 20.
        radius = Math.min(q, p) / 5 * 2;
        h.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void x(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + q / 2, y + p / 2, radius, h);
    }

    @Override
    protected boolean y(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isInRange) {
        final int cx = x + q / 2;
        final int cy = y + p / 2;
        if (isSelected) {//选中的天的背景颜色
            if (isInRange) {//选中的且在区间范围内的背景颜色
                // Selected and in range: the bar spans the full cell from x to x + q.
                canvas.drawRect(x, cy - radius, x + q, cy + radius, i);
            } else {//只选中的背景颜色
                // Selected but not in range: a bar from the left edge to the centre, capped by a
                // circle on the right.
                canvas.drawRect(x, cy - radius, cx, cy + radius, i);
                canvas.drawCircle(cx, cy, radius, i);
            }
        } else {//画区间的背景颜色
            if (isInRange) {
                // In range and not selected: a bar from the centre to the right edge.
                canvas.drawRect(cx, cy - radius, x + q, cy + radius, i);
            }
            canvas.drawCircle(cx, cy, radius, i);
        }
        return false;
    }

    @Override
    protected void z(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = r + y;
        int cx = x + q / 2;
        final boolean isInRange = d(calendar);
        final boolean isEnable = !f(calendar);
        if (isSelected) {//选中的天的字体
            // Selected text always uses k, whatever the scheme or range.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, k);
        } else if (hasScheme) {//有事件的天的字体
            // The current day uses l before any range check. Days outside the current month or
            // range, or days flagged by f, fall back to c.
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
