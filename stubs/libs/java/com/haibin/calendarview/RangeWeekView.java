// Stand-in for haibin CalendarView's RangeWeekView: the week row of a range-selecting calendar,
// drawn like RangeMonthView without a y offset (see WeekView for when the library shows it).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * A selected day's scheme mark is drawn only when onDrawSelected returns true; an unselected day
 * with a scheme gets it directly; the text always comes last.
 */
public abstract class RangeWeekView extends BaseView {

    public RangeWeekView(Context context) {
        super(context);
    }

    @Override
    final void drawDay(Canvas canvas, Calendar calendar, int x, int y) {
        boolean hasScheme = calendar.hasScheme();
        boolean isSelected = isSelected(calendar);
        if (isSelected) {
            boolean drawScheme = onDrawSelected(canvas, calendar, x, hasScheme,
                    isSelected(neighbour(calendar, -1)), isSelected(neighbour(calendar, 1)));
            if (drawScheme && hasScheme) {
                onDrawScheme(canvas, calendar, x, true);
            }
        } else if (hasScheme) {
            onDrawScheme(canvas, calendar, x, false);
        }
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
