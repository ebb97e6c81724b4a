/*
 * Lists goods sources for one owner in a pageable view, lets the user mark one, and on "下一步"
 * submits it to one of two order endpoints. On success it opens the next screen with the returned
 * order id. The incoming "id" extra drives everything: its suffix chooses sourceType, whether the
 * chosen code gets "+3" appended, and which submit method runs. The same id, minus its last two
 * characters, is the userId sent with the list request. selectedGoodsCode and isTruckGoods carry
 * the choice from onGoodsSelected to the submit calls.
 */
package com.weltedor.driver_new_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.SelectYuanAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.FleetGoodsBean;
import com.weltedor.driver_new_android.bean.SelectYuanEntity;
import com.weltedor.driver_new_android.bean.ScanQrCodeBean;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 选择货源
 */
public class SelectYuanActivity extends BaseActivity {

    /**
     * Same list instance handed to SelectYuanAdapter, so clearing or appending here and then
     * calling notifyDataSetChanged refreshes the rows.
     */
    private final List<SelectYuanEntity.ResultBean> goodsList = new ArrayList<>();
    private RecyclerView recyclerView;
    private SelectYuanAdapter goodsAdapter;
    private TwinklingRefreshLayout refreshLayout;
    private int pageNum = 1;
    /**
     * The raw "id" extra; stays "" if the intent has no extras.
     */
    private String sourceId = "";
    /**
     * Code of the marked row, sent as orderNum or fleetGoodsId. It is empty until a row is tapped,
     * and onViewClicked blocks submission while it is empty.
     */
    private String selectedGoodsCode = "";
    private TextView emptyView;
    /**
     * 1 when sourceId ends in "-j", otherwise 0; sent as userType and handed to the adapter.
     */
    private int sourceType = 0;
    /**
     * Set during selection from the row's transport type; only submitFleetGoodsOrder reads it, to
     * pick the next screen.
     */
    private boolean isTruckGoods = false;

