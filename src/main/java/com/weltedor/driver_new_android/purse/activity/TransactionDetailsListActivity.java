/*
 * Shows the wallet's income and expense records for one chosen month as a paged list of 20 records
 * per page. A month filter in the top area opens a year-month picker. Picking a month,
 * pull-to-refresh and load-more all go through getData, which reads a status code to decide
 * whether to restart at page 1 or fetch the next page, and which loading, empty or no-more-data
 * state to show. mNowPage and mBeginDate are the request state these paths share, and mTopUserTime
 * keeps the picked month so the picker reopens on it. Tapping a record opens its detail page.
 */
package com.weltedor.driver_new_android.purse.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.purse.bean.TransactionDetailsDataBean;
import com.weltedor.driver_new_android.purse.request.GetTransactionDetailsRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.activity.TransactionDetailActivity;
import com.weltedor.tools.adapter.TransactionDetailListAdapter;
import com.weltedor.tools.bean.TransactionDetailItemBean;
import com.weltedor.tools.widget.pickerview.TimePickerViewBuilder;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.Calendar;
import java.util.List;

/**
 * 钱包 —— 列表
 * */
public class TransactionDetailsListActivity extends NormalActivity {
    /**
     * Month filter label in the top layout. It is assigned in initContentTopLayout, shows the
     * month as year年month月 and opens the picker when tapped.
     */
    private DrawableTextView mTvTimeItem ;
    /***当前请求页面*/
    private int mNowPage = 1;
    /**选择的日期*/
    private String mBeginDate;
    /**选择器*/
    private TimePickerView mTimePickerView;
    /**选择日期之后顶部控件显示的时间*/
    private long mTopUserTime;
    /**适配器*/
    private TransactionDetailListAdapter mAdapter;


