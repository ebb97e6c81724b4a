/*
 * Lets the user search for drivers by the typed phone text and act on each result, in one of two
 * modes fixed at creation by the "isAdd" extra. onCreate copies the launch extras into fields and
 * registers with EventBus, and onDestroy unregisters. A button click checks the input and calls
 * either searchInvitedDrivers or searchDriverByPhone. Each search fills its own list and adapter
 * on the shared RecyclerView and sets the item-click handler. In the invite mode a click opens a
 * profile or calls joinFleet under a progress dialog; in the other mode it opens a profile or
 * passes the stored order fields to DanCreateActivity.
 */
package com.weltedor.driver_new_android.chedui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.activity.SeeJianjieActivity;
import com.weltedor.driver_new_android.adapter.SearchDriverAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.AddDriverEntity;
import com.weltedor.driver_new_android.event.CreateOrderEvent;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SearchDriverActivity extends BaseActivity implements View.OnClickListener {
    private EditText edt_phone_driver_search;
    private Button bt_search_driver;
    private RecyclerView rv_driver_search;
    private SearchDriverAdapter driverAdapter;
    /**
     * 车队id
     */
    private String fleetId = "";
    /**
     * Only the exact string "true" selects the invite search in onClick. It is set only in
     * onCreate, so one activity instance only ever uses one of the two search paths and one of the
     * two adapters.
     */
    private String isAdd = "";
    /**
     * Created on the invite path just before joinFleet, and cancelled on every joinFleet outcome
     * and in onDestroy so it is not left showing.
     */
    private ProgressDialog progressDialog;
    /**
     * These order fields are only carried through: they are read from the launch intent and copied
     * into the DanCreateActivity intent on the phone-search path.
     */
    private String huoId = "";
    private String startTime = "";
    private String startData = "";
    private String overDue = "";
    private String appoint = "";
    private String startAddress = "";
    private String endAddress = "";
    private String zhong = "";
    private String danjia = "";
    /**
     * Backs driverAdapter. It is cleared and refilled in place, so the adapter built on the first
     * response keeps the same list and notifyDataSetChanged is enough afterwards.
     */
    private List<AddDriverEntity.ResultBean.CarsAndDriversBean> driverList=new ArrayList<>();
    private SearchDriverAdapter phoneDriverAdapter;
    /**
     * Backs phoneDriverAdapter for the phone search, and is refilled in place like driverList.
     */
    private List<AddDriverEntity.ResultBean.CarsAndDriversBean> list=new ArrayList<>();

    @Override
    public String setTitleText() {
        return "搜索司机成员";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_search_driver;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets getSuccess receive CreateOrderEvent. It is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        edt_phone_driver_search = ((EditText) findViewById(R.id.edt_phone_driver_search));
        bt_search_driver = ((Button) findViewById(R.id.bt_search_driver));
        rv_driver_search = ((RecyclerView) findViewById(R.id.rv_driver_search));
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(mContext);
        rv_driver_search.setLayoutManager(linearLayoutManager);

        bt_search_driver.setOnClickListener(this);
        // With no extras, every field keeps its "" default. getStringExtra returns null for a
        // missing key, so when extras exist but a key is absent, that field becomes null.
        if (getIntent().getExtras()!=null){
            fleetId=getIntent().getStringExtra("cheId");
            isAdd=getIntent().getStringExtra("isAdd");
            huoId=getIntent().getStringExtra("huoId");
            startData=getIntent().getStringExtra("startData");
            startTime=getIntent().getStringExtra("startTime");
            overDue=getIntent().getStringExtra("overDue");
            appoint=getIntent().getStringExtra("appoint");
            startAddress=getIntent().getStringExtra("startAddress");
            endAddress=getIntent().getStringExtra("endAddress");
            zhong=getIntent().getStringExtra("zhong");
            danjia=getIntent().getStringExtra("danjia");
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would outlive its window, so it is
        // cancelled first.
        if (progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 司机加入车队
     */
    private void joinFleet(final int driverId) {
        ApiRequest apiRequest = new ApiRequest("https://api.example:8181/fr-rest/tFleetDriver/joinFleet") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showToast(mContext, R.string.wangluoyichang);
                if (progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.cancel();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        finish();
                    }
                    ToastUtil.showToast(mContext, "" + jsonObject.getString("message"));
                    if (progressDialog!=null&&progressDialog.isShowing()){
                        progressDialog.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog!=null&&progressDialog.isShowing()){
                        progressDialog.cancel();
                    }
                }
            }
        };
        apiRequest.addParam("driverId", "" + driverId);
        apiRequest.addParam("fleetId", fleetId);
        apiRequest.addParam("type", "1");
        apiRequest.clicent();
    }

    /**
     * Only the uppercased, trimmed input is sent, with no fleetId. A null driver list toasts and
     * returns without changing visibility. An empty list toasts but still attaches the adapter and
     * shows the empty RecyclerView.
     */
    private void searchInvitedDrivers(){
        ApiRequest apiRequest = new ApiRequest("https://api.example:8181/fr-rest/driver/selectDriverInvitationToCollectList") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showToast(mContext, R.string.wangluoyichang);
                rv_driver_search.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        AddDriverEntity driverListResponse = gson.fromJson(response, AddDriverEntity.class);
                        if (driverListResponse.getResult().getCarsAndDrivers() == null) {
                            ToastUtil.showToast(SearchDriverActivity.this, "不存在该司机");
                            return;
                        }
                        driverList.clear();
                        driverList.addAll(driverListResponse.getResult().getCarsAndDrivers());
                        if (driverList.size() == 0) {
                            ToastUtil.showToast(SearchDriverActivity.this, "不存在该司机");
                        }
                        // The adapter is built once and reused. Later searches only refresh it,
                        // because driverList was changed in place above.
                        if (driverAdapter == null) {
                            driverAdapter = new SearchDriverAdapter(driverList, mContext,"1");
                            rv_driver_search.setAdapter(driverAdapter);
                        } else {
                            driverAdapter.notifyDataSetChanged();
                        }
                        // The listener is set again on every successful response. It reads
                        // driverList at click time, so the position always refers to the latest
                        // results.
                        driverAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(final View view, int position) {
                                final int driverId = driverList.get(position).getDriverId();
                                // Hides the keyboard for both click targets before opening the
                                // profile or starting the join.
                                KeyboardUtils.hideKeyboard(SearchDriverActivity.this,edt_phone_driver_search);
                                if (view.getId() == R.id.imgv_search_item) {
                                    //查看人员简介
                                    Intent intent_look_jianjie = new Intent(mContext, SeeJianjieActivity.class);
                                    intent_look_jianjie.putExtra("flag", "driver");
                                    intent_look_jianjie.putExtra("jianjieId", driverId + "");
                                    startActivity(intent_look_jianjie);
                                } else {
                                    //添加到车队
                                    if ("1".equals(driverList.get(position).getDriverIsBlacklist())) {
                                        ToastUtil.showToast(SearchDriverActivity.this, driverList.get(position).getDriverBlacklistMessage() + "");
                                    } else {
                                        // The dialog cannot be dismissed by the user, which blocks
                                        // repeated taps until joinFleet cancels it.
                                        progressDialog = ProgressDialog.show(SearchDriverActivity.this, "", "提交中，请稍候...", true);
                                        progressDialog.setCancelable(false);
                                        progressDialog.setCanceledOnTouchOutside(false);
                                        joinFleet(driverId);
                                    }
                                }
                            }
                        });
                        rv_driver_search.setVisibility(View.VISIBLE);
                    }else {
                        rv_driver_search.setVisibility(View.GONE);
                        ToastUtil.showToast(mContext, jsonObject.getString("message")+"");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Input is trimmed and uppercased, the same as in searchDriverByPhone.
        apiRequest.addParam("phone",edt_phone_driver_search.getText().toString().trim().toUpperCase());
        apiRequest.clicent();
    }
    /**
     * 根据手机号搜索司机
     */
    private void searchDriverByPhone() {
        // Sends fleetId and the uppercased, trimmed input. A null or empty result hides the list
        // and toasts. A non-zero code toasts the server message but leaves the list visibility as
        // it was. Parse failures are only printed.
        ApiRequest apiRequest = new ApiRequest("https://api.example:8181/fr-rest/tFleetDriver/selectDriverForPhone") {//手机号搜索司机
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showToast(mContext, R.string.wangluoyichang);
                rv_driver_search.setVisibility(View.GONE);

            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        AddDriverEntity driverListResponse = gson.fromJson(response, AddDriverEntity.class);
                        // Both null and empty lists are treated as "no driver", unlike
                        // searchInvitedDrivers, which still shows an empty list.
                        if (driverListResponse.getResult().getCarsAndDrivers() == null || driverListResponse.getResult().getCarsAndDrivers().size() == 0) {
                            rv_driver_search.setVisibility(View.GONE);
                            ToastUtil.showToast(mContext, "不存在该司机");
                            return;
                        }
                        rv_driver_search.setVisibility(View.VISIBLE);
                        list.clear();
                        list.addAll(driverListResponse.getResult().getCarsAndDrivers());
                        if (phoneDriverAdapter == null) {
                            phoneDriverAdapter = new SearchDriverAdapter(list, mContext, "1");
                            rv_driver_search.setAdapter(phoneDriverAdapter);
                        } else {
                            phoneDriverAdapter.notifyDataSetChanged();
                        }
                        phoneDriverAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(final View view, final int position) {
                                if (view.getId() == R.id.imgv_search_item) {
                                    //查看人员简介
                                    Intent intent_look_jianjie = new Intent(mContext, SeeJianjieActivity.class);
                                    intent_look_jianjie.putExtra("flag", "driver");
                                    intent_look_jianjie.putExtra("jianjieId", list.get(position).getDriverId() + "");
                                    startActivity(intent_look_jianjie);
                                } else {
                                    if ("1".equals(list.get(position).getDriverIsBlacklist())) {
                                        ToastUtil.showToast(SearchDriverActivity.this, list.get(position).getDriverBlacklistMessage() + "");
                                    } else {
                                        // The order screen receives getFleetDriverId under the key
                                        // "driverId", not getDriverId.
                                        String id = list.get(position).getFleetDriverId() + "";
                                        String plate = list.get(position).getCarPlateNumber() + "";
                                        Intent intent = new Intent(SearchDriverActivity.this, DanCreateActivity.class);
                                        intent.putExtra("driverId", id + "");
                                        intent.putExtra("huoId", huoId);
                                        intent.putExtra("startTime", startTime);
                                        intent.putExtra("startData", startData);
                                        intent.putExtra("overDue", overDue);
                                        intent.putExtra("appoint", appoint);
                                        intent.putExtra("startAddress", startAddress);
                                        intent.putExtra("endAddress", endAddress);
                                        intent.putExtra("danjia", danjia);
                                        // The "zhong" extra is rebuilt as a fixed prefix, the
                                        // zhong value, eight spaces and the plate. For example,
                                        // zhong "30" and plate "A1" give the prefix, then "30",
                                        // eight spaces, then "A1".
                                        intent.putExtra("zhong", "总共"+zhong+"        "+plate);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    }else {
                        ToastUtil.showToast(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        apiRequest.addParam("fleetId", fleetId);
        apiRequest.addParam("phone", edt_phone_driver_search.getText().toString().trim().toUpperCase());
        apiRequest.clicent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //搜索司机
            case R.id.bt_search_driver:
                // Whitespace-only input counts as empty, so no request is sent.
                if(TextUtils.isEmpty(edt_phone_driver_search.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请输入手机号");
                    return;
                }
                if ("true".equals(isAdd)){
                    searchInvitedDrivers();
                }else {
                    searchDriverByPhone();//根据手机号搜索司机
                }
                break;
        }
    }

    /**
     * Closes this screen whenever a CreateOrderEvent is posted. It is delivered on the main thread
     * because finish must run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSuccess(CreateOrderEvent event) {
        finish();
    }
}
