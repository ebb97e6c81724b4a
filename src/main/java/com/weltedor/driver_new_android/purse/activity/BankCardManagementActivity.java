/*
 * Shows the user's bound bank cards, reloaded from the server every time the screen resumes, with
 * a bottom button whose action depends on user type and the first card's data. A CAPTAIN user is
 * sent to the payment-password page. Other users unbind the card, either after an SMS code dialog
 * (account type 4, platform 1) or after a plain confirmation. Unbinding chains two requests: it
 * reads the wallet open state, then sends the unbind. It then records the new account progress
 * locally and asks where to go next. Every path through that dialog closes the wallet screens,
 * this one included.
 */
package com.weltedor.driver_new_android.purse.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.dialog.LfOperationVerificationDialog;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.purse.PurseUtils;
import com.weltedor.driver_new_android.purse.bean.LfOpenStateDataBean;
import com.weltedor.driver_new_android.purse.request.GetBindCardListRequest;
import com.weltedor.driver_new_android.purse.request.LfOpenStateRequest;
import com.weltedor.driver_new_android.purse.request.LfUnbindCardRequest;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.adapter.BankCardListAdapter;
import com.weltedor.tools.bean.GetBindCardListDataBean;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.List;

public class BankCardManagementActivity extends NormalActivity {
    private RecyclerView mRvBankCardList;
    private ShapeButton mBtnChangeBankCard;

    /**
     * Both values are copied from the first card of the latest successful load and stay 0 until
     * one arrives. onClick uses them to pick the unbind route.
     */
    private int mAccountType, mPlatformId;
    /**
     * Taken from the card list response and shared by the adapter, the modify-phone screen and the
     * SMS dialog.
     */
    private String mReservedMobileNum;

