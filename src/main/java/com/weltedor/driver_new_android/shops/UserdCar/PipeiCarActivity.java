/*
 * Shows the cars matched to one purchase request, ten per page, in a list that loads more pages as
 * it is scrolled. The purchase id and five ready-made summary lines arrive as intent extras.
 * onCreate puts the lines in five TextViews, wires the list and load-more, and fetches page 1.
 * getlist posts the current page and the purchase id. On a code of 0 it replaces the list (page 1)
 * or appends to it, and switches between the list and an empty-data message. Every failure shows a
 * toast or logs, and steps page back. Tapping a row opens OldCarDetailActivity for that car.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.shops.adapter.ShoucangAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PipeiCarActivity extends BaseActivity {
    private TextView tvNodata, tvOneQg, tvTwoQg, tvThreeQg, tvFourQg, tvFiveQg;
    private RecyclerView rvPipei;
    private TwinklingRefreshLayout refreshPipei;
    private ShoucangAdapter adapter;
    /**
     * 1-based page number. Load-more raises it before getlist runs, and the failure paths in
     * getlist lower it again, never below 1.
     */
    private int page = 1;
    /**
     * Purchase id sent as purchaseId on every request. QiugouListActivity passes its list item's
     * id under the key "carId". It stays "" when the intent carries no extras.
     */
    private String carId="";
    /**
     * Rows from all pages loaded so far. Click positions index into it.
     */
    private List<CollectionResponse.CollectionItem> list=new ArrayList<>();
    @Override
    public int setBaseView() {
        return R.layout.activity_pipei_car;
    }

    @Override
    public String setTitleText() {
        return "为您匹配";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshPipei = findViewById(R.id.refresh_pipei);
        tvNodata = findViewById(R.id.tv_no_data_pipei);
        tvOneQg = findViewById(R.id.tv_one_qg);
        tvTwoQg = findViewById(R.id.tv_two_qg);
        tvThreeQg = findViewById(R.id.tv_three_qg);
        tvFourQg = findViewById(R.id.tv_four_qg);
        tvFiveQg = findViewById(R.id.tv_five_qg);
        rvPipei = findViewById(R.id.rv_pipei);
        // The five extras "one" to "five" are whole display lines built by the caller, so they are
        // set as-is with no formatting here.
        if (getIntent().getExtras() != null) {
            carId = getIntent().getStringExtra("carId");
            tvOneQg.setText(getIntent().getStringExtra("one"));
            tvTwoQg.setText(getIntent().getStringExtra("two"));
            tvThreeQg.setText(getIntent().getStringExtra("three"));
            tvFourQg.setText(getIntent().getStringExtra("four"));
            tvFiveQg.setText(getIntent().getStringExtra("five"));
        }
        rvPipei.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShoucangAdapter("2");
        rvPipei.setAdapter(adapter);
        refreshPipei.setAutoLoadMore(true);
        // Only load-more is wired, so page grows from 1, and a failed load steps it back. The
        // first page is fetched once, right after this setup.
        refreshPipei.setEnableRefresh(false);
        refreshPipei.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getlist();
            }
        });
        getlist();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes list by the tapped position and passes that car's carId, as a string,
                // under the extra "id".
                startActivity(new Intent(PipeiCarActivity.this,OldCarDetailActivity.class).putExtra("id",""+list.get(position).getCarId()));
            }
        });
    }

    private void getlist() {
        OkHttpUtils.post()
                .url("https://app.example:8183/fr-shopping/sSecondhandPurchase/getPurchaseMatchCar")
                .addParams("pageNum", "" + page)
                .addParams("limit", "10")
                .addParams("purchaseId",carId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showResToast(PipeiCarActivity.this, R.string.wangluoyichang);
                // Undoes the load-more increment so the same page is requested again. A failed
                // request for page 3 leaves page at 2, and the next load-more asks for 3 again.
                if (page > 1) page--;
                if (refreshPipei != null) {
                    refreshPipei.finishLoadmore();
                    refreshPipei.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Both finish calls run before parsing, so the loading indicators stop even when
                // the body fails to parse or the code is non-zero.
                if (refreshPipei != null) {
                    refreshPipei.finishLoadmore();
                    refreshPipei.finishRefreshing();
                }
                try {
                    PurchaseMatchResponse purchaseListResponse = new Gson().fromJson(response, PurchaseMatchResponse.class);
                    if (purchaseListResponse.getCode() == 0) {
                        // Page 1 replaces the rows, and later pages append to them.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(purchaseListResponse.getData());
                        // The check is on the whole accumulated list, so an empty later page
                        // leaves the rows shown. Only an empty first page shows the no-data text
                        // and disables the refresh layout.
                        if (list.size() == 0) {
                            tvNodata.setVisibility(View.VISIBLE);
                            rvPipei.setVisibility(View.GONE);
                            refreshPipei.setEnabled(false);
                        }else {
                            tvNodata.setVisibility(View.GONE);
                            rvPipei.setVisibility(View.VISIBLE);
                            refreshPipei.setEnabled(true);
                        }
                        adapter.setNewData(list);
                    } else {
                        ToastUtil.showToast(PipeiCarActivity.this, purchaseListResponse.getMessage());
                        // A non-zero code steps page back just as onError does, so the next
                        // load-more retries the page.
                        if (page > 1) page--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A response that Gson cannot map also steps page back, after the stack trace
                    // is logged.
                    if (page > 1) page--;
                }
            }
        });
    }
}
