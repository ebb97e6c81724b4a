// Stand-in for haibin CalendarView's CalendarView: a week-day bar over a month view (the class
// named by app:month_view). A horizontal fling turns to the next or previous month inside the
// range. In default_mode a tap selects one day; in range_mode taps pick a start and then an end.
// Days carrying a scheme (setSchemeDate) are marked.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a week-day bar and a month view created by reflection, fills that view with 42 days
 * around the shown month, and turns taps and flings into selection and month changes that redraw
 * it; unlike the library, it has no month pager, week view or year view.
 */
public class CalendarView extends LinearLayout {

    private static final int MODE_DEFAULT = 0;
    /**
     * Fixed Sunday-first labels, where the library's week bar follows week_start_with.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    final int mSelectMode;
    final int mItemHeight;
    final int mSelectedThemeColor;
    final int mSchemeThemeColor;
    final int mSelectedTextColor;
    final int mCurDayTextColor;
    final int mCurMonthTextColor;
    final int mOtherMonthTextColor;
    /**
     * Fixed here; the library reads lunar_text_color.
     */
    final int mLunarTextColor = 0xFF979797;
    final float mDayTextSize;
    final float mLunarTextSize;

    private final BaseView mMonthView;
    private final GestureDetector mFlingDetector;
    private final Calendar mToday;
    private int mShowYear;
    private int mShowMonth;
    private int mMinKey = 19000101;
    private int mMaxKey = 20991231;
    private Calendar mSelected;
    private Calendar mRangeStart;
    private Calendar mRangeEnd;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private OnCalendarSelectListener mSelectListener;
    private OnCalendarRangeSelectListener mRangeSelectListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        String monthViewClass = a.getString(R.styleable.CalendarView_month_view);
        // Any value other than default_mode acts as range_mode here; the library also has
        // single_mode and multi_mode.
        mSelectMode = a.getInt(R.styleable.CalendarView_select_mode, MODE_DEFAULT);
        mItemHeight = a.getDimensionPixelSize(R.styleable.CalendarView_calendar_height, dp(56));
        mSelectedThemeColor = a.getColor(R.styleable.CalendarView_selected_theme_color, 0xFF3F8CFF);
        mSchemeThemeColor = a.getColor(R.styleable.CalendarView_scheme_theme_color, 0xFFFF9800);
        mSelectedTextColor = a.getColor(R.styleable.CalendarView_selected_text_color, Color.WHITE);
        mCurDayTextColor = a.getColor(R.styleable.CalendarView_current_day_text_color, 0xFFE53935);
        mCurMonthTextColor = a.getColor(R.styleable.CalendarView_current_month_text_color, 0xFF333333);
        mOtherMonthTextColor = a.getColor(R.styleable.CalendarView_other_month_text_color, 0xFFCCCCCC);
        a.recycle();
        // Fixed sizes, where the library reads day_text_size and lunar_text_size.
        mDayTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        mLunarTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());

        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        mShowYear = mToday.getYear();
        mShowMonth = mToday.getMonth();
        if (mSelectMode == MODE_DEFAULT) {
            mSelected = mToday;
        }

        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK_DAYS) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(mCurMonthTextColor);
            weekBar.addView(label, new LayoutParams(0, dp(40), 1f));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMonthView = createMonthView(context, monthViewClass);
        mMonthView.setup(this);
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Flings stand in for the library's ViewPager swipe: only a mainly horizontal fling turns
        // the month, with no drag animation.
        mFlingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                turnMonth(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
        showMonth();
    }

    private BaseView createMonthView(Context context, String className) {
        if (className != null && !className.isEmpty()) {
            try {
                return (BaseView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("month_view " + className + " cannot be created", e);
            }
        }
        return new DefaultMonthView(context);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mFlingDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    /** Limits the days that can be shown and picked; the shown month is moved inside the range. */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        mMinKey = minYear * 10000 + minYearMonth * 100 + minYearDay;
        mMaxKey = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
        int shown = mShowYear * 100 + mShowMonth;
        if (shown < mMinKey / 100) {
            mShowYear = minYear;
            mShowMonth = minYearMonth;
        } else if (shown > mMaxKey / 100) {
            mShowYear = maxYear;
            mShowMonth = maxYearMonth;
        }
        showMonth();
    }

    /** Shows today's month; in default_mode today becomes the selected day. */
    public void scrollToCurrent() {
        if (mShowYear != mToday.getYear() || mShowMonth != mToday.getMonth()) {
            moveMonth(mToday.getYear(), mToday.getMonth());
        }
        if (mSelectMode == MODE_DEFAULT && isInRange(mToday)) {
            selectDay(mToday, false);
        }
    }

    /** Marks the days of the map (keyed by Calendar.toString()) with their scheme text and colour. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes == null ? new HashMap<>() : schemes;
        showMonth();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mRangeSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    boolean isInRange(Calendar calendar) {
        int key = calendar.dateKey();
        return key >= mMinKey && key <= mMaxKey;
    }

    boolean isSelected(Calendar calendar) {
        if (mSelectMode == MODE_DEFAULT) {
            return mSelected != null && mSelected.compareTo(calendar) == 0;
        }
        if (mRangeStart == null) {
            return false;
        }
        if (mRangeEnd == null) {
            return mRangeStart.compareTo(calendar) == 0;
        }
        return mRangeStart.compareTo(calendar) <= 0 && mRangeEnd.compareTo(calendar) >= 0;
    }

    /**
     * A tap on a day. Out of range it is only reported. In range_mode the first tap (or any tap
     * once a range is complete, or a tap not after the start) starts a new range; the next later
     * tap ends it.
     */
    void onDayClick(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (mSelectMode == MODE_DEFAULT && mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(calendar);
            } else if (mSelectMode != MODE_DEFAULT && mRangeSelectListener != null) {
                mRangeSelectListener.onCalendarSelectOutOfRange(calendar);
            }
            return;
        }
        if (!calendar.isCurrentMonth()) {
            moveMonth(calendar.getYear(), calendar.getMonth());
        }
        if (mSelectMode == MODE_DEFAULT) {
            selectDay(calendar, true);
            return;
        }
        boolean isEnd = mRangeStart != null && mRangeEnd == null && calendar.compareTo(mRangeStart) > 0;
        if (isEnd) {
            mRangeEnd = calendar;
        } else {
            mRangeStart = calendar;
            mRangeEnd = null;
        }
        mMonthView.invalidate();
        if (mRangeSelectListener != null) {
            mRangeSelectListener.onCalendarRangeSelect(calendar, isEnd);
        }
    }

    private void selectDay(Calendar calendar, boolean isClick) {
        mSelected = calendar;
        mMonthView.invalidate();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    /**
     * Moves the shown month by one, unless that leaves the range. In default_mode today (in its
     * month) or else the month's first day in range becomes the selected day.
     */
    private void turnMonth(int step) {
        int year = mShowYear;
        int month = mShowMonth + step;
        if (month > 12) {
            year++;
            month = 1;
        } else if (month < 1) {
            year--;
            month = 12;
        }
        int key = year * 100 + month;
        if (key < mMinKey / 100 || key > mMaxKey / 100) {
            return;
        }
        moveMonth(year, month);
        if (mSelectMode == MODE_DEFAULT) {
            Calendar first = day(year, month, 1);
            selectDay(year == mToday.getYear() && month == mToday.getMonth() ? mToday
                    : isInRange(first) ? first : day(mMinKey / 10000, mMinKey / 100 % 100, mMinKey % 100), false);
        }
    }

    private void moveMonth(int year, int month) {
        mShowYear = year;
        mShowMonth = month;
        showMonth();
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    /** Fills the month view with the 6 weeks (Sunday first) around the shown month. */
    private void showMonth() {
        java.util.Calendar c = new GregorianCalendar(mShowYear, mShowMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> items = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            Calendar item = day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
            item.setCurrentMonth(item.getYear() == mShowYear && item.getMonth() == mShowMonth);
            item.setCurrentDay(item.compareTo(mToday) == 0);
            Calendar scheme = mSchemes.get(item.toString());
            if (scheme != null) {
                item.setScheme(scheme.getScheme());
                item.setSchemeColor(scheme.getSchemeColor());
            }
            items.add(item);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        mMonthView.mItems = items;
        mMonthView.requestLayout();
        mMonthView.invalidate();
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    public interface OnCalendarSelectListener {

        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {

        void onCalendarSelectOutOfRange(Calendar calendar);

        /** For a limit on the range's length; the app sets none, so it is never called. */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {

        void onMonthChange(int year, int month);
    }
}
