/*
 * Lists the driver's fuel orders in three tabs by order state, and opens RefuelPayActivity for a
 * tapped order. The `state` field holds the current tab's state code ("1", "2" or "3"). The tab
 * listener, loadOrders and the item-click handler all share it. loadOrders posts that code,
 * decrypts the reply with AESUtils, parses it into LngOrderBean and refills `orders`, which the
 * adapter displays. Orders load in onCreate, on every tab selection or reselection, and on every
 * resume. What a tap does depends on `from` and on `state`.
 */
package com.weltedor.driver_new_android.shops.activitys;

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
import com.weltedor.driver_new_android.rsa.AESUtils;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.event.RefreshEvent;
import com.weltedor.driver_new_android.model.refule.LngOrderBean;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.shops.adapter.LngOrderAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LngOrderActivity extends BaseActivity {

    /**
     * Set from the "from" extra with "" prepended, so a missing extra becomes the text "null"
     * rather than null. Only the value "2" changes how item taps behave.
     */
    private String from = "";
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private LngOrderAdapter adapter;
    /**
     * The same list instance is cleared, refilled and handed to adapter.setNewData each time. Item
     * clicks index into it by adapter position, so it must match what the adapter shows.
     */
    private List<LngOrderBean.DataBean> orders = new ArrayList<>();
    /**
     * Starts as "1" to match tab 0, which onCreate selects. Tabs 0, 1 and 2 map to "1", "2" and
     * "3".
     */
    private String state = "1";
    /**
     * Stays null unless the "stationdata" extra is present. It is forwarded only when `from` is
     * not "2".
     */
    private String stationData;


    @Override
    public int setBaseView() {
        return R.layout.activity_lng_order;
    }

    @Override
    public String setTitleText() {
        return "油费";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    private void loadOrders() {
        // Captures the state at request time so the reply can be matched against the tab current
        // when it arrives. Example: tap tab 1 (state "2"), then tab 2 before the reply; state is
        // now "3", so the "2" reply is dropped.
        final String requestState = state;
        OkHttpUtils.post().url("https://shopping.service.example:8183/fr-shopping/zhaoYou/getGasOrderList")
                .addParams("driverId", MyApplication.getInstance().getUserId_2())
                .addParams("userType", MyApplication.getInstance().getUserType())
                .addParams("state", requestState)
                .addParams("orderOilType", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks dismiss the loading indicator first, whether or not the
                        // reply is then used.
                        MyApplication.dismissLoading();
                        ToastUtil.showToast(LngOrderActivity.this, getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.dismissLoading();
                        // A reply for a state other than the current one is ignored.
                        if (!requestState.equals(state)) {
                            return;
                        }
                        // Stays "" if decryption throws. Gson returns null for empty input, so
                        // getCode() then throws inside the second try, and the list is left as it
                        // was.
                        String secretData = "";
                        try {
                            // The body is trimmed and every double quote is removed, so a body
                            // sent as a JSON string literal yields the bare cipher text.
                            secretData = AESUtils.decrypt(AESUtils.CRYPT_KEY, AESUtils.IV_STRING, response.toString().trim().replace("\"", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            LngOrderBean orderResponse = new Gson().fromJson(secretData, LngOrderBean.class);
                            // Code 0 is success. The list is replaced even when data is null,
                            // which shows an empty list. Any other code shows the server message,
                            // and "" + turns a null message into "null".
                            if (orderResponse.getCode() == 0) {
                                orders.clear();
                                if (orderResponse.getData() != null) {
                                    orders.addAll(orderResponse.getData());
                                }
                                adapter.setNewData(orders);
                            } else {
                                ToastUtil.showToast(LngOrderActivity.this, "" + orderResponse.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.rv_lng);
        tabLayout = findViewById(R.id.tab_quan);
        from = "" + getIntent().getStringExtra("from");
        if (getIntent().getStringExtra("stationdata") != null) {
            stationData = getIntent().getStringExtra("stationdata");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LngOrderAdapter();
        recyclerView.setAdapter(adapter);
        tabLayout.addTab(tabLayout.newTab().setText("未使用"));
        tabLayout.addTab(tabLayout.newTab().setText("使用中"));
        tabLayout.addTab(tabLayout.newTab().setText("已使用"));
        // The tab is selected before the listener is attached, so this triggers no load; the call
        // below does the first load.
        tabLayout.getTabAt(0).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The old tab's orders are cleared at once, so they don't show under the new tab
                // while its request is pending.
                orders.clear();
                adapter.setNewData(orders);
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting reloads without clearing, so the current rows stay visible until the
                // reply replaces them.
                selectTab(tab.getPosition());
            }

            // Positions outside 0–2 leave `state` and the list unchanged.
            private void selectTab(int position) {
                switch (position) {
                    case 0:
                        state = "1";
                        loadOrders();
                        break;
                    case 1:
                        state = "2";
                        loadOrders();
                        break;
                    case 2:
                        state = "3";
                        loadOrders();
                        break;
                    default:
                        break;
                }
            }
        });
        // onResume also calls loadOrders, so the first open sends two requests for "1". Both pass
        // the state check, and each replaces the list.
        loadOrders();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When `from` is "2", a tap on the first tab shows a message, closes the screen
                // and posts RefreshEvent. Taps on other tabs open RefuelPayActivity without
                // stationdata. In the other branch, a first-tab order with gasStatus 2 is blocked;
                // every other tap opens the payment screen with stationdata.
                if ("2".equals(from)) {
                    if (!"1".equals(state)) {
                        // The "from" extra sent on carries the order's getOrderOilType(), not this
                        // activity's `from`. orderNum is sent as text.
                        startActivity(new Intent(LngOrderActivity.this, RefuelPayActivity.class)
                                .putExtra("orderNum", "" + orders.get(position).getOrderNum())
                                .putExtra("state", state)
                                .putExtra("oilType", orders.get(position).getOilType())
                                .putExtra("total", orders.get(position).getGasAmount())
                                .putExtra("yu", orders.get(position).getAmount())
                                .putExtra("from", orders.get(position).getOrderOilType()));
                    } else {
                        ToastUtil.showMessage(LngOrderActivity.this, "请先选择加油站");
                        finish();
                        EventBus.getDefault().post(new RefreshEvent());
                    }
                } else {
                    // 未使用状态点击
                    if ("1".equals(state)) {
                        // 油费支付中
                        if (2 == orders.get(position).getGasStatus()) {
                            ToastUtil.showMessage(LngOrderActivity.this, "油费支付中，请联系客服");
                            return;
                        }
                    }
                    startActivity(new Intent(LngOrderActivity.this, RefuelPayActivity.class)
                            .putExtra("stationdata", stationData)
                            .putExtra("orderNum", "" + orders.get(position).getOrderNum())
                            .putExtra("state", state)
                            .putExtra("oilType", orders.get(position).getOilType())
                            .putExtra("total", orders.get(position).getGasAmount())
                            .putExtra("yu", orders.get(position).getAmount())
                            .putExtra("from", orders.get(position).getOrderOilType()));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current tab each time the screen returns to the foreground, for example
        // after RefuelPayActivity closes.
        loadOrders();
    }
}
