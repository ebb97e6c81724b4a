/*
 * Lists the vehicles of the fleet whose id arrives in the "fleetId" extra, loading 20 rows per
 * page from the fleet car details endpoint. Pull-to-refresh resets the page to 1 and replaces the
 * list. Load-more raises the page and appends to it. The page counter and the row list are shared
 * by the refresh listener, the request callbacks and the item click handler. Tapping a row opens
 * ZaitudanListActivity filtered to that row's plate and driver.
 */
package com.weltedor.driver_new_android.old.chedui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.adapter.CarListAdapter;
import com.weltedor.driver_new_android.old.bean.ZaituListEntity;
import com.weltedor.driver_new_android.old.util.HttpUtils;
import com.weltedor.driver_new_android.old.util.OnItemClickListener;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.driver_new_android.old.utils.TokenDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CarListActivity extends BaseActivity {
    private ImageView imgvBackCar;
    private TwinklingRefreshLayout refreshCar;
    private RecyclerView rvCar;
    private CarListAdapter adapter;
    /**
     * Stays "" when the Intent has no extras. It is sent as-is with every request.
     */
    private String fleetId = "";
    /**
     * The adapter holds this same instance, so changes here become visible after
     * notifyDataSetChanged.
     */
    private List<ZaituListEntity.DataBean> list = new ArrayList<>();
    /**
     * Pages are 1-based. Page 1 replaces the list, and any higher page is appended.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);
        imgvBackCar = findViewById(R.id.imgv_back_car);
        refreshCar = findViewById(R.id.refresh_car);
        rvCar = findViewById(R.id.rv_car);
        rvCar.setLayoutManager(new LinearLayoutManager(this));
        imgvBackCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getIntent().getExtras() != null) {
            fleetId = getIntent().getStringExtra("fleetId");
        }
        adapter = new CarListAdapter(list, mContext);
        rvCar.setAdapter(adapter);
        refreshCar.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getcode();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getcode();
            }
        });

        getcode();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The item position indexes list directly, which works because the adapter shows
                // the same list.
                Intent intent = new Intent(CarListActivity.this, ZaitudanListActivity.class)
                        .putExtra("fleetId", fleetId)
                        .putExtra("fromCar", true)
                        .putExtra("carPlateNum", "" + list.get(pos).getCarPlateNumber())
                        .putExtra("driverId", list.get(pos).getDriverId());
                startActivity(intent);
            }
        });
    }


    private void getcode() {
        HttpUtils httpUtils = new HttpUtils("https://api.example:8181/fr-rest/tFleet/fleetCarDetails") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                // Undoes the increment made by load-more, so the next load-more asks for the same
                // page again. For example, if page 3 fails, page drops back to 2 and the next
                // load-more requests 3 again.
                if (page > 1) {
                    page--;
                }
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                if (refreshCar != null) {
                    refreshCar.finishLoadmore();
                    refreshCar.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The refresh and load-more animations are both ended whichever one started the
                // request.
                if (refreshCar != null) {
                    refreshCar.finishLoadmore();
                    refreshCar.finishRefreshing();
                }
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // 503 shows the token dialog, 0 means success, and 501 shows a login-expired
                    // toast. Any other code shows the server's "message".
                    if (503 == jsonObject.getInt("code")) {
                        TokenDialog.tokenShixiao(mContext, false);
                    } else if (jsonObject.getInt("code") == 0) {
                        ZaituListEntity entity = new Gson().fromJson(response, ZaituListEntity.class);
                        // A refresh clears the old rows first, so results from an earlier fleet or
                        // page do not stay on screen.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(entity.getData());
                        adapter.notifyDataSetChanged();
                    } else if (501 == jsonObject.getInt("code")) {
                        ToastUtils.showShortToast(mContext, "登录状态失效，请重新登录");
                    } else {
                        final String msg = "" + jsonObject.getString("message");
                        ToastUtils.showShortToast(mContext, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("fleetId", fleetId);
        // Sent as text. It is read at the time of the call, so it reflects the increment or reset
        // made just before.
        httpUtils.addParam("pageIndex", "" + page);
        // Page size. It must match the server's paging for load-more to stay in step.
        httpUtils.addParam("limit", "20");
        httpUtils.clicent();
    }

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
}
