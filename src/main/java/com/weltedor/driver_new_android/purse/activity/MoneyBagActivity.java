/*
 * Shows the wallet home screen: a headline balance, an optional panel for deposit and/or oil
 * balances, and a list of wallet function rows. initView binds the views, picks labels and menu
 * rows by user type and builds the two withdraw listeners that the balance panel reuses. onResume
 * calls getBalance, so the figures reload each time the page comes to the foreground. For CAPTAIN
 * users a single request fills the headline and hides the panel. For other users, the
 * withdraw-list request stores mDepositAmount and then chains into getDriverOilBalance, which
 * chooses the panel layout from the deposit and oil amounts and closes the loading dialog.
 */
package com.weltedor.driver_new_android.purse.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.shape.layout.ShapeRecyclerView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.purse.bean.DriverOilAmountDataBean;
import com.weltedor.driver_new_android.purse.bean.GetBalanceDataBean;
import com.weltedor.driver_new_android.purse.request.GetBalanceRequest;
import com.weltedor.driver_new_android.purse.request.GetDriverOilAmountRequest;
import com.weltedor.driver_new_android.purse.request.GetWithdrawListRequest;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.adapter.SettingItemsListAdapter;
import com.weltedor.tools.bean.SettingItemsListDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 物流钱包页面
 */
public class MoneyBagActivity extends NormalActivity implements SettingItemsListAdapter.OnSettingItemClickListener {

    /**
     * Ids given to SettingItemsListDataBean; normalItemClick compares its argument against these
     * constants.
     */
    private static final int ITEM_SHOW_BANK_CARD_INFO = 0;
    private static final int ITEM_TRANSACTION_DETAIL_INFO = 1;
    private static final int ITEM_RESET_PAYMENT_PASSWORD = 2;
    private static final int ITEM_WALLET_OVERVIEW = 3;


    private TextView mTvFareBalance, mTvFareBalanceTips, mTvFareBalanceDesc;
    private FrameLayout mFlBalanceShowArea;
    private ShapeRecyclerView mRvMoneyFunctionItemsList;
    /**
     * Holds the enterprise deposit total, or null when the server reports zero.
     * getDriverOilBalance and showBalanceStyleTwo read it, so it is set before the oil request
     * starts.
     */
    private String mDepositAmount;//定金的金额
    /**
     * Both listeners are built once in initView and reattached each time the balance panel is
     * re-inflated.
     */
    private View.OnClickListener mDepositWithDrawListener;
    private View.OnClickListener mOilWithDrawListener;

