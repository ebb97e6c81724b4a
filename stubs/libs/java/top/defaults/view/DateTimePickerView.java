// Stand-in for top.defaults pickerview's DateTimePickerView: year, month and day wheels for dates
// from the start date (setStartDate) to 100 years later. Months and days before the start, or past
// the month's end, are not offered.
package top.defaults.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class DateTimePickerView extends LinearLayout {

    private static final int YEARS = 100;

    private final PickerView mYearPicker;
    private final PickerView mMonthPicker;
    private final PickerView mDayPicker;
    private Calendar mStartDate = new GregorianCalendar(1970, 0, 1);
    private int mYear;
    private int mMonth;
    private int mDay;

    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mYearPicker = new PickerView(context);
        mMonthPicker = new PickerView(context);
        mDayPicker = new PickerView(context);
        for (PickerView picker : new PickerView[]{mYearPicker, mMonthPicker, mDayPicker}) {
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setSelectedDate(Calendar.getInstance());
    }

    public void setStartDate(Calendar startDate) {
        mStartDate = (Calendar) startDate.clone();
        setSelectedDate(new GregorianCalendar(mYear, mMonth, mDay));
    }

    /** Selects the date, or the start date when it is earlier. */
    public void setSelectedDate(Calendar date) {
        Calendar chosen = date.before(mStartDate) ? mStartDate : date;
        mYear = chosen.get(Calendar.YEAR);
        mMonth = chosen.get(Calendar.MONTH);
        mDay = chosen.get(Calendar.DAY_OF_MONTH);
        refill();
    }

    public Calendar getSelectedDate() {
        return new GregorianCalendar(mYear, mMonth, mDay);
    }

    /** Rebuilds the three wheels around the selected date, keeping it inside what is offered. */
    private void refill() {
        int startYear = mStartDate.get(Calendar.YEAR);
        int firstMonth = mYear == startYear ? mStartDate.get(Calendar.MONTH) : 0;
        mMonth = Math.max(mMonth, firstMonth);
        boolean startMonth = mYear == startYear && mMonth == mStartDate.get(Calendar.MONTH);
        int firstDay = startMonth ? mStartDate.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = new GregorianCalendar(mYear, mMonth, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        mDay = Math.max(firstDay, Math.min(mDay, lastDay));

        mYearPicker.setItems(numbers(startYear, startYear + YEARS, "年"), item -> {
            mYear = item.value;
            refill();
        });
        mYearPicker.setSelectedItemPosition(mYear - startYear);
        mMonthPicker.setItems(numbers(firstMonth + 1, 12, "月"), item -> {
            mMonth = item.value - 1;
            refill();
        });
        mMonthPicker.setSelectedItemPosition(mMonth - firstMonth);
        mDayPicker.setItems(numbers(firstDay, lastDay, "日"), item -> mDay = item.value);
        mDayPicker.setSelectedItemPosition(mDay - firstDay);
    }

    private static List<NumberItem> numbers(int from, int to, String unit) {
        List<NumberItem> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(new NumberItem(i, unit));
        }
        return items;
    }

    private static final class NumberItem implements PickerView.PickerItem {

        final int value;
        private final String unit;

        NumberItem(int value, String unit) {
            this.value = value;
            this.unit = unit;
        }

        @Override
        public String getText() {
            return value + unit;
        }
    }
}