    @Override
    protected void initView() {
        setPageTitle("收支明细");
        initList();
        //注意年 从 2000 开始的
        Calendar min = Calendar.getInstance();
        // Calendar months are zero-based, so (2000, 0, 1) is the first day of January, the
        // earliest month the picker allows.
        min.set(2000,0,1);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        //月 - 1
        int month = now.get(Calendar.MONTH) + 1;
        // Builds the yyyyMM value sent with the request: month 3 is padded to "03" and appended to
        // the four-digit year, while month 11 is appended as it is.
        mBeginDate = year + (month < 10 ? "0" + month : String.valueOf(month));
        // mTvTimeItem must already be set here, so the base class has to call initContentTopLayout
        // before initView.
        mTvTimeItem.setText(year+"年"+month+"月");
        mTopUserTime = now.getTimeInMillis();
        initTimePickerView(min, now);
    }


    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Status -1 loads page 1 behind the full-page loading view.
        getData(-1);
    }

    @Override
    protected void initContentTopLayout(FrameLayout contentTopLayout) {
        View topLayout = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_transaction_details_time_filter_include,contentTopLayout) ;
        //控件
        mTvTimeItem =  topLayout.findViewById(R.id.tv_time_item);
        setOnClickListener(mTvTimeItem);
    }


    private void initList(){
        // Pull-to-refresh reloads page 1 with status 0, and load-more asks for the next page with
        // status 1.
        setOnRefreshListener(refreshLayout -> {
            getData(0);
        });
        setOnLoadMoreListener(refreshLayout -> {
            getData(1);
        });
        setEnableAutoLoadMore(false);
        RecyclerView recyclerView = findViewById(R.id.rv_transaction_detail_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new TransactionDetailListAdapter();
        recyclerView.setAdapter(mAdapter);

        //item 点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> TransactionDetailActivity.showDetailPage(getCurrentActivity(),mAdapter.getItem(position)));
    }


    private void initTimePickerView(Calendar min , Calendar now){
        // On selection the picker rewrites the same three values that initView set for the current
        // month, then reloads from page 1 behind the full-page loading view. Its range runs from
        // 2000 up to the current month.
        mTimePickerView = new TimePickerViewBuilder(getContext(), 1003, (date, v) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            // 月 - 1
            int month = calendar.get(Calendar.MONTH) + 1;
            mBeginDate =  year + (month < 10 ? "0" + month : String.valueOf(month));
            mTvTimeItem.setText(year+"年"+month+"月");
            mTopUserTime = calendar.getTimeInMillis();

            //直接刷新数据
            getData(-1);
        }).setRangDate(min,now)
                .setTitleText("选择年月")
                .isDialog(false)	//是否将TimePickerView 显示在常规窗口内，如果爱点击，最好设置为true
                .build();
    }


    /**
     * 获取数据
     * @param status -1 首次 ,  0 刷新获取数据 , 1,加载更多
     * */
    private void getData(int status){
        NetUtils.getInstance().cancelRequest(getActivity());
        //刷新和获取首次数据的时候 强制把问题没有更多数据的时候 false 掉
        resetNoMoreData();
        if(status == -1){
            //首次
            showRootLoading();
        }

        if(status > 0){
            //表明是加载更多
            mNowPage++;
        }else{
            //首次和刷新时从第一页开始
            mNowPage = 1;
        }

        // Page of this call, captured because a later getData may change mNowPage before this
        // response arrives. The failure path rolls back only when mNowPage still equals this
        // value. Example: a load-more moves page 2 to 3 and fails, so it drops back to 2 and the
        // next load-more asks for 3 again; if a refresh reset it to 1 in the meantime, it stays 1.
        final int requestedPage = mNowPage;
        GetTransactionDetailsRequest request = new GetTransactionDetailsRequest(getActivity() ,mNowPage,mBeginDate);
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {
                TransactionDetailsDataBean transactionDetailsDataBean = GsonUtils.format(data,TransactionDetailsDataBean.class);
                List<TransactionDetailItemBean> list = transactionDetailsDataBean.getData() ;
                // 每页 20 条，不足一页即没有更多数据
                if(status > 0){
                    mAdapter.addData(list);
                    // Example: a page of 13 records ends paging, while exactly 20 leaves load-more
                    // on even if the next page turns out empty.
                    if(list.size() < 20){
                        finishLoadMoreWithNoMoreData();
                    }else{
                        finishLoadMoreSuccess();
                    }
                }else{
                    // First load and refresh replace the whole list instead of appending to it.
                    mAdapter.setNewData(list);
                    if(status == 0){
                        if(list.size() < 20){
                            finishRefreshWithNoMoreData();
                        }else{
                            finishRefreshSuccess();
                        }
                        // On refresh, an empty result shows the empty-state tip.
                        if (mAdapter.getData().size() <= 0){
                            showRootTips("这里什么也没有呢",null);
                        }
                    }else{
                        // On first load the full-page loading view closes only when records exist,
                        // and the no-more-data mark is set only for a short non-empty page.
                        if (mAdapter.getData().size() > 0){
                            showRootComplete();
                            if(list.size() < 20){
                                finishRefreshWithNoMoreData();
                            }
                        }else{
                            showRootTips("这里什么也没有呢",null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if(status < 0){
                    // A failed first load shows the message with a retry that repeats the first
                    // load.
                    showRootTips(message, v -> getData(-1));
                }else if(status > 0){
                    if(mNowPage == requestedPage){
                        mNowPage--;
                    }
                    finishLoadMoreFailure();
                }else{
                    finishRefreshFailure();
                }
            }
        });
    }



/********************************************触发事件********************************************/
    @Override
    public void onClick(View v) {
        if (v == mTvTimeItem){
            Calendar calendar = Calendar.getInstance() ;
            calendar.setTimeInMillis(mTopUserTime);
            // The picker reopens on the last chosen month, or on the current month before any
            // choice.
            mTimePickerView.setDate(calendar);
            mTimePickerView.show();
        }
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_transaction_details_list;
    }
}