    @Override
    protected void initView() {
        setPageTitle("物流钱包");
        initControl();
        int userType = UserInfoData.getUserType();
        // CAPTAIN users see an available-assets headline and a reset-password row; other users see
        // a freight-balance headline and a wallet-overview row in the third slot.
        boolean userTypePersonal = userType == UserType.CAPTAIN;
        mTvFareBalanceTips.setText(userTypePersonal?
                "可用资产 (元)"
                :"运费余额 (元)");
        mRvMoneyFunctionItemsList.setLayoutManager(new LinearLayoutManager(getContext()));
        List<SettingItemsListDataBean> list = new ArrayList<>();
        list.add(new SettingItemsListDataBean(ITEM_SHOW_BANK_CARD_INFO, "银行卡", R.mipmap.ic_money_bag_bank_card_tag));
        list.add(new SettingItemsListDataBean(ITEM_TRANSACTION_DETAIL_INFO, "收支明细", R.mipmap.ic_money_bag_transaction_detail_tag));
        list.add(!userTypePersonal?new SettingItemsListDataBean(ITEM_WALLET_OVERVIEW,"数据总览",R.mipmap.ic_money_bag_wallet_overview_tag)
        : new SettingItemsListDataBean(ITEM_RESET_PAYMENT_PASSWORD, "重置提现密码", R.mipmap.ic_money_bag_reset_payment_password_tag));
        SettingItemsListAdapter settingItemsListAdapter = new SettingItemsListAdapter(list,this);
        mRvMoneyFunctionItemsList.setAdapter(settingItemsListAdapter);

        // The deposit button opens the withdrawal list in deposit mode; the oil button opens the
        // oil-card list.
        mDepositWithDrawListener = v -> ListOfWithdrawalsActivity.start(getCurrentActivity(),ListOfWithdrawalsActivity.TYPE_DEPOSIT);

        mOilWithDrawListener = v -> startActivity(OilCardListOfWithdrawalsActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, because initCreate does nothing; returning
        // from a withdrawal screen therefore refreshes the amounts.
        getBalance();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {

    }

    private void initControl() {
        mTvFareBalanceTips = findViewById(R.id.tv_fare_balance_tips);
        mTvFareBalance = findViewById(R.id.tv_fare_balance);
        mTvFareBalanceDesc = findViewById(R.id.tv_fare_balance_desc);
        mFlBalanceShowArea = findViewById(R.id.fl_balance_show_area);
        mRvMoneyFunctionItemsList = findViewById(R.id.rv_money_function_items_list);

        // The fixed freight-withdraw button always opens the list in TYPE_FARE mode.
        setOnClickListener(v -> ListOfWithdrawalsActivity.start(getCurrentActivity(),ListOfWithdrawalsActivity.TYPE_FARE),R.id.btn_fare_withdraw);
    }

    /**
     * 获取余额
     */
    private void getBalance() {
        if (UserInfoData.getUserType() == UserType.CAPTAIN) {//个人司机
            // CAPTAIN path: the loading dialog is handed to the request call, and both the
            // description line and the balance panel are hidden because only one balance applies.
            NetUtils.getInstance().startRequest(new GetBalanceRequest(getActivity()), getLoadingDialog(), response -> {
                GetBalanceDataBean.DataBean data = GsonUtils.format(response, GetBalanceDataBean.class).getData();
                mTvFareBalance.setText(data.getTotalAmount());
                //个人司机没有定金
                mTvFareBalanceDesc.setVisibility(View.GONE);
                mFlBalanceShowArea.setVisibility(View.GONE);
            });
        } else {//企业司机
            // The enterprise path shows loading by hand because it spans two requests;
            // dismissLoading is called only in getDriverOilBalance's callbacks, so both outcomes
            // here continue into that method.
            showLoading();
            NetUtils.getInstance().startRequest(new GetWithdrawListRequest(getActivity()), new OnCompatibleResponseListener() {
                @Override
                public void onSuccess(String response) {
                    GetBalanceDataBean.DataBean data = GsonUtils.format(response, GetBalanceDataBean.class).getData();
                    mTvFareBalance.setText(data.getAmountSum());

                    String depositAmountSum = data.getDepositAmountSum();
                    // Zero written as "0.00", "0.0" or "0" becomes null, so later isNullString
                    // checks treat it as no deposit; any other string, such as "150.00", is kept
                    // as is.
                    if ("0.00".equals(depositAmountSum) || "0.0".equals(depositAmountSum) || "0".equals(depositAmountSum)) {
                        mDepositAmount = null;
                    } else {
                        mDepositAmount = depositAmountSum;
                    }

                    getDriverOilBalance(null);
                }

                @Override
                public void onFailure(int code, String msg) {
                    // On failure mDepositAmount keeps whatever an earlier load set, and the error
                    // text is passed on so the oil step can report both messages together.
                    getDriverOilBalance(msg);
                }
            });
        }
    }

    /**
     * mes is the withdraw-list error from the previous step, or null when that step succeeded.
     */
    private void getDriverOilBalance(String mes) {
        NetUtils.getInstance().startRequest(new GetDriverOilAmountRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                dismissLoading();

                DriverOilAmountDataBean.DataBean data = GsonUtils.format(response, DriverOilAmountDataBean.class).getData();
                String oilAmountSum = data.getOilAmountSum();
                // Panel choice: zero oil with no deposit hides the panel; zero oil with a deposit
                // shows the single deposit layout; non-zero oil without a deposit shows the single
                // oil layout; both present use the two-balance layout. Example: deposit "200.00"
                // and oil "35.50" give style two.
                if ("0.00".equals(oilAmountSum) || "0.0".equals(oilAmountSum) || "0".equals(oilAmountSum)) {
                    if (DataUtils.isNullString(mDepositAmount)) {
                        mFlBalanceShowArea.setVisibility(View.GONE);
                    } else  {
                        showBalanceStyleOne("定金余额 (元)",
                                mDepositAmount,
                                mDepositWithDrawListener);
                    }
                } else {
                    if (DataUtils.isNullString(mDepositAmount)) {
                        showBalanceStyleOne("油气余额 (元)",
                                oilAmountSum,
                                mOilWithDrawListener);
                    } else  {
                        showBalanceStyleTwo(oilAmountSum);
                    }
                }

                DriverOilAmountDataBean.DataBean.OilAmountNotToCardBean oilAmountNotToCard = data.getOilAmountNotToCard();

                // A positive order count shows the description line, formatted with that count and
                // the not-to-card oil amount; zero or less hides it.
                int orderCount = oilAmountNotToCard.getOrderCount();
                if (orderCount > 0) {
                    mTvFareBalanceDesc.setVisibility(View.VISIBLE);
                    mTvFareBalanceDesc.setText(getString(R.string.str_fare_balance_desc, orderCount, oilAmountNotToCard.getNotToCardOilAmount()));
                } else {
                    mTvFareBalanceDesc.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();

                // Joins the earlier withdraw-list error, if any, and this error on separate lines,
                // so one toast reports both failures.
                StringBuilder s = new StringBuilder();
                if (!DataUtils.isNullString(mes)) {
                    s.append(mes).append("\n");
                }
                s.append(msg);
                ToastUtils.show(Mode.ERROR
                        , s.toString());


                // Without an oil figure the panel falls back to the deposit alone, using the value
                // from the last successful withdraw-list load.
                if (DataUtils.isNullString(mDepositAmount)) {
                    mFlBalanceShowArea.setVisibility(View.GONE);
                } else  {
                    showBalanceStyleOne("定金余额 (元)",
                            mDepositAmount,
                            mDepositWithDrawListener);
                }
            }
        });
    }

    /**
     * 某一个余额展示样式
     * @param tips 金额名称
     * @param balance 金额
     * @param withdrawListener 点击监听
     */
    private void showBalanceStyleOne(String tips,String balance,View.OnClickListener withdrawListener) {
        mFlBalanceShowArea.setVisibility(View.VISIBLE);
        // Clears the old layout first, because inflate with a root attaches the new layout to
        // mFlBalanceShowArea; without the removal each reload would stack another copy.
        mFlBalanceShowArea.removeAllViews();
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_balance_show_area_tag_one, mFlBalanceShowArea);

        TextView tvBalanceTips = view.findViewById(R.id.tv_balance_tips);
        TextView tvBalance = view.findViewById(R.id.tv_balance);
        tvBalanceTips.setText(tips);
        tvBalance.setText(balance);
        findViewById(R.id.btn_start_withdraw).setOnClickListener(withdrawListener);
    }

