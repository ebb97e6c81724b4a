/*
 * Shows the accounts the current user can withdraw from and sends a tapped row to the matching
 * confirm-withdraw screen. start() stores the withdrawal kind (TYPE_FARE or TYPE_DEPOSIT) in the
 * intent. initCreate reads it into mType, then calls initList to build the adapter before getData
 * issues the first load. getData picks the request by user type through getBalance and drops rows
 * whose relevant amount is the string "0.00". Depending on isShowLoading, it then finishes either
 * the full-page loading/tips state or the pull-to-refresh state. A refresh event of type
 * UPDATE_WITHDRAW_LIST_DATA reloads the list with the full-page loader.
 */
package com.weltedor.driver_new_android.purse.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.purse.adapter.WithdrawListAdapter;
import com.weltedor.driver_new_android.purse.bean.GetBalanceDataBean;
import com.weltedor.driver_new_android.purse.bean.WithdrawListDataBean;
import com.weltedor.driver_new_android.purse.request.GetBalanceRequest;
import com.weltedor.driver_new_android.purse.request.GetWithdrawListRequest;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 提现列表页面
 */
public class ListOfWithdrawalsActivity extends NormalActivity {

    /**
     * Callers should pass one of the TypeCheck values; it is stored under KEY_TYPE and read back
     * in initCreate.
     */
    public static void start(BaseActivity activity, @TypeCheck int type) {
        Intent intent = new Intent(activity, ListOfWithdrawalsActivity.class);
        intent.putExtra(KEY_TYPE, type);
        activity.startActivity(intent);
    }

    private static final String KEY_TYPE = "type";