    private BankCardListAdapter mBankCardListAdapter;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_bank_card_management;
    }

    @Override
    protected void initView() {
        setPageTitle("银行卡");
        setPageBackground(R.color.c_white);
        mRvBankCardList = findViewById(R.id.rv_bank_card_list);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mRvBankCardList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvBankCardList.setAdapter(mBankCardListAdapter = new BankCardListAdapter());
        mBankCardListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The only child view handled is the modify-reserved-number link. It receives the
            // account type and phone from the last load.
            if (view.getId() == R.id.tv_modify_reserved_mobile_number) {
                LfModifyPhoneNumberActivity.start(getCurrentActivity(), mAccountType, mReservedMobileNum);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume, not in initCreate, refreshes the list after returning from pages
        // such as the modify-phone screen.
        getData();
    }

    @Override
    protected void initContentBottomLayout(FrameLayout bottomLayout) {
        // Sizes are given in dp and converted to pixels: a 10dp corner radius, with 15dp padding
        // and margins.
        int radius = WindowUtils.dp2px(getContext(), 10f);
        int padding = WindowUtils.dp2px(getContext(), 15f);
        int margin = WindowUtils.dp2px(getContext(), 15f);

        mBtnChangeBankCard = new ShapeButton(getContext());
        mBtnChangeBankCard.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme_press))
                .setRadius(radius)
                .intoBackground();

        mBtnChangeBankCard.getTextColorBuilder()
                .setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white))
                .intoTextColor();

        mBtnChangeBankCard.setGravity(Gravity.CENTER);
        mBtnChangeBankCard.setPadding(padding, padding, padding, padding);
        mBtnChangeBankCard.setTextSize(16f);
        // Stays hidden until getData finds at least one card, so no unbind can start without
        // account data.
        mBtnChangeBankCard.setVisibility(View.GONE);

        // Registers the button so its taps arrive at onClick below.
        setOnClickListener(mBtnChangeBankCard);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, margin, margin, margin);
        bottomLayout.addView(mBtnChangeBankCard, layoutParams);
    }

    //获取绑定银行卡信息
    private void getData() {
        showRootLoading();
        NetUtils.getInstance().startRequest(new GetBindCardListRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                final GetBindCardListDataBean bankCardListDataBean = GsonUtils.format(result, GetBindCardListDataBean.class);
                mReservedMobileNum = bankCardListDataBean.getPhone();

                // Every user type except CAPTAIN is shown the change-phone option in the list.
                boolean isShowChangePhoneButton = UserInfoData.getUserType() != UserType.CAPTAIN;
                List<GetBindCardListDataBean.DataBean> dataList = bankCardListDataBean.getData();
                // An empty list is treated like a failed request: the button stays hidden and a
                // retry tip is shown.
                if (dataList.size() > 0) {
                    showRootComplete();
                    // Only the first card's platform and account type are kept, so further cards
                    // never change what the button does.
                    GetBindCardListDataBean.DataBean dataBean = dataList.get(0);
                    mPlatformId = dataBean.getPlatformId();
                    mAccountType = dataBean.getAccountType();
                    // The label matches the onClick branches: change for CAPTAIN, unbind for
                    // everyone else.
                    mBtnChangeBankCard.setText(UserInfoData.getUserType() == UserType.CAPTAIN ? "更改银行卡" : "解绑银行卡");
                    mBtnChangeBankCard.setVisibility(View.VISIBLE);
                    mBankCardListAdapter.updateData(dataList, mReservedMobileNum, isShowChangePhoneButton);
                } else {
                    mBtnChangeBankCard.setVisibility(View.GONE);
                    // Tapping the tip layout calls getData again.
                    showRootTips("银行卡信息查询失败", layout -> getData());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                mBtnChangeBankCard.setVisibility(View.GONE);
                // Server failures show the server's message with the same retry path.
                showRootTips(message, layout -> getData());
            }
        });
    }

    //解绑银行卡
    private void startUnbindCard(String authCode) {
        // One loading indicator spans both chained requests, and each ending path (either failure,
        // or unbind success) dismisses it.
        showLoading();
        NetUtils.getInstance().startRequest(new LfOpenStateRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                LfOpenStateDataBean openStateDataBean = GsonUtils.format(result, LfOpenStateDataBean.class);
                // Progress value 1 is the only one that lets the success dialog go straight to
                // card binding. Any other value leads to the prompt to complete the wallet
                // information.
                boolean isOpenLfWallet = openStateDataBean.getData().getAccountProgress() == 1;

                // Runs only after the state query succeeds. authCode is null when the user came
                // through the plain confirmation dialog.
                NetUtils.getInstance().startRequest(new LfUnbindCardRequest(getActivity(), authCode), new OnResponseListener<Object>() {
                    @Override
                    public void onSuccess(String message, Object data) {
                        dismissLoading();
                        // Stores progress 4 locally right after the server confirms the unbind,
                        // before the user answers the dialog.
                        UserInfoData.updateAccountProgress(4);
                        // Not cancelable, so the user must choose yes or no, and both answers
                        // close the wallet screens.
                        new CommonDialog.Builder(getContext())
                                .setTitle("银行卡解绑成功")
                                .setContent("当前银行卡已完成解绑，您需要绑定一张新的银行卡才能使用钱包功能\n是否立即前往绑卡页面?")
                                .setCancelable(false)
                                .setListener(new CommonDialog.OnListener() {

                                    @Override
                                    public void onConfirm() {
                                        if (isOpenLfWallet) {
                                            // The next page is started before finishActivities
                                            // runs, because that call also finishes this activity.
                                            LfBindCardActivity.start(getCurrentActivity(), false);
                                            PurseUtils.finishActivities();
                                        } else {
                                            new CommonDialog.Builder(getContext())
                                                    .setCancelable(false)
                                                    .setTitle("提示")
                                                    .setContent("您的钱包开户信息需要完善，请先完善开户信息后再进行绑卡操作")
                                                    .setCancelBtnText("稍后完善")
                                                    .setConfirmBtnText("立即完善")
                                                    .setListener(new CommonDialog.OnListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            LfWalletOpenActivity.start(getCurrentActivity(), true);
                                                            PurseUtils.finishActivities();
                                                        }

                                                        @Override
                                                        public void onCancel() {
                                                            PurseUtils.finishActivities();
                                                        }
                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        PurseUtils.finishActivities();
                                    }
                                }).setCancelBtnText("否").setConfirmBtnText("是").show();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dismissLoading();
                        // A failed unbind only shows a toast. The page and the card list stay as
                        // they were.
                        ToastUtils.show(Mode.ERROR, message);
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                ToastUtils.show(Mode.ERROR, message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnChangeBankCard) {
            // CAPTAIN users never unbind here. They go to the payment-password page with mode 1,
            // which is a separate flow.
            if (UserInfoData.getUserType() == UserType.CAPTAIN) {
                SetPaymentPasswordActivity.start(getCurrentActivity(), 1);
                return;
            }

            // Only this account type and platform pair needs an SMS code. The dialog hands the
            // entered code to startUnbindCard.
            if (mAccountType == 4 && mPlatformId == 1) {
                // 通过短信验证码解绑银行卡
                new LfOperationVerificationDialog.Builder(getCurrentActivity(), 2, authCode -> startUnbindCard(authCode))
                        .setPhone(mReservedMobileNum, getString(R.string.str_lf_unbind_card_get_verification_code_tips, "#phone"))
                        .setTitle("解绑银行卡")
                        .show();
                return;
            }

            // Every other pair unbinds after a plain confirmation and sends no verification code.
            new CommonDialog.Builder(getContext())
                    .setTitle("提示")
                    .setContent("是否确认解绑该银行卡?\n完成解绑操作后，您可以重新绑定一张新的银行卡")
                    .setCancelBtnText(R.string.str_cancel_text)
                    .setConfirmBtnText(R.string.str_confirm_text)
                    .setListener(() -> startUnbindCard(null))
                    .show();
        }
    }
}
