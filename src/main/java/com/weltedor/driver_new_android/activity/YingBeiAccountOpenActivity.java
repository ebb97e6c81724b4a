/*
 * Runs the account-opening screen. It shows the stored name and number and requires a ticked
 * agreement checkbox, then asks for confirmation in a popup. After that it posts an open request
 * to the driver or captain endpoint, chosen by the stored tokenType. mIsAgreed is shared between
 * the checkbox listener and the open button. On success the stored "yingbei" flag becomes "1" and
 * a second popup offers SetPwdActivity. Closing that popup ends the screen.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.popup.ConfirmPopup;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.old.web.WebBaoxianActivity;

import okhttp3.Call;

import org.json.JSONObject;

public class YingBeiAccountOpenActivity extends BaseActivity {

    /**
     * Kept as a field because the success popup in requestAccountOpen anchors itself on this
     * button.
     */
    private Button btOpen;

    /**
     * 协议是否已同意
     */
    private boolean mIsAgreed = false;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tvName = findViewById(R.id.tv_name_open);
        TextView tvCode = findViewById(R.id.tv_code_open);
        TextView tvHint = findViewById(R.id.tv_hint_open_two);
        CheckBox cbOpen = findViewById(R.id.cb_open);
        btOpen = findViewById(R.id.bt_open_account);

        tvName.setText(SpUtils.getString("name") + "");
        tvCode.setText(SpUtils.getString("diver_num") + "");


        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("我已阅读并同意《示例通用户服务协议》");
        // Offsets 7 to 18 cover the bracketed agreement title: the sentence has 18 characters and
        // 《 sits at index 7. Changing the text means recounting both setSpan ranges.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(YingBeiAccountOpenActivity.this, WebBaoxianActivity.class);
                intent.putExtra("url", "https://freight.example/weixin/agreement/U-S-A.html");
                startActivity(intent);
            }
        }, 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ee9200")), 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan does not receive taps.
        cbOpen.setMovementMethod(LinkMovementMethod.getInstance());
        cbOpen.setText(stringBuilder);
        // The checkbox state is mirrored into mIsAgreed, which the open button checks.
        cbOpen.setOnCheckedChangeListener((buttonView, isChecked) ->
                        mIsAgreed = isChecked
        );

        SpannableStringBuilder stringBuilder2 = new SpannableStringBuilder();
        stringBuilder2.append("如需更改姓名或身份证号码，请拨打" + "02000000000");
        // Index 16 is the length of the prefix 如需更改姓名或身份证号码，请拨打, so the clickable red span covers
        // exactly the appended number.
        stringBuilder2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:02000000000"));
                startActivity(intent);
            }
        }, 16, stringBuilder2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder2.setSpan(new ForegroundColorSpan(Color.parseColor("#F00000")), 16, stringBuilder2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHint.setMovementMethod(LinkMovementMethod.getInstance());
        tvHint.setText(stringBuilder2);

        btOpen.setOnClickListener(v -> {
            // Until the box is ticked, a tap only shows a hint and no popup appears.
            if (!mIsAgreed) {
                ToastUtil.showHint(this, "请先勾选《示例通用户服务协议》");
            } else {
                // The request is sent only when the popup reports position 2; any other position
                // does nothing.
                final ConfirmPopup confirmPopup = new ConfirmPopup(this, "示例宝开通", "请认真核实姓名和身份证，如有误将影响运费结算。",
                        (view, position) -> {
                            if (2 == position) {
                                requestAccountOpen();
                            }
                        });
                confirmPopup.showAtLocation(btOpen, Gravity.CENTER, 0, 0);

            }
        });
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_yingbei_account_open;
    }

    @Override
    public String setTitleText() {
        return "示例宝开通";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    /**
     * 开通账户
     */
    private void requestAccountOpen() {
        // A loading dialog is shown here, and both callbacks dismiss it.
        MyApplication.showLoading(this, "请求中，请稍后");
        String api = "https://driver.freight.example:8181/fr-rest/tBankPlat/driverAccountOpen";
        String tokenType = SpUtils.getString("tokenType");
        // tokenType "1" selects the captain endpoint; any other value, including null, keeps the
        // driver endpoint.
        if ("1".equals(tokenType)) {
            api = "https://driver.freight.example:8181/fr-rest/tBankPlat/captainAccountOpen";
        }
        ApiRequest apiRequest = new ApiRequest(api) {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showMessageRes(YingBeiAccountOpenActivity.this, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Code 0 stores "yingbei" as "1" and shows the bind-card popup. Any other code
                    // stores "0" and shows the server message.
                    if (0 == jsonObject.getInt("code")) {
                        SpUtils.putString("yingbei", "1");
                        final ConfirmPopup confirmPopup = new ConfirmPopup(
                            YingBeiAccountOpenActivity.this, "绑定银行卡", "" + getString(R.string.bindCard),
                            (view, position) -> {
                                if(2 == position) {
                                    // Position 2 opens SetPwdActivity; any other position only
                                    // closes the popup.
                                    startActivity(new Intent(YingBeiAccountOpenActivity.this, SetPwdActivity.class));
                                }
                            }
                        );
                        confirmPopup.showAtLocation(btOpen, Gravity.CENTER, 0, 0);
                        // Whatever option closes the popup, the dismiss listener then finishes
                        // this screen.
                        confirmPopup.setOnDismissListener(()-> finish());
                    } else {
                        SpUtils.putString("yingbei", "0");
                        ToastUtil.showMessage(YingBeiAccountOpenActivity.this, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure is both logged and reported with the network-error toast.
                    ToastUtil.showMessageRes(YingBeiAccountOpenActivity.this, R.string.wangluoyichang);
                }
            }
        };
        // driverId is sent only for tokenType "2". Every other value, including "1", sends the
        // same stored id under captainId.
        if("2".equals(tokenType)) {
            apiRequest.addParam("driverId", SpUtils.getString("id"));
        } else {
            apiRequest.addParam("captainId", SpUtils.getString("id"));
        }
        apiRequest.clicent();
    }
}