    private void loadGoods() {
        ApiRequest tGoodsRequest = new ApiRequest("https://api.example:8181/fr-rest/tFleetGoods/searchUserCode") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoadingDialog();
                ToastUtil.showResToast(mContext,R.string.wangluoyichang);
                // A failed page request steps pageNum back so the next load-more asks for the same
                // page again.
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
                // Dismissed on both outcomes so no loading dialog is left showing.
                MyApplication.dismissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code is read from the raw JSON first, so an error reply is shown from
                    // its message without being mapped to SelectYuanEntity.
                    if (jsonObject.getInt("code") == 0) {
                        SelectYuanEntity goodsListResponse = new Gson().fromJson(response, SelectYuanEntity.class);
                        // Page 1 replaces the rows and later pages append.
                        if (pageNum == 1) {
                            goodsList.clear();
                        }
                        goodsList.addAll(goodsListResponse.getResult());
                        goodsAdapter.notifyDataSetChanged();
                        // An empty result hides the list and shows the no-goods text.
                        if (goodsList.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }
                    } else {
                        String msg = "" + jsonObject.getString("message");
                        ToastUtil.showToast(mContext, msg);
                    }
                } catch (Exception e) {
                    // A parse failure is only logged; the list and views stay as they were.
                    e.printStackTrace();
                }
            }
        };

        tGoodsRequest.addParam("page", "" + pageNum);
        tGoodsRequest.addParam("limit", "20");
        String userId = "";
        // Drops the last two characters, so "1024-j" becomes "1024"; an id of two characters or
        // fewer sends an empty userId.
        if (sourceId.length() > 2) {
            userId = sourceId.substring(0, sourceId.length() - 2);
        }
        tGoodsRequest.addParam("userId", userId);
        tGoodsRequest.addParam("userType", sourceType + "");
        tGoodsRequest.clicent();
    }

    private void onGoodsSelected(View view, int position) {
        // Reset first so a previous truck-type pick doesn't carry over to the new row.
        isTruckGoods = false;
        // Single selection: every row is cleared before the tapped one is marked.
        for (int i = 0; i < goodsList.size(); i++) {
            goodsList.get(i).setSelect(false);
        }
        if (6 == goodsList.get(position).getShipperGoodsTransportType()) {
            isTruckGoods = true;
        }
        goodsList.get(position).setSelect(true);
        selectedGoodsCode = goodsList.get(position).getGoodsSourceCode() + "";
        // Ids ending in "-h" get "+3" appended to the code sent on submit.
        if (sourceId.endsWith("-h")) {
            selectedGoodsCode = selectedGoodsCode + "+3";
        }
        goodsAdapter.notifyDataSetChanged();
    }

    private void submitGoodsOrder() {
        MyApplication.showLoadingDialog(mContext, "加载中");
        ApiRequest tOrderRequest = new ApiRequest("https://api.example:8181/fr-rest/tOrder/scanQrCode") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoadingDialog();
                ToastUtil.showResToast(mContext,R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        ScanQrCodeBean scanQrCodeBean = new Gson().fromJson(response, ScanQrCodeBean.class);
                        // A success code with no data still counts as failure and shows the server
                        // message.
                        if (scanQrCodeBean.getData() == null) {
                            String msg = "" + jsonObject.getString("message");
                            ToastUtil.showToast(mContext, msg);
                        } else {
                            Intent intent = new Intent(mContext, JiaoYiXieYiActivity.class);
                            intent.putExtra("orderId", "" + scanQrCodeBean.getData().getOrderId());
                            intent.putExtra("isChe", "false");
                            startActivity(intent);
                            // Closing this screen means going back from the agreement skips the
                            // goods list.
                            finish();
                        }
                    } else {
                        String msg = "" + jsonObject.getString("message");
                        ToastUtil.showToast(mContext, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        tOrderRequest.addParam("orderNum", selectedGoodsCode);
        tOrderRequest.addParam("driverId", SpUtils.getString("id"));
        tOrderRequest.addParam("source", "android");
        tOrderRequest.clicent();
    }

    private void submitFleetGoodsOrder() {
        MyApplication.showLoadingDialog(mContext, "加载中");
        ApiRequest apiRequest = new ApiRequest("https://api.example:8181/fr-rest/tFleetGoods/scanFleetGoods"){
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoadingDialog();
                ToastUtil.showResToast(mContext,R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        FleetGoodsBean fleetGoodsBean = new Gson().fromJson(response, FleetGoodsBean.class);
                        if (fleetGoodsBean.getResult() == null) {
                            String msg = "" + jsonObject.getString("message");
                            ToastUtil.showToast(mContext, msg);
                        } else {
                            String orderId = fleetGoodsBean.getResult().getOrderId() + "";
                            Intent intent;
                            // Goods flagged as truck type in onGoodsSelected go to
                            // SanzhuangJiedanActivity with a boolean isChe; others go to
                            // JiaoYiXieYiActivity with the string "true".
                            if (isTruckGoods) {
                                intent = new Intent(mContext, SanzhuangJiedanActivity.class);
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("isChe", true);
                            } else {
                                intent = new Intent(mContext, JiaoYiXieYiActivity.class);
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("isChe", "true");
                            }
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        String msg = "" + jsonObject.getString("message");
                        ToastUtil.showToast(mContext, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        apiRequest.addParam("driverId", SpUtils.getString("id"));
        apiRequest.addParam("fleetGoodsId", selectedGoodsCode);
        apiRequest.addParam("source", "android");
        apiRequest.clicent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @OnClick handler on the title's more-text view through
        // SelectYuanActivity_ViewBinding.
        ButterKnife.bind(this);
        emptyView = findViewById(R.id.tv_no_huoyuan);
        refreshLayout = findViewById(R.id.refresh_yuan_select);
        recyclerView = findViewById(R.id.rv_huoyuan_select);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The title bar's extra text serves as the "next step" button that onViewClicked handles.
        setMoreText("下一步");
        // Without extras, sourceId stays "" and sourceType stays 0, so the list request sends an
        // empty userId and type 0.
        if(getIntent().getExtras() != null){
            sourceId = getIntent().getStringExtra("id");

            if(sourceId.endsWith("-j")){
                sourceType = 1;
            } else {
                sourceType = 0;
            }
        }
        // The adapter is built only after sourceType is known, since it receives that value.
        goodsAdapter = new SelectYuanAdapter(mContext, goodsList, sourceType);
        recyclerView.setAdapter(goodsAdapter);
        // 监听下拉刷新、上拉加载
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageNum = pageNum + 1;
                loadGoods();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageNum = 1;
                loadGoods();
            }
        });
        // First load with pageNum 1.
        loadGoods();
        goodsAdapter.setOnItemClickListener(this::onGoodsSelected);
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_select_yuan;
    }

    @Override
    public String setTitleText() {
        return "选择货源";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @OnClick(R.id.base_activity_moretext)
    public void onViewClicked(View v) {
        // Nothing is submitted until a row has been selected.
        if (TextUtils.isEmpty(selectedGoodsCode)) {
            ToastUtil.showToast(this,"请先选择货源");
        } else if (sourceId.endsWith("-j")) {
            submitFleetGoodsOrder();
        } else {
            submitGoodsOrder();
        }
    }
}
