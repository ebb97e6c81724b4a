/*
 * Shows one paged list of captain waybills for a single state and reports that state's total back
 * to the tab that hosts it. The state travels in the arguments bundle and is read into STATE in
 * initView. initData and the refresh layout's pull and load-more callbacks all go through getData.
 * getData records the requested page in mPage, replaces or appends adapter rows on success, and
 * switches between the list and the empty tip. It then ends the refresh or load-more animation,
 * treating a page of fewer than 20 rows as the last one, and on failure steps mPage back.
 */
package com.weltedor.driver_new_android.waybill.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.waybill.activity.WaybillDetailActivity;
import com.weltedor.driver_new_android.waybill.adapter.WaybillListAdapter;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.driver_new_android.waybill.bean.WaybillListDataBean;
import com.weltedor.driver_new_android.waybill.constant.OrderShowType;
import com.weltedor.driver_new_android.waybill.request.CaptainWaybillListRequest;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.util.ClipboardUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.List;

public class CaptainWaybillListFragment extends BaseFragment<MainActivity> {

    /**
     * Key under which the waybill state is stored in the fragment's arguments.
     */
    private static final String KEY_STATE = "state";

    private SmartRefreshLayout mSrlRefreshLayout;
    private RecyclerView mRvWaybillList;
    private DrawableTextView mDtvNoDataTip;

    private WaybillListAdapter mWaybillListAdapter;

    /**
     * Last page requested; load-more asks for mPage + 1, and a failed page above 1 is rolled back
     * so the next pull retries it.
     */
    private int mPage = 1;

    /**
     * Set by the constructor into the arguments bundle and read back in initView, so a fragment the
     * system re-creates keeps its state.
     */
    private int STATE;

    /**
     * 获取CaptainWaybillListFragment的实例
     *
     * @param state ：运单状态
     */
    public static CaptainWaybillListFragment newInstance(int state) {

        return new CaptainWaybillListFragment(state);
    }

    /**
     * Public no-arg constructor the framework uses when it re-creates the fragment; the state then
     * comes from the restored arguments.
     */
    public CaptainWaybillListFragment() {
    }

    public CaptainWaybillListFragment(int state) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_STATE, state);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_waybill_list;
    }

    @Override
    protected void initView() {

        STATE = getInt(KEY_STATE);
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        mRvWaybillList = findViewById(R.id.rv_waybill_list);
        mDtvNoDataTip = findViewById(R.id.dtv_no_data_tip);

        initList();
    }

    @Override
    protected void initData() {

        getData(1, false);
    }

    private void initList() {

        // Load-more runs only on an explicit pull, and never while the rows do not fill the
        // screen.
        mSrlRefreshLayout.setEnableAutoLoadMore(false);
        mSrlRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        mSrlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                getData(1, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Continues from the last requested page; after a failure mPage has already been
                // stepped back, so the same page is asked for again.
                getData(mPage + 1, true);
            }
        });

        mRvWaybillList.setLayoutManager(new LinearLayoutManager(getContext()));
        mWaybillListAdapter = new WaybillListAdapter(WaybillListAdapter.CAPTAIN);

        mRvWaybillList.setAdapter(mWaybillListAdapter);

        // Position indexes the adapter's current rows; the copy button copies the order number,
        // and the detail button opens the captain view of the order.
        mWaybillListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderListDataBean orderListDataBean = mWaybillListAdapter.getData().get(position);
            if (view.getId() == R.id.tv_copy_order) {

                ClipboardUtils.copy(getContext(), "订单号", orderListDataBean.getOrderNum());

            } else if (view.getId() == R.id.tv_show_waybill_detail) {

                WaybillDetailActivity.start(getAttachActivity(), orderListDataBean.getOrderId(), OrderShowType.TYPE_CAPTAIN);
            }
        });
        // Tapping anywhere on a row opens the same detail screen as the detail button.
        mWaybillListAdapter.setOnItemClickListener((adapter, view, position) -> {

            List<OrderListDataBean> data = mWaybillListAdapter.getData();
            OrderListDataBean orderListDataBean = data.get(position);
            WaybillDetailActivity.start(getAttachActivity(), orderListDataBean.getOrderId(), OrderShowType.TYPE_CAPTAIN);
        });
    }

    private void getData(int page, boolean isManualRefresh) {

        // Set before the request, so the callbacks below read mPage as the page this call asked
        // for.
        mPage = page;
        CaptainWaybillListRequest request = new CaptainWaybillListRequest(getContext(),
                STATE, mPage);
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {

            @Override
            public void onSuccess(String data) {

                WaybillListDataBean.ResultBean result = GsonUtils.format(data,
                        WaybillListDataBean.class).getResult();

                // The cast and requireParentFragment need this fragment to be a child of
                // WaybillTabFragment; any other host throws here.
                WaybillTabFragment parentFragment = (WaybillTabFragment) requireParentFragment();
                parentFragment.updateWaybillNum(STATE, result.getTotal());

                List<OrderListDataBean> list = result.getList();
                // A first page replaces all rows and clears the no-more-data flag, so load-more
                // works again after a refresh had reached the end.
                if (page == 1) {

                    mWaybillListAdapter.setNewData(list);

                    mSrlRefreshLayout.resetNoMoreData();
                } else {

                    mWaybillListAdapter.addData(list);
                }

                // Visibility depends on every row loaded so far, not only on this page.
                if (mWaybillListAdapter.getData().size() > 0) {

                    mRvWaybillList.setVisibility(View.VISIBLE);
                    mDtvNoDataTip.setVisibility(View.GONE);
                } else {

                    mRvWaybillList.setVisibility(View.GONE);
                    mDtvNoDataTip.setVisibility(View.VISIBLE);
                }

                // 返回条数少于每页条数(20)时表示没有更多数据
                if (isManualRefresh) {

                    // Example: a manual refresh of page 1 that returns 12 rows ends with
                    // no-more-data, while load-more of page 3 returning 20 rows ends normally and
                    // allows another page.
                    if (mPage == 1) {

                        if (list.size() < 20) {

                            mSrlRefreshLayout.finishRefreshWithNoMoreData();
                        } else {

                            mSrlRefreshLayout.finishRefresh();
                        }
                    } else {

                        if (list.size() < 20) {

                            mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {

                            mSrlRefreshLayout.finishLoadMore();
                        }
                    }
                } else {

                    // The initial automatic load starts no animation; only a short page sets
                    // no-more-data, and a full page leaves the layout untouched.
                    if (list.size() < 20) {

                        mSrlRefreshLayout.finishRefreshWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

                // Rows that are already loaded stay visible; the empty tip appears only when
                // nothing has ever loaded.
                if (mWaybillListAdapter.getData().size() <= 0) {

                    mRvWaybillList.setVisibility(View.GONE);
                    mDtvNoDataTip.setVisibility(View.VISIBLE);
                }

                if (isManualRefresh) {

                    if (mPage == 1) {
                        // Passing false ends the animation as a failed refresh.
                        mSrlRefreshLayout.finishRefresh(false);
                    } else {
                        mSrlRefreshLayout.finishLoadMore(false);
                    }
                }
                // Example: load-more of page 3 fails, mPage drops back to 2, and the next
                // load-more asks for page 3 again.
                if (mPage > 1) {
                    mPage -= 1;
                }
            }
        });
    }
}
