/*
 * Confirms a withdrawal: start passes the available amount, a platform id, an account type and one
 * of four withdrawal modes, and initCreate checks those extras and fills the amount field. Each
 * onResume reloads the bound bank cards, shows the first one and keeps the returned phone number.
 * Pressing confirm validates the entered amount and opens a verification-code dialog with the
 * phone, platform id and account type. The code it returns goes to startWithdraw, which picks the
 * request class by mode. On success, startRequest posts a refresh event on EventBus and closes the
 * screen.
 */
package com.weltedor.driver_new_android.purse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.dialog.LfOperationVerificationDialog;
import com.weltedor.driver_new_android.purse.request.GetBindCardListRequest;
import com.weltedor.driver_new_android.purse.request.LfDepositWithdrawRequest;
import com.weltedor.driver_new_android.purse.request.LfDriverWithdrawRequest;
import com.weltedor.driver_new_android.purse.request.LfOilAmountRequest;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.GetBindCardListDataBean;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.dialog.CommonDialog;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 确认提现界面
 */
public class LfConfirmWithdrawActivity extends NormalActivity {

    /**
     * Source-only annotation that limits the mode argument of start to the four public constants;
     * MODE_ERROR is not in the set and only serves as the default when the extra is missing.
     */
    @IntDef({MODE_FARE_WITHDRAW, MODE_DEPOSIT_WITHDRAW, MODE_PROPERTY_WITHDRAW, MODE_OIL_CARD_WITHDRAW})
    @Retention(RetentionPolicy.SOURCE)
    private @interface ModeCheck {

    }

    /**
     * Default read back for a missing mode extra, which initCreate treats as invalid parameters.
     */
    private static final int MODE_ERROR = -1;

    /**
     * 运费提现
     */
    public static final int MODE_FARE_WITHDRAW = 0;

    /**
     * 保证金提现
     */
    public static final int MODE_DEPOSIT_WITHDRAW = 1;

    /**
     * 资产提现
     */
    public static final int MODE_PROPERTY_WITHDRAW = 2;

    /**
     * 油卡提现
     */
    public static final int MODE_OIL_CARD_WITHDRAW = 3;

    /**
     * Intent extra keys written by start and read by initCreate; if the two sides disagree,
     * initCreate finds missing values and shows the parameter error.
     */
    private static final String KEY_MODE = "mode";
    private static final String KEY_PLATFORM_ID = "platformId";
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_ACCOUNT_TYPE = "accountType";

    /**
     * The amount travels as a string and, in property mode, is parsed with BigDecimal in onClick,
     * so it must be a plain decimal such as "100.50".
     */
    public static void start(BaseActivity activity, String amount, String platformId, int accountType,
                             @ModeCheck int mode) {
        Intent intent = new Intent(activity, LfConfirmWithdrawActivity.class);
        intent.putExtra(KEY_AMOUNT, amount);
        intent.putExtra(KEY_PLATFORM_ID, platformId);
        intent.putExtra(KEY_ACCOUNT_TYPE, accountType);
        intent.putExtra(KEY_MODE, mode);
        activity.startActivity(intent);
    }

    private TextView mTvBankName;
    private TextView mTvBankCardNumber;
    private RegexEditText mEtWithdrawAmount;
    private TextView mTvTotalWithdrawAmount;
    private ShapeTextView mTvWithdrawAll;

    /**
     * Copied from the intent in initCreate; mAmount is both the displayed balance and the upper
     * limit for property withdrawals.
     */
    private int mMode;
    private String mPlatformId;
    private String mAmount;
    private int mAccountType;
    /**
     * Set from the bank-card response in onResume and handed to the verification dialog; it stays
     * null until that response arrives.
     */
    private String mPhone;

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
        // 限制金额输入格式
        mEtWithdrawAmount.addTextChangedListener(new NumberLimitTextWatcher(0, 2));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The accountType extra uses -1 as its missing marker, as mode uses MODE_ERROR; any
        // missing or empty value stops setup here and leaves the amount fields unfilled.
        mMode = getInt(KEY_MODE, MODE_ERROR);
        mPlatformId = getString(KEY_PLATFORM_ID);
        mAmount = getString(KEY_AMOUNT);
        mAccountType = getInt(KEY_ACCOUNT_TYPE, -1);
        if (mMode == MODE_ERROR || DataUtils.isNullString(mPlatformId) || DataUtils.isNullString(mAmount)
                || mAccountType == -1) {
            showRootTips("参数异常", null);
            return;
        }

