/*
 * Runs one withdrawal: it shows the withdrawable amount and the target bank card, checks the
 * entered amount, asks for a payment code in a dialog, then posts the withdrawal. The intent
 * supplies amount, type (stored in withdrawType, default 4), hetong and, for type 4, platformId.
 * onCreate reads these and locks or unlocks the amount field, and onResume then loads card details
 * from one of two endpoints chosen by withdrawType. A tap on the bottom button validates the
 * amount and opens the code dialog, whose completed input calls submitWithdraw. submitWithdraw
 * shows a blocking progress dialog and routes to requestCaptainWithdraw or applyWithdraw by
 * withdrawType and tokenType; the response callbacks and onDestroy cancel that shared dialog.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.BankCardBean;
import com.weltedor.driver_new_android.bean.PayResultBean;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.ClickUtil;
import com.weltedor.driver_new_android.util.NameUtils;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Call;

import org.json.JSONObject;

@SuppressLint({"NonConstantResourceId", "SetTextI18n", "InflateParams"})
public class TiXianActivity extends BaseActivity {

    // Amount input, pre-filled with amount; it is editable only for type 4 with tokenType "1" and
    // disabled in every other case.
    @BindView(R.id.tixian_et)
    NoCopyCutShareEditText tixianEt;
    @BindView(R.id.tv_total_tixian)
    TextView tvTotalTixian;
    @BindView(R.id.tv_wei_bank_tixian)
    TextView tvWeiBankTixian;
    @BindView(R.id.tv_name_bank_tixian)
    TextView tvNameBankTixian;
    @BindView(R.id.tv_tixian_all)
    TextView tvTixianAll;
    // Withdrawable amount as text from the intent; it is shown in the summary, used as the upper
    // limit in the captain check, and sent as-is by applyWithdraw.
    private String amount = "0";
    // Replaced on every valid button tap; the three dialog handlers dismiss whichever instance is
    // current.
    private Dialog codeDialog;
    // Null until the first submit, hence the null checks wherever it is cancelled.
    private ProgressDialog progressDialog;
    // Account number from the last card load; only its last four characters are displayed.
    private String bankAccount = "";
    // Set from the "type" extra in onCreate; 2 selects loadBankCard, and 4 enables the platform
    // fields and the editable captain case.
    private int withdrawType = 4;
    // Only read from the intent when withdrawType is 4; otherwise it stays empty.
    private String platformId = "";

    // Fetches the bound card for the user (userId plus userType taken from tokenType) and fills in
    // the bank name and tail number; a non-zero code shows the server message, and parse failures
    // are only logged.
    private void loadBindCardList() {
        ApiRequest api = new ApiRequest("https://api.freight.example:8181/fr-rest/tBankPlat/getBindCardList") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showResToast(TiXianActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getInt("code") == 0) {
                        BankCardBean bean = new Gson().fromJson(response, BankCardBean.class);
                        bankAccount = bean.gettBindCard().getBindCard();
                        // An empty bank name is replaced by a no-card notice.
                        if (TextUtils.isEmpty(bean.gettBindCard().getBankName())) {
                            tvNameBankTixian.setText("您未绑定银行卡，如有疑问，请拨打01012345678");
                        } else {
                            tvNameBankTixian.setText(bean.gettBindCard().getBankName());
                        }
                        // Shows only the last four characters, so "12345678" gives "5678"; a value
                        // of four or fewer characters, including an empty one, is shown whole.
                        if (bankAccount.length() > 4) {
                            String wei = bankAccount.substring(bankAccount.length() - 4);
                            tvWeiBankTixian.setText("尾号 " + wei);
                        } else {
                            tvWeiBankTixian.setText("尾号 " + bankAccount);
                        }
                    } else {
                        ToastUtil.showMessage(TiXianActivity.this, "" + json.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        api.addParam("userId", SpUtils.getString("id"));
        api.addParam("userType", SpUtils.getString("tokenType") + "");
        // The request goes out only after all parameters are added.
        api.clicent();
    }

    // Uses the same display logic as loadBindCardList but reads the card from the tBankLogo part
    // of the response; tokenType "1" switches both the endpoint and the id parameter to the
    // captain variants, and any other value sends driverId.
    private void loadBankCard() {
        String tokenType = SpUtils.getString("tokenType");
        String url = "https://api.freight.example:8181/fr-rest/tBank/selectDriver";
        if ("1".equals(tokenType)) {
            url = "https://api.freight.example:8181/fr-rest/tBank/selectCaptain";
        }
        ApiRequest api = new ApiRequest(url) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showResToast(TiXianActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getInt("code") == 0) {
                        BankCardBean bean = new Gson().fromJson(response, BankCardBean.class);
                        bankAccount = bean.getTBankLogo().getBankAccountNo();
                        if (TextUtils.isEmpty(bean.getTBankLogo().getBankName())) {
                            tvNameBankTixian.setText("您未绑定银行卡，如有疑问，请拨打01012345678");
                        } else {
                            tvNameBankTixian.setText(bean.getTBankLogo().getBankName());
                        }
                        if (bankAccount.length() > 4) {
                            String wei = bankAccount.substring(bankAccount.length() - 4);
                            tvWeiBankTixian.setText("尾号 " + wei);
                        } else {
                            tvWeiBankTixian.setText("尾号 " + bankAccount);
                        }
                    } else {
                        ToastUtil.showMessage(TiXianActivity.this, "" + json.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        if ("1".equals(tokenType)) {
            api.addParam("captainId", SpUtils.getString("id"));
        } else {
            api.addParam("driverId", SpUtils.getString("id"));
        }
        api.clicent();
    }

    /**
     * Activity显示时加载银行卡信息
     */
    @Override
    protected void onResume() {
        super.onResume();
        // withdrawType is already set from the intent here because onResume follows onCreate;
        // reloading on every resume also refreshes the card after the user comes back from another
        // screen.
        if (2 == withdrawType) {
            loadBankCard();
        } else {
            loadBindCardList();
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_tixian;
    }

    @Override
    public String setTitleText() {
        return "提现";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate so the views it looks up are already in the window.
        ButterKnife.bind(this);
        amount = getIntent().getStringExtra("amount");
        withdrawType = getIntent().getIntExtra("type", 4);
        // The field is editable, and the fill-all link visible, only for type 4 with tokenType
        // "1"; every other combination locks the field to the passed amount.
        if (4 == withdrawType) {
            platformId = getIntent().getStringExtra("platformId");
            if ("1".equals(SpUtils.getString("tokenType"))) {
                tixianEt.setClickable(true);
                tixianEt.setFocusable(true);
                tixianEt.setEnabled(true);
                tvTixianAll.setVisibility(View.VISIBLE);
            } else {
                tixianEt.setEnabled(false);
                tixianEt.setFocusable(false);
                tixianEt.setClickable(false);
                tvTixianAll.setVisibility(View.GONE);
            }
        } else {
            tixianEt.setEnabled(false);
            tixianEt.setFocusable(false);
            tixianEt.setClickable(false);
            tvTixianAll.setVisibility(View.GONE);
        }
        tixianEt.setText("" + amount);
        // A positive hetong adds the fee to the summary, so amount "100" with hetong 5.0 ends in
        // "(含5.0元合同费)"; zero or an absent extra shows only the amount.
        double hetong = getIntent().getDoubleExtra("hetong", 0.0);
        if (hetong > 0) {
            tvTotalTixian.setText("可提现金额" + amount + "元，(含" + hetong + "元合同费)");
        } else {
            tvTotalTixian.setText("可提现金额" + amount + "元");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a progress dialog that is still showing when the activity is destroyed
        // mid-request, so it is not left attached to a finished activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tixian_bottom_btn, R.id.tv_tixian_all})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tixian_bottom_btn) {
            // Ignores repeat taps that isFastClick flags.
            if (ClickUtil.isFastClick(R.id.tixian_bottom_btn)) return;
            if (TextUtils.isEmpty(tixianEt.getText().toString().trim())) {
                ToastUtil.showToast(this, "提现金额不能为空");
                return;
            }
            // Empty and unparsable input are both rejected before any request is built.
            double mAmount;
            try {
                mAmount = Double.parseDouble(tixianEt.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastUtil.showToast(this, "请输入正确的提现金额");
                return;
            }
            // Only an exact zero is rejected, so "0.00" fails but "0.001" passes this check.
            if (mAmount == 0) {
                ToastUtil.showToast(this, "提现金额应大于0元");
                return;
            }
            // The limit and two-decimal rules apply only when the field is editable, since
            // otherwise the text is the passed amount. For example, amount "100.5" with input 120
            // is rejected, and so is 10.123 if getDecimalCount reports 3.
            if (4 == withdrawType && "1".equals(SpUtils.getString("tokenType"))) {
                double maxAmount = Double.parseDouble(amount);
                if (mAmount > maxAmount) {
                    ToastUtil.showToast(this, "提现金额不能超过" + maxAmount + "元");
                    return;
                }
                int length = NameUtils.getDecimalCount(mAmount);
                if (length > 2) {
                    ToastUtil.showToast(this, "提现金额最多保留2位小数位");
                    return;
                }
            }
            // A fresh dialog is built on each tap. Touching outside does not close it, so it
            // closes only through the close icon, the reset link or a completed code.
            codeDialog = new Dialog(this, R.style.dialog);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_code, null);
            codeDialog.setContentView(dialogView);
            codeDialog.setCanceledOnTouchOutside(false);
            final ImageView imgvClose = dialogView.findViewById(R.id.imgv_close_code);
            TextView tvChongzhi = dialogView.findViewById(R.id.tv_chongzhi_pay_code);
            final PasswordInputEdt edt = dialogView.findViewById(R.id.edt_code_dialog);
            imgvClose.setOnClickListener(v -> onCloseCodeClick(edt, v));
            tvChongzhi.setOnClickListener(v -> onResetPayCodeClick(edt, v));
            // Completing the code input hands the entered code to submitWithdraw.
            edt.setOnInputOverListener(s -> {
                submitWithdraw(edt, s);
            });
            codeDialog.show();
        } else if (view.getId() == R.id.tv_tixian_all) {
            // Refills the full withdrawable amount and moves the cursor to its end.
            tixianEt.setText("" + amount);
            tixianEt.setSelection(tixianEt.getText().toString().length());
        }
    }

    // Clears focus and hides the keyboard before dismissing, so the keyboard does not stay open
    // once the dialog is gone.
    private void onCloseCodeClick(PasswordInputEdt edt, View view) {
        edt.clearFocus();
        edt.closeKeybord();
        codeDialog.dismiss();
    }

    // Uses the same closing steps, then opens ModifyPayCodeActivity. On return, onResume reloads
    // the card, but the withdrawal has to be started again.
    private void onResetPayCodeClick(PasswordInputEdt edt, View view) {
        edt.clearFocus();
        edt.closeKeybord();
        codeDialog.dismiss();
        startActivity(new Intent(TiXianActivity.this, ModifyPayCodeActivity.class));
    }

    // Closes the code dialog and shows a non-cancelable progress dialog that stays until a request
    // callback or onDestroy cancels it.
    private void submitWithdraw(PasswordInputEdt edt, String payCode) {
        edt.clearFocus();
        edt.closeKeybord();
        codeDialog.dismiss();
        progressDialog = ProgressDialog.show(TiXianActivity.this, "", "提现中，请稍候...", true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Routing matches the validation condition in onViewClicked: the editable captain case
        // goes to the platform endpoint, and everything else goes to applyWithdraw.
        if (4 == withdrawType && "1".equals(SpUtils.getString("tokenType"))) {
            /* 船长端平台提现 */
            requestCaptainWithdraw(payCode);
        } else {
            applyWithdraw(payCode);
        }
    }

    // Sends captainId, the amount typed in the field, the code and platformId. Code 0 shows
    // success and closes the screen; any other code shows the server message and leaves the screen
    // open for another try.
    private void requestCaptainWithdraw(String payCode) {
        ApiRequest api = new ApiRequest("https://api.freight.example:8181/fr-rest/tBankPlat/captainWithdraw") {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                ToastUtil.showResToast(TiXianActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    PayResultBean bean = new Gson().fromJson(response, PayResultBean.class);
                    if (bean.getCode() == 0) {
                        ToastUtil.showToast(TiXianActivity.this, "提现成功！");
                        TiXianActivity.this.finish();
                    } else {
                        ToastUtil.showToast(TiXianActivity.this, bean.getMessage());
                    }
                    // Runs after finish() too, because finish does not stop this callback.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                } catch (Exception e) {
                    // An unparsable response leaves the outcome unknown, so the user is asked to
                    // check the balance rather than being shown success or failure.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                    ToastUtil.showToast(TiXianActivity.this, "提现结果获取失败，请稍后查看账户余额");
                }
            }
        };
        api.addParam("captainId", SpUtils.getString("id"));
        api.addParam("amount", tixianEt.getText().toString().trim() + "");
        api.addParam("password", payCode);
        api.addParam("platformId", platformId);
        api.clicent();
    }

    // Posts to the captain or driver apply endpoint depending on tokenType, using the intent
    // amount rather than the field text; for type 4 it adds platformId and orderType "4".
    private void applyWithdraw(String payCode) {
        String tokenType = SpUtils.getString("tokenType");
        String url = "https://api.freight.example:8181/fr-rest/tBank/captainWithdrawApply";
        if (!"1".equals(tokenType)) {
            url = "https://api.freight.example:8181/fr-rest/tBank/driverWithdrawApply";
        }

        ApiRequest api = new ApiRequest(url) {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                ToastUtil.showResToast(TiXianActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    PayResultBean bean = new Gson().fromJson(response, PayResultBean.class);
                    // With code 0, type 4 counts as success at once. Other types show the result
                    // message and close only when the status is "S" or "s", so any other status
                    // keeps the screen open.
                    if (bean.getCode() == 0) {
                        if (4 == withdrawType) {
                            ToastUtil.showToast(TiXianActivity.this, "提现成功！");
                            TiXianActivity.this.finish();
                        } else {
                            ToastUtil.showToast(TiXianActivity.this, bean.getResult().getResultMsg());
                            if ("S".equals(bean.getResult().getStatus()) || "s".equals(bean.getResult().getStatus())) {
                                TiXianActivity.this.finish();
                            }
                        }
                    } else {
                        ToastUtil.showToast(TiXianActivity.this, bean.getMessage());
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                } catch (Exception e) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                    ToastUtil.showToast(TiXianActivity.this, "提现结果获取失败，请稍后查看账户余额");
                }
            }
        };
        if ("1".equals(tokenType)) {
            api.addParam("captainId", SpUtils.getString("id"));
        } else {
            api.addParam("driverId", SpUtils.getString("id"));
        }
        // Every case that reaches this method has the field locked to this value, so the sent
        // amount matches what was shown.
        api.addParam("amount", amount);
        api.addParam("password", payCode);
        if (4 == withdrawType) {
            api.addParam("platformId", platformId);
            api.addParam("orderType", "4");
        }
        api.clicent();
    }
}
