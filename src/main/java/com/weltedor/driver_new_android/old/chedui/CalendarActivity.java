/*
 * Screen where the user picks a date range on a calendar, limited to the years from 2010 up to
 * today, and returns it to the caller. The range-select callback writes the start and end fields
 * and mirrors them in two text views. The confirm button reads those same fields and sends them
 * back as "startTime" and "endTime" extras with result code 27. The month-change callback keeps
 * the year/month header in step with the page the calendar shows.
 */
package com.weltedor.driver_new_android.old.chedui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.util.ToastUtils;

public class CalendarActivity extends BaseActivity implements CalendarView.OnMonthChangeListener, CalendarView.OnCalendarRangeSelectListener {
    private TextView btCancleCalendar;
    private TextView btConfirmCalendar;
    private CalendarView calendar;
    private TextView tvStartCalendar, tvEndCalendar, tvYearMonth;
    /**
     * Both are year, month and day joined by hyphens with no zero padding, so month 5 is written
     * as "5", not "05". An empty string means not chosen yet.
     */
    private String start = "";
    private String end = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.color_orange);
        btCancleCalendar = findViewById(R.id.bt_cancle_calendar);
        btConfirmCalendar = findViewById(R.id.bt_confirm_calendar);
        calendar = findViewById(R.id.calendar);
        tvStartCalendar = findViewById(R.id.tv_start_calendar);
        tvEndCalendar = findViewById(R.id.tv_end_calendar);
        tvYearMonth = findViewById(R.id.tv_year_month);
        btCancleCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btConfirmCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming is blocked only when a start exists without an end. With nothing
                // chosen, both extras go back as empty strings.
                if (!TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
                    ToastUtils.showShortToast(CalendarActivity.this, "请选择结束日期");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("startTime", start);
                intent.putExtra("endTime", end);
                // The caller must check for result code 27 to read the two extras.
                setResult(27, intent);
                finish();
            }
        });
        tvYearMonth.setText(calendar.getCurYear() + "年" + calendar.getCurMonth() + "月");
        // The upper bound is today, so later days cannot be picked. Picks outside the range go to
        // the out-of-range callbacks below, which do nothing.
        calendar.setRange(2010, 1, 1, calendar.getCurYear(), calendar.getCurMonth(), calendar.getCurDay());
        // Posted to the view so the scroll runs after the view has been laid out, not during
        // onCreate.
        calendar.post(new Runnable() {
            @Override
            public void run() {
                calendar.scrollToCurrent();
            }
        });
        calendar.setOnMonthChangeListener(this);
        calendar.setOnCalendarRangeSelectListener(this);
    }

    @Override
    public void onMonthChange(int year, int month) {
        tvYearMonth.setText(year + "年" + month + "月");
    }

    @Override
    public void onCalendarSelectOutOfRange(com.haibin.calendarview.Calendar calendar) {
    }

    @Override
    public void onSelectOutOfRange(com.haibin.calendarview.Calendar calendar, boolean isOutOfMinRange) {

    }

    @Override
    public void onCalendarRangeSelect(com.haibin.calendarview.Calendar calendar, boolean isEnd) {
        // isEnd false means this tap begins a new range.
        if (!isEnd) {
            start = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
            // Compares against the date shown as the current start. Tapping the same day again
            // turns the range into that single day, with end equal to start.
            if (start.equals(tvStartCalendar.getText().toString().trim())) {
                //点同一天,直接==
                tvEndCalendar.setText(start);
                tvStartCalendar.setText(start);
                end = start;
            } else {
                tvStartCalendar.setText(start);
                // A new start throws away any earlier end, so confirm will ask for an end date
                // until one is picked.
                tvEndCalendar.setText("结束日期");
                end = "";
            }
        } else {
            // The second tap of a range sets the end. The text view and the field are given the
            // same formatted date.
            tvEndCalendar.setText(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
            end = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_calendar;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public boolean showTitle() {
        return false;
    }
}
