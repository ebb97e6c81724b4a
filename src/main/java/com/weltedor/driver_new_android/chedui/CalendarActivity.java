/*
 * Lets the user pick a date range on a month calendar that covers the start of 2010 through today,
 * and returns that range to the caller. The range callbacks fill startDate and endDate with
 * unpadded year-month-day strings and mirror them into the two labels. Confirm returns both values
 * under startTime and endTime with result code 27. Confirm is refused only when a start exists
 * without an end, so returning with nothing picked yields two empty strings.
 */
package com.weltedor.driver_new_android.chedui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.utils.ToastUtil;

/**
 * 选择时间
 */
public class CalendarActivity extends BaseActivity implements CalendarView.OnMonthChangeListener, CalendarView.OnCalendarRangeSelectListener {


    private TextView btCancle;
    private TextView btConfirm;
    private CalendarView calendar;
    private TextView start;
    private TextView end;
    private TextView tvMonth;

    private String startDate = "";
    private String endDate = "";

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initStatusBarColor(R.color.color_orange);

        btCancle = findViewById(R.id.bt_cancle_calendar);
        btConfirm = findViewById(R.id.bt_confirm_calendar);
        calendar = findViewById(R.id.calendar);
        start = findViewById(R.id.tv_start_calendar);
        end = findViewById(R.id.tv_end_calendar);
        tvMonth = findViewById(R.id.tv_year_month);


        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty start with an empty end is allowed and returns an empty range; only a
                // half-picked range is rejected.
                if (!TextUtils.isEmpty(startDate)) {
                    if (TextUtils.isEmpty(endDate)) {
                        ToastUtil.showShortToast(CalendarActivity.this, "请选择结束日期");
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("startTime", startDate);
                intent.putExtra("endTime", endDate);
                // Callers must match result code 27 rather than RESULT_OK.
                setResult(27, intent);
                finish();
            }
        });

        //设置月历显示年月
        tvMonth.setText(calendar.getCurYear() + "年" + calendar.getCurMonth() + "月");
        // 设置日期范围
        calendar.setRange(2010, 1, 1, calendar.getCurYear(), calendar.getCurMonth(), calendar.getCurDay());
        // Scrolling is posted so that it runs after the view has been laid out.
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
        //设置月历显示年月
        tvMonth.setText(year + "年" + month + "月");
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {
    }

    /**
     * 选中某个日期范围
     */
    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        if (!isEnd) {

            // Fields are not zero-padded, so month 5, day 7 gives a string ending in -5-7.
            startDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
            // Picking again the day already shown as the start makes a one-day range, with both
            // labels and endDate set to that day. Any other start clears the end label and
            // endDate, so confirm then asks for an end date.
            if (startDate.equals(start.getText().toString().trim())) {
                end.setText(startDate);
                start.setText(startDate);
                endDate = startDate;
            } else {
                start.setText(startDate);
                end.setText("结束日期");
                endDate = "";
            }

        } else {
            // The end callback sets both the label and the field using the same unpadded format.
            end.setText(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
            endDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        }
    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isStart) {
    }
}
