/*
 * Lets the user view and edit a fleet's introduction, which arrives as intent extras. A stored
 * tokenType of "2" makes the text read-only and hides the save button. Otherwise save checks the
 * trimmed text, hides the keyboard and calls submitIntro. submitIntro posts the trimmed text with
 * the fleet id and shows the server's message on any parsed reply. It closes the screen when the
 * reply code is 0.
 */
package com.weltedor.driver_new_android.chedui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.KeyboardUtils;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 修改车队简介
*/
public class ModifyNameCheActivity extends BaseActivity {
    @Override
    public int setBaseView() {
        return R.layout.activity_modify_name_che;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    private EditText introEdit;
    private TextView saveText;
    private ImageView backImage;//返回
    /**
     * Read from the che_Id extra. It stays empty without extras and is still sent as fleetId.
     */
    private String fleetId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backImage = findViewById(R.id.imgv_back_modify_che);
        saveText = findViewById(R.id.tv_save_modify_che);
        introEdit = findViewById(R.id.edt_modify_che);
        if (getIntent().getExtras() != null) {
            fleetId = getIntent().getStringExtra("che_Id");
            String intro = getIntent().getStringExtra("content");
            introEdit.setText(intro);
        }
        // Only the exact stored string "2" locks editing. setFocusable(false) keeps the field from
        // taking focus, and no save listener is attached in that case.
        if ("2".equals(SpUtils.getString("tokenType"))) {
            introEdit.setFocusable(false);
            saveText.setVisibility(View.GONE);
        } else {
            introEdit.setFocusable(true);
            saveText.setVisibility(View.VISIBLE);
            saveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Input made only of whitespace counts as empty, because the check trims the
                    // text first.
                    if (TextUtils.isEmpty(introEdit.getText().toString().trim())) {
                        ToastUtil.show(ModifyNameCheActivity.this, "请输入车队简介");
                        return;
                    }
                    // The length limit applies to the trimmed text, which is the text that is
                    // sent. For example, 98 characters plus 3 trailing spaces count as 98.
                    if (introEdit.getText().toString().trim().length() > 100) {
                        ToastUtil.show(ModifyNameCheActivity.this, "车队简介过长");
                        return;
                    }
                    KeyboardUtils.hideKeyboard(ModifyNameCheActivity.this, introEdit);
                    submitIntro();
                }
            });
        }

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void submitIntro() {
        ApiRequest mApiRequest = new ApiRequest("https://app.logistics.example:8181/fr-rest/tFleet/updateFleet") {
            @Override
            public void onError(Call call, Exception e, int i) {
                MyApplication.dismissLoading();
                ToastUtil.showRes(ModifyNameCheActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int i) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The message is read and shown before the code is checked. A reply without a
                    // message therefore throws before any toast or finish, and the exception is
                    // only logged.
                    String message = jsonObject.getString("message");
                    ToastUtil.show(ModifyNameCheActivity.this.mContext, message);
                    int code = jsonObject.getInt("code");
                    if (0 == code) {
                        ModifyNameCheActivity.this.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mApiRequest.addParam("fleetIntroduce", introEdit.getText().toString().trim());
        mApiRequest.addParam("fleetId", fleetId);
        mApiRequest.clicent();
    }
}
