/*
 * Shows a paged list of the cars in one fleet, with pull-to-refresh and load-more, and opens a
 * car's order list when a row is tapped. page and list are shared between the refresh listener and
 * loadCars. Refresh resets page to 1 and load-more increments it, while loadCars replaces the list
 * on page 1 and appends on later pages, 20 rows per request. A failed later page rolls page back,
 * so the next load-more asks for the same page again.
 */
package com.weltedor.driver_new_android.chedui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.CarListAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.ZaituListEntity;
import com.weltedor.driver_new_android.old.utils.TokenDialog;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 车辆列表界面
 */
public class CarListActivity extends BaseActivity {


    private ImageView imgvBack;
    private TwinklingRefreshLayout refresh;
    private RecyclerView rvCar;

    private CarListAdapter adapter;

    private String fleetId = "";
    /**
     * The adapter is given this same list instance, so the list is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    private List<ZaituListEntity.DataBean> list = new ArrayList<>();
    /**
     * 1-based page index, sent as pageIndex.
     */
    private int page = 1;

    @Override
    public int setBaseView() {
        return R.layout.activity_car_list;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initStatusBarColor(R.color.white);

        imgvBack = findViewById(R.id.imgv_back_car);
        refresh = findViewById(R.id.refresh_car);
        rvCar = findViewById(R.id.rv_car);
        rvCar.setLayoutManager(new LinearLayoutManager(this));

        imgvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // fleetId stays empty when the intent has no extras. It is sent with each request and
        // passed on to the order list.
        if (getIntent().getExtras() != null) {
            fleetId = getIntent().getStringExtra("fleetId");
        }
        adapter = new CarListAdapter(list, mContext);
        rvCar.setAdapter(adapter);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                loadCars();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                loadCars();
            }
        });
        loadCars();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the order list in car mode, passing the fleet id, the plate number as a
                // string and the row's driver id.
                startActivity(new Intent(CarListActivity.this, ZaitudanListActivity.class)
                        .putExtra("fleetId", fleetId)
                        .putExtra("fromCar", true)
                        .putExtra("carPlateNum", "" + list.get(position).getCarPlateNumber())
                        .putExtra("driverId", list.get(position).getDriverId())
                );
            }
        });
    }


    /**
     * 网络请求
     */
    private void loadCars() {
        ApiRequest request = new ApiRequest("https://driver.app.example:8181/fr-rest/tFleet/fleetCarDetails") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                // Rolling page back keeps load-more in step: if loading page 3 fails, page returns
                // to 2 and the next load-more requests 3 again. Page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
                // Both finish calls run whichever gesture started the load, so neither the refresh
                // spinner nor the load-more spinner is left running.
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Code 503 opens the expired-session dialog and skips the list update, whereas
                    // 501 only shows a re-login toast.
                    if (503 == jsonObject.getInt("code")) {
                        TokenDialog.tokenShixiao(mContext, false);
                        return;
                    }
                    if (jsonObject.getInt("code") == 0) {
                        ZaituListEntity carListResponse = new Gson().fromJson(response, ZaituListEntity.class);
                        // Page 1 replaces the contents, so a refresh drops the rows from earlier
                        // pages before appending.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(carListResponse.getData());
                        adapter.notifyDataSetChanged();
                    } else if (501 == jsonObject.getInt("code")) {
                        ToastUtil.show(mContext, "登录状态失效，请重新登录");
                    } else {
                        String err = "" + jsonObject.getString("message");
                        ToastUtil.show(mContext, err);
                    }
                } catch (Exception e) {
                    // A response that fails to parse rolls page back in the same way as a network
                    // error.
                    if (page > 1) {
                        page--;
                    }
                    e.printStackTrace();
                }
            }
        };
        request.addParam("fleetId", fleetId);
        request.addParam("pageIndex", "" + page);
        request.addParam("limit", "20");
        request.clicent();
    }
}
