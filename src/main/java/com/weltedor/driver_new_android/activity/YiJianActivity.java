/*
 * Collects a driver's feedback text and posts it to the server. The title bar's extra text opens
 * the phone dialer instead. Both views reach the same onViewClicked through the generated binding.
 * A successful submit closes the screen, and any other server code leaves the text in place for
 * another try.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONObject;

@SuppressLint("NonConstantResourceId")
public class YiJianActivity extends BaseActivity {

    @BindView(R.id.yijian_content_et)
    EditText yijianContentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come after super.onCreate, because the generated binding looks up every
        // view by id in the window's decor view and throws if one is missing.
        ButterKnife.bind(this);
        // Shows the title-bar extra text whose id, base_activity_moretext, is one of the two ids
        // handled in onViewClicked.
        setMoreText("联系客服");
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "意见建议";
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_yijian;
    }

    /**
     * A single handler serves the submit button and the title-bar text, and the view id decides
     * which branch runs.
     */
    @OnClick({R.id.modify_id_card_btn, R.id.base_activity_moretext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_activity_moretext:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                intent.setData(Uri.parse("tel:02000000000"));
                startActivity(intent);
                break;
            case R.id.modify_id_card_btn:
                // Text is trimmed first, so input made only of spaces counts as empty. It shows a
                // toast and sends no request.
                if (TextUtils.isEmpty(yijianContentEt.getText().toString().trim())) {
                    ToastUtil.showMessage(YiJianActivity.this, "建议内容不能为空");
                    return;
                }
                submitProposal();
                break;
        }
    }

    /**
     * Shows a loading dialog and sends the stored driver id with the trimmed text. Both callbacks
     * dismiss the dialog before doing anything else.
     */
    private void submitProposal() {
        MyApplication.showLoading(mContext, "提交中");
        ApiRequest apiRequest = new ApiRequest("https://driver.freight.example:8181/fr-rest/proposal/addProposal") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showMessageRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server message is shown for every response code, not only for failures.
                    ToastUtil.showMessage(mContext, "" + jsonObject.getString("message"));
                    if ( 0 == jsonObject.getInt("code")) {
                        InputMethodManager imm=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Closes the soft keyboard before finish, using the decor view's window
                        // token.
                        imm.hideSoftInputFromWindow(YiJianActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                        finish();
                    }
                } catch (Exception e) {
                    // A response that cannot be parsed is only logged, so the user sees no toast.
                    // The loading dialog has already been dismissed.
                    e.printStackTrace();
                }
            }
        };
        apiRequest.addParam("driverId", SpUtils.getString("id"));
        apiRequest.addParam("proposalContent", "" + yijianContentEt.getText().toString().trim());
        // Sends the request; this call comes only after both parameters are added.
        apiRequest.clicent();
    }

}
