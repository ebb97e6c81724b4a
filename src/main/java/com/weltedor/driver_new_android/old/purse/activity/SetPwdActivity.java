/*
 * A password-entry screen with two modes, chosen by an int extra: setting the withdrawal payment
 * password, or entering it to apply for a withdrawal. The static showPwdPage helpers put the mode
 * and an optional platformId into the Intent, and onCreate reads them back. When the input view
 * reports a finished password, setPwd picks the endpoint and parameters for the mode, shows a
 * progress HUD and sends the request. On success in the withdrawal mode, the screen opens
 * OilPaymentRatioConfigActivity with the platformId and closes itself.
 */
package com.weltedor.driver_new_android.old.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.util.HttpUtils;
import com.weltedor.driver_new_android.old.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.old.utils.HiddenUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.tools.widget.view.PasswordInputEdt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 设置支付密码
 */
@Deprecated
public class SetPwdActivity extends BaseActivity {

    /**
     * Intent extra keys; showPwdPage writes them and onCreate reads them with the same names.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_PLATFORM_ID = "platformId";

    public static final int TYPE_SET_WITHDRAW_PWD = 0;//设置提现密码
    public static final int TYPE_ENTER_WITHDRAW_PWD_BY_OIL = 1;//因为奖励金去输入提现密码

    /**
     * With SOURCE retention, the annotation only lets lint check that the type arguments are one
     * of the two constants; nothing is checked at runtime.
     */
    @IntDef(value = {TYPE_SET_WITHDRAW_PWD, TYPE_ENTER_WITHDRAW_PWD_BY_OIL})
    @Retention(RetentionPolicy.SOURCE)
    private @interface TypeCheck {

    }
    public static void showPwdPage(Context context, @TypeCheck int type) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * The literal 1 equals TYPE_ENTER_WITHDRAW_PWD_BY_OIL, so this overload always opens the
     * withdrawal mode, with a platformId that is later forwarded on success. The other overload
     * leaves platformId null.
     */
    public static void showPwdPage(Context context, String platformId) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra(KEY_TYPE, 1);
        intent.putExtra(KEY_PLATFORM_ID, platformId);
        context.startActivity(intent);
    }

    private PasswordInputEdt edtPwd;

    private @TypeCheck int type;
    private String platformId;

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);
        // The keyboard is closed and focus cleared before finish, so the soft keyboard opened in
        // onCreate does not stay on screen after the page is gone.
        findViewById(R.id.imgv_close_pwd).setOnClickListener(v -> {
            edtPwd.closeKeybord();
            edtPwd.clearFocus();
            finish();
        });

        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvPwdTitle = findViewById(R.id.tv_title_pwd);

        edtPwd = findViewById(R.id.edt_pwd);
        // setPwd is called with the full password string once the input view signals that entry is
        // complete.
        edtPwd.setOnInputOverListener(this::setPwd);

        edtPwd.requestFocus();
        edtPwd.openKeyBord();

        // -1 means the extra was missing. Only a toast is shown; the page stays open and the
        // titles keep their layout defaults.
        type = getIntent().getIntExtra(KEY_TYPE, -1);
        if (type != -1) {
            platformId = getIntent().getStringExtra(KEY_PLATFORM_ID);
            tvTitle.setText(type == TYPE_SET_WITHDRAW_PWD ? getString(R.string.addbank) : "请输入提现密码");
            // INVISIBLE, not GONE, hides the password subtitle in the withdrawal mode but keeps
            // its space, so the layout does not shift.
            tvPwdTitle.setVisibility(type == TYPE_ENTER_WITHDRAW_PWD_BY_OIL ? View.INVISIBLE : View.VISIBLE);
        } else {
            ToastUtil.showShortToast(getContext(), "参数异常");
        }
    }

    /**
     * Any type other than TYPE_SET_WITHDRAW_PWD, including -1, takes the withdrawal-apply branch
     * for the endpoint, the loading text and the parameters.
     */
    private void setPwd(String pwd) {
        String url;
        String loadStr;
        if (type == TYPE_SET_WITHDRAW_PWD) {//设置提现密码
            url = "https://api.example:8181/fr-rest/tBank/setDriverPaymentPwd";
            loadStr = "提交中";
        } else {
            url = "https://api.example:8181/fr-rest/tBank/withdrawApply";
            loadStr = "请稍候";
        }
        MyApplication.mSVProgressHUDShow(getContext(), loadStr);
        HttpUtils utils = new HttpUtils(url) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The input is cleared on every failure path so the user can type the password
                // again.
                edtPwd.clearAll();
                MyApplication.mSVProgressHUDHide();
                ToastUtil.showShortToast(getContext(), R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject obj = new JSONObject(response);
                    // A non-zero code counts as a rejection and the server message is shown. A
                    // response without code or message throws and is handled by the catch below.
                    if (obj.getInt("code") != 0) {
                        edtPwd.clearAll();
                        ToastUtil.showShortToast(getContext(), "" + obj.getString("message"));
                        return;
                    }
                    //成功后进入油付比例设置页
                    if (type != TYPE_SET_WITHDRAW_PWD) {
                        OilPaymentRatioConfigActivity.openPage(SetPwdActivity.this, platformId);
                        finish();
                    }
                } catch (Exception e) {
                    edtPwd.clearAll();
                    e.printStackTrace();
                    ToastUtil.showShortToast(getContext(), R.string.wangluoyichang);
                }
            }
        };
        // Both branches take the user id from the stored "id" preference. The set-password call
        // sends "type" as "2" when the stored tokenType is "1", and "1" for any other value,
        // including a missing one.
        if (type == TYPE_SET_WITHDRAW_PWD) {
            utils.addParam("userId", SharedPreferenceUtils.getString("id"));
            utils.addParam("paymentPwd", pwd);
            if ("1".equals(SharedPreferenceUtils.getString("tokenType"))) {
                utils.addParam("type", "2");
            } else {
                utils.addParam("type", "1");
            }
        } else {
            utils.addParam("driverId", SharedPreferenceUtils.getString("id"));
            utils.addParam("password", pwd);
        }
        // The request is sent only after all parameters have been added above.
        utils.clicent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HiddenUtils.hidden(this);
    }
}
