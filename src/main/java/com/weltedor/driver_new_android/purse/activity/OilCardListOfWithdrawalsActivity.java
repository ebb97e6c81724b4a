/*
 * Lists the driver's oil-balance accounts and opens the confirm-withdraw screen for a tapped row.
 * initView binds the list and wires it through initList, then initCreate runs the first load with
 * the full-page loader. getData fetches GetDriverOilAmountRequest, drops rows whose oil amount is
 * exactly "0.00", and finishes either the full-page state or the pull-to-refresh state. An
 * UPDATE_WITHDRAW_LIST_DATA event reloads the list.
 */
package com.weltedor.driver_new_android.purse.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.purse.adapter.OilCardWithdrawListAdapter;
import com.weltedor.driver_new_android.purse.bean.DriverOilAmountDataBean;
import com.weltedor.driver_new_android.purse.bean.WithdrawListDataBean;
import com.weltedor.driver_new_android.purse.request.GetDriverOilAmountRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

import java.util.ArrayList;
import java.util.List;

public class OilCardListOfWithdrawalsActivity extends NormalActivity {

    /**
     * Account-progress value that allows a withdrawal; any other value, null included, shows the
     * not-opened dialog.
     */
    private static final String WALLET_OPENED = "3";

    private RecyclerView mRvWithdrawList;

    private OilCardWithdrawListAdapter mOilCardWithdrawListAdapter;

    @Override
    protected void initView() {
        setPageTitle("提现列表");
        mRvWithdrawList = findViewById(R.id.rv_withdraw_list);
        // The list is set up in initView because the adapter needs no intent data; it exists
        // before getData's callback writes to it.
        initList();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        getData(true);
    }

    private void initList() {
        mRvWithdrawList.setLayoutManager(new LinearLayoutManager(getContext()));
        mOilCardWithdrawListAdapter = new OilCardWithdrawListAdapter();
        mRvWithdrawList.setAdapter(mOilCardWithdrawListAdapter);
        mOilCardWithdrawListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WithdrawListDataBean bean = mOilCardWithdrawListAdapter.getData().get(position);
            if (view.getId() == R.id.tv_start_extract_cash) {
                if (WALLET_OPENED.equals(bean.getAccountProgress())) {
                    // Passes the row's oil amount with 3 as the last argument, where
                    // ListOfWithdrawalsActivity passes 0 or TYPE_DEPOSIT; there is no user-type
                    // split here.
                    LfConfirmWithdrawActivity.start(getCurrentActivity(), bean.getOilAmount(), bean.getPlatformId(), bean.getAccountType(), 3);
                } else {
                    // 未开通
                    new CommonDialog.Builder(getContext())
                            .setTitle("提示")
                            .setContent(getString(R.string.str_not_open_ying_bei_tips, "400-0000000转0"))
                            .setCancelBtnText(R.string.str_cancel_text)
                            .setConfirmBtnText(R.string.str_confirm_text)
                            .setListener(() -> {
                                // Confirming the dialog calls customer service; cancelling only
                                // closes it.
                                CallPhoneUtils.callCustomerServicePhone(getActivity());
                            }).show();
                }
            }
        });
        // Pull-to-refresh reloads without the full-page loader; load-more stays off because one
        // response carries the whole list.
        setOnRefreshListener(refreshLayout -> {
            getData(false);
        });
        setEnableLoadMore(false);
        setEnableOverScrollDrag(true);
    }

    /**
     * isShowLoading is true for the first load, the refresh and retry buttons and refresh events,
     * and false for pull-to-refresh; the callbacks branch on it.
     */
    private void getData(boolean isShowLoading) {
        if (isShowLoading) {
            showRootLoading();
        }
        NetUtils.getInstance().startRequest(new GetDriverOilAmountRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                List<WithdrawListDataBean> list = GsonUtils.format(response, DriverOilAmountDataBean.class).getData().getList();
                List<WithdrawListDataBean> arrayList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    WithdrawListDataBean bean = list.get(i);
                    // 过滤掉油气余额为0的项
                    if (!"0.00".equals(bean.getOilAmount())) {
                        arrayList.add(bean);
                    }
                }
                mOilCardWithdrawListAdapter.setNewData(arrayList);

                // On a full-page load, an empty result shows a tips view whose button reloads;
                // after pull-to-refresh the spinner stops first and an empty result still shows
                // the tips.
                if (isShowLoading) {
                    if (mOilCardWithdrawListAdapter.getData().size() <= 0) {
                        showRootTips("暂无提现信息"
                                , "刷新"
                                , (layout) -> getData(true)
                        );
                    } else {
                        showRootComplete();
                    }
                } else {
                    finishRefreshSuccess();
                    if (mOilCardWithdrawListAdapter.getData().size() <= 0) {
                        showRootTips("暂无提现信息"
                                , "刷新"
                                , (layout) -> getData(true)
                        );
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed full-page load shows the server message with a retry button; a failed
                // refresh only stops the spinner and keeps the current rows.
                if (isShowLoading) {
                    showRootTips(msg
                            , "重试"
                            , (layout) -> getData(true)
                    );
                } else {
                    finishRefreshFailure();
                }
            }
        });
    }

    @Override
    public void updateData(RefreshDataEvent event) {
        // 刷新页面数据
        if (event.getEventType() == EventConfig.UPDATE_WITHDRAW_LIST_DATA) {
            getData(true);
        }
    }

    @Override
    protected int rootLayoutId() {
        // Reuses the layout of ListOfWithdrawalsActivity, which is why rv_withdraw_list is looked
        // up by the same id.
        return R.layout.activity_list_of_withdrawals;
    }
}
