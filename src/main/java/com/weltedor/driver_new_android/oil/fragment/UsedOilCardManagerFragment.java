/*
 * Shows a paged list of already used cards for one card type, which is passed in through the
 * fragment arguments. initView sets up the pull-to-refresh layout and the adapter, and initData
 * reads the type and starts the first load. Every load goes through getListData. Its kind argument
 * decides which page is requested, whether the full-screen loading and tip states are used, and
 * which refresh or load-more animation is closed. mPage holds the page the server last reported
 * and is shared by the refresh and load-more paths.
 */
package com.weltedor.driver_new_android.oil.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.activity.ChargingOrderActivity;
import com.weltedor.driver_new_android.oil.activity.OilCardDetailActivity;
import com.weltedor.driver_new_android.oil.activity.OilCardManagerActivity;
import com.weltedor.driver_new_android.oil.adapter.OilCardListAdapter;
import com.weltedor.driver_new_android.oil.bean.GetGasOrderListDataBean;
import com.weltedor.driver_new_android.oil.bean.OilCardDataBean;
import com.weltedor.driver_new_android.oil.request.GetOilListRequest;
import com.weltedor.tools.action.StatusAction;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.layout.StatusLayout;

import java.util.List;

/**
 * 类的作用: 已使用油卡列表
 */
public class UsedOilCardManagerFragment extends BaseFragment<OilCardManagerActivity> implements StatusAction {

    /**
     * Stores the card type under the key "oilType", which initData reads back, so create the
     * fragment through this factory.
     */
    public static UsedOilCardManagerFragment newInstance(int oilType){
        Bundle args = new Bundle();
        args.putInt("oilType", oilType);
        UsedOilCardManagerFragment fragment = new UsedOilCardManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page number the server last reported. Load-more asks for one past it, so after page 3 has
     * loaded the next request is for page 4.
     */
    private int mPage = 1;
    private int mOilType;
    private SmartRefreshLayout mSrlRefreshLayout;
    private RecyclerView mRvOilCardList;
    private OilCardListAdapter mOilCardListAdapter;

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.sl_status_layout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oil_card_manager;
    }

    @Override
    protected void initView() {
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        mRvOilCardList = findViewById(R.id.rv_oil_card_list);
        initList();
    }

    @Override
    protected void initData() {
        // Falls back to -1 when no argument was set, and the empty-state text treats -1 as all
        // card types.
        mOilType = getInt("oilType", -1);
        getListData(0);
    }

    private void initList() {
        mSrlRefreshLayout.setOnRefreshListener(refreshLayout -> getListData(1));
        mSrlRefreshLayout.setOnLoadMoreListener(refreshLayout -> getListData(2));
        // Load-more fires only on an explicit pull-up, and not while the rows fail to fill the
        // screen, so a short first page does not trigger a second request.
        mSrlRefreshLayout.setEnableAutoLoadMore(false);
        mSrlRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRvOilCardList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mOilCardListAdapter = new OilCardListAdapter();
        mRvOilCardList.setAdapter(mOilCardListAdapter);
        // Tapping a used card only shows a warning toast naming its kind: type 0 maps to the oil
        // label, 3 to the charging label, and any other value to the gas label.
        mOilCardListAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            int oilType = mOilCardListAdapter.getSelectedData(position).getOilType();
            ToastUtils.show(Mode.WARN, getString(R.string.str_oil_card_used_tips,
                    oilType == 0? "油" : oilType == 3? "充电" : "气"));
        });

        mOilCardListAdapter.setOnItemChildClickListener((adapter, itemView, position) -> {
            int id = itemView.getId();
            if(id == R.id.ll_oil_card_control_area){
                int oilType = mOilCardListAdapter.getSelectedData(position).getOilType();
                // Charging cards (type 3) open the charging order screen with no order passed.
                // Every other type opens the card detail screen with its order number and a flag
                // that is true for any type except 0.
                if(oilType == 3){
                    ChargingOrderActivity.start(getAttachActivity(), null);
                    return;
                }
                OilCardDetailActivity.start(getAttachActivity(), mOilCardListAdapter.getSelectedData(position).getOrderNum(), oilType != 0);
            }
        });
    }

    private void getListData(final int onRefreshKind /*0:查询所有,1:下拉刷新,2:上拉加载*/) {
        if(onRefreshKind == 0){
            showRootLoading();
        }
        // Passes 2 as the third argument where the usable-card list passes 1. The first load and
        // pull-down both ask for page 1.
        GetOilListRequest request = new GetOilListRequest(getActivity(), mOilType, 2);
        request.setPages(onRefreshKind > 1 ? mPage + 1 : 1);
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
                @Override
                public void onSuccess(String result) {
                    GetGasOrderListDataBean bean = GsonUtils.format(result, GetGasOrderListDataBean.class);
                    List<OilCardDataBean> list = bean.getData();
                    // The server's current page replaces mPage rather than being incremented
                    // locally. A reply for page 1 replaces the adapter rows, resets the
                    // no-more-data state and scrolls to the top, while any later page is appended.
                    mPage = bean.getCurrent();
                    if (mPage == 1) {
                        mOilCardListAdapter.setNewData(list);
                        mRvOilCardList.scrollToPosition(0);
                        mSrlRefreshLayout.resetNoMoreData();
                    } else {
                        mOilCardListAdapter.addData(list);
                    }
                    if (mOilCardListAdapter.getData().size() > 0) {
                        // 20: page size of one request
                        if (onRefreshKind == 0) {
                            // A page shorter than 20 rows ends the list; for example, 12 rows on
                            // the first load disables further load-more. The full-screen loading
                            // state is cleared either way.
                            if (list.size() < 20) {
                                mSrlRefreshLayout.finishRefreshWithNoMoreData();
                            }
                            showRootComplete();
                        } else if (onRefreshKind == 1) {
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
                        // With no rows at all, the refresh animation is closed and an empty-state
                        // tip with a reload button replaces the list. A mOilType of -1 gets the
                        // combined oil, gas and charging label.
                        mSrlRefreshLayout.finishRefresh();
                        String oilName = mOilType == 0? "油" : mOilType == 3? "充电" : mOilType == -1? "油气电" : "气";
                        showRootTips("一张" + oilName + "卡也没有呢~", "刷新列表", v -> getListData(0));
                    }
                }

                @Override
                public void onFailure(int code, String e) {
                    // Only the first load owns the full-screen state, so its failure shows the
                    // error with a retry button. A failed gesture only closes its own animation as
                    // unsuccessful and shows the tip when no rows are left.
                    if (onRefreshKind == 0) {
                        showRootTips(e, "重试", v -> getListData(0));
                    } else {
                        if (onRefreshKind > 1) {
                            mSrlRefreshLayout.finishLoadMore(false);
                        } else {
                            mSrlRefreshLayout.finishRefresh(false);
                        }
                        if (mOilCardListAdapter.getData().size() <= 0) {
                            showRootTips(e, "重试", v -> getListData(0));
                        }
                    }
                }
            });
    }
}
