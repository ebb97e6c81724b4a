/*
 * Shows one tab of carrier input batches filtered by a ticket state, with pull-to-refresh and
 * load-more paging. newInstance stores the state in the arguments, initData reads it into
 * mTicketState, and getData sends it with a page number on each request. Full reloads of page 1
 * start from onActivityResume, while mIsForceRefresh is still set, and from every
 * onFragmentResume(true). Pull and load-more gestures call getData without the full-screen loading
 * view. Page 1 replaces the adapter data and later pages append to it. mPage is taken from the
 * server's reply, and the cumulative adapter size is compared with the reply's total to decide
 * when paging ends.
 */
package com.weltedor.driver_new_android.carrier.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.carrier.activity.CarrierInputManagementActivity;
import com.weltedor.driver_new_android.carrier.activity.CarrierUploadTicketInfoActivity;
import com.weltedor.driver_new_android.carrier.adapter.CarrierInputManageBatchListAdapter;
import com.weltedor.driver_new_android.carrier.bean.CarrierTicketListDataBean;
import com.weltedor.driver_new_android.carrier.bean.CarrierTicketListItemDataBean;
import com.weltedor.driver_new_android.carrier.request.CarrierTicketListRequest;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.util.ClipboardUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.widget.layout.StatusLayout;

import java.util.List;

/**
 * 进件管理模块
 * 说明：承运商进件批次列表
 */
public class CarrierInputManageBatchListFragment extends BaseFragment<CarrierInputManagementActivity> {

    /**
     * Argument key shared by newInstance, which writes the state, and initData, which reads it
     * back.
     */
    private static final String KEY_TICKET_STATE = "ticketState";

