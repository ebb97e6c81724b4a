/*
 * Shows a paged list of usable cards for one card type and lets the user pick one, which is handed
 * to the host activity through returnSelectOilCardInfo. Loading follows the same flow as the
 * used-card list: getListData requests a page chosen by its kind argument, the server's current
 * page is stored in mPage, and page 1 replaces the rows while later pages are appended. Before
 * rows are shown, charging cards are dropped whenever the host activity asks for charging stations
 * to be filtered.
 */
package com.weltedor.driver_new_android.oil.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.OilUtils;
import com.weltedor.driver_new_android.oil.activity.OilCardDetailListActivity;
import com.weltedor.driver_new_android.oil.activity.OilCardManagerActivity;
import com.weltedor.driver_new_android.oil.adapter.UsefulOilCardListAdapter;
import com.weltedor.driver_new_android.oil.bean.GetGasOrderListDataBean;
import com.weltedor.driver_new_android.oil.bean.OilCardDataBean;
import com.weltedor.driver_new_android.oil.request.GetOilListRequest;
import com.weltedor.tools.action.StatusAction;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.widget.layout.StatusLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的作用: 可用的油卡列表
 */
public class UsefulOilCardManagerFragment extends BaseFragment<OilCardManagerActivity> implements StatusAction {

    /**
     * Puts the card type under "oilType" for initData to read; initData uses -1 when it is
     * missing.
     */
    public static UsefulOilCardManagerFragment newInstance(int oilType){
        Bundle args = new Bundle();
        args.putInt("oilType", oilType);
        UsefulOilCardManagerFragment fragment = new UsefulOilCardManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int mPage = 1;
    private int mOilType;
    private SmartRefreshLayout mSrlRefreshLayout;
    private RecyclerView mRvOilCardList;
    private UsefulOilCardListAdapter mOilCardListAdapter;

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
        // Both tip views come from the layout shared with the used-card list, which leaves them
        // untouched; only this list makes them visible.
        findViewById(R.id.tv_can_consumption_tips).setVisibility(View.VISIBLE);
        findViewById(R.id.fl_oil_card_expiration_time_tips).setVisibility(View.VISIBLE);
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        mRvOilCardList = findViewById(R.id.rv_oil_card_list);
        initList();
    }

    @Override
    protected void initData() {
        mOilType = getInt("oilType", -1);
        getListData(0);
    }

    private void initList() {
        mSrlRefreshLayout.setOnRefreshListener(refreshLayout -> getListData(1));
        mSrlRefreshLayout.setOnLoadMoreListener(refreshLayout -> getListData(2));
        mSrlRefreshLayout.setEnableAutoLoadMore(false);
        mSrlRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRvOilCardList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mOilCardListAdapter = new UsefulOilCardListAdapter();
        // Turns on the refuel button in each row, whose click is handled by the tv_go_refuel
        // branch below.
        mOilCardListAdapter.setShowRefuelBtn(true);
        mRvOilCardList.setAdapter(mOilCardListAdapter);
        // Tapping a row and tapping its refuel button both pass the same card to the host
        // activity's returnSelectOilCardInfo.
        mOilCardListAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            OilCardDataBean bean = mOilCardListAdapter.getSelectedData(position);
            getAttachActivity().returnSelectOilCardInfo(bean);
        });

        mOilCardListAdapter.setOnItemChildClickListener((adapter, itemView, position) -> {
            int id = itemView.getId();
            // The card and its type are read before the id check, so all three child views act on
            // the same row. The tag image opens the freeze tips dialog, and the control area opens
            // the card's detail list by type, platform id and plate number.
            OilCardDataBean bean = mOilCardListAdapter.getSelectedData(position);
            int oilType = bean.getOilType();
            if(id == R.id.iv_desc_img_tag){
                OilUtils.showFreezeOilCardTipsDialog(getAttachActivity(), oilType, bean.getDongJie(false));
            }else if(id == R.id.ll_oil_card_control_area){
                OilCardDetailListActivity.start(getAttachActivity(), oilType, bean.getPlatformId(), bean.getCarPlateNum());
            }else if(id == R.id.tv_go_refuel){
                getAttachActivity().returnSelectOilCardInfo(bean);
            }
        });
    }

    private void getListData(final int onRefreshKind /*0:查询所有,1:下拉刷新,2:上拉加载*/) {
        if(onRefreshKind == 0){
            showRootLoading();
        }
        // Passes 1 as the third argument where the used-card list passes 2. Load-more asks for
        // mPage + 1, and any other kind asks for page 1.
        GetOilListRequest request = new GetOilListRequest(getActivity(), mOilType, 1);
        request.setPages(onRefreshKind > 1 ? mPage + 1 : 1);
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                GetGasOrderListDataBean bean = GsonUtils.format(result, GetGasOrderListDataBean.class);
                // mPage is taken from the reply before filtering, so paging stays tied to the
                // server's pages even when filtering removes rows.
                mPage = bean.getCurrent();
                List<OilCardDataBean> data = bean.getData();
                List<OilCardDataBean> list = new ArrayList<>();
                // The host's filter setting is checked on every reply. For example, a page of 20
                // rows holding 5 charging cards adds only 15 rows.
                if(getAttachActivity().isFilterElectricityStation()){
                    for (int i = 0; i < data.size(); i++) {
                        OilCardDataBean bean1 = data.get(i);
                        if(bean1.getOilType() != 3){
                            list.add(bean1);
                        }
                    }
                }else{
                    list.addAll(data);
                }
                // A reply for page 1 also scrolls to the top and clears any no-more-data state
                // left by an earlier load.
                if (mPage == 1) {
                    mOilCardListAdapter.setNewData(list);
                    mRvOilCardList.scrollToPosition(0);
                    mSrlRefreshLayout.resetNoMoreData();
                } else {
                    mOilCardListAdapter.addData(list);
                }
                // The empty check uses the adapter's rows after filtering. A first page made only
                // of charging cards therefore shows the empty-state tip even though the server
                // returned rows.
                if (mOilCardListAdapter.getData().size() > 0) {
                    // 20: page size of one request
                    if (onRefreshKind == 0) {
                        // A page with fewer than 20 rows is the last one. Rows are counted as
                        // the server sent them, before charging cards are filtered out.
                        if (data.size() < 20) {
                            mSrlRefreshLayout.finishRefreshWithNoMoreData();
                        }
                        showRootComplete();
                    } else if (onRefreshKind == 1) {
                        if (data.size() < 20) {
                            mSrlRefreshLayout.finishRefreshWithNoMoreData();
                        } else {
                            mSrlRefreshLayout.finishRefresh();
                        }
                    } else {
                        if (data.size() < 20) {
                            mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mSrlRefreshLayout.finishLoadMore();
                        }
                    }
                } else {
                    // For an empty result, the refresh animation is closed and a tip with a reload
                    // button replaces the list. mOilType picks the label, and -1 means all types.
                    mSrlRefreshLayout.finishRefresh();
                    String oilName = mOilType == 0? "油" : mOilType == 3? "充电" : mOilType == -1? "油气电" : "气";
                    showRootTips("一张" + oilName + "卡也没有呢~", "刷新列表", v -> getListData(0));
                }
            }

            @Override
            public void onFailure(int code, String e) {
                // A failed first load shows the error with a retry button. A failed pull-down or
                // pull-up closes its animation as unsuccessful and keeps the rows already shown,
                // falling back to the tip only when the list is empty.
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
