/*
 * Shows a paged list of in-transit orders for a fleet in one of two modes, chosen by the launching
 * Intent. In per-car mode it posts driver and plate filters to one endpoint and hides the filter
 * bar. In fleet mode it posts company, route and date filters to another endpoint. onCreate reads
 * the extras, builds the adapter over the shared orders list and starts the first load;
 * pull-to-refresh resets pageIndex to 1 and load-more raises it before loadOrders runs. Filter
 * screens opened from onClick report back through onActivityResult, which stores the new filter
 * values and calls startRefresh so the list reloads.
 */
package com.weltedor.driver_new_android.chedui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.activity.YunDanGenZongActivity;
import com.weltedor.driver_new_android.adapter.ZaituListAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.ZaituListEntity;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.old.utils.TokenDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ZaitudanListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgvBack;
    private TextView tvShaixuan;
    private TextView tvTitle;
    private TextView tvNum;
    private TextView tvShaixuanTime;
    private TextView tvShaixuanCompany;
    private LinearLayout llShaixuan;
    private TwinklingRefreshLayout refreshZaitu;
    private RecyclerView rvZaitu;
    /**
     * The adapter is handed this same list instance, so it is only cleared and appended in place
     * and then announced with notifyDataSetChanged; replacing the reference would leave the
     * adapter showing stale rows.
     */
    private List<ZaituListEntity.DataBean> orders = new ArrayList<>();
    private ZaituListAdapter adapter;
    /**
     * One-based page number sent with every request: load-more raises it, refresh resets it to 1,
     * and a failed request steps it back down.
     */
    private int pageIndex = 1;
    private String fleetId = "";
    private String companyId = "";//筛选公司id
    /**
     * Both dates are sent in either mode; they are set from the calendar or the combined filter
     * screen, and both empty makes the time label read "选择时间".
     */
    private String beginDate = "", endDate = "";
    private String formAddress = "";
    private String toAddress = "";
    private String companyName = "";
    private boolean fromCar = false;//是否是从车辆列表进入
    private String carPlateNum = "";//车牌号码
    private String driverNameOrPhone = "";
    /**
     * Sent only in per-car mode; stays 0 when the launching Intent carries no "driverId" extra.
     */
    private int driverId = 0;//司机id

    @Override
    public int setBaseView() {
        return R.layout.activity_zaitudan_list;
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    /**
     * 加载
     */
    private void loadOrders() {
        // The endpoint follows the mode: per-car mode queries car order details, fleet mode
        // queries fleet order details.
        String url;
        if (fromCar) {
            url = "https://api.example:8181/fr-rest/tFleet/fleetCarOrderDetails";
        } else {
            url = "https://api.example:8181/fr-rest/tFleet/fleetOrderDetails";
        }
        ApiRequest request = new ApiRequest(url) {
            @Override
            public void onError(Call call, Exception e, int position) {
                MyApplication.dismissLoading();
                // Undo the load-more increment so the next pull asks for the same page again, e.g.
                // a failed request for page 3 leaves pageIndex at 2 and the next load-more retries
                // 3; page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                ToastUtil.showResToast(ZaitudanListActivity.this.mContext, R.string.wangluoyichang);
                // Both animations are stopped because the same request serves refresh and
                // load-more, and the handler cannot tell which one started it.
                if (null != refreshZaitu) {
                    refreshZaitu.finishLoadmore();
                    refreshZaitu.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int position) {
                if (null != refreshZaitu) {
                    refreshZaitu.finishLoadmore();
                    refreshZaitu.finishRefreshing();
                }
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Code 503 opens the token-expired dialog and returns before the list or the
                    // count label is touched.
                    if ((503 == jsonObject.getInt("code"))) {
                        TokenDialog.tokenShixiao(ZaitudanListActivity.this.mContext, false);
                        return;
                    }
                    if (jsonObject.getInt("code") == 0) {
                        Gson gson = new Gson();
                        ZaituListEntity acceptableListResponse = gson.fromJson(response, ZaituListEntity.class);
                        // Page 1 replaces the list and later pages append, so after loading pages
                        // 1 and 2 at 20 per page the list holds up to 40 rows.
                        if (pageIndex == 1) {
                            orders.clear();
                        }
                        // The label shows the server's total count, not orders.size(), so it can
                        // exceed the rows loaded so far.
                        tvNum.setText("共" + acceptableListResponse.getCount() + "单");
                        orders.addAll(acceptableListResponse.getData());
                        adapter.notifyDataSetChanged();
                    } else if (501 == jsonObject.getInt("code")) {
                        ToastUtil.showToast(ZaitudanListActivity.this.mContext, "登录状态失效，请重新登录");
                    } else {
                        // Any other code shows the server's message; prefixing "" turns a null
                        // into the text "null" rather than passing null to the toast.
                        String m = "" + jsonObject.getString("message");
                        ToastUtil.showToast(ZaitudanListActivity.this.mContext, m);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(ZaitudanListActivity.this.mContext, "数据解析异常");
                }
            }
        };
        request.addParam("fleetId", fleetId);
        request.addParam("pageIndex", pageIndex + "");
        // Page size is fixed at 20 rows.
        request.addParam("limit", "20");
        // Per-car mode sends driver, plate and driver name-or-phone; fleet mode sends company and
        // from/to addresses instead.
        if (fromCar) {
            request.addParam("driverId", driverId + "");
            request.addParam("carPlateNum", carPlateNum);
            request.addParam("driverNameOrPhone", driverNameOrPhone);
        } else {
            request.addParam("companyId", companyId);
            request.addParam("formAddress", formAddress);
            request.addParam("toAddress", toAddress);
        }

        request.addParam("beginDate", beginDate);
        request.addParam("endDate", endDate);
        request.clicent();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result code pairs with one request code: 27 with 26 from the calendar, 12 with 11
        // from the company search and 31 with 30 from the combined filter screen; any other pair
        // is ignored.
        if (resultCode == 27) {
            if (requestCode == 26 && data != null) {
                beginDate = data.getStringExtra("startTime");
                endDate = data.getStringExtra("endTime");
                // With neither date chosen the label falls back to its placeholder; otherwise it
                // shows "begin~end", even if only one side is set.
                if (TextUtils.isEmpty(beginDate) && TextUtils.isEmpty(endDate)) {
                    tvShaixuanTime.setText("选择时间");
                } else {
                    tvShaixuanTime.setText(beginDate + "~" + endDate);
                }
                refreshZaitu.startRefresh();
            }
        } else if (resultCode == 12) {
            if (requestCode == 11 && data != null) {
                companyId = data.getStringExtra("companyId");
                companyName = data.getStringExtra("companyName");
                tvShaixuanCompany.setText(companyName);
                refreshZaitu.startRefresh();
            }
        } else if (resultCode == 31) {
            if (requestCode == 30 && data != null) {
                beginDate = data.getStringExtra("beginDate");
                endDate = data.getStringExtra("endDate");
                // In per-car mode only the driver filter and the dates are taken, and no labels
                // change because the filter bar is hidden.
                if (fromCar) {
                    driverNameOrPhone = data.getStringExtra("driverNameOrPhone");
                } else {
                    companyId = data.getStringExtra("companyId");
                    companyName = data.getStringExtra("companyName");
                    // An empty company name restores the "发货企业" placeholder instead of showing a
                    // blank label.
                    if (TextUtils.isEmpty(companyName)) {
                        tvShaixuanCompany.setText("发货企业");
                    } else {
                        tvShaixuanCompany.setText(companyName);
                    }
                    formAddress = data.getStringExtra("formAddress");
                    toAddress = data.getStringExtra("toAddress");
                    if (TextUtils.isEmpty(beginDate) && TextUtils.isEmpty(endDate)) {
                        tvShaixuanTime.setText("选择时间");
                    } else {
                        tvShaixuanTime.setText(beginDate + "~" + endDate);
                    }
                }

                refreshZaitu.startRefresh();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);
        imgvBack = (ImageView) findViewById(R.id.imgv_back_zaitu);
        llShaixuan = (LinearLayout) findViewById(R.id.ll_shaixuan_zaitu);
        tvShaixuan = (TextView) findViewById(R.id.tv_shaixuan_zaitu);
        tvTitle = (TextView) findViewById(R.id.tv_title_zaitu);
        tvNum = (TextView) findViewById(R.id.tv_num_zaitu);
        tvShaixuanTime = (TextView) findViewById(R.id.tv_time_shaixuan_zt);
        tvShaixuanCompany = (TextView) findViewById(R.id.tv_company_shaixuan_zt);
        refreshZaitu = (TwinklingRefreshLayout) findViewById(R.id.refresh_zaitu);
        rvZaitu = (RecyclerView) findViewById(R.id.rv_zaitu);
        // Extras are read only when the Intent has a bundle; otherwise the field defaults stay,
        // meaning fleet mode with empty ids.
        if (null != getIntent().getExtras()) {
            fleetId = getIntent().getStringExtra("fleetId");
            carPlateNum = getIntent().getStringExtra("carPlateNum");
            fromCar = getIntent().getBooleanExtra("fromCar", false);
            driverId = getIntent().getIntExtra("driverId", 0);
        }
        // The mode picks the title, and the filter bar is shown only in fleet mode.
        if (fromCar) {
            tvTitle.setText("当前车辆");
            llShaixuan.setVisibility(View.GONE);
        } else {
            tvTitle.setText("在途运单");
            llShaixuan.setVisibility(View.VISIBLE);
        }
        rvZaitu.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the mode too, so it can lay out rows for car or fleet lists.
        adapter = new ZaituListAdapter(mContext, orders,fromCar);
        rvZaitu.setAdapter(adapter);

        refreshZaitu.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageIndex++;
                loadOrders();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageIndex = 1;
                loadOrders();
            }
        });


        // First load of page 1 with whatever filters the extras set; later loads come only from
        // the refresh listener.
        loadOrders();


        imgvBack.setOnClickListener(this);
        tvShaixuan.setOnClickListener(this);
        tvShaixuanTime.setOnClickListener(this);
        tvShaixuanCompany.setOnClickListener(this);
        adapter.setItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The track button opens the route-tracking screen; any other clickable view in
                // the row dials the driver.
                if (view.getId() == R.id.tv_look_guiji) {//轨迹 查询
                    //查询轨迹
                    Intent intent = new Intent(mContext, YunDanGenZongActivity.class);
                    intent.putExtra("orderId", orders.get(position).getOrderId());
                    intent.putExtra("orderNum", orders.get(position).getOrderNum());
                    intent.putExtra("toLatitude", orders.get(position).getToLat());
                    intent.putExtra("toLongitude", orders.get(position).getToLng());
                    // Full addresses are built by joining province, city, area and street with no
                    // separator.
                    intent.putExtra("to", orders.get(position).getToProvince() + orders.get(position).getToCity() + orders.get(position).getToArea() + orders.get(position).getToAddress());
                    intent.putExtra("from", orders.get(position).getFormProvince() + orders.get(position).getFormCity() + orders.get(position).getFormArea() + orders.get(position).getFormAddress());
                    startActivity(intent);
                } else {
                    // An empty or null driver phone shows a toast instead of opening the dialer.
                    if (TextUtils.isEmpty(orders.get(position).getDriverPhone())) {
                        ToastUtil.showToast(mContext, "号码不能为空！");
                    } else {
                        Intent intent = new Intent();
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is needed.
                        intent.setAction("android.intent.action.DIAL");
                        intent.setData(Uri.parse("tel:" + orders.get(position).getDriverPhone()));
                        startActivity(intent);
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each filter screen uses the request code that onActivityResult checks: 26 for the
        // calendar, 30 for the combined filter and 11 for the company search.
        switch (v.getId()) {
            case R.id.imgv_back_zaitu:
                finish();
                break;

            case R.id.tv_time_shaixuan_zt:
                startActivityForResult(new Intent(ZaitudanListActivity.this, CalendarActivity.class), 26);
                break;
            case R.id.tv_shaixuan_zaitu:
                // The combined filter screen gets the current values for the active mode, and its
                // result comes back with code 31.
                if (fromCar) {
                    startActivityForResult(new Intent(ZaitudanListActivity.this, ShaixuanTongjiActivity.class)
                            .putExtra("carPlateNum", carPlateNum)
                            .putExtra("beginDate", beginDate)
                            .putExtra("endDate", endDate)
                            .putExtra("driverNameOrPhone", driverNameOrPhone), 30);
                } else {
                    startActivityForResult(new Intent(ZaitudanListActivity.this, ShaixuanTongjiActivity.class)
                            .putExtra("companyId", companyId)
                            .putExtra("companyName", companyName)
                            .putExtra("beginDate", beginDate)
                            .putExtra("endDate", endDate)
                            .putExtra("formAddress", formAddress)
                            .putExtra("toAddress", toAddress), 30);
                }

                break;
            case R.id.tv_company_shaixuan_zt:
                startActivityForResult(new Intent(ZaitudanListActivity.this, CompanySearchActivity.class), 11);
                break;
        }
    }
}
