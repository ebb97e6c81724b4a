/*
 * Lists one tab of the user's oil or gas cards, chosen by the oilType and isUsed arguments, and
 * pages them from the server into OilCardListAdapter under a SmartRefreshLayout. newInstance
 * stores the arguments, initView binds views and click handlers, and initData reads the arguments
 * and then starts the first load. getListData drives all three load modes (initial,
 * pull-to-refresh and load-more) and uses the shared mPage to pick the next page. A tap on a card
 * either warns that it is frozen, hands it back to the host activity, or warns that it is used.
 * The action button either offers to void the card or cashes it out.
 */
package com.weltedor.driver_new_android.oil.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.activity.OilCardDetailActivity;
import com.weltedor.driver_new_android.oil.activity.OilCardManagerActivity;
import com.weltedor.driver_new_android.oil.adapter.OilCardListAdapter;
import com.weltedor.driver_new_android.oil.bean.GetGasOrderListDataBean;
import com.weltedor.driver_new_android.oil.bean.OilCardDataBean;
import com.weltedor.driver_new_android.oil.request.GetOilListRequest;
import com.weltedor.driver_new_android.oil.request.OilPayToCardRequest;
import com.weltedor.tools.action.StatusAction;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.layout.StatusLayout;

import java.util.List;

public class OilCardManagerFragment extends BaseFragment<OilCardManagerActivity> implements StatusAction {

    private ShapeTextView mTvCanConsumptionTips;
    private SmartRefreshLayout mSrlRefreshLayout;
    private RecyclerView mRvOilCardList;
    private OilCardListAdapter mOilCardListAdapter;
    /**
     * Set from the page number the server reports after each success, not from the page that was
     * requested; load-more asks for mPage + 1.
     */
    private int mPage = 1;//请求的页码
    private int oilType;//油卡类型 0：油  1：气
    private boolean isGas;//是否为气
    /**
     * Compared with the host's can-use tab tag to decide whether a tap returns the card and
     * whether the consumption tip is shown.
     */
    private int isUsed;//油卡使用状态

    /**
     * initData reads these arguments back. A missing oilType falls back to 0, and a missing isUsed
     * falls back to the host's can-use tab tag.
     */
    public static OilCardManagerFragment newInstance(int oilType, int isUsed) {
        Bundle bundle = new Bundle();
        bundle.putInt("oilType", oilType);
        bundle.putInt("isUsed", isUsed);
        OilCardManagerFragment fragment = new OilCardManagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oil_card_manager;
    }