    /**
     * 两种余额展示样式
     * @param oilAmountSum 油气余额金额
     */
    private void showBalanceStyleTwo(String oilAmountSum) {
        mFlBalanceShowArea.setVisibility(View.VISIBLE);
        // Same clearing as style one; the first slot then shows mDepositAmount with the deposit
        // listener, and the second shows the oil amount with the oil listener.
        mFlBalanceShowArea.removeAllViews();
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_balance_show_area_tag_two, mFlBalanceShowArea);

        TextView tvBalanceOne = view.findViewById(R.id.tv_balance_one);
        tvBalanceOne.setText(mDepositAmount);

        view.findViewById(R.id.btn_start_withdraw_one).setOnClickListener(mDepositWithDrawListener);
        TextView tvBalanceTwo = view.findViewById(R.id.tv_balance_two);
        tvBalanceTwo.setText(oilAmountSum);
        view.findViewById(R.id.btn_start_withdraw_two).setOnClickListener(mOilWithDrawListener);
    }

    @Override
    public void switchItemClick(int position, boolean isCheck) {

    }

    @Override
    public void normalItemClick(int position) {
        // Arguments that match none of the ITEM constants do nothing.
        switch (position) {
            case ITEM_SHOW_BANK_CARD_INFO://银行卡
                startActivity(BankCardManagementActivity.class);
                break;
            case ITEM_TRANSACTION_DETAIL_INFO://收支明细
                startActivity(TransactionDetailsListActivity.class);
                break;
            case ITEM_RESET_PAYMENT_PASSWORD://重置提现密码
                startActivity(ResetPaymentPasswordActivity.class);
                break;
            case ITEM_WALLET_OVERVIEW://钱包总览
                startActivity(WalletOverviewActivity.class);
                break;
        }
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_money_bag;
    }
}
