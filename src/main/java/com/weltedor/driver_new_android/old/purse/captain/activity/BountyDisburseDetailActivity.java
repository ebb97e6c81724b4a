/*
 * Lists a captain's bonus spending for one chosen month, in pages of 20, with pull-to-refresh,
 * manual load-more and a year-month picker. onCreate sets the current month as the filter and
 * starts the first load. The picker, the refresh gesture and the retry tap all call getData(0) to
 * restart from page one, while load-more calls getData(1) for the next page. mNowPage, mStartTime
 * and mTopUserTime are shared by these paths, so every page request uses the month last chosen.
 * setNoDataStyle swaps the list for a tip when a first page comes back empty or fails.
 */
package com.weltedor.driver_new_android.old.purse.captain.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.purse.bean.BountyDisburseDetailDataBean;
import com.weltedor.driver_new_android.old.purse.captain.adapter.BountyDisburseDetailListAdapter;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * @apiNote 奖励金支出明细页面
 */
@Deprecated
public class BountyDisburseDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Month filter sent to the server as the year, a dash and a two-digit month.
     */
    private String mStartTime;
    /**
     * Time of the chosen month in milliseconds, kept so the picker can reopen on that month.
     */
    private long mTopUserTime;
    /**
     * One-based index of the last page requested; a failed load-more rolls it back.
     */
    private int mNowPage = 1;
    private TimePickerView mTimePickerView;
    private DrawableTextView mDtvNoDataTip, mTvTimeItem;
    private ConstraintLayout mClTransactionDetailListArea;
    private SmartRefreshLayout mSrlRefreshLayout;
    private BountyDisburseDetailListAdapter mBountyDisburseDetailListAdapter;
    /**
     * Page size sent as the limit; a page shorter than this is taken as the last one.
     */
    private static final int LIMIT = 20;

    @Override
    public int setBaseView() {
        return R.layout.activity_shou_zhi_list;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setPageTitle("奖励金支出明细");
        mClTransactionDetailListArea = (ConstraintLayout) findViewById(R.id.cl_transaction_detail_list_area);
        mTvTimeItem = (DrawableTextView) findViewById(R.id.tv_time_item);
        mDtvNoDataTip = (DrawableTextView) findViewById(R.id.dtv_no_data_tip);
        initList();
        mClTransactionDetailListArea.setOnClickListener(this);
        mTvTimeItem.setOnClickListener(this);
        // 获取最小时间 2000 1 1
        Calendar mMinCalendar = Calendar.getInstance();
        mMinCalendar.set(2000, 0, 1);
        // 获取当前时间
        Calendar nowDate = Calendar.getInstance();
        // 今天年份
        int mNowYear = nowDate.get(Calendar.YEAR);
        // 今天月份
        int mNowMonth = nowDate.get(Calendar.MONTH) + 1;
        // Calendar months start at 0, so one is added, and single digits are zero-padded. For
        // example, month index 2 becomes 3 and then "03", while 11 stays "11". The title shows the
        // unpadded number.
        mStartTime = mNowYear + "-" + (mNowMonth < 10 ? "0" + mNowMonth : mNowMonth + "");
        mTvTimeItem.setText(mNowYear + "年" + mNowMonth + "月");
        mTopUserTime = nowDate.getTimeInMillis();
        // 筛选时间区间选择器
        initTimePickerView(mMinCalendar, nowDate);
        // 首次使用调用网络请求
        MyApplication.mSVProgressHUDShow(getContext(), "正在加载");
        // The overlay is shown here and before every other full reload, and only first-page
        // results hide it; load-more never shows it.
        getData(0);
    }

    private void initList() {
        // Refresh calls getData(0) and pull-up calls getData(1). With auto load-more off, reaching
        // the end of the list fetches nothing until the user pulls up, and a list shorter than the
        // screen cannot load more.
        mSrlRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh_layout);
        // 刷新
        mSrlRefreshLayout.setOnRefreshListener(refreshLayout -> getData(0));
        // 加载
        mSrlRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(1));
        // 关闭自动加载更多
        mSrlRefreshLayout.setEnableAutoLoadMore(false);
        // 内容不满一屏时不允许加载更多
        mSrlRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // 初始化列表
        RecyclerView rvTransactionDetailList = (RecyclerView) findViewById(R.id.rv_transaction_detail_list);
        rvTransactionDetailList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTransactionDetailList.setAdapter(mBountyDisburseDetailListAdapter = new BountyDisburseDetailListAdapter());
    }

    // 初始化年月选择器
    private void initTimePickerView(Calendar mMinDate, Calendar mNowDate) {
        // Picking a month recomputes the filter the same way onCreate does and reloads from page
        // one, so another month's pages are replaced rather than appended. Only the year and month
        // wheels are enabled, and the range runs from the minimum date to today, so future months
        // cannot be chosen.
        mTimePickerView = new TimePickerView.Builder(getContext(), (date, v) -> {
            Calendar mNowDate1 = Calendar.getInstance();
            mNowDate1.setTime(date);
            int mNowYear = mNowDate1.get(Calendar.YEAR);
            int mNowMonth = mNowDate1.get(Calendar.MONTH) + 1;
            mStartTime = mNowYear + "-" + (mNowMonth < 10 ? "0" + mNowMonth : mNowMonth + "");
            mTvTimeItem.setText(mNowYear + "年" + mNowMonth + "月");
            mTopUserTime = mNowDate1.getTimeInMillis();
            // 然后去刷新列表
            MyApplication.mSVProgressHUDShow(getContext(), "正在加载");
            getData(0);
        }).setType(new boolean[]{true, true, false, false, false, false}).setRangDate(mMinDate, mNowDate).setDate(mNowDate).setTitleText("选择年月").isDialog(false).isCenterLabel(false).build();
    }

    // 获取支出明细
    private void getData(int status) {
        // Example: after pages 1 and 2 are loaded, load-more makes mNowPage 3, while a refresh
        // sets it back to 1 regardless of how many pages were loaded.
        if (status > 0) {
            mNowPage++;
        } else {
            mNowPage = 1;
        }
        HttpUtils instance = new HttpUtils("https://api.freight.example:8181/fr-rest/tCaptain/captainOilList") {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtil.showShortToast(BountyDisburseDetailActivity.this.getContext(), R.string.str_net_time_out);
                try {
                    if (status > 0) {
                        // Rolling back keeps the next load-more on the same page. For example, a
                        // failed request for page 3 returns the index to 2, so a retry asks for 3
                        // again.
                        mNowPage--;
                        mSrlRefreshLayout.finishLoadMore(false);
                    } else {
                        MyApplication.mSVProgressHUDHide();
                        mSrlRefreshLayout.finishRefresh(false);
                        setNoDataStyle(true, "点击屏幕即可重新加载");
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onResponse(String s, int i) {
                BountyDisburseDetailDataBean captainOilDataBean = new Gson().fromJson(s, BountyDisburseDetailDataBean.class);
                if (captainOilDataBean.getCode() == 0) {
                    List<BountyDisburseDetailDataBean.DataBean> data = captainOilDataBean.getData();
                    if (status > 0) {
                        mBountyDisburseDetailListAdapter.addData(data);
                        // 加载更多
                        if (data.size() < LIMIT) {
                            // A page of, say, 13 items is fewer than 20, so the footer switches to
                            // no-more-data and further pulls stop requesting.
                            mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mSrlRefreshLayout.finishLoadMore();
                        }
                    } else {
                        MyApplication.mSVProgressHUDHide();
                        // Clearing the no-more-data state first lets a list that previously
                        // reached its end load further pages after this refresh.
                        mSrlRefreshLayout.resetNoMoreData();
                        mSrlRefreshLayout.finishRefresh();
                        mBountyDisburseDetailListAdapter.setNewData(data);
                        int size = data.size();
                        // A null message gives the default empty tip and leaves the area
                        // unclickable, since an empty month is not an error to retry.
                        setNoDataStyle(size <= 0, null);
                        if (size < LIMIT) {
                            mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    ToastUtil.showShortToast(BountyDisburseDetailActivity.this.getContext(), captainOilDataBean.getMessage());
                    if (status > 0) {
                        mNowPage--;
                        mSrlRefreshLayout.finishLoadMore(false);
                    } else {
                        MyApplication.mSVProgressHUDHide();
                        mSrlRefreshLayout.finishRefresh(false);
                        setNoDataStyle(true, "点击屏幕即可重新加载");
                    }
                }
            }
        };
        instance.addParam("captainId", SharedPreferenceUtils.getString("id"));
        instance.addParam("pageNum", String.valueOf(mNowPage));
        instance.addParam("limit", String.valueOf(LIMIT));
        // The parameter name starTime is what the request sends; its value is the year-month
        // filter.
        instance.addParam("starTime", mStartTime);
        instance.clicent();
    }

    // 切换无数据提示样式
    private void setNoDataStyle(boolean isShowNoDataStyle, String msg) {
        mSrlRefreshLayout.setVisibility(isShowNoDataStyle ? View.GONE : View.VISIBLE);
        // The list area takes taps only when an error message is passed, which is what makes the
        // tap-to-reload tip work after a failure.
        mClTransactionDetailListArea.setClickable(!TextUtils.isEmpty(msg));
        mDtvNoDataTip.setVisibility(isShowNoDataStyle ? View.VISIBLE : View.GONE);
        mDtvNoDataTip.setText(TextUtils.isEmpty(msg) ? "这里什么也没有呢" : msg);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cl_transaction_detail_list_area) {
            MyApplication.mSVProgressHUDShow(getContext(), "正在加载");
            getData(0);
        } else if (id == R.id.tv_time_item) {
            Calendar nowCalendar = Calendar.getInstance();
            // Seeding the picker with mTopUserTime makes it open on the month last chosen instead
            // of today.
            nowCalendar.setTimeInMillis(mTopUserTime);
            mTimePickerView.setDate(nowCalendar);
            mTimePickerView.show();
        }
    }
}