    @Override
    protected void initView() {
        mTvCanConsumptionTips = findViewById(R.id.tv_can_consumption_tips);
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        // Action type 1 is a refresh and 2 is a load-more; 0 is kept for full-screen loads through
        // the status layout.
        mSrlRefreshLayout.setOnRefreshListener(refreshLayout -> getListData(1));
        mSrlRefreshLayout.setOnLoadMoreListener(refreshLayout -> getListData(2));
        // Load-more fires only on an explicit pull, and not while the list is shorter than the
        // screen.
        mSrlRefreshLayout.setEnableAutoLoadMore(false);
        mSrlRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        mRvOilCardList = findViewById(R.id.rv_oil_card_list);
        mRvOilCardList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvOilCardList.setAdapter(mOilCardListAdapter = new OilCardListAdapter());
        // The checks run in order. A frozen card blocks everything else, even on the can-use tab.
        // Otherwise only the can-use tab returns the card, other tabs just warn when opened from
        // the personal entry, and in any other case nothing happens.
        mOilCardListAdapter.setOnItemClickListener((adapter, view, position) -> {
            OilCardDataBean dataBean = mOilCardListAdapter.getSelectedData(position);
            if (dataBean.getFreezeType() == 1) {//冻结
                new CommonDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setContent(getString(R.string.str_oil_card_freeze_tips, isGas ? "气" : "油"))
                        .setCancelBtnText(R.string.str_customer_service)
                        .setConfirmBtnText(R.string.str_confirm_text)
                        .setListener(new CommonDialog.OnListener() {
                            @Override
                            public void onConfirm() {
                            }

                            @Override
                            public void onCancel() {
                                // The cancel button carries the customer-service label, so this
                                // branch dials the service line.
                                CallPhoneUtils.callCustomerServicePhone(requireActivity());//打开拨号
                            }
                        }).show();
            } else if (isUsed == getAttachActivity().getCanUseTabStateTag()) {//返回选中的油卡
                getAttachActivity().returnSelectOilCardInfo(dataBean);
            } else if (getAttachActivity().isFromMine()) {//从个人入口进来的
                ToastUtils.show(Mode.WARN, getString(R.string.str_oil_card_used_tips, isGas ? "气" : "油"));
            }
        });
        mOilCardListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            OilCardDataBean dataBean = mOilCardListAdapter.getSelectedData(position);
            String oilOrderNo = dataBean.getOrderNum();
            if (id == R.id.tv_show_oil_card_expense_record) {//查看消费记录
                OilCardDetailActivity.start(getAttachActivity(), oilOrderNo, isGas);
            } else if (id == R.id.btn_function_operation) {
                // oilUseType 1 means the card can still be voided; any other value is treated as
                // bound and offered for cash-out.
                if (dataBean.getOilUseType() == 1) {//可作废
                    cancellationOilCard(position, oilOrderNo);
                } else {//已绑定，提示是否提现
                    new CommonDialog.Builder(getContext())
                            .setTitle("油卡折现")
                            .setContent(getString(R.string.str_oil_card_withdraw_tips, oilOrderNo, isGas ? "气" : "油"))
                            .setCancelBtnText("否")
                            .setConfirmBtnText("是")
                            .setListener(() -> //提现
                                    NetUtils.getInstance().startRequest(new OilPayToCardRequest(getActivity(), oilOrderNo), getLoadingDialog(), (message, data) -> {
                                        ToastUtils.show(Mode.SUCCESS, message);
                                        // The returned count is what is left after removal.
                                        // Reaching zero swaps in the empty-state tips, whose
                                        // button reloads from scratch.
                                        if (mOilCardListAdapter.removeData(position) <= 0) {//如果移除后的剩余数量没了，显示提示
                                            showRootTips(isGas ? "一张气卡也没有呢~" : "一张油卡也没有呢~", "刷新列表", layout -> getListData(0));
                                        }
                                    })
                            ).show();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The views found in initView must already exist, because the tip visibility is set here.
        oilType = getInt("oilType", 0);
        isGas = oilType == 1;
        isUsed = getInt("isUsed", getAttachActivity().getCanUseTabStateTag());
        // The consumption tip is shown only on the can-use tab.
        mTvCanConsumptionTips.setVisibility(isUsed == getAttachActivity().getCanUseTabStateTag() ? View.VISIBLE : View.GONE);
        getListData(0);
    }

    /**
     * 获取油卡列表
     */
    private void getListData(int actionType) {
        // Only the initial load covers the whole screen with the loading state; refresh and
        // load-more rely on the refresh layout's own indicators.
        if (actionType == 0) {
            showRootLoading();
        }
        GetOilListRequest getOilListRequest = new GetOilListRequest(getActivity(), oilType, isUsed);
        // Load-more requests the page after the last one the server reported, and every other
        // action restarts at page 1. Example: after page 3 came back, a load-more asks for page 4.
        getOilListRequest.setPages(actionType > 1 ? mPage + 1 : 1);
        NetUtils.getInstance().startRequest(getOilListRequest, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String realResponse) {
//                1.初始化 网络请求 成功
//                2.刷新成功
//                3.加载更多成功
                GetGasOrderListDataBean dataBean = GsonUtils.format(realResponse, GetGasOrderListDataBean.class);
                List<OilCardDataBean> data = dataBean.getData();
                // The server's page number, not actionType, decides whether data replaces or
                // appends. A response for page 1 resets the list, scrolls to the top and clears
                // the no-more-data flag.
                mPage = dataBean.getCurrent();
                if (mPage == 1) {
                    mOilCardListAdapter.setNewData(data);
                    mRvOilCardList.scrollToPosition(0);
                    mSrlRefreshLayout.resetNoMoreData();
                } else {
                    mOilCardListAdapter.addData(data);
                }
                // A page of fewer than 20 cards is taken as the last one. Example: a load-more
                // returning 13 cards appends them and ends with no more data, while 20 cards keeps
                // load-more available.
                if (mOilCardListAdapter.getData().size() > 0) {
                    if (actionType == 0) {//初始化
                        if (data.size() < 20) {
                            mSrlRefreshLayout.finishRefreshWithNoMoreData();
                        }
                        // Replaces the full-screen loading state shown for action type 0 with the
                        // list.
                        showRootComplete();
                    } else if (actionType == 1) {//刷新
                        if (data.size() < 20) {
                            mSrlRefreshLayout.finishRefreshWithNoMoreData();
                        } else {
                            mSrlRefreshLayout.finishRefresh();
                        }
                    } else {//加载更多
                        if (data.size() < 20) {
                            mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mSrlRefreshLayout.finishLoadMore();
                        }
                    }
                } else {
                    // When the whole list is empty after any action, the refresh indicator stops
                    // and the empty-state tips appear, with a button that reruns an initial load.
                    mSrlRefreshLayout.finishRefresh();
                    showRootTips(isGas ? "一张气卡也没有呢~" : "一张油卡也没有呢~", "刷新列表", layout -> getListData(0));
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A failed initial load has nothing to keep, so the error replaces the screen and
                // offers a retry button.
                if (actionType == 0) {
                    showRootTips(errorMessage, "重试", layout -> getListData(0));
                } else {
                    // Load-more and refresh failures each finish their own indicator as failed.
                    // Existing cards stay visible unless the list is empty.
                    if (actionType > 1) {
                        mSrlRefreshLayout.finishLoadMore(false);
                    } else {
                        mSrlRefreshLayout.finishRefresh(false);
                    }
                    if (mOilCardListAdapter.getData().size() <= 0) {
                        showRootTips(errorMessage, "重试", layout -> getListData(0));
                    }
                }
            }
        });
    }

    /**
     * 申请作废油卡
     */
    private void cancellationOilCard(int position, String oilOrderNo) {
        // Only shows a dialog; the card is not voided here, and confirming dials customer service.
        new CommonDialog.Builder(getContext())
                .setTitle("温馨提示")
                .setContent("目前暂不支持您自主作废油卡，请联系平台客服400-0000000转0协助您处理")
                .setCancelBtnText("知道了")
                .setConfirmBtnText(R.string.str_customer_service)
                .setListener(() -> CallPhoneUtils.callCustomerServicePhone(getAttachActivity())).show();
    }

    /**
     * Gives StatusAction the StatusLayout from this fragment's layout, looked up on each call.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.sl_status_layout);
    }
}
