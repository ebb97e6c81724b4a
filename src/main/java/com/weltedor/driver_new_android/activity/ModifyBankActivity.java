/*
 * Lets the signed-in user replace their payout bank card: it fills the holder's name, ID number
 * and phone from saved preferences, looks up the bank as the card number is typed, and lets the
 * user pick the branch province and city from a list loaded from the server when the screen opens.
 * The send-code button requests an SMS code and starts a 60-second countdown that keeps the button
 * disabled. The submit button checks the fields in a fixed order and the agreement checkbox, then
 * posts everything, including the picked region codes and the bank code found by the lookup, to an
 * endpoint chosen by the saved token type. All network results come back through HttpUtils
 * callbacks, which hide the progress overlay and update these shared fields.
 */
package com.weltedor.driver_new_android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.BankName;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.old.web.WebBaoxianActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import okhttp3.Call;

import org.json.JSONObject;

public class ModifyBankActivity extends BaseActivity {
    @BindView(R.id.tv_bank)
    EditText tvbank;
    @BindView(R.id.et_banka_name)
    TextView etbankaname;
    @BindView(R.id.et_bank_number)
    EditText etbanknumber;
    @BindView(R.id.et_bank_shenfen)
    TextView etbankshenfen;
    @BindView(R.id.tv_kaihu_name)
    TextView tvKaihuSheng;//开户地
    @BindView(R.id.et_phone_ka)
    EditText edtPhone;
    @BindView(R.id.et_code_ka)
    EditText edtCode;
    @BindView(R.id.tv_wenhao_phone)
    TextView tvWenhaoPhone;
    @BindView(R.id.bt_send_code)
    Button btSendCode;
    @BindView(R.id.cb_bangka)
    CheckBox cbBangka;

    private PopupWindow popupWindow;
    /**
     * Holds the full text of the bank_name.json asset after each successful card lookup; it is
     * overwritten on every lookup.
     */
    private String json = "";
    /**
     * Bank code of the matched entry, sent as bankType on submit; it stays empty until a lookup
     * finds a match.
     */
    private String hanghao = "";
    private String name = "";

    /**
     * The four region fields are set only by the picker callback in openCity and are sent as-is on
     * submit, so they stay empty until the user picks a region.
     */
    private String provinceCodeId = "";//省
    private String cityCodeId = "";//市
    private String province = "";
    private String city = "";
    /**
     * Mirrors the agreement checkbox and is checked before submitting.
     */
    private boolean isXuan = false;