    /**
     * Puts the state in the fragment arguments rather than a field, so the value survives when the
     * system recreates the fragment.
     */
    public static CarrierInputManageBatchListFragment newInstance(int ticketState) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TICKET_STATE, ticketState);
        CarrierInputManageBatchListFragment fragment = new CarrierInputManageBatchListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 页面加载布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carrier_input_manage_batch_list;
    }

    // 状态布局
    private StatusLayout mSlStatusLayout;
    // 刷新布局
    private SmartRefreshLayout mSrlRefreshLayout;
    // 进件列表
    private RecyclerView mRvCarrierInputManageBatchList;

    // 适配器
    private CarrierInputManageBatchListAdapter mAdapter;
    // 页码
    private int mPage = 1;
    // 票据状态
    private int mTicketState;
    // 是否需要强制刷新
    private boolean mIsForceRefresh = true;

    /**
     * 初始化控件布局
     */
    @Override
    protected void initView() {
        // 状态布局
        mSlStatusLayout = findViewById(R.id.sl_status_layout);
        // 刷新布局
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        // 进件列表
        mRvCarrierInputManageBatchList = findViewById(R.id.rv_carrier_input_manage_batch_list);
        // 初始化进件列表
        initList();
    }

    /**
     * 初始化进件列表
     */
    private void initList() {
        // 设置上拉、下拉监听
        mSrlRefreshLayout.setEnableAutoLoadMore(false);
        mSrlRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Gestures pass false, so the refresh header or footer shows progress instead of the
        // status layout, and each callback must end with a matching finish call in getData.
        mSrlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down always restarts from page 1, whatever page has been loaded.
                getData(1, false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // mPage is not advanced here. It changes only when a success reply's current page
                // is copied in, so a failed load-more leaves mPage alone and the next attempt asks
                // for the same page.
                getData(mPage + 1, false);
            }
        });
        // 设置布局管理器
        mRvCarrierInputManageBatchList.setLayoutManager(new LinearLayoutManager(getContext()));
        // 设置适配器
        mRvCarrierInputManageBatchList.setAdapter(mAdapter = new CarrierInputManageBatchListAdapter());
        // 设置item某个控件点击事件
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            // position indexes the adapter's current data list. That list is replaced or appended
            // to by getData, so the item is read at click time.
            CarrierTicketListItemDataBean itemDataBean = mAdapter.getData().get(position);
            if (viewId == R.id.tv_copy_batch_num) {
                ClipboardUtils.copy(getContext(), "申请编号", itemDataBean.getTicketCarrierId());
            } else if (viewId == R.id.btn_upload_ticket_info) {
                // For state 4 the item's stored ticket fields and income time go through the
                // longer start overload; any other state opens the upload screen with only the
                // ticket id.
                if (itemDataBean.getTicketState() == 4) {
                    CarrierUploadTicketInfoActivity.start(getAttachActivity(), itemDataBean.getTicketCarrierId(),
                            itemDataBean.getFplx(), itemDataBean.getFppic(), itemDataBean.getFphm(),
                            itemDataBean.getFpdm(), itemDataBean.getIncomeTime());
                } else {
                    CarrierUploadTicketInfoActivity.start(getAttachActivity(), itemDataBean.getTicketCarrierId());
                }
            }
        });
    }

    /**
     * 初始化相关数据
     */
    @Override
    protected void initData() {
        // 票据状态
        mTicketState = getInt(KEY_TICKET_STATE);
    }

    /**
     * Activity执行了 onResume() 方法
     */
    @Override
    protected void onActivityResume() {
        // 判断是否需要强制刷新
        if (mIsForceRefresh) {
            // Runs only until the first successful load clears mIsForceRefresh;
            // setForceRefresh(true) re-arms it so the next activity resume reloads page 1.
            getData(1, true);
        }
    }

    /**
     * 这个 Fragment 执行了 onResume()/onPause() 方法
     *
     * @param isResume 是否恢复
     */
    @Override
    protected void onFragmentResume(boolean isResume) {
        // 判断是否执行了 onResume() 方法
        if (isResume) {
            // Unlike onActivityResume, this ignores mIsForceRefresh and reloads page 1 with the
            // loading view each time the fragment resumes.
            getData(1, true);
        }
    }

    @Override
    public void onDestroy() {
        // The status layout is released after the superclass teardown, so it must not be used once
        // this has run.
        super.onDestroy();
        // 释放 StatusLayout
        mSlStatusLayout.release();
    }

    /**
     * 设置是否需要强制刷新
     *
     * @param isForce 是否强制刷新
     */
    public void setForceRefresh(boolean isForce) {
        // Read only by onActivityResume; any successful getData sets it back to false.
        mIsForceRefresh = isForce;
    }

    /**
     * 获取进件列表
     *
     * @param page            当前页码
     * @param isShowLoadingUi 是否展示加载中Ui
     */
    private void getData(final int page, final boolean isShowLoadingUi) {
        // 判断当前是否展示加载中的 Ui
        if (isShowLoadingUi) {
            // The hint is cleared and the retry listener dropped first, so text or a retry action
            // left from an earlier empty or error state does not show over the loading view.
            mSlStatusLayout.setHint("").setOnRetryListener(null).show(StatusLayout.LOADING);
        }
        NetUtils.getInstance().startRequest(new CarrierTicketListRequest(getAttachActivity(), mTicketState, page), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                CarrierTicketListDataBean ticketListDataBean = GsonUtils.format(result, CarrierTicketListDataBean.class);
                CarrierTicketListDataBean.DataBean data = ticketListDataBean.getData();
                // Taking the page from the reply keeps load-more in step with the server: after
                // page 2 loads, the next gesture requests page 3.
                mPage = data.getCurrent();
                List<CarrierTicketListItemDataBean> queryList = data.getRecords();
                // total counts every record on the server, not this page, so it is compared with
                // the accumulated adapter size below.
                int totalData = data.getTotal();
                // 判断是否刷新
                if (page == 1) {
                    // 设置新数据
                    mAdapter.setNewData(queryList);
                    // 重置加载状态
                    mSrlRefreshLayout.resetNoMoreData();
                } else {
                    // 添加数据
                    mAdapter.addData(queryList);
                }
                // 判断当前是否展示加载中的 Ui
                if (isShowLoadingUi) {
                    // 判断数据集合
                    if (mAdapter.getData().size() > 0) {
                        // 隐藏状态视图
                        mSlStatusLayout.hide();
                        // 判断加载状态
                        if (mAdapter.getData().size() >= totalData) {
                            // 完成刷新并标记没有更多数据
                            mSrlRefreshLayout.finishRefreshWithNoMoreData();
                        }
                    } else {
                        // 设置提示
                        mSlStatusLayout.setHint("暂无数据")
                                // 设置重试按钮文本
                                .setRetryBtnText("刷新")
                                // 监听重试
                                .setOnRetryListener(view1 -> getData(1, true))
                                // 显示错误视图
                                .show(StatusLayout.NORMAL);
                    }
                } else {
                    // 完成刷新
                    if (page == 1) {
                        // Example: total 25 with 10 rows per page. Page 1 gives 10 rows, 10 < 25,
                        // so finishRefresh leaves load-more open. After page 3 the adapter holds
                        // 25 rows, 25 >= 25, and no-more-data is set.
                        if (mAdapter.getData().size() >= totalData) {
                            // 完成刷新并标记没有更多数据
                            mSrlRefreshLayout.finishRefreshWithNoMoreData();
                        } else {
                            // 完成刷新
                            mSrlRefreshLayout.finishRefresh();
                        }
                    } else {
                        // The same cumulative check is used for load-more, so the footer locks
                        // once the appended rows reach the server total.
                        if (mAdapter.getData().size() >= totalData) {
                            // 完成加载并标记没有更多数据
                            mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // 完成加载
                            mSrlRefreshLayout.finishLoadMore();
                        }
                    }
                    // 判断数据集合
                    if (mAdapter.getData().size() == 0) {
                        // 设置提示
                        mSlStatusLayout.setHint("暂无数据")
                                // 设置重试按钮文本
                                .setRetryBtnText("刷新")
                                // 监听重试
                                .setOnRetryListener(view1 -> getData(1, true))
                                // 显示错误视图
                                .show(StatusLayout.NORMAL);
                    }
                }
                // 设置强制刷新状态
                mIsForceRefresh = false;
            }

            // With the loading view up, the whole area becomes an error page with retry. After a
            // gesture, only the gesture is ended as failed, and existing rows stay unless the list
            // is empty.
            @Override
            public void onFailure(int responseCode, String responseMessage) {
                // 判断当前是否展示加载中的 Ui
                if (isShowLoadingUi) {
                    // 显示异常
                    // 设置提示
                    mSlStatusLayout.setHint(responseMessage)
                            // 设置重试按钮文本
                            .setRetryBtnText("重试")
                            // 监听重试
                            .setOnRetryListener(view -> getData(1, true))
                            // 显示错误视图
                            .show(StatusLayout.NORMAL);
                } else {
                    // 完成刷新
                    if (page == 1) {
                        // 完成刷新
                        mSrlRefreshLayout.finishRefresh(false);
                    } else {
                        // 完成加载
                        mSrlRefreshLayout.finishLoadMore(false);
                    }
                    // 判断数据集合
                    if (mAdapter.getData().size() <= 0) {
                        // 显示异常
                        // 设置提示
                        mSlStatusLayout.setHint(responseMessage)
                                // 设置重试按钮文本
                                .setRetryBtnText("重试")
                                // 监听重试
                                .setOnRetryListener(view -> getData(1, true))
                                // 显示错误视图
                                .show(StatusLayout.NORMAL);
                    }
                }
            }
        });
    }
}
