/*
 * Lists in-transit waybills page by page, either for a whole fleet or, when opened with fromCar,
 * for one vehicle and its driver. onCreate reads the intent extras, binds the views and wires the
 * pull-to-refresh listener. That listener's refresh and load-more callbacks adjust page and then
 * call getcode. getcode sends the filter fields and page to one of two endpoints, and its
 * callbacks either replace or extend the list shared with the adapter. Filter screens report back
 * through onActivityResult, which stores the chosen values in the same fields and triggers a
 * refresh so the next request carries them.
 */
package com.weltedor.driver_new_android.old.chedui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.adapter.ZaituListAdapter;
import com.weltedor.driver_new_android.old.bean.ZaituListEntity;
import com.weltedor.driver_new_android.old.util.HttpUtils;
import com.weltedor.driver_new_android.old.util.OnItemClickListener;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.driver_new_android.old.utils.TokenDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/*  在途列表 */
public class ZaitudanListActivity extends BaseActivity implements View.OnClickListener {


    private ImageView imgvBackZaitu;
    private LinearLayout llShaixuanZt;
    private TextView tvShaixuanZaitu;
    private TextView tvTitleZaitu;
    private TextView tvNumZaitu;
    private TextView tvTimeShaixuanZt;
    private TextView tvCompanyShaixuanZt;
    private RecyclerView rvZaitu;
    private TwinklingRefreshLayout refreshZaitu;
    /**
     * Backing list handed to the adapter when it is created. getcode clears it on page 1, appends
     * each response page and then calls notifyDataSetChanged. The item click handler reads phone
     * numbers from it by position.
     */
    private List<ZaituListEntity.DataBean> list = new ArrayList<>();
    private ZaituListAdapter adapter;
    /**
     * One-based page index sent as pageIndex. Refresh resets it to 1, load-more increments it
     * before the request, and a failed request steps it back.
     */
    private int page = 1;
    /**
     * These filter values start as empty strings and are sent as request parameters even when
     * empty. onActivityResult overwrites them from the filter screens.
     */
    private String fleetId = "";
    private String companyId = "";
    private String beginDate = "";
    private String endDate = "";
    private String formAddress = "";
    private String toAddress = "";
    private String companyName = "";
    /**
     * Selects vehicle mode. It sets the title and hides the filter bar here, picks the endpoint
     * and parameter set in getcode, is passed to the adapter, and decides which extras go to the
     * filter screen.
     */
    private boolean fromCar = false;
    private String carPlateNum = "";
    private String driverNameOrPhone = "";
    private int driverId = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);
        imgvBackZaitu = findViewById(R.id.imgv_back_zaitu);
        llShaixuanZt = findViewById(R.id.ll_shaixuan_zaitu);
        tvShaixuanZaitu = findViewById(R.id.tv_shaixuan_zaitu);
        tvTitleZaitu = findViewById(R.id.tv_title_zaitu);
        tvNumZaitu = findViewById(R.id.tv_num_zaitu);
        tvTimeShaixuanZt = findViewById(R.id.tv_time_shaixuan_zt);
        tvCompanyShaixuanZt = findViewById(R.id.tv_company_shaixuan_zt);
        refreshZaitu = findViewById(R.id.refresh_zaitu);
        rvZaitu = findViewById(R.id.rv_zaitu);
        // Extras are read only when a bundle is present. Otherwise the fields keep their defaults;
        // for example, driverId stays 0 and fromCar stays false.
        if (getIntent().getExtras() != null) {
            fleetId = getIntent().getStringExtra("fleetId");
            carPlateNum = getIntent().getStringExtra("carPlateNum");
            fromCar = getIntent().getBooleanExtra("fromCar", false);
            driverId = getIntent().getIntExtra("driverId", 0);
        }
        if (fromCar) {
            tvTitleZaitu.setText("当前车辆");
            llShaixuanZt.setVisibility(View.GONE);
        } else {
            llShaixuanZt.setVisibility(View.VISIBLE);
            tvTitleZaitu.setText("在途运单");
        }
        rvZaitu.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given this activity's own list object and the mode flag. getcode later
        // mutates that list and then notifies the adapter.
        adapter = new ZaituListAdapter(mContext, list, fromCar);
        rvZaitu.setAdapter(adapter);
        refreshZaitu.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getcode();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more asks for the next page; for example, after page 2 the request carries
                // pageIndex 3 with limit 20.
                page++;
                getcode();
            }
        });
        // The initial load runs with page 1 and the intent values, after the refresh listener is
        // already in place.
        getcode();
        imgvBackZaitu.setOnClickListener(this);
        tvShaixuanZaitu.setOnClickListener(this);
        tvTimeShaixuanZt.setOnClickListener(this);
        tvCompanyShaixuanZt.setOnClickListener(this);

        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.tv_look_guiji:
                        break;
                    default:
                        // Any row click other than on the track view opens the dialer with the
                        // driver's number filled in. A blank phone shows a toast instead.
                        if (TextUtils.isEmpty(list.get(position).getDriverPhone())) {
                            ToastUtils.showShortToast(mContext, "号码不能为空！");
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + list.get(position).getDriverPhone()));
                            startActivity(intent);
                        }
                        break;
                }

            }
        });
    }

    /*在途列表*/
    private void getcode() {
        // Fleet mode uses the first endpoint. Vehicle mode switches to the car endpoint and sends
        // driverId, carPlateNum and driverNameOrPhone in place of the company and address filters.
        String url = "https://service.example:8181/fr-rest/tFleet/fleetOrderDetails";
        if (fromCar)
            url = "https://service.example:8181/fr-rest/tFleet/fleetCarOrderDetails";
        HttpUtils httpUtils = new HttpUtils(url) {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                // A failed request does not advance the page, so the next load-more asks for it again.
                if (page > 1) {
                    page--;
                }
                if (refreshZaitu != null) {
                    refreshZaitu.finishLoadmore();
                    refreshZaitu.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Both indicators are closed before parsing, so they stop even when the body fails
                // to parse or carries an error code.
                if (refreshZaitu != null) {
                    refreshZaitu.finishLoadmore();
                    refreshZaitu.finishRefreshing();
                }
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject object = new JSONObject(response);
                    // Code 503 goes to TokenDialog, 0 is success, 501 shows a login toast, and any
                    // other code shows the server's message. A missing code or malformed JSON
                    // lands in the catch, which shows a parse-error toast.
                    if (503 == object.getInt("code")) {
                        TokenDialog.tokenShixiao(mContext, false);
                    } else if (object.getInt("code") == 0) {
                        ZaituListEntity listEntity = new Gson().fromJson(response, ZaituListEntity.class);
                        // Page 1 replaces the list and later pages append to it. So a refresh
                        // after scrolling to page 3 drops all older rows before adding the new
                        // first page.
                        if (page == 1) {
                            list.clear();
                        }
                        // The label shows the total count reported by the server, not the number
                        // of rows loaded so far.
                        tvNumZaitu.setText("共" + listEntity.getCount() + "单");
                        list.addAll(listEntity.getData());
                        adapter.notifyDataSetChanged();
                    } else if (501 == object.getInt("code")) {
                        ToastUtils.showShortToast(mContext, "登录状态失效，请重新登录");
                    } else {
                        String msg = "" + object.getString("message");
                        ToastUtils.showShortToast(mContext, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(mContext, "数据解析异常");
                }


            }
        };
        // Parameters shared by both modes come first, then the mode-specific ones; the date range
        // is sent in both modes.
        httpUtils.addParam("fleetId", fleetId);
        httpUtils.addParam("pageIndex", page + "");
        httpUtils.addParam("limit", "20");
        if (fromCar) {
            httpUtils.addParam("driverId", driverId + "");
            httpUtils.addParam("carPlateNum", carPlateNum);
            httpUtils.addParam("driverNameOrPhone", driverNameOrPhone);
        } else {
            httpUtils.addParam("companyId", companyId);
            httpUtils.addParam("formAddress", formAddress);
            httpUtils.addParam("toAddress", toAddress);
        }
        httpUtils.addParam("beginDate", beginDate);
        httpUtils.addParam("endDate", endDate);
        // clicent starts the request built above, and its outcome arrives in onError or
        // onResponse.
        httpUtils.clicent();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_zaitudan_list;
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
    public void onClick(View v) {
        // The filter button opens ShaixuanTongjiActivity with request 30, prefilled with the
        // active mode's current filters. The time and company labels open their pickers with
        // requests 26 and 11.
        switch (v.getId()) {
            case R.id.imgv_back_zaitu:
                finish();
                break;
            case R.id.tv_shaixuan_zaitu:
                if (fromCar) {
                    startActivityForResult(new Intent(this, ShaixuanTongjiActivity.class).putExtra("carPlateNum", carPlateNum)
                            .putExtra("beginDate", beginDate).putExtra("endDate", endDate).putExtra("driverNameOrPhone", driverNameOrPhone), 30);
                } else {
                    startActivityForResult(new Intent(this, ShaixuanTongjiActivity.class).putExtra("companyId", companyId)
                            .putExtra("companyName", companyName)
                            .putExtra("beginDate", beginDate).putExtra("endDate", endDate).putExtra("formAddress", formAddress)
                            .putExtra("toAddress", toAddress), 30);
                }
                break;
            case R.id.tv_time_shaixuan_zt:
                startActivityForResult(new Intent(this, CalendarActivity.class), 26);
                break;
            case R.id.tv_company_shaixuan_zt:
                startActivityForResult(new Intent(this, CompanySearchActivity.class), 11);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each screen is matched by a result code and request code pair: 27 with 26 for dates, 12
        // with 11 for company, and 31 with 30 for the combined filter. Any other combination, or a
        // null intent, changes nothing.
        if (resultCode == 27) {
            if (requestCode == 26) {
                if (intent != null) {
                    beginDate = intent.getStringExtra("startTime");
                    endDate = intent.getStringExtra("endTime");
                    // When both dates are empty the placeholder label is restored; otherwise the
                    // label shows begin~end.
                    if (TextUtils.isEmpty(beginDate) && TextUtils.isEmpty(endDate)) {
                        tvTimeShaixuanZt.setText("选择时间");
                    } else {
                        tvTimeShaixuanZt.setText(beginDate + "~" + endDate);
                    }
                    // startRefresh goes through the listener's onRefresh, so page returns to 1 and
                    // getcode reloads with the new dates.
                    refreshZaitu.startRefresh();
                }
            }
        } else if (resultCode == 12) {
            if (requestCode == 11) {
                if (intent != null) {
                    companyId = intent.getStringExtra("companyId");
                    companyName = intent.getStringExtra("companyName");
                    tvCompanyShaixuanZt.setText(companyName);
                    refreshZaitu.startRefresh();
                }
            }
        } else if (resultCode == 31) {
            if (requestCode == 30) {
                if (intent != null) {
                    beginDate = intent.getStringExtra("beginDate");
                    endDate = intent.getStringExtra("endDate");
                    // In vehicle mode only the driver filter and the dates are taken; the company,
                    // address fields and both labels are left untouched.
                    if (fromCar) {
                        driverNameOrPhone = intent.getStringExtra("driverNameOrPhone");
                    } else {
                        companyId = intent.getStringExtra("companyId");
                        companyName = intent.getStringExtra("companyName");
                        if (TextUtils.isEmpty(companyName)) {
                            tvCompanyShaixuanZt.setText("发货企业");
                        } else {
                            tvCompanyShaixuanZt.setText(companyName);
                        }
                        formAddress = intent.getStringExtra("formAddress");
                        toAddress = intent.getStringExtra("toAddress");
                        if (TextUtils.isEmpty(beginDate) && TextUtils.isEmpty(endDate)) {
                            tvTimeShaixuanZt.setText("选择时间");
                        } else {
                            tvTimeShaixuanZt.setText(beginDate + "~" + endDate);
                        }
                    }
                    refreshZaitu.startRefresh();
                }
            }
        }
    }
}
