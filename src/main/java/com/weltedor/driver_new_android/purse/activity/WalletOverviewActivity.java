/*
 * Shows wallet statistics for a date range as two charts. getData sends the start and end dates,
 * then gives the amount list to the money chart and the order list to the other chart. The range
 * starts as the last 90 days up to now. Picking a start date rebuilds the end picker so it allows
 * only the start up to 180 days later, capped at now. It also sets mEndTime to that upper bound
 * and clears the end label, without reloading. Picking an end date through onTimeSelect stores it
 * and reloads, so a new range takes effect only once the end is chosen.
 */
package com.weltedor.driver_new_android.purse.activity;

import android.os.Bundle;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.purse.bean.WalletOverviewDataBean;
import com.weltedor.driver_new_android.purse.chart.MoneyDataChart;
import com.weltedor.driver_new_android.purse.chart.OtherDataChart;
import com.weltedor.driver_new_android.purse.request.GetWalletOverviewRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.widget.pickerview.TimePickerViewBuilder;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The activity itself is the select listener of each end-date picker, while the start picker uses
 * its own lambda.
 */
@SuppressWarnings("all")
public class WalletOverviewActivity extends NormalActivity implements TimePickerView.OnTimeSelectListener {
    private DrawableTextView mTvStartTime ;
    private DrawableTextView mTvEndTime ;

    private Date mStartTime;
    private Date mEndTime;

    private TimePickerView mStartTimePickerView;
    private TimePickerView mEndTimePickerView;
    private MoneyDataChart mChMoneyDataChart;
    private OtherDataChart mChOtherDataChart;


    @Override
    protected void initView() {
        setPageTitle("数据统计");
        setPageBackground(R.color.c_white) ;

        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mChMoneyDataChart = findViewById(R.id.ch_money_data_chart);
        mChOtherDataChart = findViewById(R.id.ch_other_data_chart);

        setOnClickListener(R.id.tv_start_time,R.id.tv_end_time);
        initTimePickerView();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        getData();
    }

    private void initTimePickerView(){
        Calendar min = Calendar.getInstance();
        min.set(2000,0,1);

        Calendar now = Calendar.getInstance();

        //默认开始时间为 90 天前
        Calendar lastNinetyCalendar  = Calendar.getInstance();
        // Also the lower bound of the first end picker, so before any start is picked the end can
        // only be chosen within the last 90 days.
        lastNinetyCalendar.add(Calendar.DAY_OF_MONTH,-90);

        mStartTime = lastNinetyCalendar.getTime();
        mTvStartTime.setText(TimeUtils.date2String(mStartTime,TimeUtils.createSimpleDateFormat("yyyy-MM-dd")));

        mEndTime = now.getTime();
        mTvEndTime.setText(TimeUtils.date2String(mEndTime,TimeUtils.createSimpleDateFormat("yyyy-MM-dd")));


        // The lambda parameter shadows the field of the same name, so the field is written through
        // this.mStartTime.
        mStartTimePickerView = new TimePickerViewBuilder(getContext(), 1005, (mStartTime, v) -> {
                    this.mStartTime = mStartTime ;
                    mTvStartTime.setText(TimeUtils.date2String(mStartTime,TimeUtils.createSimpleDateFormat("yyyy-MM-dd")));

                    Calendar startCal = Calendar.getInstance();
                    startCal.setTime(mStartTime);

                    Calendar endCal = Calendar.getInstance();
                    endCal.setTime(mStartTime);
                    // Example: a start 30 days ago gives a bound in the future, so the bound falls
                    // back to the current time; a start 300 days ago gives a bound 120 days ago.
                    endCal.add(Calendar.DAY_OF_MONTH,180);
                    Calendar now1 = Calendar.getInstance();
                    if(endCal.compareTo(now1) > 0){
                        endCal = Calendar.getInstance();
                    }

                    // The end moves to that bound even though its label is blank, so tapping the
                    // end field opens the new picker at the bound.
                    this.mEndTime = endCal.getTime();
                    mTvEndTime.setText("");

                    // A new end picker replaces the old one on each start change, because its
                    // range depends on the start.
                    mEndTimePickerView = new TimePickerViewBuilder(getContext(), 1005, this)
                            .setRangDate(startCal,endCal)
                            .setTitleText("选择结束时间")
                            .isDialog(false)	//是否将TimePickerView 显示在常规窗口内，如果爱点击，最好设置为true
                            .build();
                }).setRangDate(min,now)
                .setTitleText("选择开始时间")
                .isDialog(false)	//是否将TimePickerView 显示在常规窗口内，如果爱点击，最好设置为true
                .build();

        // Until a start is picked, the end picker's range runs from 90 days ago to now.
        mEndTimePickerView = new TimePickerViewBuilder(getContext(), 1005, this)
                .setRangDate(lastNinetyCalendar,now)
                .setTitleText("选择结束时间")
                .isDialog(false)	//是否将TimePickerView 显示在常规窗口内，如果爱点击，最好设置为true
                .build();

    }

    private void getData(){
        // Both charts drop their old data and show loading before the request.
        mChMoneyDataChart.clearDataAndStartLoading();
        mChOtherDataChart.clearDataAndStartLoading();
        NetUtils.getInstance().startRequest(new GetWalletOverviewRequest(getActivity(),mStartTime,mEndTime),
                getLoadingDialog(), new OnCompatibleResponseListener() {


                    @Override
                    public void onSuccess(String data) {
                        WalletOverviewDataBean.DataBean dataBean = GsonUtils.format(data,WalletOverviewDataBean.class).getData();
                        mChMoneyDataChart.setChartData(dataBean.getAmountList());
                        mChOtherDataChart.setChartData(dataBean.getOrderList());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // After the default failure handling, both charts get empty lists in place
                        // of data.
                        OnCompatibleResponseListener.super.onFailure(code, message);
                        mChMoneyDataChart.setChartData(new ArrayList<>());
                        mChOtherDataChart.setChartData(new ArrayList<>());
                    }
                });
    }
    /*****************************click********************************************************/

    @Override
    public void onClick(View v) {
        int viewId = v.getId() ;
        if(viewId == R.id.tv_start_time){
            Calendar selectDate = Calendar.getInstance();
            // Each picker opens on the current selection for its field.
            selectDate.setTime(mStartTime);
            mStartTimePickerView.setDate(selectDate);
            mStartTimePickerView.show();
        }else if(viewId == R.id.tv_end_time){
            Calendar selectDate = Calendar.getInstance();
            selectDate.setTime(mEndTime);
            mEndTimePickerView.setDate(selectDate);
            mEndTimePickerView.show();
        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Only the end pickers call this, so it sets the end and reloads with the current start.
        this.mEndTime = date ;
        mTvEndTime.setText(TimeUtils.date2String(date,TimeUtils.createSimpleDateFormat("yyyy-MM-dd")));
        getData();
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_wallet_overview;
    }

}
