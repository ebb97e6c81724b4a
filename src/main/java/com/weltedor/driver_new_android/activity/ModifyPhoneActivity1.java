/*
 * First step of changing the bound phone number: the user proves identity with the current phone,
 * name and ID number, and on success the flow moves to ModifyPhoneActivity2. The current phone
 * comes from the "phone_old" extra and is shown read-only. When that extra is absent or empty, the
 * user types the phone into an editable field instead. oldPhone records which case applies and
 * later picks the source of the request's phone parameter, while ButterKnife wires the views and
 * click handler through ModifyPhoneActivity1_ViewBinding.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

import okhttp3.Call;

import org.json.JSONObject;

//修改绑定的手机号
@SuppressLint("NonConstantResourceId")
public class ModifyPhoneActivity1 extends BaseActivity {
    @BindView(R.id.modify_name_et)
    NoCopyCutShareEditText modifyPhoneNameEt;
    @BindView(R.id.modify_id_card_et)
    NoCopyCutShareEditText modifyPhoneIdCardEt;
    @BindView(R.id.edt_old_phone)
    TextView edtOldPhone;
    @BindView(R.id.edt_phone_old_modify)
    NoCopyCutShareEditText edtOldPhoneModify;

    /**
     * Empty means the user must type the current phone; non-empty means it came from the intent
     * and is shown in edtOldPhone.
     */
    private String oldPhone = "";

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "修改手机号";
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_modidy_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks the views up in the window's decor view, so it comes after super.onCreate;
        // a missing view id makes it throw.
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            // A null extra becomes "", so TextUtils.isEmpty decides the case for both null and
            // empty values.
            oldPhone = getIntent().getStringExtra("phone_old") == null ? "" : getIntent().getStringExtra("phone_old");
            if (TextUtils.isEmpty(oldPhone)) {
                edtOldPhoneModify.setVisibility(View.VISIBLE);
                edtOldPhone.setVisibility(View.GONE);
            } else {
                edtOldPhoneModify.setVisibility(View.GONE);
                edtOldPhone.setVisibility(View.VISIBLE);

                edtOldPhone.setText(oldPhone);
            }
        }
    }

    @OnClick(R.id.modify_one)
    public void onViewClicked() {

        // The typed phone is required only when no old phone was passed in; otherwise the
        // displayed number is used.
        if (TextUtils.isEmpty(oldPhone) && TextUtils.isEmpty(edtOldPhoneModify.getText().toString().trim())) {
            ToastUtil.showToast(mContext, "请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(modifyPhoneNameEt.getText().toString().trim())) {
            ToastUtil.showToast(mContext, "请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(modifyPhoneIdCardEt.getText().toString().trim())) {
            ToastUtil.showToast(mContext, "请输入身份证号");
            return;
        }

        MyApplication.showLoading(mContext,"身份验证中");
        ApiRequest apiRequest = new ApiRequest("https://driver.example:8181/fr-rest/driver/updatePhoneProvingCard") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ToastUtil.showToast(mContext, "" + jsonObject.getString("message"));

                    // On code 0 the response's phone and type values are passed on as the
                    // "oldphone" and "type_che" extras, and this step finishes so Back does not
                    // return to it.
                    if (jsonObject.getInt("code") == 0) {
                        String phone = "" + jsonObject.getString("phone");
                        String type = "" + jsonObject.getString("type");

                        //进入下一页面
                        Intent intent = new Intent(ModifyPhoneActivity1.this, ModifyPhoneActivity2.class);
                        intent.putExtra("oldphone", phone);
                        intent.putExtra("type_che", type);
                        startActivity(intent);
                        finish();
                    }

                } catch (Exception e) {
                    // Malformed responses are only logged; if a message key was present, its toast
                    // has already been shown above.
                    e.printStackTrace();
                }
            }
        };

        // edtOldPhone holds oldPhone itself, so the else branch sends the number from the intent.
        if(TextUtils.isEmpty(oldPhone)){
            apiRequest.addParam("driverPhone", edtOldPhoneModify.getText().toString().trim());
        }else{
            apiRequest.addParam("driverPhone", edtOldPhone.getText().toString().trim());
        }
        apiRequest.addParam("driverName", modifyPhoneNameEt.getText().toString().trim());
        apiRequest.addParam("driverIdNumber", modifyPhoneIdCardEt.getText().toString().trim());
        apiRequest.clicent();
    }
}
