/*
 * Cancels an order with a reason chosen from four radio buttons or typed into a text box. The
 * checked button's label is kept in cancelReason, and typing any text forces the fourth button on.
 * On submit, the typed text replaces the reason when that label equals the literal 其他. The
 * fromShenhe extra chooses between two endpoints and decides whether the captain id is sent. On
 * success the screen closes and a RefreshOrderEvent is posted so that subscribers can reload
 * orders.
 */
package com.weltedor.driver_new_android.chedui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.event.RefreshOrderEvent;
import com.weltedor.driver_new_android.util.KeyboardUtils;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 取消订单
 */
public class CancleActivity extends BaseActivity {

    private RadioGroup rgGroup;
    private RadioButton btButton1;
    private RadioButton btButton2;
    private RadioButton btButton3;
    private RadioButton btButton4;
    private EditText tvMessage;
    private Button btCommit;

    /**
     * Holds the label of the checked button, or the typed text once the other option is submitted.
     * It stays empty until a button is checked.
     */
    private String cancelReason = "";
    private String orderId = "";
    /**
     * False unless the caller passes fromShenhe as true. When true, it selects the audit
     * cancellation endpoint and omits captainId.
     */
    private boolean fromShenhe;

    @Override
    public int setBaseView() {
        return R.layout.activity_cancle;
    }

    @Override
    public String setTitleText() {
        return "取消订单";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        rgGroup = findViewById(R.id.rg_group);
        btButton1 = findViewById(R.id.rg_button1);
        btButton2 = findViewById(R.id.rg_button2);
        btButton3 = findViewById(R.id.rg_button3);
        btButton4 = findViewById(R.id.rg_button4);
        tvMessage = findViewById(R.id.et_text_message);
        btCommit = findViewById(R.id.bt_button);

        // Extras are read only when the intent carries some; otherwise orderId stays empty and
        // fromShenhe stays false.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra("orderId");
            fromShenhe = getIntent().getBooleanExtra("fromShenhe", false);
        }

        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The reason is taken from the button's displayed text, so changing the layout
                // strings changes what is sent.
                if (btButton1.getId() == checkedId) {
                    cancelReason = btButton1.getText().toString();
                } else if (btButton2.getId() == checkedId) {
                    cancelReason = btButton2.getText().toString();
                } else if (btButton3.getId() == checkedId) {
                    cancelReason = btButton3.getText().toString();
                } else if (btButton4.getId() == checkedId) {
                    cancelReason = btButton4.getText().toString();
                }
            }
        });
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCancel();
            }
        });
        tvMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing any character selects the fourth button and takes its label as the
                // reason. The typed text is used only when that label matches the literal checked
                // in submitCancel. Deleting all the text leaves the selection unchanged.
                if (s.length() > 0) {
                    rgGroup.check(R.id.rg_button4);
                    cancelReason = btButton4.getText().toString();
                }
            }
        });
    }

    /**
     * 提交取消订单
     */
    private void submitCancel() {


        String message = tvMessage.getText().toString();

        // If no reason is checked, the method returns early and nothing is sent.
        if (TextUtils.isEmpty(cancelReason)) {
            ToastUtil.show(this, "取消原因不能为空");
            return;
        }
        // For the other option, the typed message must be non-empty and is sent as the reason in
        // place of the label. The keyboard is hidden before the request goes out.
        if (cancelReason.equals("其他")) {
            if (TextUtils.isEmpty(message)) {
                ToastUtil.show(CancleActivity.this, "输入框不能为空");
                return;
            }
            cancelReason = message;
            KeyboardUtils.hideKeyboard(this, tvMessage);
        }
        String url;
        if (fromShenhe) {
            url = "https://driver.app.example:8181/fr-rest/tFleetOrder/cancelAuditOrder";
        } else {
            url = "https://driver.app.example:8181/fr-rest/tOrder/cancelFleetOrder";
        }
        ApiRequest request = new ApiRequest(url) {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        ToastUtil.show(mContext, "取消成功");
                        finish();
                        // The event is posted after finish() is called; finish only schedules the
                        // close, so the post still runs.
                        EventBus.getDefault().post(new RefreshOrderEvent());
                    } else {
                        ToastUtil.show(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The audit endpoint receives only the reason and the order id, while the regular endpoint
        // also gets the captain id from preferences.
        if (!fromShenhe) {
            request.addParam("captainId", SpUtils.getString("id"));
        }
        request.addParam("handleCause", cancelReason);
        request.addParam("orderId", orderId);
        request.clicent();

    }
}
