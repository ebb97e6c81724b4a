/*
 * Shows the captain's bounty earnings for one month and one fuel tab, loaded a page at a time from
 * the server. onCreate starts on the current month and tab 0 and loads page 1. After that, a tab
 * change, a month picked in the time picker, a pull-to-refresh or a tap on the reload area each
 * reload page 1, and load-more asks for the page after the one last reported by the server. The
 * fields mNowTabState, mStartTime and mNowPage hold the query state that every getListData call
 * reads. setNoDataStyle switches between the list and an empty or error tip, and that tip can be
 * tapped to retry.
 */
package com.weltedor.driver_new_android.old.purse.captain.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.purse.bean.BountyEarningDetailDataBean;
import com.weltedor.driver_new_android.old.purse.captain.adapter.BountyEarningDetailListAdapter;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.tools.bean.BountyEarningDetailTabDataBean;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class BountyEarningDetailActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Page size sent as limit; a page with fewer rows than this is taken as the last one.
     */
    private static final int LIMIT = 20;
    /**
     * Indexed by tab position, and the value is sent as oilType; TAB_TITLE is the parallel array
     * of tab labels, so both must keep the same length and order.
     */
    private static final int[] TAB_STATE = {0, 1};
    private static final String[] TAB_TITLE = {"柴油", "天然气"};

    private ConstraintLayout mClBountyEarningDetailListArea;
    private DrawableTextView mTvTimeItem;
    private DrawableTextView mDtvNoDataTip;
    private SmartRefreshLayout mSrlRefreshLayout;
    private BountyEarningDetailListAdapter mListAdapter;
    
    private TimePickerView mTimePickerView;

    /**
     * Page number last reported by the server (getCurrent), not by the request; load-more asks for
     * this plus one.
     */
    private int mNowPage = 0;
    /**
     * Selected month as year-month with a two-digit month, sent as the starTime parameter.
     */
    private String mStartTime;
    //当前选中的月份
    private long mTopUserTime;
    /**
     * Tab value from TAB_STATE, 0 at start to match the first tab.
     */
    private int mNowTabState = 0;

    @Override
    protected int setBaseView() {
        return R.layout.activity_bounty_earning_detail;
    }

    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("奖励金收入明细");

        mClBountyEarningDetailListArea = findViewById(R.id.cl_bounty_earning_detail_list_area);
        mClBountyEarningDetailListArea.setOnClickListener(this);
        mTvTimeItem = findViewById(R.id.tv_time_item);
        mTvTimeItem.setOnClickListener(this);
        mDtvNoDataTip = findViewById(R.id.dtv_no_data_tip);
        
        initTab();
        initList();
        // Lower bound of the picker range; the upper bound is the current time captured just
        // below, so months after today cannot be picked.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(2000, 0, 1);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // Calendar.MONTH is zero-based, so a March date gives index 2, then 3, then padded to
        // "03", giving "YYYY-03".
        mStartTime = year + "-" + (month < 10 ? "0" + month : String.valueOf(month));
        mTvTimeItem.setText(year + "年" + month + "月");
        mTopUserTime = calendar.getTimeInMillis();

        initTimePickerView(startCalendar, calendar);
        // Must run after initList, which creates mListAdapter; tab 0 uses the oil icon.
        mListAdapter.setTypeTag(R.mipmap.icon_consumption_oil_type);
        //请求接口获取列表数据
        MyApplication.mSVProgressHUDShow(getContext(), "正在加载");
        getListData(1);
    }

    private void initTab() {
        CommonTabLayout tlSelectedItem = findViewById(R.id.tab_selected_item);
        tlSelectedItem.setTabData(BountyEarningDetailTabDataBean.getInstance(TAB_STATE, TAB_TITLE));
        tlSelectedItem.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                changeTabAndRefreshData(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initList() {
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        mSrlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getListData(mNowPage + 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getListData(1);
            }
        });
        mSrlRefreshLayout.setEnableAutoLoadMore(false);
        RecyclerView rvBountyEarningDetailList = findViewById(R.id.rv_bounty_earning_detail_list);
        rvBountyEarningDetailList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBountyEarningDetailList.setAdapter(mListAdapter = new BountyEarningDetailListAdapter());
    }

    private void changeTabAndRefreshData(int position) {
        // Maps the tab position to the value sent as oilType; switching tab also resets the month
        // to the current one rather than keeping the picked month.
        mNowTabState = TAB_STATE[position];
        mListAdapter.clearData();

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        mStartTime = year + "-" + (month < 10 ? "0" + month : String.valueOf(month));
        mTvTimeItem.setText(year + "年" + month + "月");
        mTopUserTime = calendar.getTimeInMillis();
        // Tab value 0 gets the oil icon and any other value gets the gas icon.
        mListAdapter.setTypeTag(mNowTabState == 0 ? R.mipmap.icon_consumption_oil_type : R.mipmap.icon_consumption_gas_type);
        //刷新数据
        MyApplication.mSVProgressHUDShow(getContext(), "正在加载");
        getListData(1);
    }

    private void initTimePickerView(Calendar minCalendar, Calendar maxCalendar) {
        // The callback runs when the user confirms a date; it stores the new month in the same
        // formats as onCreate and reloads from page 1.
        mTimePickerView = new TimePickerView.Builder(getContext(), (date, v) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            mStartTime = year + "-" + (month < 10 ? "0" + month : String.valueOf(month));
            mTvTimeItem.setText(year + "年" + month + "月");
            mTopUserTime = calendar.getTimeInMillis();
            //刷新数据
            MyApplication.mSVProgressHUDShow(getContext(), "正在加载");
            getListData(1);
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(minCalendar, maxCalendar)
                .setDate(maxCalendar)
                .setTitleText("选择年月").isDialog(false)
                .isCenterLabel(false)
                .build();
    }

    /**
     * page 1 replaces the list and page 2 or more appends; the page argument, not mNowPage,
     * decides how the refresh layout is finished.
     */
    private void getListData(int page) {
        HttpUtils httpUtils = new HttpUtils("https://api.server.example:8181/fr-rest/tCaptain/getCaptainOilOrder") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtil.showShortToast(BountyEarningDetailActivity.this.getContext(), R.string.str_net_time_out);
                // A failed load-more only ends the footer and keeps the rows already shown; a
                // failed first page hides the list and shows a tap-to-reload tip.
                if (page > 1) {
                    mSrlRefreshLayout.finishLoadMore(false);
                } else {
                    mSrlRefreshLayout.finishRefresh(false);
                    setNoDataStyle(true, "点击屏幕即可重新加载");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                Gson gson = new Gson();
                BountyEarningDetailDataBean detailDataBean = gson.fromJson(response, BountyEarningDetailDataBean.class);
                int code = detailDataBean.getCode();

                if (code == 0) {
                    // The server's current page is stored so the next load-more requests the page
                    // after it, for example current 3 leads to a request for page 4.
                    mNowPage = detailDataBean.getCurrent();
                    List<BountyEarningDetailDataBean.DataBean> detailDataBeans = detailDataBean.getData();

                    if (page > 1) {
                        mListAdapter.addData(detailDataBeans);

                        // A short page, such as 7 rows against a limit of 20, marks the end so the
                        // footer stops offering load-more.
                        if (detailDataBeans.size() < LIMIT) {
                            mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mSrlRefreshLayout.finishLoadMore();
                        }
                    } else {
                        // Clears an earlier no-more-data state so that load-more works again after
                        // a refresh, tab change or month change.
                        mSrlRefreshLayout.resetNoMoreData();
                        mSrlRefreshLayout.finishRefresh();

                        mListAdapter.setNewData(detailDataBeans);

                        int length = detailDataBeans.size();
                        // An empty first page shows the default empty tip; passing null also
                        // leaves the area not clickable, so there is no reload on tap.
                        setNoDataStyle(length <= 0, null);

                        // With a full first page, load-more stays available.
                        if (length < LIMIT) {
                            mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    ToastUtil.showShortToast(BountyEarningDetailActivity.this.getContext(), detailDataBean.getMessage());
                    if (page > 1) {
                        mSrlRefreshLayout.finishLoadMore(false);
                    } else {
                        mSrlRefreshLayout.finishRefresh(false);
                        setNoDataStyle(true, "点击屏幕即可重新加载");
                    }
                }
            }
        };
        httpUtils.addParam("pageIndex", String.valueOf(page));
        httpUtils.addParam("limit", String.valueOf(LIMIT));
        httpUtils.addParam("captainId", SharedPreferenceUtils.getString("id"));
        httpUtils.addParam("oilType", String.valueOf(mNowTabState));
        httpUtils.addParam("starTime", mStartTime);
        httpUtils.clicent();
    }

    private void setNoDataStyle(boolean isNoData, String tip) {
        mSrlRefreshLayout.setVisibility(isNoData ? View.GONE : View.VISIBLE);
        // Only a non-empty tip (the error case) makes the area clickable, and tapping it triggers
        // the reload in onClick.
        mClBountyEarningDetailListArea.setClickable(!TextUtils.isEmpty(tip));
        mDtvNoDataTip.setVisibility(isNoData ? View.VISIBLE : View.GONE);
        mDtvNoDataTip.setText(TextUtils.isEmpty(tip) ? "这里什么也没有呢" : tip);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        
        if (viewId == R.id.cl_bounty_earning_detail_list_area) {
            MyApplication.mSVProgressHUDShow(getContext(), "正在加载");
            getListData(1);
        } else if (viewId == R.id.tv_time_item) {
            // Reopens the picker on the month last chosen instead of the current month.
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTimeInMillis(mTopUserTime);
            mTimePickerView.setDate(selectedDate);
            mTimePickerView.show();
        }
    }
}
