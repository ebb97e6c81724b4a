/*
 * Shows one fleet's name and notice, fetched by the fleet id from the intent, and routes to
 * related screens. onCreate binds the views and picks the role layout from the stored tokenType:
 * "2" gets a quit entry, while any other value gets the statistics and add-driver entries.
 * onResume refetches the info each time the screen comes to the front. The response also fills
 * photoUrl and captainId, which later clicks forward to other screens.
 */
package com.weltedor.driver_new_android.chedui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.FleetInfoBean;
import com.weltedor.driver_new_android.event.LogoutEvent;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CheduiXinxiActivity extends BaseActivity implements View.OnClickListener {
    private TextView nameText, noticeText;
    private String cheId = "", photoUrl = "", captainId = "";
    /**
     * When cheType is 1, the car captain id is taken from the response instead of the captain id;
     * the value is also forwarded to the code and goods-source screens.
     */
    private int cheType = 0;

    @Override
    public int setBaseView() {
        return R.layout.activity_chedui_xinxi;
    }

    @Override
    public String setTitleText() {
        return "车队信息";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nameText = (TextView) findViewById(R.id.tv_name_xinxi_che);
        TextView maView = (TextView) findViewById(R.id.tv_ma_chedui);
        LinearLayout noticeLayout = (LinearLayout) findViewById(R.id.ll_gonggao_xinxi_che);
        noticeText = (TextView) findViewById(R.id.tv_gonggao_xinxi_che);
        TextView addDriverView = (TextView) findViewById(R.id.tv_add_xinxi_che);
        TextView huoyuanView = (TextView) findViewById(R.id.tv_huoyuan_xinxi_che);
        TextView quitView = (TextView) findViewById(R.id.tv_tuichu_che_xinxi);
        TextView statsView = (TextView) findViewById(R.id.tv_tongji_chedui);

        if (getIntent().getExtras() != null) {
            cheId = getIntent().getStringExtra("cheId");
            cheType = getIntent().getIntExtra("cheType", 0);
        }
        noticeLayout.setOnClickListener(this);
        maView.setOnClickListener(this);
        huoyuanView.setOnClickListener(this);
        // Listeners are attached only to the entries made visible here, so hidden buttons cannot
        // fire.
        if ("2".equals(SpUtils.getString("tokenType"))) {
            addDriverView.setVisibility(View.GONE);
            quitView.setVisibility(View.VISIBLE);
            quitView.setOnClickListener(this);
            statsView.setVisibility(View.GONE);
        } else {
            statsView.setVisibility(View.VISIBLE);
            statsView.setOnClickListener(this);
            addDriverView.setVisibility(View.VISIBLE);
            addDriverView.setOnClickListener(this);
            quitView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs here rather than in onCreate, so returning from another screen, such as
        // the notice editor, shows fresh values.
        loadFleetInfo();
    }

    private void loadFleetInfo() {
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/tFleet/selectFleetId") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") == 0) {
                        FleetInfoBean bean = new Gson().fromJson(response, FleetInfoBean.class);
                        nameText.setText(bean.getResultMap().getFleetName() + "");
                        noticeText.setText(bean.getResultMap().getFleetIntroduce() + "");
                        photoUrl = bean.getResultMap().getFleetPhoto();
                        // Both ids are turned into strings, so captainId holds text even when the
                        // response field is numeric.
                        if (1 == cheType) {
                            captainId = bean.getResultMap().getCarCaptainId() + "";
                        } else {
                            captainId = bean.getResultMap().getCaptainId() + "";
                        }

                    } else {
                        String message = object.getString("message");
                        ToastUtil.show(mContext, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // This key is capitalised "FleetId", unlike the "fleetId" key the other requests in this
        // screen send.
        request.addParam("FleetId", cheId);
        request.clicent();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_gonggao_xinxi_che:
                Intent modifyIntent = new Intent(this, ModifyNameCheActivity.class);
                modifyIntent.putExtra("che_Id", cheId);
                // The current notice text is passed along so the editing screen can start from
                // what is displayed.
                modifyIntent.putExtra("content", noticeText.getText().toString());
                startActivity(modifyIntent);
                break;
            case R.id.tv_huoyuan_xinxi_che:
                // Only role "2" forwards captainId and cheType, and the other role opens the list
                // with no extras.
                if ("2".equals(SpUtils.getString("tokenType"))) {
                    Intent intent = new Intent(this, HuoyuanListActivity.class);
                    intent.putExtra("captainId", captainId);
                    intent.putExtra("cheType", cheType);
                    startActivity(intent);

                } else {
                    startActivity(new Intent(this, HuoyuanListActivity.class));
                }
                break;
            case R.id.tv_add_xinxi_che:
                Intent intent = new Intent(this, SearchDriverActivity.class);
                intent.putExtra("cheId", cheId);
                // isAdd is sent as the string "true", so the receiving screen must read it as a
                // string extra.
                intent.putExtra("isAdd", "true");
                startActivity(intent);
                break;
            case R.id.tv_ma_chedui:
                Intent maIntent = new Intent(this, MaActivity.class);
                maIntent.putExtra("cheId", cheId);
                // The name is taken from the displayed text, so it reflects the last successful
                // info load.
                maIntent.putExtra("cheName", nameText.getText().toString());
                maIntent.putExtra("cheUrl", photoUrl);
                maIntent.putExtra("cheType", cheType);
                startActivity(maIntent);
                break;
            case R.id.tv_tuichu_che_xinxi:
                quitFleet();
                break;
            case R.id.tv_tongji_chedui:
                startActivity(new Intent(this, CheduiTongjiActivity.class).putExtra("fleetId", cheId));
                break;
        }
    }

    private void quitFleet() {
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/tFleetDriver/quitFleet") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                try {
                    JSONObject object = new JSONObject(response);
                    // On code 0, the code posts a LogoutEvent and closes this screen. The message
                    // toast follows the if, so it is shown on success and failure alike.
                    if (object.getInt("code") == 0) {
                        EventBus.getDefault().post(new LogoutEvent());
                        finish();
                    }
                    String message = object.getString("message");
                    ToastUtil.show(mContext, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The driver id comes from stored preferences and the fleet from this screen's id, with
        // type fixed at "2".
        request.addParam("type", "2");
        request.addParam("driverId", SpUtils.getString("id"));
        request.addParam("fleetId", cheId);
        request.clicent();
    }
}
