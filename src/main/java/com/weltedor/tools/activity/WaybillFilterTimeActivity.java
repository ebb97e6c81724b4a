/*
 * Lets the user pick a time-type option and a date range, then returns both to the caller as an
 * activity result. start launches the page through the base class's callback-based
 * startActivityForResult. initView binds the radio group and the calendar, and initCalendarView
 * limits selection to dates from the year 2000 up to today and tracks the chosen range in
 * mStartCalendar and mEndCalendar. Tapping the title bar's complete button reaches onClick, which
 * maps the checked radio to an index, formats the dates as yyyy-MM-dd and sets the result.
 */
package com.weltedor.tools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.tools.R;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

public class WaybillFilterTimeActivity extends NormalActivity {

    /**
     * Result extra keys: dateType holds an int index from 0 to 3, while beginTime and endTime hold
     * yyyy-MM-dd strings.
     */
    public static final String KEY_DATE_TYPE = "dateType";
    public static final String KEY_BEGIN_TIME = "beginTime";
    public static final String KEY_END_TIME = "endTime";

    public static void start(BaseActivity context, BaseActivity.OnActivityCallback callback) {
        Intent intent = new Intent(context, WaybillFilterTimeActivity.class);
        context.startActivityForResult(intent, callback);
    }

    private ShapeTextView mTvComplete;

    private RadioGroup mRgFilterTime;
    private TextView mTvYearMonth;
    private CalendarView mCvCalendarView;

    /**
     * Start of the selected range; it stays null until the first tap, and onClick refuses to
     * finish while it is null.
     */
    private Calendar mStartCalendar;
    /**
     * End of the range; it is null while only a start is chosen, and in that case the result uses
     * the start date for both ends.
     */
    private Calendar mEndCalendar;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_waybill_filter_time;
    }

    @Override
    protected void initView() {
        setPageTitle("选择时间类型");
        mRgFilterTime = findViewById(R.id.rg_filter_time);
        mTvYearMonth = findViewById(R.id.tv_year_month);
        mCvCalendarView = findViewById(R.id.cv_calendar_view);

        initCalendarView();
    }

    @Override
    protected void configTitleBarRightButton(LinearLayout layout) {
        // The same 15dp value is passed for both sizing arguments, and this activity is passed as
        // the listener so that taps reach onClick.
        int size = WindowUtils.dp2px(getContext(), 15);
        mTvComplete = createTextButton(size, size, this);
        mTvComplete.setText("完成");
        mTvComplete.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white));
        addButton(layout, mTvComplete, LinearLayout.LayoutParams.WRAP_CONTENT, true);
    }

    private void initCalendarView() {
        mTvYearMonth.setText(mCvCalendarView.getCurYear() + "年 " + mCvCalendarView.getCurMonth() + "月");
        // Restricts selection to dates from 1 January 2000 up to and including the current day.
        mCvCalendarView.setRange(2000, 1, 1
                , mCvCalendarView.getCurYear(), mCvCalendarView.getCurMonth(), mCvCalendarView.getCurDay());
        // Posting defers the scroll until the view has been attached and laid out.
        mCvCalendarView.post(() -> mCvCalendarView.scrollToCurrent());
        // Keeps the year-month header in step as the user pages between months.
        mCvCalendarView.setOnMonthChangeListener((year, month) -> {
            mTvYearMonth.setText(year + "年 " + month + "月");
        });

        mCvCalendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
            @Override
            public void onCalendarSelectOutOfRange(Calendar calendar) {

            }

            @Override
            public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {

            }

            @Override
            public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
                // A tap that does not end a range starts a new one and clears the end. A tap that
                // ends a range but lies before the start swaps the two, so mStartCalendar is never
                // later than mEndCalendar. Example: picking a later day first and then an earlier
                // one stores the earlier day as start and the later day as end.
                if (isEnd) {
                    if (mStartCalendar.compareTo(calendar) > 0) {
                        mEndCalendar = mStartCalendar;
                        mStartCalendar = calendar;
                    } else {
                        mEndCalendar = calendar;
                    }
                } else {
                    mStartCalendar = calendar;
                    mEndCalendar = null;
                }

            }
        });
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        if (v == mTvComplete) {
            int selectedDateType;
            // Each known radio id maps to an index; no checked button (id -1) or any other id
            // falls through to 3.
            int checkedId = mRgFilterTime.getCheckedRadioButtonId();
            if (checkedId == R.id.rb_filter_time_item_one) {
                selectedDateType = 0;
            } else if (checkedId == R.id.rb_filter_time_item_two) {
                selectedDateType = 1;
            } else if (checkedId == R.id.rb_filter_time_item_three) {
                selectedDateType = 2;
            } else {
                selectedDateType = 3;
            }

            if (mStartCalendar == null) {
                ToastUtils.show(Mode.WARN, "请选择日期");
                return;
            }
            // Dates are formatted from the calendar's millisecond value with a fresh yyyy-MM-dd
            // formatter each time.
            String startDate = TimeUtils.milliseconds2String(mStartCalendar.getTimeInMillis(), TimeUtils.createSimpleDateFormat("yyyy-MM-dd"));
            String endDate;
            if (mEndCalendar != null) {
                endDate = TimeUtils.milliseconds2String(mEndCalendar.getTimeInMillis()
                        , TimeUtils.createSimpleDateFormat("yyyy-MM-dd"));
            } else {
                // A single-day selection yields the same day string for both begin and end.
                endDate = startDate;
            }

            Intent intent = new Intent();
            intent.putExtra(KEY_DATE_TYPE, selectedDateType);
            intent.putExtra(KEY_BEGIN_TIME, startDate);
            intent.putExtra(KEY_END_TIME, endDate);
            // Hands the three extras back through the base class's result method.
            setActivityResult(intent);
        }
    }
}
