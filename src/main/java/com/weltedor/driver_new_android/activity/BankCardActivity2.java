/*
 * Collects what is needed to bind a bank card (card number, reserved phone, issuing bank and
 * agreement consent) and submits it to an endpoint chosen by the stored token type. The name and
 * ID number shown come from SpUtils. The bank is either picked in SelectBaobeiActivity and
 * returned through onActivityResult, or filled in by a card-number lookup that runs after each
 * edit. lookupSeq is shared by both paths so that a stale lookup response cannot overwrite a newer
 * lookup or a bank just picked. On a successful bind the screen opens BankCodeActivity with the
 * number and phone, then finishes itself.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.BankListBean;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.KeyboardUtils;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;
import com.weltedor.driver_new_android.old.web.WebBaoxianActivity;

import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

import okhttp3.Call;

import org.json.JSONObject;

@SuppressLint("NonConstantResourceId")
public class BankCardActivity2 extends BaseActivity {


    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_bank_name)
    TextView tvbankname;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.et_bank_number)
    NoCopyCutShareEditText etbanknumber;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_bank_shenfen)
    TextView tvbankshenfen;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_kaihu_name)
    TextView tvKaihuName;
    @BindView(R.id.cb_bangka)
    CheckBox cbBangka;
    @BindView(R.id.edt_phone_bank)
    NoCopyCutShareEditText edtPhone;

    /**
     * Set when a bank is picked from the list and cleared when a lookup fills in the bank name. It
     * is therefore sent as empty whenever the shown name did not come from the picker.
     */
    private String bankId = "";
    /**
     * Kept in step with the checkbox by onAgreementChanged, and the next button refuses to submit
     * while it is false.
     */
    private boolean agreementChecked = false;
    /**
     * Counter for card-number lookups: each lookup captures the value it increments the counter
     * to. Its response is applied only if no later lookup or picker result has bumped the counter
     * since.
     */
    private int lookupSeq = 0;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the reply to the bank picker started with request code 0x205 is handled, and only
        // when it comes back with result code 0x206.
        if (resultCode == 0x206 && requestCode == 0x205) {
            if (data == null) {
                return;
            }
            // Bumping the counter discards any lookup still in flight, so a late lookup result
            // cannot replace the bank just chosen by hand.
            lookupSeq++;
            bankId = "" + data.getStringExtra("id");
            tvKaihuName.setText("" + data.getStringExtra("name"));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("我已阅读并同意《星途达用户服务协议》");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(BankCardActivity2.this, WebBaoxianActivity.class);
                intent.putExtra("url", "https://www.example/weixin/agreement/U-S-A.html");
                startActivity(intent);
            }
        };
        // The span 7 to 18 runs from the opening 《 through the closing 》. Seven characters come
        // before it and the whole text is 18 characters long, so only the bracketed title is
        // tappable and coloured.
        spannableString.setSpan(clickableSpan, 7, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ee9200")), 7, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is needed for the ClickableSpan to receive taps inside the checkbox
        // label.
        cbBangka.setMovementMethod(LinkMovementMethod.getInstance());
        cbBangka.setText(spannableString);
        cbBangka.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreementChanged(buttonView, isChecked));
        tvbankname.setText("" + SpUtils.getString("name"));
        tvbankshenfen.setText("" + SpUtils.getString("diver_num"));
        etbanknumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends a lookup request, so typing a number fires one request per
                // change. Only the latest response is applied.
                checkBankCard(s.toString());
            }
        });
    }

    private void onAgreementChanged(CompoundButton buttonView, boolean isChecked) {
        agreementChecked = isChecked;
    }

    @OnClick({R.id.bt_bank_next, R.id.tv_kaihu_name})
    public void onViewClicked(View view) {

        // The keyboard is hidden and both inputs lose focus before either branch runs, so neither
        // the picker nor the toasts end up covered by the keyboard.
        KeyboardUtils.hideKeyboard(this);
        etbanknumber.clearFocus();
        edtPhone.clearFocus();
        switch (view.getId()) {
            case R.id.bt_bank_next:
                // Spaces are stripped after trimming, so a number typed in groups such as 6222
                // 0212 3456 is sent as 622202123456.
                String banknumber = etbanknumber.getText().toString().trim();
                if (banknumber.contains(" ")) {
                    banknumber = banknumber.replace(" ", "");
                }
                // The checks run in this order and stop at the first failure: card number present,
                // phone present, phone exactly 11 characters, bank chosen, agreement checked. The
                // bind request is sent only when all of them pass.
                if (TextUtils.isEmpty(banknumber)) {
                    ToastUtil.show(this, "银行卡号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                    ToastUtil.show(this, "预留手机号不能为空");
                    return;
                }
                if (edtPhone.getText().toString().trim().length() != 11) {
                    ToastUtil.show(this, "预留手机号格式错误，请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(tvKaihuName.getText().toString())) {
                    ToastUtil.show(this, "请选择开户行");
                    return;
                }
                if (!agreementChecked) {
                    ToastUtil.show(this, "请先勾选《星途达用户服务协议》");
                    return;
                }
                bindBankCard(banknumber);
                break;
            case R.id.tv_kaihu_name:
                // Request code 0x205 is the value onActivityResult checks for.
                startActivityIfNeeded(new Intent(this, SelectBaobeiActivity.class), 0x205);
                break;
        }
    }

    /**
     * Token type "1" selects the captain endpoint and sends the id as captainId. Any other value,
     * including a missing one, uses the driver endpoint with driverId. The same test is made
     * twice, once for the URL and once for the parameter name, so both places must change
     * together.
     */
    private void bindBankCard(String bindCard) {
        MyApplication.showLoading(this, "绑定中");
        String url;


        if ("1".equals(SpUtils.getString("tokenType"))) {
            url = "https://api.example:8181/fr-rest/tBankPlat/captainBindCard";
        } else {
            url = "https://api.example:8181/fr-rest/tBankPlat/driverBindCard";
        }
        ApiRequest apiRequest = new ApiRequest(url) {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showRes(BankCardActivity2.this, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    // On code 0 the number and phone are passed to BankCodeActivity and this
                    // screen finishes, so Back does not return to the filled-in form. Any other
                    // code shows the server message in a toast and leaves the form as it is.
                    if (jsonObject1.getInt("code") == 0) {
                        startActivity(new Intent(BankCardActivity2.this, BankCodeActivity.class)
                                .putExtra("fromBind", true)
                                .putExtra("bindCard", bindCard)
                                .putExtra("phone", "" + edtPhone.getText().toString().trim())
                        );
                        finish();
                    } else {
                        ToastUtil.showMessage(BankCardActivity2.this, "" + jsonObject1.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        if ("1".equals(SpUtils.getString("tokenType"))) {
            apiRequest.addParam("captainId", SpUtils.getString("id"));
        } else {
            apiRequest.addParam("driverId", SpUtils.getString("id"));
        }
        apiRequest.addParam("bindCard", bindCard);
        apiRequest.addParam("bankName", tvKaihuName.getText().toString().trim());
        apiRequest.addParam("bankId", bankId);
        apiRequest.addParam("phone", "" + edtPhone.getText().toString().trim());
        apiRequest.clicent();
    }


    private void checkBankCard(String banknumber) {
        // Pre-increment yields the new value, so the first lookup gets 1, and its response is kept
        // only while lookupSeq still equals 1.
        final int seq = ++lookupSeq;
        ApiRequest apiRequest = new ApiRequest("https://api.example:8181/fr-rest/tBank/checkBankCard") {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                if (seq != lookupSeq) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        // The bank code is mapped to a display name through the bundled
                        // bank_name.json. The first entry whose code matches wins, and no match
                        // leaves the label unchanged. A name filled in here was not picked from
                        // the bank list, so it is sent with an empty bank id, as a typed name is.
                        if (!result.isNull("bank")) {
                            String bankcode = result.getString("bank");
                            // The file is read in one piece because the \A delimiter matches only
                            // at the start of input, so next() returns the whole file. An empty
                            // file yields "".
                            InputStream is = getApplicationContext().getAssets().open("bank_name.json");
                            Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
                            String json = s.hasNext() ? s.next() : "";
                            is.close();
                            BankListBean data = new Gson().fromJson(json, BankListBean.class);
                            List<BankListBean.BankItem> bankItems = data.getData();
                            for (int i = 0; i < bankItems.size(); i++) {
                                if (bankItems.get(i).getBank().equals(bankcode)) {
                                    bankId = "";
                                    tvKaihuName.setText("" + bankItems.get(i).getBankName());
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed lookup is ignored, and the bank label keeps whatever it showed before.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        };
        apiRequest.addParam("cardNo", banknumber);
        apiRequest.clicent();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_bank2_card;
    }

    @Override
    public String setTitleText() {
        return "绑定银行卡";
    }

    @Override
    public boolean showTitle() {
        return true;
    }
}
