/*
 * Shows one fleet's name, member count and photo, and lets the driver send a request to join it.
 * onCreate reads the fleet id from the "num_shenqing" intent extra into fleetId, which both
 * requests send. The fleet lookup starts at once, while the join request is sent only when the
 * button is tapped. Both requests dismiss the shared MyApplication loading indicator on every
 * outcome and show a network error toast on failure. After a join attempt the server message
 * appears in a dialog, and closing that dialog ends the activity.
 */
package com.weltedor.driver_new_android.chedui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.FleetInfoBean;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONObject;

public class ShenqingActivity extends BaseActivity {

    private TextView fleetNameText, fleetNumText;
    private Button addButton;
    private ImageView carAvatar;
    /**
     * Stays empty when the intent has no extras. Otherwise it takes the "num_shenqing" extra,
     * which is null if that key is absent.
     */
    private String fleetId = "";

    @Override
    public int setBaseView() {
        return R.layout.activity_shenqing;
    }

    @Override
    public String setTitleText() {
        return "申请加入";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        carAvatar = findViewById(R.id.imgv_che_shenqing);
        fleetNameText = findViewById(R.id.tv_name_che_shenqing);
        fleetNumText = findViewById(R.id.tv_num_che_shenqing);
        addButton = findViewById(R.id.bt_add_shenqing);
        // getExtras() is null when the caller passed no extras, so this check runs first and
        // fleetId keeps its empty default in that case.
        if (getIntent().getExtras() != null) {
            fleetId = getIntent().getStringExtra("num_shenqing");
        }
        // The views are bound above before this call because the response callback writes into
        // fleetNameText, fleetNumText and carAvatar.
        loadFleetInfo();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinFleet();
            }
        });
    }

    private void loadFleetInfo() {
        ApiRequest request = new ApiRequest("https://api.fleet.example:8181/fr-rest/tFleet/selectFleetId") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Code 0 means success. Any other code shows the server's message field as a
                    // toast and leaves the views as the layout set them.
                    if (code == 0) {
                        FleetInfoBean mResultBean = new Gson().fromJson(response, FleetInfoBean.class);
                        fleetNameText.setText("" + mResultBean.getResultMap().getFleetName());
                        // The count is wrapped in the label text, so a count of 12 reads （共12人）.
                        fleetNumText.setText("（共" + mResultBean.getResultMap().getFleetNumber() + "人）");
                        // If getFleetPhoto returns null, toString throws here and the catch below
                        // swallows it. The name and count have already been set by then.
                        String mUrl = mResultBean.getResultMap().getFleetPhoto().toString().trim();
                        // Glide shows the car_avatar mipmap while the image loads and also when
                        // the URL fails.
                        Glide.with(ShenqingActivity.this).load(mUrl).apply(RequestOptions.placeholderOf(R.mipmap.car_avatar).error(R.mipmap.car_avatar)).into(carAvatar);
                    } else {
                        String message = jsonObject.getString("message");
                        ToastUtil.showToast(mContext, message);
                    }
                } catch (Exception e) {
                    // Parse and mapping errors are only printed, and no toast is shown for them.
                    e.printStackTrace();
                }

            }
        };
        request.addParam("FleetId", fleetId);
        request.clicent();
    }

    /**
     * Sends a join request for fleetId on behalf of the driver whose id is stored under "id" in
     * SpUtils, with type fixed to "2".
     */
    private void joinFleet() {
        ApiRequest request = new ApiRequest("https://api.fleet.example:8181/fr-rest/tFleetDriver/joinFleet") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply code is not checked, so whatever message the server returns is
                    // shown. If message is missing, getString throws and the catch is reached with
                    // no dialog.
                    String message = "" + jsonObject.getString("message");
                    AlertDialog mDialog = new AlertDialog.Builder(mContext).setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ShenqingActivity.this.finish();
                        }
                    }).create();
                    mDialog.show();
                    // The dismiss listener is attached after show(). Either the positive button or
                    // any other dismissal calls finish on the activity.
                    mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            ShenqingActivity.this.finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("driverId", SpUtils.getString("id"));
        request.addParam("fleetId", fleetId);
        request.addParam("type", "2");
        request.clicent();
    }


}
