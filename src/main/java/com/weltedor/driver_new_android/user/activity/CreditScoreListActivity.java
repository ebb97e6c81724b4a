/*
 * Lists the credit-score records for one chosen month, page by page, with pull-to-refresh, manual
 * load-more and a year-month picker. getData takes a status: -1 for the first load or a month
 * change with full-page loading, 0 for refresh and 1 for load more. Each call cancels this
 * activity's outstanding requests and restarts at page 1 unless it is loading more. A page with
 * fewer than 20 records marks the end of the list.
 */
package com.weltedor.driver_new_android.user.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.user.adapter.CreditScoreListAdapter;
import com.weltedor.driver_new_android.user.bean.CreditScoreListDataBean;
import com.weltedor.driver_new_android.user.request.SelectUserCreditRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.widget.pickerview.TimePickerViewBuilder;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.Calendar;
import java.util.List;

/**
 * 信用评分明细
 */
public class CreditScoreListActivity extends NormalActivity {

    private CreditScoreListAdapter mCreditScoreListAdapter;
    private TimePickerView mTimePickerView;
    private DrawableTextView mTvTimeItem;
    /**
     * Month sent to the server as year, a dash and a two-digit month.
     */
    private String mQueryDate;
    /**
     * 选择时间后再回来时 时间还可以选到对应时间
     */
    private long mTopUserTime;
    /**
     * 页数
     */
    private int mNowPage = 1;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_credit_score_list;
    }

    @Override
    protected void initView() {
        setPageTitle("信用评分明细");
        initList();
        Calendar startCalendar = Calendar.getInstance();
        // The earliest month the picker allows; the end of the range is the current month.
        startCalendar.set(2000, Calendar.JANUARY, 1);
        Calendar endCalendar = Calendar.getInstance();

        int year = endCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1. A month under 10 is zero-padded for the
        // query, so 3 becomes "03", while the label shows it unpadded.
        int month = endCalendar.get(Calendar.MONTH) + 1;
        mQueryDate = year + "-" + (month < 10 ? "0" + month : String.valueOf(month));
        mTvTimeItem.setText(year + "年" + month + "月");
        mTopUserTime = endCalendar.getTimeInMillis();

        initTimePickerView(startCalendar, endCalendar);
    }

    @Override
    protected void initCreate(Bundle bundle) {
        getData(-1);
    }

    @Override
    protected void initContentTopLayout(FrameLayout topContainerLayout) {
        // initView writes to mTvTimeItem, so this view must be found before initView runs.
        View topView = LayoutInflater.from(getContext()).inflate(R.layout.layout_transaction_details_time_filter_include, topContainerLayout);
        mTvTimeItem = topView.findViewById(R.id.tv_time_item);

        setOnClickListener(mTvTimeItem);
    }

    private void initList() {
        setOnRefreshListener(refreshLayout -> getData(0));

        setOnLoadMoreListener(refreshLayout -> getData(1));

        // With auto load-more off, the next page loads only when the user pulls up.
        setEnableAutoLoadMore(false);

        RecyclerView rvCreditScoreList = findViewById(R.id.rv_credit_score_list);
        rvCreditScoreList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCreditScoreList.setAdapter(mCreditScoreListAdapter = new CreditScoreListAdapter());
    }

    private void initTimePickerView(Calendar startCalendar, Calendar endCalendar) {

        // On confirm, the query month, the label and the stored time are recomputed from the
        // picked date, and the list reloads from page 1 with full-page loading.
        mTimePickerView = new TimePickerViewBuilder(getContext(), 1003, (date, view) -> {

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            mQueryDate = year + "-" + (month < 10 ? "0" + month : String.valueOf(month));
            mTvTimeItem.setText(year + "年" + month + "月");
            mTopUserTime = calendar.getTimeInMillis();

            getData(-1);

        }).setRangDate(startCalendar, endCalendar).setTitleText("选择年月").isDialog(false)
                .build();

    }

    private void getData(int status) {
        // Cancelling this activity's earlier requests stops a response for an old month or page
        // from arriving after the new one.
        NetUtils.getInstance().cancelRequest(getActivity());
        resetNoMoreData();
        if (status == -1) {
            showRootLoading();
        }
        // Only load-more moves to the next page; refresh and the first load reset to page 1.
        if (status > 0) {
            ++mNowPage;
        } else {
            mNowPage = 1;
        }

        // The page is captured so that a failure rolls the counter back only if no later call has
        // changed it.
        final int requestPage = mNowPage;
        SelectUserCreditRequest request = new SelectUserCreditRequest(getActivity(), mNowPage, mQueryDate);

        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {

                List<CreditScoreListDataBean.DataBean> dataBeans = GsonUtils.format(data, CreditScoreListDataBean.class).getData();

                if (status > 0) {

                    mCreditScoreListAdapter.addData(dataBeans);

                    // Fewer than 20 records means the server has no more pages.
                    if (dataBeans.size() < 20) {
                        finishLoadMoreWithNoMoreData();
                    } else {
                        finishLoadMoreSuccess();
                    }

                } else {

                    mCreditScoreListAdapter.setNewData(dataBeans);

                    if (status == 0) {

                        if (dataBeans.size() < 20) {
                            finishRefreshWithNoMoreData();
                        } else {
                            finishRefreshSuccess();
                        }

                        // After a refresh the empty-state tip replaces the list when nothing came
                        // back.
                        if (mCreditScoreListAdapter.getData().size() <= 0) {
                            showRootTips("这里什么也没有呢", null);
                        }

                    } else {

                        // On the first load the list shows if it has records, otherwise the
                        // empty-state tip; an empty-page stop is set only when records exist.
                        if (mCreditScoreListAdapter.getData().size() > 0) {

                            showRootComplete();

                            if (dataBeans.size() < 20) {
                                finishRefreshWithNoMoreData();
                            }

                        } else {
                            showRootTips("这里什么也没有呢", null);
                        }

                    }
                }

            }

            @Override
            public void onFailure(int code, String message) {
                // A failed first load shows the message with a retry that runs the first load
                // again; a failed load-more undoes its page step.
                if (status < 0) {
                    showRootTips(message, layout -> getData(-1));
                } else if (status > 0) {
                    if (mNowPage == requestPage) {
                        --mNowPage;
                    }
                    finishLoadMoreFailure();
                } else {
                    finishRefreshFailure();
                }

            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view == mTvTimeItem) {

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(mTopUserTime);
            mTimePickerView.setDate(calendar);
            mTimePickerView.show();
        }
    }
}
