/*
 * Lists the orders whose money can still be withdrawn for one platform, account type and money
 * type (1 freight, 2 deposit), pages through them, and submits withdrawals. getListData fills the
 * adapter and the header count and total. Item clicks and the select-all box change the adapter's
 * selection, and showTotalInfo mirrors it in the footer. Both the per-row button and the batch
 * button open ConfirmWithdrawDialog, whose callback runs startWithdraw and then startRequest. A
 * successful withdrawal posts a refresh event and reloads the list with action -1. For account
 * type 6, onResume checks operate permission, and mIsShowImproveWithdrawInfoTips stops a second
 * check while its dialog is open.
 */
package com.weltedor.driver_new_android.purse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.purse.adapter.CanWithdrawOrderListAdapter;
import com.weltedor.driver_new_android.purse.bean.DriverToCardListDataBean;
import com.weltedor.driver_new_android.purse.bean.DriverToCardListItemDataBean;
import com.weltedor.driver_new_android.purse.dialog.ConfirmWithdrawDialog;
import com.weltedor.driver_new_android.purse.dialog.ImproveWithdrawInfoTipsDialog;
import com.weltedor.driver_new_android.purse.request.CheckOperateRequest;
import com.weltedor.driver_new_android.purse.request.DriverToCardListRequest;
import com.weltedor.driver_new_android.purse.request.LfDepositWithdrawRequest;
import com.weltedor.driver_new_android.purse.request.LfDriverWithdrawRequest;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.SelectedWaybillDataBean;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * 可提现订单列表
 */
@Deprecated
public class CanWithdrawOrderListActivity extends NormalActivity {

    /**
     * paymentType is stored under the "accountType" key, which initCreate reads back into
     * mAccountType; all three extras must keep the same keys on both sides.
     */
    public static void start(BaseActivity activity, String platformId, int paymentType, int moneyType) {
        Intent intent = new Intent(activity, CanWithdrawOrderListActivity.class);
        intent.putExtra("platformId", platformId);
        intent.putExtra("accountType", paymentType);
        intent.putExtra("moneyType", moneyType);
        activity.startActivity(intent);
    }

    private TextView mTvCanWithdrawNum;
    private TextView mTvCanTotalWithdraw;
    private CheckBox mCbSelectAll;
    private TextView mTvTotalWithdrawAmount;
    private ShapeButton mBtnStartBatchWithdraw;
    private RecyclerView mRvCanWithdrawOrderList;
    private DrawableTextView mDtvNoDataTip;
    private TextView mTvBottomTips;

    private String mPlatformId;
    // 提现账户类型
    private int mAccountType;
    // 资金类型:1运费 2定金
    private int mMoneyType;
    /**
     * Page number reported by the last successful response; load-more asks for mNowPage + 1, while
     * initial load, refresh and post-withdrawal reload ask for page 1.
     */
    private int mNowPage = 1;

    private CanWithdrawOrderListAdapter mAdapter;
    /**
     * Built fresh with a 60 s timeout for each withdrawal and kept only so onDestroy can cancel
     * its requests; each new withdrawal replaces the previous client.
     */
    private OkHttpClient mOkHttpClient;

    /**
     * True while the improve-withdraw-info dialog from checkOperate is showing, so onResume skips
     * another check instead of stacking a second dialog; the dialog's dismiss listener resets it.
     */
    private boolean mIsShowImproveWithdrawInfoTips;

