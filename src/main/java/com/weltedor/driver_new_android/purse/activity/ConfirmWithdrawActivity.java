/*
 * Lets the user withdraw a balance to a bound bank card. A caller opens the page through start,
 * passing the withdrawable amount, a platform id, an account type and a mode. initCreate reads
 * these extras back, shows the balance and fetches the bound card list so the first card can be
 * displayed. The confirm button checks the entered amount, and a payment-password dialog then
 * collects the password. startWithdraw sends one of three apply requests, chosen by mode; on
 * success it posts a refresh event and closes the page.
 */
package com.weltedor.driver_new_android.purse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.purse.request.CaptainWithdrawApplyRequest;
import com.weltedor.driver_new_android.purse.request.DriverOilAmountApplyRequest;
import com.weltedor.driver_new_android.purse.request.DriverWithdrawApplyRequest;
import com.weltedor.driver_new_android.purse.request.GetBindCardListRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.GetBindCardListDataBean;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.dialog.EnterWithdrawPasswordDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.NumberLimitTextWatcher;
import com.weltedor.tools.widget.view.RegexEditText;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ConfirmWithdrawActivity extends NormalActivity {

    /**
     * Source-only marker that lets lint flag mode arguments not among these constants; MODE_ERROR
     * is private because it only serves as the fallback when an extra is missing.
     */
    @Retention(RetentionPolicy.SOURCE) @IntDef({MODE_FARE_WITHDRAW, MODE_DEPOSIT_WITHDRAW, MODE_PROPERTY_WITHDRAW,MODE_OIL_CARD_WITHDRAW, MODE_ERROR}) private @interface ModeCheck{}
    public static final int MODE_FARE_WITHDRAW = 0;
    public static final int MODE_DEPOSIT_WITHDRAW = 1;
    public static final int MODE_PROPERTY_WITHDRAW = 2;
    public static final int MODE_OIL_CARD_WITHDRAW = 3;
    private static final int MODE_ERROR = -1;

    private TextView mTvBankName;
    private TextView mTvBankCardNumber;
    private RegexEditText mEtWithdrawAmount;
    private TextView mTvTotalWithdrawAmount;
    private ShapeTextView mTvWithdrawAll;

    private static final String KEY_AMOUNT = "amount";//可提现总金额
    /**
     * Withdrawable total exactly as the caller passed it, kept as text and parsed to BigDecimal
     * only when compared, so no floating-point rounding enters the comparison.
     */
    private String mAmount;
    private static final String KEY_PLATFORM_ID = "platformId";//平台id
    private String mPlatformId;
    private static final String KEY_ACCOUNT_TYPE = "accountType";
    /**
     * Carried through unchanged and read only by the captain request in property mode.
     */
    private int mAccountType;
    private static final String KEY_MODE = "mode";//模式
    private @ModeCheck int mMode;

    /**
     * Packs the extras under the same keys initCreate reads; an empty amount or platform id, or a
     * mode of MODE_ERROR, makes the page show an error instead of the form.
     */
    public static void start(BaseActivity activity, String amount, String platformId, int accountType, @ModeCheck int mode) {
        Intent intent = new Intent(activity, ConfirmWithdrawActivity.class);
        intent.putExtra(KEY_AMOUNT, amount);
        intent.putExtra(KEY_PLATFORM_ID, platformId);
        intent.putExtra(KEY_ACCOUNT_TYPE, accountType);
        intent.putExtra(KEY_MODE, mode);
        activity.startActivity(intent);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_confirm_withdraw;
    }

    @Override
    protected void initView() {
        setPageTitle("提现");

        mTvBankName = findViewById(R.id.tv_bank_name);
        mTvBankCardNumber = findViewById(R.id.tv_bank_card_number);
        mEtWithdrawAmount = findViewById(R.id.et_withdraw_amount);
        mTvTotalWithdrawAmount = findViewById(R.id.tv_total_withdraw_amount);
        mTvWithdrawAll = findViewById(R.id.tv_withdraw_all);

        setOnClickListener(R.id.tv_withdraw_all, R.id.btn_confirm_withdraw);

        // Attached once here, so later programmatic setText calls, including the withdraw-all
        // fill, also pass through this watcher.
        mEtWithdrawAmount.addTextChangedListener(new NumberLimitTextWatcher(0, 2));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Absent int extras fall back to MODE_ERROR (-1), which the check below rejects for both
        // mode and account type.
        mMode = getInt(KEY_MODE, MODE_ERROR);
        mPlatformId = getString(KEY_PLATFORM_ID);
        mAmount = getString(KEY_AMOUNT);
        mAccountType = getInt(KEY_ACCOUNT_TYPE,MODE_ERROR);

        if (mMode == MODE_ERROR ||
                DataUtils.isNullString(mPlatformId) ||
                DataUtils.isNullString(mAmount) ||
                mAccountType == MODE_ERROR) {
            // Returning here skips the form setup and the card request, so the page stays in its
            // tips state.
            showRootTips("参数异常", null);
            return;
        }

        mTvTotalWithdrawAmount.setText("可提现金额"+mAmount+"元");

        // Only property withdrawals accept a partial amount; every other mode pre-fills the full
        // balance and disables the field, and the withdraw-all button is made visible only in
        // property mode.
        if (mMode != MODE_PROPERTY_WITHDRAW) {
            mEtWithdrawAmount.setText(mAmount);
            mEtWithdrawAmount.setClickable(false);
            mEtWithdrawAmount.setFocusable(false);
            mEtWithdrawAmount.setEnabled(false);
        } else {
            mTvWithdrawAll.setVisibility(View.VISIBLE);
        }

        NetUtils
                .getInstance()
                .startRequest(new GetBindCardListRequest(getActivity()),
                        new OnCompatibleResponseListener() {
                            @Override
                            public void onSuccess(String result) {
                                // Only the first card in the returned list is shown; an empty list
                                // shows the no-card notice instead.
                                List<GetBindCardListDataBean.DataBean> list = GsonUtils.format(result, GetBindCardListDataBean.class).getData();
                                if (list.size()>0) {
                                    GetBindCardListDataBean.DataBean bean = list.get(0);
                                    mTvBankName.setText(bean.getBankName());
                                    // Shows only the card tail produced by formatCardEnd4, after
                                    // the prefix.
                                    mTvBankCardNumber.setText("尾号 " + DataUtils.formatCardEnd4(bean.getBindCard()));
                                }else{
                                    mTvBankName.setText("您未绑定银行卡，如有疑问，请拨打客服热线400-0000000转0寻求帮助");
                                }
                            }

                            @Override
                            public void onFailure(int code, String serverMessage) {
                                // A failed card lookup only replaces the bank name text; the
                                // amount form stays usable.
                                mTvBankName.setText("银行卡信息获取失败，请拨打客服热线400-0000000转0寻求帮助");
                            }
                        });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdraw_all: {
                mEtWithdrawAmount.setText(mAmount);
                // Moves the cursor to the end of the filled amount so further typing appends
                // rather than inserting at the start.
                mEtWithdrawAmount.setSelection(Objects.requireNonNull(mEtWithdrawAmount.getText()).toString().length());
                break;
            }
            case R.id.btn_confirm_withdraw: {
                // This emptiness check must run before parsing, because new BigDecimal throws
                // NumberFormatException on an empty string.
                if (DataUtils.isNullString(mEtWithdrawAmount.getText())) {
                    ToastUtils.show(Mode.WARN, "提现金额不能为空");
                    return;
                }
                String withdrawMoneyString = Objects.requireNonNull(mEtWithdrawAmount.getText()).toString().trim();
                BigDecimal withdrawAmountBigDecimal = new BigDecimal(withdrawMoneyString);
                // Rejects zero and negative amounts; for example 0.00 compares equal to zero,
                // since compareTo ignores scale, and is refused.
                if (withdrawAmountBigDecimal.compareTo(new BigDecimal(BigInteger.ZERO)) <= 0) {
                    ToastUtils.show(Mode.WARN, "提现金额应大于0元");
                    return;
                }
                // The upper cap applies only in property mode, where the field is editable; with
                // mAmount 100.50, an entry of 120 compares greater and is refused, while 100.50
                // passes.
                if (mMode == MODE_PROPERTY_WITHDRAW && withdrawAmountBigDecimal.compareTo(new BigDecimal(mAmount)) > 0) {
                    ToastUtils.show(Mode.WARN, "提现金额不能超过" + mAmount+"元");
                    return;
                }
                // Passes the trimmed string rather than the BigDecimal, so the request carries the
                // amount as typed.
                showEnterWithdrawPasswordDialog(withdrawMoneyString);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * The password is collected only after validation succeeds; the dialog's result listener
     * starts the request, and ResetPaymentPasswordActivity is handed to the builder as its reset
     * target.
     */
    private void showEnterWithdrawPasswordDialog(final String amount) {
        new EnterWithdrawPasswordDialog.Builder(getContext())
                .setResetWithdrawPasswordActivity(ResetPaymentPasswordActivity.class)
                .setOnResultListener(paymentPassword -> startWithdraw(amount, paymentPassword))
                .show();
    }

    /**
     * Routes by mode: property mode sends the captain request with the account type, oil-card mode
     * sends the oil amount request, and fare and deposit share the driver request.
     */
    private void startWithdraw(String amount, String paymentPassword) {
        if(this.mMode==MODE_PROPERTY_WITHDRAW){
            NetUtils
                    .getInstance()
                    .startRequest(new CaptainWithdrawApplyRequest(getActivity(),amount,paymentPassword,mPlatformId,mAccountType),
                            getLoadingDialog(), (message, result) -> {
                                ToastUtils.show(Mode.SUCCESS, message);
                                // Posted before finish so that subscribers to
                                // UPDATE_WITHDRAW_LIST_DATA can reload after the withdrawal; the
                                // same three steps follow each request.
                                EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_WITHDRAW_LIST_DATA));
                                finish();
                            });
        }else if(this.mMode==MODE_OIL_CARD_WITHDRAW){
            NetUtils.getInstance().startRequest(new DriverOilAmountApplyRequest(getActivity(),amount,paymentPassword,mPlatformId),
                    getLoadingDialog(), (message, result) -> {
                        ToastUtils.show(Mode.SUCCESS, message);
                        EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_WITHDRAW_LIST_DATA));
                        finish();
                    });
        }else{
            NetUtils
                    .getInstance()
                    .startRequest(new DriverWithdrawApplyRequest(getActivity(), amount,paymentPassword,mMode == MODE_DEPOSIT_WITHDRAW,mPlatformId),
                            getLoadingDialog(), (message, result) -> {
                                ToastUtils.show(Mode.SUCCESS, message);
                                EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_WITHDRAW_LIST_DATA));
                                finish();
                            });
        }
    }

}