    /**
     * Counts down 60 s in 1 s ticks; the button is made unclickable before start() and is made
     * clickable again only in onFinish or by a failed send.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, e.g. 59000 ms remaining shows 59s.
            btSendCode.setText("获取验证码(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            btSendCode.setClickable(true);
            btSendCode.setText("重新获取");

        }
    };

    @Override
    public String setTitleText() {
        return "修改银行卡";
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_modify_bank;
    }

    @Override
    public boolean showTitle() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Builds the agreement text so that each bracketed title can be tapped and opens its page
        // in the web activity.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("我已阅读并同意《顺途通用户服务协议》、《网商银行订单账款合同》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(ModifyBankActivity.this, WebBaoxianActivity.class);
                intent.putExtra("url", "http://portal.example/weixin/agreement/U-S-A.html");
                startActivity(intent);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(ModifyBankActivity.this, WebBaoxianActivity.class);
                intent.putExtra("url", "http://portal.example/weixin/agreement/guawang.html");
                startActivity(intent);
            }
        };
        // In this 31-character text the first title with its brackets spans indices 7 to 17 and
        // the second spans 19 to 30, so the exclusive end bounds are 18 and 31; editing the text
        // means recounting these.
        builder.setSpan(clickableSpan, 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan2, 19, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ee9200"));
        builder.setSpan(colorSpan, 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ee9200")), 19, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without a LinkMovementMethod the checkbox would not pass taps to the ClickableSpans.
        cbBangka.setMovementMethod(LinkMovementMethod.getInstance());
        cbBangka.setText(builder);
        cbBangka.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isXuan = isChecked;
            }
        });


        etbanknumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lookup starts once the text exceeds 12 characters, so a 13th digit triggers
                // it and each later edit triggers another request.
                if (s.toString().length() > 12) {
                    checkBankCard(s.toString());
                }

            }
        });
        etbankaname.setText("" + SharedPreferenceUtils.getString("name"));
        etbankshenfen.setText("" + SharedPreferenceUtils.getString("diver_num"));
        edtPhone.setText("" + SharedPreferenceUtils.getString("phone"));
        edtPhone.clearFocus();
        // Loads the region list now, so it is ready before the user taps the branch-location
        // field.
        getcitys();

    }


    @OnClick({R.id.tv_bank_next, R.id.tv_kaihu_name, R.id.tv_wenhao_phone, R.id.bt_send_code})
    public void onViewClicked(View view) {
        // Each click first hides the keyboard and clears focus from every input, then branches on
        // the clicked view.
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        edtPhone.clearFocus();
        edtCode.clearFocus();
        tvbank.clearFocus();
        etbanknumber.clearFocus();
        switch (view.getId()) {
            case R.id.bt_send_code://发送验证码
                if (TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                    ToastUtils.showShortToast(mContext, "请输入银行卡预留手机号");
                    return;
                }
                // Only the length after trimming is checked: any 11-character value passes.
                if (edtPhone.getText().toString().trim().length() != 11) {
                    ToastUtils.showShortToast(mContext, "手机号格式错误");
                    return;
                }

                sendCode();
                // Blocks repeat sends while the request is in flight; sendCode's callbacks either
                // start the countdown or make the button clickable again.
                btSendCode.setClickable(false);
                break;
            case R.id.tv_bank_next://修改银行卡
                imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                String cardNum = etbanknumber.getText().toString().trim();
                // Spaces are removed before the empty check, so a value made only of spaces counts
                // as empty.
                if (cardNum.contains(" ")) {
                    cardNum = cardNum.replace(" ", "");
                }
                if (TextUtils.isEmpty(cardNum)) {
                    ToastUtils.showLongToast(ModifyBankActivity.this, "卡号不能为空");
                    return;
                }
                // This text is set by the picker in openCity, so the check stops a submit before a
                // region is chosen.
                if (TextUtils.isEmpty(tvKaihuSheng.getText().toString())) {
                    ToastUtils.showLongToast(ModifyBankActivity.this, "请选择开户行省市");
                    return;
                }
                if (TextUtils.isEmpty(tvbank.getText().toString().trim())) {
                    ToastUtils.showLongToast(ModifyBankActivity.this, "开户行名称不能为空");
                    return;
                }

                if (TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                    ToastUtils.showLongToast(ModifyBankActivity.this, "预留手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(edtCode.getText().toString().trim())) {
                    ToastUtils.showLongToast(ModifyBankActivity.this, "验证码不能为空");
                    return;
                }
                // All field checks pass first; only then does an unticked agreement stop the
                // submit.
                if (isXuan) {
                    addPersonalCardNew(cardNum);
                } else {
                    ToastUtils.showLongToast(ModifyBankActivity.this, "请先勾选《顺途通用户服务协议》、《网商银行订单账款合同》");
                }


                break;
            case R.id.tv_kaihu_name://开户地
                // Opening the picker needs the region list from getcitys; until it arrives the tap
                // does nothing.
                if (options1Items == null) {
                    return;
                }
                if (options1Items.size() < 1) {
                    return;
                }
                openCity();

                break;
            case R.id.tv_wenhao_phone:

                // The hint popup is one third of MyApplication.width wide and is anchored under
                // the question-mark view.
                popupWindow = new PopupWindow((MyApplication.width / 3), ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                // An empty background drawable lets the outside-touchable popup close when the
                // user taps outside it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                View v = getLayoutInflater().inflate(R.layout.pop_money, null);
                popupWindow.setContentView(v);
                popupWindow.showAsDropDown(tvWenhaoPhone);
        }

    }

    //修改银行卡
    private void addPersonalCardNew(String cardNum) {
        MyApplication.mSVProgressHUDShow(this, "修改中");

        // Token type "1" selects the captain endpoint; any other value, including none, selects
        // the driver endpoint.
        String url = "1".equals(SharedPreferenceUtils.getString("tokenType")) ? "https://driver.portal.example:8181/fr-rest/tBank/editCaptainAccountNo" : "https://driver.portal.example:8181/fr-rest/tBank/editDriverAccountNo";
        HttpUtils httpUtils = new HttpUtils(url) {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A code of 0 means success and closes the screen; any other code shows the
                    // server message and keeps the form open.
                    if (jsonObject.getInt("code") == 0) {
                        ToastUtils.showShortToast(mContext, "修改银行卡成功");
                        finish();
                    } else {
                        ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The saved id goes under the parameter name that matches the endpoint chosen above.
        if ("1".equals(SharedPreferenceUtils.getString("tokenType"))) {
            httpUtils.addParam("captainId", SharedPreferenceUtils.getString("id"));
        } else {
            httpUtils.addParam("driverId", SharedPreferenceUtils.getString("id"));
        }
        httpUtils.addParam("accountNo", cardNum);
        httpUtils.addParam("bankName", tvbank.getText().toString().trim());
        // Empty if the card lookup has not run or found no matching bank.
        httpUtils.addParam("bankType", hanghao);
        httpUtils.addParam("mobile", edtPhone.getText().toString().trim());
        httpUtils.addParam("branchProvince", province);
        httpUtils.addParam("branchProvinceCode", provinceCodeId);
        httpUtils.addParam("branchCityCode", cityCodeId);
        httpUtils.addParam("branchCity", city);
        httpUtils.addParam("authCode", edtCode.getText().toString().trim());
        // Called last, after every parameter has been added.
        httpUtils.clicent();
    }


    //发送验证码
    private void sendCode() {
        MyApplication.mSVProgressHUDShow(mContext, "发送中");

        HttpUtils httpUtils = new HttpUtils("https://driver.portal.example:8181/fr-rest/tBank/sendSmsCode") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                btSendCode.setClickable(true);
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        // Only a successful send starts the countdown; any other code re-enables
                        // the button right away.
                        timer.start();
                        btSendCode.setClickable(false);
                    } else {
                        btSendCode.setClickable(true);
                    }
                    // The server message is shown for success and failure alike.
                    ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("mobile", edtPhone.getText().toString().trim());
        httpUtils.clicent();
    }

    private void checkBankCard(String banknumber) {

        HttpUtils httpUtils = new HttpUtils("https://driver.portal.example:8181/fr-rest/tBank/checkBankCard") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        // The lookup returns a bank identifier that is matched against the bundled
                        // bank list to get a code and display name.
                        String hang = jsonObject.getJSONObject("result").getString("bank");
                        // 从本地资源中查找银行代码和名称
                        InputStream inputStream = getApplicationContext().getAssets().open("bank_name.json");
                        // The \A delimiter makes next() return the whole stream as one token; an
                        // empty asset leaves json unchanged.
                        Scanner s = new Scanner(inputStream,"UTF-8").useDelimiter("\\A");
                        if (s.hasNext()){
                            json = s.next();
                        }
                        inputStream.close();

                        Gson gson = new Gson();
                        List<BankName.DataBean> list = gson.fromJson(json, BankName.class).getData();
                        // Cleared first so that a card with no matching bank leaves code and name
                        // empty rather than keeping the previous card's values.
                        hanghao = "";
                        name = "";
                        for (int i = 0; i < list.size(); i++) {
                            // Takes the first entry whose bank field equals the returned
                            // identifier exactly.
                            if (list.get(i).getBank().equals(hang)) {
                                hanghao = list.get(i).getBankCode() + "";
                                name = list.get(i).getBankName() + "";
                                break;
                            }
                        }
                        // With no match this clears the bank-name field, so the user must type a
                        // name before submitting.
                        tvbank.setText(name);
                        tvbank.clearFocus();
                    } else {
                        ToastUtils.showLongToast(ModifyBankActivity.this, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("cardNo", banknumber);
        httpUtils.clicent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to the button after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /*
     * 获取城市
     * */
    private void getcitys() {
        HttpUtils httpUtils = new HttpUtils("https://driver.portal.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        Gson gson = new Gson();
                        // The whole response is parsed again as CityListBean once the code check
                        // passes.
                        CityListBean listBean = gson.fromJson(response, CityListBean.class);
                        initJsonData(listBean);
                    } else {
                        ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The request is sent with a single empty-named parameter.
        httpUtils.addParam("", "");
        httpUtils.clicent();
    }

    /**
     * options1Items and options2Items are parallel: entry i of options2Items holds the cities of
     * province i, which is what lets the picker's first index address both.
     */
    private ArrayList<CityListBean.DataBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CityListBean.DataBean.CitysBean>> options2Items = new ArrayList<>();
    private ArrayList<CityListBean.DataBean.CitysBean> cityList;
    /**
     * Fills the provinces, then builds one city list per province in the same order.
     */
    private void initJsonData(CityListBean listBean) {
        options1Items.clear();
        options1Items.addAll(listBean.getData());
        //遍历二级城市
        for (int i = 0; i < options1Items.size(); i++) {
            // A new list per province, so each options2Items entry is its own list object.
            cityList = new ArrayList<>();
            for (int index = 0; index < options1Items.get(i).getCitys().size(); index++) {
                // Copies only each city's code and name into a new bean.
                CityListBean.DataBean.CitysBean city = new CityListBean.DataBean.CitysBean();

                String c = options1Items.get(i).getCitys().get(index).getCityName();
                city.setCityCodeId(options1Items.get(i).getCitys().get(index).getCityCodeId());
                city.setCityName(c);
                cityList.add(city);
            }
            options2Items.add(cityList);
        }
    }

    //开户行省市
    private void openCity() {

        // The callback turns the selected indices back into province and city names and codes,
        // e.g. indices (2, 0) give the third province and its first city.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                provinceCodeId = options1Items.get(options1).getProvinceCodeId();
                cityCodeId = options2Items.get(options1).get(options2).getCityCodeId();
                province = options1Items.get(options1).getProvinceName();
                city = options2Items.get(options1).get(options2).getCityName();
                // Province and city names are joined with no separator; this text is also what the
                // submit check tests.
                tvKaihuSheng.setText(province + city);

            }
        }).setSubCalSize(15)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.themColor))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_333))
                .build();
        // The two-level setPicker links the city column to whichever province is selected.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

}
