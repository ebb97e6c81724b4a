/*
 * Screen where a driver picks or types a reason for cancelling an order and then submits it. Two
 * fields drive the submit: yuanyin, the option number 1 to 4, and reason, the text actually sent.
 * The radio group sets both from the labels of the first three buttons. Typing non-blank text
 * forces option 4 and makes the typed text the reason. The request posts driver id, order id and
 * reason, and a response code of 0 posts an OrderEvent on EventBus and closes the screen.
 */
package com.weltedor.driver_new_android.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.event.OrderEvent;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CancelOrderActivity extends BaseActivity {

    @BindView(R.id.yuanyin_et)
    EditText yuanyinEt;
    @BindView(R.id.yuanyin_tijiao_btn)
    Button yuanyinTijiaoBtn;
    /**
     * Stays "" when the starting intent carries no extras at all.
     */
    String orderId = "";
    @BindView(R.id.rb_one)
    RadioButton rbOne;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;
    @BindView(R.id.rb_three)
    RadioButton rbThree;
    @BindView(R.id.rb_four)
    RadioButton rbFour;
    @BindView(R.id.rg_cancle)
    RadioGroup rgCancle;

    /**
     * Values 1 to 3 match rbOne to rbThree and 4 matches rbFour with free text; submit only tests
     * for 4.
     */
    private int yuanyin = 1;
    /**
     * Sent as messageContext; it starts as rbOne's label, set at the end of onCreate.
     */
    private String reason = "";

    @Override
    public int setBaseView() {
        return R.layout.activity_cancelorder;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "取消订单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }

        yuanyinEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank input, such as only spaces, changes nothing. Non-blank input checks
                // rbFour, whose checked-change callback also sets yuanyin to 4. reason takes the
                // untrimmed text.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    rbFour.setChecked(true);
                    yuanyin = 4;
                    reason = yuanyinEt.getText().toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }

        });

        rgCancle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_one:
                        yuanyin = 1;
                        reason = rbOne.getText().toString();
                        // Clearing the field calls onTextChanged again with empty text, which
                        // changes nothing, so the label set here is kept.
                        yuanyinEt.setText("");
                        break;
                    case R.id.rb_two:
                        yuanyin = 2;
                        yuanyinEt.setText("");
                        reason = rbTwo.getText().toString();
                        break;
                    case R.id.rb_three:
                        yuanyin = 3;
                        yuanyinEt.setText("");
                        reason = rbThree.getText().toString();
                        break;
                    // reason is not changed here, so until the user types it still holds the last
                    // preset label; submit therefore demands text for option 4.
                    case R.id.rb_four:
                        yuanyin = 4;
                        break;
                }
            }
        });

        // Matches the default yuanyin of 1 so a submit without touching the group sends the first
        // label.
        reason = rbOne.getText().toString();

    }

    @OnClick(R.id.yuanyin_tijiao_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yuanyin_tijiao_btn:
                //提交
                if (yuanyin == 4 && TextUtils.isEmpty(yuanyinEt.getText().toString().trim())) {
                    ToastUtils.showShortToast(mContext, "请输入其他原因");
                    return;
                }
                cancelOrder();
                break;
                default:
                    break;

        }
    }


    private void cancelOrder() {
        HttpUtils httpUtils = new HttpUtils("https://driver.example:8181/fr-rest/tOrderCancel/cancelOrder") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The progress HUD is hidden in both callbacks so it never stays on screen after
                // the request ends.
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject json = new JSONObject(response);
                    // The server's message is shown whatever the code is; concatenating with ""
                    // gives the toast a string even when the value is JSON null.
                    String message = ""  +json.getString("message");
                    ToastUtils.showShortToast(mContext, message);
                    int code  =  json.getInt("code");
                    if (code == 0){
                        //取消订单成功
                        EventBus.getDefault().post(new OrderEvent());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The driver id is read from shared preferences under "id"; concatenating with "" turns a
        // null orderId or reason into the text "null".
        httpUtils.addParam("driverId", SharedPreferenceUtils.getString("id"));
        httpUtils.addParam("orderId", orderId+"");
        httpUtils.addParam("messageContext", reason+"");
        httpUtils.clicent();
    }
}
