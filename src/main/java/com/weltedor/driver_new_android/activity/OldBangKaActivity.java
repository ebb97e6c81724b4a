/*
 * A screen for binding a bank card to the logged-in user. Each edit of the card number field sends
 * the number to a card-check endpoint. The returned bank value is matched against a list bundled
 * in the app assets, and the matching display name is put into the bank field. The Next button
 * checks the inputs and posts the card number, the bank name and the looked-up code to one of two
 * add-card endpoints, chosen by the stored tokenType. The lookup writes hanghao and name, and the
 * submit step reads them later. An event bus subscription registered in onCreate and removed in
 * onDestroy closes the screen when a BankSuccessEvent is posted.
 */
package com.weltedor.driver_new_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.BankName;
import com.weltedor.driver_new_android.event.BankSuccessEvent;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;

import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OldBangKaActivity extends BaseActivity {

    @BindView(R.id.tv_bank)
    EditText tvbank;
    @BindView(R.id.et_banka_name)
    TextView etbankaname;
    @BindView(R.id.et_bank_number)
    EditText etbanknumber;
    @BindView(R.id.et_bank_shenfen)
    TextView etbankshenfen;
    /**
     * Latest text of the card number field, updated on every edit; the Next button tests this
     * value rather than reading the field again.
     */
    private String metbanknumber = "";
    /**
     * Raw text of the bank_name.json asset; if a later read yields no token, the previous content
     * stays in place.
     */
    private String json = "";

    /**
     * Bank code from the last lookup, sent as bankType when binding; it is reset to empty when no
     * entry matches or the lookup fails.
     */
    private String hanghao = "";
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Only afterTextChanged acts, so every insertion or deletion in the card field starts one
        // check request with the text at that moment.
        etbanknumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                metbanknumber = s.toString();
                checkBankCard(metbanknumber);
            }
        });
        // Needed so bankSuccess receives events; the matching unregister in onDestroy releases the
        // bus's reference to this activity.
        EventBus.getDefault().register(OldBangKaActivity.this);
        // Holder name and ID number come from stored preferences and are display-only here.
        etbankaname.setText("" + SharedPreferenceUtils.getString("name"));
        etbankshenfen.setText("" + SharedPreferenceUtils.getString("diver_num"));
    }

    /**
     * Posts the card number as cardNo. A response with code 0 yields result.bank, which is looked
     * up in the asset list to fill tvbank, hanghao and name. A non-zero code only shows the server
     * message.
     */
    private void checkBankCard(String s) {
        HttpUtils httpUtils = new HttpUtils("https://server.example:8181/fr-rest/tBank/checkBankCard") {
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
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        String bank = jsonObject1.getString("bank");
                        //开启一个输入流并读取assets文件夹下的bank_name.json文件
                        InputStream is = getApplicationContext().getAssets().open("bank_name.json");
                        // The "\\A" delimiter matches only at the start of input, so next()
                        // returns the whole asset as a single string.
                        Scanner scanner = new Scanner(is, "UTF-8").useDelimiter("\\A");
                        if (scanner.hasNext()) {
                            json = scanner.next();
                        }
                        is.close();
                        //new一个Gson对象，直接加json文件中的数据转换为list对象
                        Gson gson = new Gson();
                        List<BankName.DataBean> data = gson.fromJson(json, BankName.class).getData();
                        // Cleared before the search so a bank missing from the list leaves an
                        // empty name and code, which also blanks the bank field.
                        hanghao = "";
                        name = "";
                        // Linear search where the first entry whose bank equals the returned value
                        // wins. For example, if entry 3 matches, its code and name are copied and
                        // the loop stops.
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getBank().equals(bank)) {
                                hanghao = "" + data.get(i).getBankCode();
                                name = "" + data.get(i).getBankName();
                                break;
                            }
                        }
                        tvbank.setText(name);
                    } else {
                        // On a non-zero code, hanghao, name and the bank field keep whatever an
                        // earlier lookup left in them.
                        ToastUtils.showLongToast(OldBangKaActivity.this, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hanghao = "";
                    name = "";
                    tvbank.setText(name);
                    ToastUtils.showShortToast(mContext, "银行卡查询失败");
                }
            }
        };
        // The untrimmed field text is sent, so spaces the user typed reach the server.
        httpUtils.addParam("cardNo", s);
        httpUtils.clicent();
    }


    @Override
    public int setBaseView() {
        return R.layout.activity_old_bang_ka;
    }

    @Override
    public String setTitleText() {
        return "绑定银行卡";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    /**
     * Validation runs in order: an empty card number is reported first, then an empty bank name.
     * Because tvbank is an EditText, the name sent may be typed by hand rather than filled by the
     * lookup.
     */
    @OnClick(R.id.tv_bank_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bank_next:
                String s = tvbank.getText().toString().trim();
                if (TextUtils.isEmpty(metbanknumber)) {
                    ToastUtils.showLongToast(this, "卡号不能为空");
                } else if (TextUtils.isEmpty(s)) {
                    ToastUtils.showLongToast(this, "卡类型不能为空");
                } else {
                    addPersonalCardNew(s, metbanknumber);
                }
                break;
        }
    }

    private void addPersonalCardNew(String s, String metbanknumber) {
        MyApplication.mSVProgressHUDShow(this, "绑定中");
        String url = "";
        // tokenType "1" selects the captain endpoint; any other stored value, including none,
        // selects the personal one.
        if ("1".equals(SharedPreferenceUtils.getString("tokenType"))) {
            url = "https://server.example:8181/fr-rest/tBank/addCaptainCard";
        } else {
            url = "https://server.example:8181/fr-rest/tBank/addPersonalCardNew";
        }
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
                    if (jsonObject.getInt("code") == 0) {
                        ToastUtils.showShortToast(mContext, "添加银行卡成功");
                        // This screen does not finish here; it closes only when a BankSuccessEvent
                        // reaches bankSuccess.
                        startActivity(new Intent(OldBangKaActivity.this, BankCardActivity3.class).putExtra("success", "0"));
                    } else {
                        ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure comes after the server answered, so the card may already be
                    // bound; the message asks the user to check the list.
                    ToastUtils.showShortToast(mContext, "绑定结果未知，请稍后查看银行卡列表");
                }
            }
        };
        // The ID parameter name follows the same tokenType test as the URL, so captains send
        // captainId and everyone else sends driverId.
        if ("1".equals(SharedPreferenceUtils.getString("tokenType"))) {
            httpUtils.addParam("captainId", SharedPreferenceUtils.getString("id"));
        } else {
            httpUtils.addParam("driverId", SharedPreferenceUtils.getString("id"));
        }
        httpUtils.addParam("accountNo", metbanknumber);
        httpUtils.addParam("bankName", s);
        httpUtils.addParam("bankType", hanghao);
        httpUtils.clicent();
    }

    /**
     * Runs on the main thread because it calls finish().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bankSuccess(BankSuccessEvent bankSuccessEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(OldBangKaActivity.this);
    }
}
