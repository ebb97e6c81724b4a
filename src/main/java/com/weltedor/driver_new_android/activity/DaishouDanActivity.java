/*
 * Lets the user choose who collects for an order. The search button looks up drivers by phone
 * number and fills a list. Tapping a row either opens that driver's profile or picks the driver,
 * and a self option picks the logged-in user. In temp mode (the "temp" extra) a pick is only
 * posted as a DaishouSelectedEvent on the EventBus before the screen closes. Otherwise
 * setProxyDriver sends the pick with the orderId extra to the server and closes on success.
 * onCreate must run first, since it binds the views and reads the orderId, isTemp and orderType
 * values that the click handlers use.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.SearchDriverAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.AddDriverEntity;
import com.weltedor.driver_new_android.event.DaishouSelectedEvent;
import com.weltedor.driver_new_android.util.KeyboardUtils;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DaishouDanActivity extends BaseActivity implements View.OnClickListener {

    private NoCopyCutShareEditText phoneInput;
    /**
     * Stays empty when the activity starts with no extras. It becomes null when extras exist but
     * carry no "orderId". It is sent unchanged as the orderId parameter.
     */
    private String orderId = "";
    private SearchDriverAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * One list instance is shared with the adapter and is cleared and refilled in place, never
     * replaced. That way notifyDataSetChanged sees the new rows, and click positions index into
     * the same data.
     */
    private final List<AddDriverEntity.ResultBean.CarsAndDriversBean> drivers = new ArrayList<>();
    /**
     * Taken from the "temp" extra. True means a pick is returned by event only; false means it is
     * saved to the order through setProxyDriver.
     */
    private boolean isTemp = false;
    /**
     * Taken from the "orderType" extra, or 0 when there are no extras. Types 1 and 4 refuse
     * candidates whose proxType is "2".
     */
    private int orderType;
    /**
     * Shown only while setProxyDriver's request runs. Its callbacks cancel it, and onDestroy
     * cancels it if it is still showing.
     */
    private ProgressDialog progressDialog;


    /**
     * 根据手机号搜索司机
     */
    private void searchDriver() {
        // On a network error the result list is hidden, so rows from an earlier search cannot be
        // picked.
        ApiRequest request = new ApiRequest("https://driver.carrier.example:8181/fr-rest/driver/selectDriverInvitationToCollectList") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showToast(mContext, R.string.wangluoyichang);
                recyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Code 0 is success. Any other code hides the list and shows the server's
                    // message text.
                    if (code == 0) {
                        AddDriverEntity temp = new Gson().fromJson(response, AddDriverEntity.class);
                        // A null driver list shows the not-found toast and returns before drivers
                        // is touched, so earlier rows and their visibility stay as they were.
                        if (temp.getResult().getCarsAndDrivers() == null) {
                            ToastUtil.showToast(DaishouDanActivity.this, "不存在该司机");
                            return;
                        }
                        drivers.clear();
                        drivers.addAll(temp.getResult().getCarsAndDrivers());
                        // An empty list does not return. The adapter is still refreshed with zero
                        // rows and the list is made visible.
                        if (drivers.size() == 0) {
                            ToastUtil.showToast(DaishouDanActivity.this, "不存在该司机");
                        }
                        // The adapter is built on the first successful search only. Later searches
                        // reuse it and just notify it, since drivers is the same list object.
                        if (adapter == null) {
                            adapter = new SearchDriverAdapter(drivers, mContext, "2");
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // The listener is set again after every successful search. It reads
                        // drivers at click time, so a position maps to the current results.
                        adapter.setOnItemClickListener((view, position) -> {
                            String driverId = "" + drivers.get(position).getDriverId();
                            KeyboardUtils.hideKeyboard(DaishouDanActivity.this, phoneInput);
                            // Only a tap on the item's image view opens the profile. A tap on any
                            // other view of the row counts as picking that driver.
                            if (view.getId() == R.id.imgv_search_item) {
                                startActivity(new Intent(mContext, SeeJianjieActivity.class).putExtra("flag", "driver").putExtra("jianjieId", "" + driverId));
                            } else {
                                // The checks run in this order: the order-type rule first, then
                                // the blacklist flag, and only then does a pick take effect.
                                if (1 == orderType || 4 == orderType) {
                                    if ("2".equals(drivers.get(position).getProxType())) {
                                        ToastUtil.showToast(DaishouDanActivity.this, "您当前订单只能设置司机为代收人");
                                        return;
                                    }
                                }
                                // A driver flagged "1" is refused with the blacklist message from
                                // the search result, and nothing is posted or sent.
                                if ("1".equals(drivers.get(position).getDriverIsBlacklist())) {
                                    ToastUtil.showToast(DaishouDanActivity.this, drivers.get(position).getDriverBlacklistMessage() + "");
                                    return;
                                }
                                if (isTemp) {
                                    // Name and phone are joined with no separator; for example,
                                    // name "AB" and phone "123" give "AB123".
                                    String name = drivers.get(position).getDriverName() + drivers.get(position).getDriverPhone();
                                    // Temp mode makes no request. The event carries the driver id,
                                    // the joined name and the proxType, and the screen then
                                    // closes.
                                    EventBus.getDefault().post(new DaishouSelectedEvent(driverId + "", name, drivers.get(position).getProxType() + ""));
                                    finish();
                                } else {
                                    // A modal, non-cancelable dialog blocks further taps until
                                    // setProxyDriver's callbacks cancel it.
                                    progressDialog = ProgressDialog.show(DaishouDanActivity.this, "", "设置中，请稍候...", true);
                                    progressDialog.setCancelable(false);
                                    progressDialog.setCanceledOnTouchOutside(false);
                                    setProxyDriver(driverId, drivers.get(position).getProxType() + "");
                                }
                            }
                        });
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        ToastUtil.showToast(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The input is trimmed and uppercased. onClick has already rejected input that is blank
        // after trimming.
        request.addParam("phone", phoneInput.getText().toString().trim().toUpperCase());
        request.clicent();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_daishou_sreach_btn:
                // Blank or whitespace-only input stops here with a prompt, so searchDriver never
                // runs with an empty phone.
                if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请输入手机号");
                    return;
                }
                searchDriver();
                break;
            // The self option posts the stored id, the stored name and phone joined together, and
            // proxType "1", then closes. It makes no request even when not in temp mode.
            case R.id.tv_self_shou:
                String name = SpUtils.getString("name") + SpUtils.getString("phone");
                EventBus.getDefault().post(new DaishouSelectedEvent(SpUtils.getString("id") + "", name, "1"));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_set_daishouren;
    }

    @Override
    public String setTitleText() {
        return "设置代收人";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneInput = findViewById(R.id.set_daishou_phone_et);
        Button sreachBtn = findViewById(R.id.set_daishou_sreach_btn);
        recyclerView = findViewById(R.id.rv_driver_daishou);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        TextView selfShouTV = findViewById(R.id.tv_self_shou);
        // Extras are read only when present. Otherwise orderId stays empty, isTemp false and
        // orderType 0.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra("orderId");
            isTemp = getIntent().getBooleanExtra("temp", false);
            orderType = getIntent().getIntExtra("orderType", 0);
        }
        // Only temp mode makes the self option visible here. In save mode it keeps whatever
        // visibility the layout gives it.
        if (isTemp) {
            selfShouTV.setVisibility(View.VISIBLE);
        }
        sreachBtn.setOnClickListener(this);
        selfShouTV.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the dialog if the activity is destroyed while a setProxyDriver request is still
        // waiting.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    /**
     * 设置代收人
     *
     * @param driverId  代收司机id
     * @param proxyType 代收类型
     */
    private void setProxyDriver(String driverId, String proxyType) {
        ApiRequest request = new ApiRequest("https://driver.carrier.example:8181/fr-rest/driver/addOrderReceiver") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showToast(mContext, R.string.wangluoyichang);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Success closes the screen and then shows the toast. The dialog is cancelled
                    // below in both branches.
                    if (code == 0) {
                        finish();
                        ToastUtil.showToast(DaishouDanActivity.this, "您已成功设置代收人");
                    } else {
                        ToastUtil.showToast(mContext, "" + jsonObject.getString("message"));
                    }
                    // The dialog is cancelled after both branches and again in the catch, so a
                    // response that fails to parse does not leave the non-cancelable dialog up.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                }
            }
        };
        // driverId is the logged-in user's stored id, while proxyDriverId is the picked driver.
        // orderId comes from the launching intent.
        request.addParam("driverId", SpUtils.getString("id"));
        request.addParam("proxyDriverId", driverId);
        request.addParam("orderId", orderId);
        request.addParam("proxType", proxyType);


        request.clicent();
    }
}
