/*
 * Shows a paged list of cars matched to a purchase request. The request id and five summary lines
 * come from the launching intent. Pages of ten are posted to the matching endpoint, and the
 * results build up in list, which feeds the ShoucangAdapter; tapping a row opens
 * OldCarDetailActivity for that car. page is shared state: load-more raises it before requesting,
 * and each failure path lowers it again so the next scroll retries the same page.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.shops.adapter.ShoucangAdapter;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 车与求购信息匹配
 */
public class PipeiCarActivity extends BaseActivity {


    private TwinklingRefreshLayout refreshPipei;
    private TextView tvNodata;
    private RecyclerView rvPipei;
    /**
     * Page numbers start at 1; a response while page is 1 replaces the list rather than appending.
     */
    private int page = 1;
    private ShoucangAdapter adapter;
    /**
     * Stays empty if the intent carries no extras, and is then sent as the purchaseId.
     */
    private String carId = "";
    private TextView tvOneQg, tvTwoQg, tvThreeQg, tvFourQg, tvFiveQg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first; the view lookups below expect the layout from setBaseView to
        // be in place by then.
        super.onCreate(savedInstanceState);
        refreshPipei = findViewById(R.id.refresh_pipei);
        tvNodata = findViewById(R.id.tv_no_data_pipei);
        tvOneQg = findViewById(R.id.tv_one_qg);
        tvTwoQg = findViewById(R.id.tv_two_qg);
        tvThreeQg = findViewById(R.id.tv_three_qg);
        tvFourQg = findViewById(R.id.tv_four_qg);
        tvFiveQg = findViewById(R.id.tv_five_qg);
        rvPipei = findViewById(R.id.rv_pipei);
        if (getIntent().getExtras() != null) {
            carId = getIntent().getStringExtra("carId");
            tvOneQg.setText(getIntent().getStringExtra("one"));
            tvTwoQg.setText(getIntent().getStringExtra("two"));
            tvThreeQg.setText(getIntent().getStringExtra("three"));
            tvFourQg.setText(getIntent().getStringExtra("four"));
            tvFiveQg.setText(getIntent().getStringExtra("five"));
        }
        rvPipei.setLayoutManager(new LinearLayoutManager(PipeiCarActivity.this));
        adapter = new ShoucangAdapter("2");
        rvPipei.setAdapter(adapter);
        // Only scrolling to the end loads more; pull-down refresh is turned off.
        refreshPipei.setAutoLoadMore(true);
        refreshPipei.setEnableRefresh(false);
        refreshPipei.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request; for example, page 2 becomes 3, and a failed
                // response sets it back to 2.
                page++;
                getlist();
            }
        });
        // Initial load of page 1.
        getlist();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the activity's list, which is what the latest successful
                // response gave the adapter.
                startActivity(new Intent(PipeiCarActivity.this, OldCarDetailActivity.class).putExtra("id", "" + list.get(position).getCarId()));
            }
        });

    }

    /**
     * Holds every page loaded so far, in request order.
     */
    private List<MyShoucangbean.DataBean> list = new ArrayList<>();

    private void getlist() {
        // For page 3 the body is pageNum=3, limit=10 and purchaseId set to carId.
        OkHttpUtils.post().url(Contents.PIPEI_QIUGOU)
                .addParams("pageNum", "" + page)
                .addParams("limit", "10")
                .addParams("purchaseId", carId)//车辆id
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(PipeiCarActivity.this, R.string.wangluoyichang);
                // The guard keeps page from falling below 1 when the first page fails.
                if (page > 1) page--;
                if (refreshPipei != null) {
                    refreshPipei.finishLoadmore();
                    refreshPipei.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The loading indicator is stopped before parsing, so even an unparseable body
                // ends it.
                if (refreshPipei != null) {
                    refreshPipei.finishLoadmore();
                    refreshPipei.finishRefreshing();
                }
                try {
                    Gson gson = new Gson();
                    MyShoucangbean bean = gson.fromJson(response, MyShoucangbean.class);
                    // A code of 0 means success; any other code shows the server's message and
                    // rolls page back.
                    if (bean.getCode() == 0) {
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(bean.getData());
                        // The list can only be empty here when the first page returned nothing;
                        // the refresh layout is then disabled, which stops further load-more
                        // attempts.
                        if (list.size() == 0) {
                            tvNodata.setVisibility(View.VISIBLE);
                            rvPipei.setVisibility(View.GONE);
                            refreshPipei.setEnabled(false);
                        } else {
                            tvNodata.setVisibility(View.GONE);
                            rvPipei.setVisibility(View.VISIBLE);
                            refreshPipei.setEnabled(true);
                        }
                        // The whole accumulated list is passed each time, not just the new page.
                        adapter.setNewData(list);
                    } else {
                        ToastUtils.showShortToast(PipeiCarActivity.this, bean.getMessage());
                        if (page > 1) page--;
                    }
                } catch (Exception e) {
                    // Reached on malformed JSON or a missing data array (addAll on null throws);
                    // page is rolled back just as on a network error.
                    e.printStackTrace();
                    if (page > 1) page--;
                }

            }
        });
    }

    @Override
    public int setBaseView() {
        // The layout that BaseActivity uses as this screen's content.
        return R.layout.activity_pipei_car;
    }

    @Override
    public String setTitleText() {
        // Title text, shown because showTitle returns true.
        return "为您匹配";
    }

    @Override
    public boolean showTitle() {
        return true;
    }
}
