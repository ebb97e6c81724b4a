/*
 * Resets the withdrawal password. One commit handler checks name, ID number, a six-character
 * password and its confirmation, then updatePassword posts them with the stored user id and token
 * type. A response with code 0 shows a fixed success toast, hides the keyboard and closes the
 * screen, and any other code shows the server message. Network errors and unreadable responses
 * both show the wangluoyichang string resource, and the screen stays open.
 */
package com.weltedor.driver_new_android.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

import okhttp3.Call;

import org.json.JSONObject;

//重置提现密码
public class ModifyPayCodeActivity extends BaseActivity {
    private NoCopyCutShareEditText nameEdit;
    private NoCopyCutShareEditText idCardEdit;
    private NoCopyCutShareEditText passwordEdit;
    private NoCopyCutShareEditText confirmPasswordEdit;

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "重置提现密码";
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_modify_pay_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nameEdit = findViewById(R.id.edt_name_pay_modify);
        idCardEdit = findViewById(R.id.edt_id_card_pay);
        passwordEdit = findViewById(R.id.edt_mima_pay);
        confirmPasswordEdit = findViewById(R.id.edt_again_mima_pay);
        Button commitButton = findViewById(R.id.bt_pay_modify);

        // Checks run in order and stop at the first failure, so each tap shows at most one toast.
        commitButton.setOnClickListener(v -> {

            if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                ToastUtil.showToast(ModifyPayCodeActivity.this, "请输入姓名");
                return;
            }

            if (TextUtils.isEmpty(idCardEdit.getText().toString().trim())) {
                ToastUtil.showToast(ModifyPayCodeActivity.this, "请输入身份证号");
                return;
            }

            if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
                ToastUtil.showToast(ModifyPayCodeActivity.this, "请输入新提现密码");
                return;
            }

            // The trimmed password must be exactly 6 characters, so "12345" and "1234567" are both
            // rejected; only the length is checked, not whether the characters are digits.
            if (passwordEdit.getText().toString().trim().length() != 6) {
                ToastUtil.showToast(ModifyPayCodeActivity.this, "请输入6位密码");
                return;
            }

            // Both fields are trimmed before comparing, which matches the trimmed value that is
            // sent.
            if (!("" + confirmPasswordEdit.getText().toString().trim()).equals("" + passwordEdit.getText().toString().trim())) {
                ToastUtil.showToast(ModifyPayCodeActivity.this, "两次密码不一致");
                return;
            }

            updatePassword();

        });


    }

    //修改提现密码
    private void updatePassword() {
        // Each callback dismisses the loading dialog first, so it closes on both success and
        // failure.
        MyApplication.showLoading(this, "提交中");
        ApiRequest apiRequest = new ApiRequest("https://driver.example:8181/fr-rest/tBank/updatePassword") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showToast(ModifyPayCodeActivity.this, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Success shows local text rather than the server message, so a missing
                    // message key does not matter on this path.
                    if (jsonObject.getInt("code") == 0) {
                        ToastUtil.showToast(ModifyPayCodeActivity.this, "重置成功");
                        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                        finish();
                    } else {
                        ToastUtil.showToast(ModifyPayCodeActivity.this, "" + jsonObject.getString("message"));
                    }

                } catch (Exception e) {
                    // A missing code key or a non-JSON body lands here and is reported with the
                    // same string as a network error.
                    e.printStackTrace();
                    ToastUtil.showToast(ModifyPayCodeActivity.this, R.string.wangluoyichang);
                }
            }
        };

        // User id and token type are values stored under "id" and "tokenType" in SpUtils, not
        // taken from the form; the remaining parameters are the trimmed inputs.
        apiRequest.addParam("userId", SpUtils.get("id"));
        apiRequest.addParam("userType", SpUtils.get("tokenType"));
        apiRequest.addParam("userName", nameEdit.getText().toString().trim());
        apiRequest.addParam("idNumber", idCardEdit.getText().toString().trim());
        apiRequest.addParam("password", passwordEdit.getText().toString().trim());
        apiRequest.clicent();
    }
}