    /**
     * Source-retention IntDef, so lint can flag int arguments to start() other than TYPE_DEPOSIT
     * or TYPE_FARE; it has no effect at runtime.
     */
    @IntDef({TYPE_DEPOSIT, TYPE_FARE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeCheck {
    }

    /**
     * 提现类型：定金
     */
    public static final int TYPE_DEPOSIT = 1;

    /**
     * 提现类型：运费
     */
    public static final int TYPE_FARE = 0;

    /**
     * Account-progress value that lets a row proceed to the confirm screen; any other value, null
     * included, shows the not-opened dialog instead.
     */
    private static final String WALLET_OPENED = "3";

    private RecyclerView mRvWithdrawList;

    private WithdrawListAdapter mWithdrawListAdapter;

    /**
     * Withdrawal kind for this screen, set once in initCreate and then read by the adapter flag,
     * the click routing and the zero-amount filter.
     */
    private int mType;

    @Override
    protected void initView() {
        setPageTitle("提现列表");
        mRvWithdrawList = findViewById(R.id.rv_withdraw_list);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Falls back to TYPE_FARE when the extra is absent, so a launch that bypasses start()
        // behaves as the freight list. initList must run before getData because the response
        // handler writes into mWithdrawListAdapter.
        mType = getInt(KEY_TYPE, TYPE_FARE);
        initList();
        getData(true);
    }


    private void initList() {
        mRvWithdrawList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter flag is true only for TYPE_FARE; deposit mode passes false.
        mWithdrawListAdapter = new WithdrawListAdapter(mType == TYPE_FARE);
        mRvWithdrawList.setAdapter(mWithdrawListAdapter);
        mWithdrawListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, which is the filtered list set in
            // getData rather than the raw response list.
            WithdrawListDataBean bean = mWithdrawListAdapter.getData().get(position);
            String platformId = bean.getPlatformId();
            int accountType = bean.getAccountType();
            if (view.getId() == R.id.tv_start_extract_cash) {
                if (WALLET_OPENED.equals(bean.getAccountProgress())) {
                    // CAPTAIN users always go to ConfirmWithdrawActivity with the row's amount,
                    // whatever mType is; other users go to LfConfirmWithdrawActivity with the
                    // deposit amount or the freight amount, chosen by mType.
                    if (UserInfoData.getUserType() == UserType.CAPTAIN) {
                        ConfirmWithdrawActivity.start(getCurrentActivity(), bean.getAmount(), platformId, accountType, 2);
                    } else {
                        if (mType == TYPE_DEPOSIT) {
                            LfConfirmWithdrawActivity.start(getCurrentActivity(), bean.getDepositAmount(), platformId, accountType, TYPE_DEPOSIT);
                        } else {
                            LfConfirmWithdrawActivity.start(getCurrentActivity(), bean.getAmount(), platformId, accountType, 0);
                        }
                    }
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
        // Pull-to-refresh reloads without the full-page loader, so its response path ends in
        // finishRefreshSuccess or finishRefreshFailure instead of the root loading state.
        setOnRefreshListener(refreshLayout -> {
            getData(false);
        });
        // The whole list arrives in one response, so load-more is disabled.
        setEnableLoadMore(false);
        setEnableOverScrollDrag(true);
    }

    /**
     * isShowLoading is true for the first load, the retry and refresh buttons and refresh events,
     * and false for pull-to-refresh; both callbacks branch on it to close the right UI state.
     */
    private void getData(boolean isShowLoading) {
        if (isShowLoading) {
            showRootLoading();
        }
        getBalance(new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                // Both request types are parsed as GetBalanceDataBean, so the two responses must
                // share that shape.
                List<WithdrawListDataBean> list = GsonUtils.format(response, GetBalanceDataBean.class).getData().getList();
                List<WithdrawListDataBean> arrayList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    WithdrawListDataBean bean = list.get(i);
                    // Filter example: for a non-CAPTAIN user, a row with amount "12.00" and
                    // depositAmount "0.00" is dropped from the deposit list but kept on the
                    // freight list. The match is on the exact string, so "0" or "0.0" are not
                    // filtered.
                    if (UserInfoData.getUserType() == UserType.CAPTAIN || mType != TYPE_DEPOSIT) {
                        // 个人司机或者是提现运费，按运费金额过滤
                        if (!"0.00".equals(bean.getAmount())) {
                            arrayList.add(bean);
                        }
                    } else {
                        if (!"0.00".equals(bean.getDepositAmount())) {
                            arrayList.add(bean);
                        }
                    }
                }
                mWithdrawListAdapter.setNewData(arrayList);

                // On a full-page load, an empty result replaces the page with a tips view whose
                // button reloads with the loader; otherwise the list content is revealed.
                if (isShowLoading) {
                    if (mWithdrawListAdapter.getData().size() <= 0) {
                        showRootTips("暂无提现信息"
                                , "刷新"
                                , (layout) -> getData(true)
                        );
                    } else {
                        showRootComplete();
                    }
                } else {
                    // After pull-to-refresh the spinner is stopped first; an empty result still
                    // swaps in the tips view.
                    finishRefreshSuccess();
                    if (mWithdrawListAdapter.getData().size() <= 0) {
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
                // refresh only stops the spinner and keeps the rows already shown.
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

    /**
     * 获取展示的列表的余额
     *
     * @param listener 请求回调监听
     */
    private void getBalance(OnCompatibleResponseListener listener) {
        // Same user-type split as MoneyBagActivity.getBalance: CAPTAIN uses GetBalanceRequest,
        // every other type uses GetWithdrawListRequest.
        if (UserInfoData.getUserType() == UserType.CAPTAIN) {//个人司机
            NetUtils.getInstance().startRequest(new GetBalanceRequest(getActivity()), listener);
        } else {//企业司机
            NetUtils.getInstance().startRequest(new GetWithdrawListRequest(getActivity()), listener);
        }
    }

    /**
     * Only UPDATE_WITHDRAW_LIST_DATA triggers a reload; other event types are ignored.
     */
    @Override
    public void updateData(RefreshDataEvent event) {
        // 刷新页面数据
        if (event.getEventType() == EventConfig.UPDATE_WITHDRAW_LIST_DATA) {
            getData(true);
        }
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_list_of_withdrawals;
    }
}