    @Override
    protected void initView() {
        mTvCanWithdrawNum = findViewById(R.id.tv_can_withdraw_num);
        mTvCanTotalWithdraw = findViewById(R.id.tv_can_total_withdraw);
        mTvBottomTips = findViewById(R.id.tv_bottom_tips);
        mCbSelectAll = findViewById(R.id.cb_select_all);
        mTvTotalWithdrawAmount = findViewById(R.id.tv_total_withdraw_amount);
        mBtnStartBatchWithdraw = findViewById(R.id.btn_start_batch_withdraw);
        mRvCanWithdrawOrderList = findViewById(R.id.rv_can_withdraw_order_list);
        mDtvNoDataTip = findViewById(R.id.dtv_no_data_tip);

        // Both views are handled in onClick below.
        setOnClickListener(R.id.cb_select_all, R.id.btn_start_batch_withdraw);
        initList();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mPlatformId = getString("platformId");
        mAccountType = getInt("accountType");
        // moneyType defaults to 1 when absent; any value other than 2 gets the freight title, but
        // startWithdraw only sends requests for 1 or 2.
        mMoneyType = getInt("moneyType", 1);
        setPageTitle(mMoneyType == 2 ? "定金提现" : "运费提现");
        // Action 0 is the first load: full-page loading view, and on failure a full-page error
        // with retry.
        getListData(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsShowImproveWithdrawInfoTips) {
            return;
        }
        // Only account type 6 shows the bottom tip and re-verifies operate permission, and it does
        // so on every resume.
        if (mAccountType == 6) {
            mTvBottomTips.setVisibility(View.VISIBLE);
            checkOperate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null until the first withdrawal request has been made.
        if (mOkHttpClient != null) {
            NetUtils.getInstance().cancelRequest(getActivity(), mOkHttpClient);
        }
    }

    private void initList() {
        bindRefreshLayout(findViewById(R.id.srl_refresh_layout));
        setEnableAutoLoadMore(false);
        // Pull-to-refresh uses action 1 (page 1, no-more state reset); load-more uses action 2
        // (next page, rows appended).
        setOnRefreshListener(layout -> getListData(1));
        setOnLoadMoreListener(layout -> getListData(2));

        mRvCanWithdrawOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CanWithdrawOrderListAdapter();
        mRvCanWithdrawOrderList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter toggles the row and returns the new selection totals; null means there
            // is nothing to update.
            CanWithdrawOrderListAdapter.SelectedItemDataBean selectedItemDataBean = mAdapter.setSelectedItem(position);
            if (selectedItemDataBean == null) {
                return;
            }
            showTotalInfo(selectedItemDataBean.getSelectedNum(), selectedItemDataBean.getAmount());
            mCbSelectAll.setChecked(selectedItemDataBean.isSelectAll());
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.btn_start_withdraw:
                    // Single-order withdrawal passes this row's order id and unToCardAmount, with
                    // an order count of 1.
                    DriverToCardListItemDataBean data = mAdapter.getData().get(position);
                    new ConfirmWithdrawDialog.Builder(getCurrentActivity(), mPlatformId, data.getOrderId(), mAccountType,
                            data.getUnToCardAmount())
                            .setWithdrawOrderNumber(1)
                            .setConfirmWithdrawCallBack((orderIds, withdrawPassword, totalWithdrawAmount) -> startWithdraw(orderIds, withdrawPassword, totalWithdrawAmount))
                            .show();
                    break;
            }
        });
    }

    /**
     * 验证操作权限
     */
    private void checkOperate() {
        NetUtils.getInstance().startRequest(new CheckOperateRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(int code, String message) {
                // Codes -1, -2 and -3 open the improve-info dialog, whose retry re-runs this check
                // and whose dismissal clears the flag; any other code gets the listener's default
                // failure handling.
                if (code == -1 || code == -2 || code == -3) {
                    mIsShowImproveWithdrawInfoTips = true;
                    // 这几种错误码用弹窗提示完善提现信息
                    new ImproveWithdrawInfoTipsDialog.Builder(getCurrentActivity())
                            .setCode(code)
                            .setOnRepeatRefreshListener(() -> checkOperate())
                            .addOnDismissListener(dialog -> mIsShowImproveWithdrawInfoTips = false)
                            .show();
                } else {
                    OnCompatibleResponseListener.super.onFailure(code, message);
                }
            }
        });
    }

    /**
     * action: 0 = first load, 1 = pull refresh, 2 = load more, -1 = reload after a withdrawal. For
     * -1: resetNoMoreData runs, page 1 is requested, a loading dialog is shown, success takes the
     * replace branch, and failure only toggles the empty view.
     */
    private void getListData(int action) {
        if (action == 0) {
            showRootLoading();
        } else if (action <= 1) {
            resetNoMoreData();
        }
        // Page choice example: mNowPage 3 and action 2 requests page 4; every other action
        // requests page 1. Only negative actions show the blocking loading dialog.
        NetUtils.getInstance()
                .startRequest(new DriverToCardListRequest(getActivity(),
                                mPlatformId, mAccountType, mMoneyType, action > 1 ? mNowPage + 1 : 1, 0),
                        action < 0 ? getLoadingDialog() : null,
                        new OnCompatibleResponseListener() {
                            @Override
                            public void onSuccess(String data) {
                                DriverToCardListDataBean dataBean = GsonUtils.format(data, DriverToCardListDataBean.class);
                                // The server's current page becomes the base for the next
                                // load-more.
                                mNowPage = dataBean.getCurrent();
                                // count is the total number of withdrawable orders across all
                                // pages and drives the no-more-data checks.
                                int totalNum = dataBean.getCount();
                                // 可提现订单数量
                                mTvCanWithdrawNum.setText(totalNum + " 单");
                                // 可提现总金额
                                mTvCanTotalWithdraw.setText("¥" + new DecimalFormat("0.00").format(dataBean.getAmountData().getUnToCardAmount()));

                                List<DriverToCardListItemDataBean> list = dataBean.getData();
                                if (action > 1) {
                                    // 添加数据
                                    mAdapter.addData(list);

                                    // Example: totalNum 25 with 25 rows held stops further
                                    // load-more; with 20 rows held, load-more stays enabled.
                                    if (mAdapter.getData().size() >= totalNum) {
                                        finishLoadMoreWithNoMoreData();
                                    } else {
                                        finishLoadMoreSuccess();
                                    }
                                } else {
                                    // Replacing the rows clears every selection and resets the
                                    // footer to 0 orders and "0.00", which also disables the batch
                                    // button.
                                    mAdapter.setNewData(list);
                                    mAdapter.resetSelectedStatus();
                                    showTotalInfo(0, "0.00");

                                    if (action == 0) {
                                        showRootComplete();
                                    }

                                    int size = mAdapter.getData().size();
                                    if (size <= 0) {
                                        mRvCanWithdrawOrderList.setVisibility(View.GONE);
                                        mDtvNoDataTip.setVisibility(View.VISIBLE);
                                    } else {
                                        mRvCanWithdrawOrderList.setVisibility(View.VISIBLE);
                                        mDtvNoDataTip.setVisibility(View.GONE);
                                    }

                                    if (size >= totalNum) {
                                        finishRefreshWithNoMoreData();
                                    } else {
                                        finishRefreshSuccess();
                                    }
                                }
                                // Runs after every success, including load-more, so the select-all
                                // box never stays checked once new, unselected rows arrive.
                                mCbSelectAll.setChecked(false);
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                if (action == 0) {
                                    showRootTips(message, layout -> getListData(0));
                                } else {
                                    // On refresh or reload failure with no rows held, the
                                    // empty-data tip replaces the list.
                                    if (mAdapter.getData().size() <= 0) {
                                        mRvCanWithdrawOrderList.setVisibility(View.GONE);
                                        mDtvNoDataTip.setVisibility(View.VISIBLE);
                                    }

                                    if (action == 2) {
                                        finishLoadMoreFailure();
                                    } else if (action == 1) {
                                        finishRefreshFailure();
                                    }
                                }
                            }
                        });
    }

    /**
     * 显示选择的订单数量以及合计金额
     */
    private void showTotalInfo(int selectedNum, String amount) {
        // Builds "已选N单\n合计: ¥amount". The grey 12 dp span covers msg1, the colour span covers
        // "¥amount", and the 22 dp span covers only the digits. Example: selectedNum 2, amount
        // "30.00" gives a 15-char text: grey/12 dp over 0..4, colour over 9..15, 22 dp over
        // 10..15.
        String msg1 = "已选" + selectedNum + "单";
        String msg2 = "¥" + amount;
        String msg3 = "\n合计: ";
        String msg = msg1 + msg3 + msg2;
        SpannableString ss = new SpannableString(msg);
        // 设置前景色（文字颜色）
        ss.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_b1b1b1)), 0, msg1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置字体大小
        ss.setSpan(new AbsoluteSizeSpan(12, true), 0, msg1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_one)), msg.length() - msg2.length(),
                msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(22, true), msg.length() - amount.length(),
                msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTotalWithdrawAmount.setText(ss);

        // Batch withdrawal is possible only when at least one order is selected.
        mBtnStartBatchWithdraw.setEnabled(selectedNum > 0);
    }

    /**
     * 开始提现
     */
    private void startWithdraw(String orderIds, String withdrawPassword, String totalWithdrawAmount) {
        //noinspection IfCanBeSwitch
        if (mMoneyType == 1) {
            // Money type 1 sends the freight withdrawal request and 2 sends the deposit one; any
            // other type sends nothing.
            startRequest(new LfDriverWithdrawRequest(getActivity(), totalWithdrawAmount, withdrawPassword,
                    mPlatformId, mAccountType)
                    .setOrderIds(orderIds));
        } else if (mMoneyType == 2) {
            startRequest(new LfDepositWithdrawRequest(getActivity(), totalWithdrawAmount, withdrawPassword,
                    mPlatformId, mAccountType)
                    .setOrderIds(orderIds));
        }
    }

    /**
     * 开始发起请求
     */
    private void startRequest(DriverHostRequest request) {
        // 提现请求使用 60 秒超时
        mOkHttpClient = NetUtils.getInstance().createOkHttpClient(60 * 1000L);
        // Runs under a blocking loading dialog. On success it shows the server message, posts
        // RefreshDataEvent(1008) for other listeners, and reloads the list with action -1, which
        // also clears the selection.
        NetUtils.getInstance().startRequest(request, mOkHttpClient, getLoadingDialog(),
                (msg, data) -> {
                    // 刷新账户详情数据
                    ToastUtils.show(Mode.SUCCESS, msg);
                    EventBus.getDefault().post(new RefreshDataEvent(1008));
                    // 刷新列表
                    getListData(-1);
                });
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_can_withdraw_order_list;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The box's new checked state is passed to the adapter, then the box is set back from the
        // adapter's result, so it shows what the adapter actually selected.
        if (viewId == R.id.cb_select_all) {
            boolean isChecked = mCbSelectAll.isChecked();
            CanWithdrawOrderListAdapter.SelectedItemDataBean selectedItemDataBean = mAdapter.setSelectedAll(isChecked);
            if (selectedItemDataBean != null) {
                mCbSelectAll.setChecked(selectedItemDataBean.isSelectAll());
                showTotalInfo(selectedItemDataBean.getSelectedNum(), selectedItemDataBean.getAmount());
            }
        } else if (viewId == R.id.btn_start_batch_withdraw) {
            // The batch dialog gets the adapter's joined order ids, total amount and
            // selected-order count.
            SelectedWaybillDataBean bean = mAdapter.getSelectedItems();
            new ConfirmWithdrawDialog.Builder(getCurrentActivity(), mPlatformId, bean.getOrderIds(),
                    mAccountType, bean.getTotalAmount())
                    .setWithdrawOrderNumber(bean.getData().size())
                    .setConfirmWithdrawCallBack((orderIds, withdrawPassword, totalWithdrawAmount) -> startWithdraw(orderIds, withdrawPassword, totalWithdrawAmount))
                    .show();
        }
    }

    /**
     * The page binds its own srl_refresh_layout in initList rather than using the base class's
     * internal one.
     */
    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }
}