        mTvTotalWithdrawAmount.setText("可提现金额" + mAmount + "元");
        // 当前不是资产提现的话，就把可提现金额放到提现金额上，并且禁止输入
        if (mMode != MODE_PROPERTY_WITHDRAW) {
            // Fixed-amount modes withdraw the whole balance: the field is prefilled and all
            // interaction is disabled, so onClick only has to reject a zero or negative balance.
            mEtWithdrawAmount.setText(mAmount);
            mEtWithdrawAmount.setClickable(false);
            mEtWithdrawAmount.setFocusable(false);
            mEtWithdrawAmount.setEnabled(false);
        } else {
            // Only property mode shows the withdraw-all shortcut, which copies mAmount into the
            // editable field.
            mTvWithdrawAll.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        // Runs on every resume, so card info is reloaded after returning from
        // BankCardManagementActivity.
        super.onResume();
        // 获取绑定的银行卡
        NetUtils.getInstance().startRequest(new GetBindCardListRequest(getActivity()), new
                OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String info) {
                        // Only the first bound card is displayed; the phone is stored whether or
                        // not any card exists.
                        GetBindCardListDataBean bin = GsonUtils.format(info, GetBindCardListDataBean.class);
                        mPhone = bin.getPhone();
                        List<GetBindCardListDataBean.DataBean> data = bin.getData();
                        if (data.size() > 0) {
                            GetBindCardListDataBean.DataBean bindCardInfo = data.get(0);
                            mTvBankName.setText(bindCardInfo.getBankName());
                            mTvBankCardNumber.setText("尾号 " + DataUtils.formatCardEnd4(bindCardInfo.getBindCard()));
                        } else {
                            mTvBankName.setText("您未绑定银行卡，请先前往银行卡页面绑定银行卡");
                            mTvBankCardNumber.setText("");
                            // Because this runs in onResume, the prompt to bind a card reappears
                            // each time the page is resumed while no card is bound.
                            new CommonDialog.Builder(getContext()).
                                    setTitle("温馨提示").
                                    setContent("您当前未绑定银行卡，是否立即跳转到银行卡管理页面进行绑定银行卡操作?").
                                    setCancelBtnText("否").setConfirmBtnText("是")
                                    .setListener(() -> startActivity(BankCardManagementActivity.class)).show();
                        }
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        // Clears the card number so that a value from an earlier successful load
                        // does not remain next to the error text.
                        mTvBankName.setText("银行卡信息获取失败，请拨打客服热线400-0000000转0寻求帮助");
                        mTvBankCardNumber.setText("");
                    }
                });
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_withdraw_all) {
            mEtWithdrawAmount.setText(mAmount);
            mEtWithdrawAmount.setSelection(mEtWithdrawAmount.getText().toString().length());
        } else if (id == R.id.btn_confirm_withdraw) {
            // An empty field is rejected before parsing, because the BigDecimal constructor throws
            // on an empty string.
            if (DataUtils.isNullString(mEtWithdrawAmount.getText())) {
                ToastUtils.show(Mode.WARN, "提现金额不能为空");
                return;
            }
            String money = mEtWithdrawAmount.getText().toString().trim();
            BigDecimal bMoney = new BigDecimal(money);
            // compareTo ignores scale, so "0", "0.0" and "0.00" are all rejected here.
            if ((bMoney.compareTo(new BigDecimal(BigInteger.ZERO)) <= 0)) {
                ToastUtils.show(Mode.WARN, "提现金额应大于0元");
            } else if (mMode == MODE_PROPERTY_WITHDRAW && bMoney.compareTo(new BigDecimal(mAmount)) > 0) {
                ToastUtils.show(Mode.WARN, "提现金额不能超过" + mAmount + "元");
            } else {
                // The trimmed string, not the BigDecimal, is passed on, so the request carries the
                // amount exactly as typed.
                showOperationVerificationDialog(money);
            }
        }
    }

    /**
     * 展示操作验证码dialog
     *
     * @param money 提现金额
     */
    private void showOperationVerificationDialog(String money) {
        // The callback receives the code entered in the dialog and calls startWithdraw with it and
        // the amount captured here.
        new LfOperationVerificationDialog.Builder(getCurrentActivity(),
                0, code -> startWithdraw(money, code))
                .setPhone(mPhone)
                .setPlatformId(mPlatformId)
                .setAccountType(mAccountType)
                .show();
    }

    /**
     * 开始提现
     *
     * @param money 提现金额
     * @param code  手机验证码
     */
    private void startWithdraw(String money, String code) {
        // Each branch builds a different request type with the same arguments: amount, code,
        // platform id and account type.
        if (mMode == MODE_FARE_WITHDRAW) {
            startRequest(new LfDriverWithdrawRequest(getActivity(), money, code, mPlatformId, mAccountType));
        } else if (mMode == MODE_DEPOSIT_WITHDRAW) {
            startRequest(new LfDepositWithdrawRequest(getActivity(), money, code, mPlatformId, mAccountType));
        } else if (mMode == MODE_OIL_CARD_WITHDRAW) {
            startRequest(new LfOilAmountRequest(getActivity(), money, code, mPlatformId, mAccountType));
        }
    }

    /**
     * 提现请求网络
     */
    private void startRequest(DriverHostRequest request) {
        // 提现成功后直接发送刷新事件并关闭页面
        NetUtils.getInstance().startRequest(request, getLoadingDialog(), ((code, info) -> {
            // The first callback argument is shown as the success toast text.
            ToastUtils.show(Mode.SUCCESS, code);
            // The refresh event is posted before finish so that subscribers to
            // UPDATE_WITHDRAW_LIST_DATA can reload.
            EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_WITHDRAW_LIST_DATA));
            finish();
        }));
    }
}
