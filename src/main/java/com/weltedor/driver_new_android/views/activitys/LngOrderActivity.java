/*
 * Lists the driver's fuel-fee orders in three tabs by usage state and routes a tap to the payment
 * screen or to a notice. onCreate, onResume and tab changes call doNet. doNet posts the current
 * `state` with the user's id and type, decrypts the AES reply and replaces `list` with its data.
 * When the `from` extra is "2", taps on first-tab orders close the screen and post GoStationEvent
 * instead of opening payment. Otherwise the order's oil type must equal the `oilType` extra, and
 * the station data is forwarded. Replies for a state that is no longer selected are discarded.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.event.GoStationEvent;
import com.weltedor.driver_new_android.model.refule.LngOrderBean;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.utils.AesEncryptUtils;
import com.weltedor.driver_new_android.views.adapter.LngOrderAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LngOrderActivity extends BaseActivity {
    private RecyclerView rvLng;
    private LngOrderAdapter adapter;
    /**
     * Holds only the selected tab's orders. Each successful reply replaces it entirely; there is
     * no paging.
     */
    private List<LngOrderBean.DataBean> list = new ArrayList<>();
    /**
     * Sent to the server as "1", "2" or "3" for tabs 0 to 2. The tap rules read it as well.
     */
    private String state = "1";
    private TabLayout tabQuan;
    /**
     * Launch mode from the intent. Only the value "2" is tested.
     */
    private String from = "";
    /**
     * Station data passed through to RefuelPayActivity unchanged. It stays null when the extra is
     * absent.
     */
    private String data;
    /**
     * Oil type required in the non-"2" branch. It stays empty when no extra is given.
     */
    private String oilType = "";
    @Override
    public int setBaseView() {
        return R.layout.activity_lng_order;
    }

    @Override
    public String setTitleText() {
        return "油费";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rvLng = findViewById(R.id.rv_lng);
        tabQuan = findViewById(R.id.tab_quan);
        // Appending "" turns a missing extra into the text "null". That never equals "2", so such
        // a launch follows the oil-type-checking branch.
        from = getIntent().getStringExtra("from") + "";
        if (getIntent().getStringExtra("oilType") != null) {
            oilType = getIntent().getStringExtra("oilType") + "";
        }
        if (getIntent().getStringExtra("stationdata") != null) {
            data = getIntent().getStringExtra("stationdata");
        }
        rvLng.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LngOrderAdapter();
        rvLng.setAdapter(adapter);

        tabQuan.addTab(tabQuan.newTab().setText("未使用"));
        tabQuan.addTab(tabQuan.newTab().setText("使用中"));
        tabQuan.addTab(tabQuan.newTab().setText("已使用"));
        // Selected before the listener is attached, so it triggers no request. The doNet call
        // further down loads the first tab.
        tabQuan.getTabAt(0).select();
        tabQuan.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing first makes the old tab's rows disappear at once. They cannot be tapped
                // under the new tab's state while the reply is pending.
                list.clear();
                adapter.setNewData(list);
                onTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting refetches without clearing, so the current rows stay visible until
                // the reply replaces them.
                onTabSelect(tab.getPosition());
            }

            private void onTabSelect(int position) {
                switch (position) {
                    case 0://未使用
                        state = "1";

                        doNet();


                        break;
                    case 1://使用中
                        state = "2";

                        doNet();


                        break;

                    case 2://已使用
                        state = "3";

                        doNet();


                        break;


                }

            }
        });

        doNet();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // With from "2", only orders outside the first tab open payment, and no station
                // data is sent.
                if ("2".equals(from)) {
                    if (!"1".equals(state)) {
                        startActivity(new Intent(LngOrderActivity.this, RefuelPayActivity.class)
                                .putExtra("orderNum", list.get(position).getOrderNum() + "")
                                .putExtra("state", state)
                                .putExtra("oilType", list.get(position).getOilType())
                                .putExtra("total", list.get(position).getGasAmount())
                                .putExtra("yu", list.get(position).getAmount())
                                .putExtra("from", list.get(position).getOrderOilType()));
                    }  else   {
                        ToastUtils.showLongToast(LngOrderActivity.this, "请先选择加油站");
                        // The screen closes and GoStationEvent is posted for EventBus subscribers
                        // to act on.
                        finish();
                        EventBus.getDefault().post(new GoStationEvent());
                    }

                } else {
                    // A first-tab order whose gasStatus is 2 only shows a notice and opens
                    // nothing.
                    if ("1".equals(state) && list.get(position).getGasStatus() == 2) {
                        ToastUtils.showLongToast(LngOrderActivity.this, "油费支付中，请联系客服");
                    }else
                    if (!oilType.equals("" + list.get(position).getOilType())) {
                        ToastUtils.showLongToast(LngOrderActivity.this, "此油费不能在该站使用");

                        return;
                    } else {
                        // The extras carry the order number, tab state and amounts. Here "from"
                        // carries the order's orderOilType, not this screen's own `from` value.
                        startActivity(new Intent(LngOrderActivity.this, RefuelPayActivity.class)
                                .putExtra("stationdata", data)
                                .putExtra("orderNum", list.get(position).getOrderNum() + "")
                                .putExtra("state", state)
                                .putExtra("oilType", list.get(position).getOilType())
                                .putExtra("total", list.get(position).getGasAmount())
                                .putExtra("yu", list.get(position).getAmount())
                                .putExtra("from", list.get(position).getOrderOilType()));
                    }
                }

            }
        });
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetches whenever the screen returns to the front, for example after RefuelPayActivity.
        // On first start it follows the doNet in onCreate, so the first tab is requested by both.
        doNet();
    }

    private void doNet() {
        // Captured so the reply can be compared with the tab that is selected when the reply
        // arrives.
        final String requestState = state;
        OkHttpUtils.post()
                .url("https://shopping.example:8183/fr-shopping/zhaoYou/getGasOrderList")
                .addParams("driverId", MyApplication.getInstance().getUserId_2())
                .addParams("userType", MyApplication.getInstance().getUserType())
                .addParams("state", state)
                .addParams("orderOilType", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The progress HUD is hidden on both the error and the response path.
                        MyApplication.mSVProgressHUDHide();
                        ToastUtils.showShortToast(LngOrderActivity.this, getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        // A reply for a state other than the current one is ignored.
                        if (!requestState.equals(state)) {
                            return;
                        }
                        String decrypt = "";
                        try {
                            // The body is trimmed and every double quote is removed before AES
                            // decryption. If decryption throws, decrypt stays empty.
                            decrypt = AesEncryptUtils.decrypt(response.toString().trim().replace("\"", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {

                            // Gson returns null for empty input, so a failed decryption makes
                            // getCode throw. The catch below swallows that, and the list keeps its
                            // current rows.
                            LngOrderBean lngOrderBean = new Gson().fromJson(decrypt, LngOrderBean.class);
                            if (lngOrderBean.getCode() == 0) {

                                list.clear();
                                // A null data field leaves the list empty instead of throwing.
                                if(lngOrderBean.getData() != null ) {
                                    list.addAll(lngOrderBean.getData());
                                }
                                adapter.setNewData(list);


                            } else {
                                ToastUtils.showShortToast(LngOrderActivity.this, "" + lngOrderBean.getMessage());
                            }


                        } catch (Exception e) {
                            e.printStackTrace();


                        }

                    }
                });

    }
}
