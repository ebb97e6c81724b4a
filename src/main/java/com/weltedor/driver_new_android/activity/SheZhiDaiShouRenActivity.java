/*
 * Lets the user find a driver by phone number and set that driver as the logged-in user's
 * collection agent. The search button checks the input and calls requestDriverList, which sends
 * the trimmed, upper-cased number to the server. On success it refills driverList in place, shows
 * it through a single SearchDriverAdapter and attaches an item click handler. An image click opens
 * the driver's profile. Any other click, after the type and blacklist checks, shows a blocking
 * progressDialog and calls addReceiver. addReceiver sends the stored user id and the chosen
 * driver's id; on success it posts ReceiverAddedEvent and finishes. The dialog is cancelled on
 * every addReceiver outcome and again in onDestroy.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.SearchDriverAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.AddDriverEntity;
import com.weltedor.driver_new_android.event.ReceiverAddedEvent;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.KeyboardUtils;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@SuppressLint("NonConstantResourceId")
public class SheZhiDaiShouRenActivity extends BaseActivity {
    @BindView(R.id.set_daishou_phone_et)
    NoCopyCutShareEditText setDaishouPhoneEt;
    @BindView(R.id.rv_driver_daishou)
    RecyclerView rvDriverDaishou;

    /**
     * Created only when an item is chosen for setting and may still be null; every use checks for
     * null first.
     */
    private ProgressDialog progressDialog;
    /**
     * Built on the first successful search and reused afterwards, so later searches only call
     * notifyDataSetChanged.
     */
    private SearchDriverAdapter adapter;
    /**
     * The same list object is given to the adapter, which is why it is cleared and refilled in
     * place rather than replaced.
     */
    private final List<AddDriverEntity.ResultBean.CarsAndDriversBean> driverList = new ArrayList<>();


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
        ButterKnife.bind(this);
        rvDriverDaishou.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void onDestroy() {
        // Cancels a dialog that is still showing so it does not outlive the activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.set_daishou_sreach_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_daishou_sreach_btn:
                // An input made only of spaces counts as empty after trim and is not searched.
                if (TextUtils.isEmpty(setDaishouPhoneEt.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请输入手机号");
                } else {
                    requestDriverList();
                }
                break;
        }
    }



    private void requestDriverList() {
        ApiRequest apiRequest = new ApiRequest("https://driver.freight.example:8181/fr-rest/driver/selectDriverInvitationToCollectList") {

            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
                rvDriverDaishou.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A code of 0 means success. Any other code hides the list and shows the
                    // server's "message" text.
                    if (jsonObject.getInt("code") == 0) {
                        AddDriverEntity driverResponse = new Gson().fromJson(response, AddDriverEntity.class);
                        // A null driver list shows the not-found toast and returns early, leaving
                        // the previous results and their visibility unchanged.
                        if (driverResponse.getResult().getCarsAndDrivers() == null) {
                            ToastUtil.showToast(SheZhiDaiShouRenActivity.this, "不存在该司机");
                            return;
                        }
                        driverList.clear();
                        driverList.addAll(driverResponse.getResult().getCarsAndDrivers());
                        // An empty result still shows the toast, then goes on to bind and show an
                        // empty list.
                        if (driverList.size()==0) {
                            ToastUtil.showToast(SheZhiDaiShouRenActivity.this, "不存在该司机");
                        }
                        if (adapter == null) {
                            adapter = new SearchDriverAdapter(driverList, mContext, "2");
                            rvDriverDaishou.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // The listener is attached again after every search. pos indexes
                        // driverList as it stands at click time, so it always matches the rows the
                        // adapter shows.
                        adapter.setOnItemClickListener((v, pos) -> {
                            // The driver id is read before the branch because both the profile
                            // screen and addReceiver need it.
                            final int driverId = driverList.get(pos).getDriverId();
                            KeyboardUtils.hideKeyboard(SheZhiDaiShouRenActivity.this, setDaishouPhoneEt);
                            // A tap on the item's image opens the profile; a tap anywhere else
                            // tries to set this driver as the collection agent.
                            if (v.getId() == R.id.imgv_search_item) {
                                Intent intent = new Intent(mContext, SeeJianjieActivity.class);
                                intent.putExtra("flag", "driver");
                                intent.putExtra("jianjieId", "" + driverId);
                                startActivity(intent);
                            } else {
                                // Entries whose proxType is "2" are refused. Entries whose
                                // blacklist flag is "1" are refused with the server-supplied
                                // reason, and a null reason shows as the text "null".
                                if ("2".equals(driverList.get(pos).getProxType())) {
                                    ToastUtil.showToast(SheZhiDaiShouRenActivity.this, "运力辅助人不能设置为代收人，请更改司机手机号");
                                    return;
                                }
                                if ("1".equals(driverList.get(pos).getDriverIsBlacklist())) {
                                    ToastUtil.showToast(SheZhiDaiShouRenActivity.this, driverList.get(pos).getDriverBlacklistMessage() + "");
                                    return;
                                }
                                // The dialog is indeterminate and cannot be dismissed by back or
                                // an outside touch, so the user waits until addReceiver's
                                // callbacks cancel it.
                                progressDialog = ProgressDialog.show(SheZhiDaiShouRenActivity.this, "", "设置中，请稍候...", true);
                                progressDialog.setCancelable(false);
                                progressDialog.setCanceledOnTouchOutside(false);
                                addReceiver(driverId);
                            }

                        });
                        rvDriverDaishou.setVisibility(View.VISIBLE);
                    } else {
                        rvDriverDaishou.setVisibility(View.GONE);
                        ToastUtil.showToast(mContext, jsonObject.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
                    rvDriverDaishou.setVisibility(View.GONE);
                }
            }
        };
        // Letters in the input are upper-cased before sending, for example " ab12 " becomes
        // "AB12". Parameters are added before clicent is called.
        apiRequest.addParam("phone", setDaishouPhoneEt.getText().toString().trim().toUpperCase());
        apiRequest.clicent();

    }

    /**
     * collectionId is the chosen driver's id, while the driverId parameter is the logged-in user's
     * "id" from SpUtils.
     */
    private void addReceiver(final int collectionId) {
        ApiRequest apiRequest = new ApiRequest("https://driver.freight.example:8181/fr-rest/driver/addReceiver") {

            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        // The event is posted before finish so subscribers can react to the new
                        // collection agent; the toast still uses this activity as its context.
                        EventBus.getDefault().post(new ReceiverAddedEvent());
                        finish();
                        ToastUtil.showToast(SheZhiDaiShouRenActivity.this, "您已成功设置代收人");
                    } else {
                        ToastUtil.showToast(mContext, jsonObject.getString("message") + "");
                    }
                    // Runs after either code branch, so the dialog closes whether the server
                    // accepted or refused the request.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
                    // On a parse failure the dialog is also cancelled, so the user is not left
                    // behind a dialog that cannot be dismissed.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                }
            }
        };
        apiRequest.addParam("driverId", SpUtils.getString("id"));
        apiRequest.addParam("collectionId", "" + collectionId);
        apiRequest.clicent();
    }


}
