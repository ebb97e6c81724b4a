/*
 * Lets a driver file a complaint against a shipper, identified by phone number. Tapping one of
 * seven reason rows clears every indicator image, marks the tapped one, and stores that row's
 * number in selecets. The submit button checks the inputs and then calls tousu, which posts the
 * phone, the free text, the reason number and the stored driver id. A reply with code 0 closes the
 * screen. Any other reply only shows the server's message, and the user stays on the form.
 */
package com.weltedor.driver_new_android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplies the layout, title text and title visibility through the overridden BaseActivity hooks,
 * and leaves view lookup to ButterKnife.
 */
public class TouSuActivity extends BaseActivity {

    @BindView(R.id.tousu_phone_et)
    EditText tousuPhoneEt;
    /**
     * One indicator image per reason row. The image number matches the value that row stores in
     * selecets.
     */
    @BindView(R.id.tousu_img_1)
    ImageView tousuImg1;
    @BindView(R.id.tousu_img_2)
    ImageView tousuImg2;
    @BindView(R.id.tousu_img_3)
    ImageView tousuImg3;
    @BindView(R.id.tousu_img_4)
    ImageView tousuImg4;
    @BindView(R.id.tousu_img_5)
    ImageView tousuImg5;
    @BindView(R.id.tousu_img_6)
    ImageView tousuImg6;
    @BindView(R.id.tousu_img_7)
    ImageView tousuImg7;
    /**
     * Free-text reason. It is sent as feedbackReason whatever reason is chosen, but it is only
     * required when the reason is 7.
     */
    @BindView(R.id.yijian_content_et)
    EditText yijianContentEt;

    // selected complaint reason, 1..7; 7 requires a free-text reason
    private int selecets = 1;

    @Override
    public int setBaseView() {
        return R.layout.activity_tousu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's decor view, so the layout must already be in place. No
        // bound field may be used before this line.
        ButterKnife.bind(this);

    }

    @Override
    public String setTitleText() {
        return "投诉";
    }

    @Override
    public boolean showTitle() {
        return true;
    }


    /**
     * One handler serves the seven reason rows and the submit button, told apart by view id. Each
     * row clears all indicators first and then sets its own, so exactly one stays selected.
     * Tapping row 3, for example, leaves selecets = 3 and only image 3 marked.
     */
    @OnClick({R.id.tousu_ll_1, R.id.tousu_ll_2, R.id.tousu_ll_3, R.id.tousu_ll_4, R.id.tousu_ll_5, R.id.tousu_ll_6, R.id.tousu_ll_7, R.id.tousu_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tousu_ll_1:
                selecets = 1;
                tousuview();
                tousuImg1.setImageResource(R.drawable.back_conner_yuan_sel);
                break;

            case R.id.tousu_ll_2:
                selecets = 2;
                tousuview();
                tousuImg2.setImageResource(R.drawable.back_conner_yuan_sel);
                break;

            case R.id.tousu_ll_3:
                selecets = 3;
                tousuview();
                tousuImg3.setImageResource(R.drawable.back_conner_yuan_sel);
                break;

            case R.id.tousu_ll_4:
                selecets = 4;
                tousuview();
                tousuImg4.setImageResource(R.drawable.back_conner_yuan_sel);
                break;

            case R.id.tousu_ll_5:
                selecets = 5;
                tousuview();
                tousuImg5.setImageResource(R.drawable.back_conner_yuan_sel);
                break;

            case R.id.tousu_ll_6:
                selecets = 6;
                tousuview();
                tousuImg6.setImageResource(R.drawable.back_conner_yuan_sel);
                break;

            case R.id.tousu_ll_7:
                selecets = 7;
                tousuview();
                tousuImg7.setImageResource(R.drawable.back_conner_yuan_sel);
                break;

            case R.id.tousu_btn:
                // The phone is trimmed before the check, so a field holding only spaces is treated
                // as empty.
                if (TextUtils.isEmpty(tousuPhoneEt.getText().toString().trim())) {
                    ToastUtils.showShortToast(mContext, "被投诉货主手机号不能为空");
                    return;
                }
                // For reasons 1 to 6 the text may be blank. Reason 2 with no text is submitted
                // with feedbackReason "".
                if (selecets == 7) {
                    if (TextUtils.isEmpty(yijianContentEt.getText().toString().trim())) {
                        ToastUtils.showShortToast(mContext, "其他投诉原因不能为空");
                        return;
                    }
                }
                tousu();
                break;
        }
    }

    /**
     * Shows the progress HUD, then builds the request with both callbacks, adds the parameters and
     * sends it. Both callbacks hide the HUD, so it closes on either outcome.
     */
    private void tousu() {
        MyApplication.mSVProgressHUDShow(mContext, "投诉中");
        HttpUtils httpUtils = new HttpUtils("https://driver.freight.example:8181/fr-rest/tFeedback/complaintsAboutTheOwner") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                Log.e("投诉中", "onError");
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                Log.e("投诉中", response);

                // If the reply is not valid JSON, or lacks message or code, the exception is only
                // printed. The HUD is already hidden and the form stays open.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server message is shown before the code is checked, so the user sees it
                    // on success as well as on failure.
                    ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));
                    if (jsonObject.getInt("code") == 0) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // driverId comes from the preference key "id". reaType is selecets written as a decimal
        // string, for example "7".
        httpUtils.addParam("driverId", SharedPreferenceUtils.getString("id"));
        httpUtils.addParam("feedbackShipperPhone", "" + tousuPhoneEt.getText().toString().trim());
        httpUtils.addParam("feedbackReason", "" + yijianContentEt.getText().toString().trim());
        httpUtils.addParam("reaType", "" + selecets);

        httpUtils.clicent();

    }

    /**
     * Resets all seven indicators to the unselected drawable. onViewClicked relies on this running
     * before it marks the tapped row.
     */
    private void tousuview() {
        tousuImg1.setImageResource(R.drawable.back_conner_yuan_no);
        tousuImg2.setImageResource(R.drawable.back_conner_yuan_no);
        tousuImg3.setImageResource(R.drawable.back_conner_yuan_no);
        tousuImg4.setImageResource(R.drawable.back_conner_yuan_no);
        tousuImg5.setImageResource(R.drawable.back_conner_yuan_no);
        tousuImg6.setImageResource(R.drawable.back_conner_yuan_no);
        tousuImg7.setImageResource(R.drawable.back_conner_yuan_no);
    }
}
