/*
 * Lists maintenance vouchers for one user and plate number, both taken from the intent, in pages
 * of 20 with pull-to-refresh and automatic load-more. The first fetch comes from onResume, not
 * onCreate, and it repeats on every return to the screen. onRefresh and onResume reset page to 1,
 * while onLoadMore advances it before calling getlist. getlist's callback merges the reply into
 * the shared list, replacing it on page 1 and appending otherwise, and switches between the list
 * and the empty-data text.
 */
package com.weltedor.driver_new_android.shops.NewCar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.shops.adapter.BaoyangListAdapter;
import com.weltedor.driver_new_android.old.shops.bean.BaoyangBean;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
* 保养
* */
public class MaintenanceActivity extends BaseActivity {
    private TextView tvNodataBy;
    private RecyclerView rvBy;
    private TwinklingRefreshLayout refreshBy;

    /**
     * carPlateNumber and id stay empty when the intent has no extras; id is sent as userId.
     */
    private String carPlateNumber="";
    private String id="";
    /**
     * One-based page number; the request sends it, and the callback reads it again to choose
     * between clearing and appending.
     */
    private int page=1;
    private BaoyangListAdapter mAdapter;

    /**
     * Rows accumulated across pages, handed to the adapter again after every successful page.
     */
    private final List<BaoyangBean.DataBean> list=new ArrayList<>();

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_maintenance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);
        refreshBy=findViewById(R.id.refresh_by);
        rvBy=findViewById(R.id.rv_by);
        tvNodataBy=findViewById(R.id.tv_nodata_by);
        findViewById(R.id.imgv_back_tence).setOnClickListener(this::onBackClick);

        if (getIntent().getExtras() != null) {
            id=getIntent().getStringExtra("id");
            carPlateNumber=getIntent().getStringExtra("carPlateNumber");
        }
        mAdapter=new BaoyangListAdapter();
        rvBy.setLayoutManager(new LinearLayoutManager(this));
        rvBy.setAdapter(mAdapter);
        // Load-more fires on its own near the end of the list, so page can advance without a pull
        // gesture.
        refreshBy.setAutoLoadMore(true);
        refreshBy.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getlist();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page=1;
                getlist();
            }
        });
    }

    /**
     * Every return to this screen reloads the list from the first page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page=1;
        getlist();
    }

    private void onBackClick(View view) {
         finish();
    }

    private void getlist(){
        // The callback reads page when the reply arrives, not the value that was sent with this
        // request.
        OkHttpUtils.post()
                .url("https://shop.example:8183/fr-shopping/sVehicleMaintenance/getUseVoucher")
                .addParams("userId",id)
                .addParams("pageNum",""+page)
                .addParams("limit","20")
                .addParams("carPlateNumber",carPlateNumber)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes the load-more increment so the next load asks for the same page again;
                // page 1 is never lowered.
                if(page>1){
                    page--;
                }
                // Both indicators are stopped whichever gesture started the load.
                if(refreshBy!=null){
                    refreshBy.finishLoadmore();
                    refreshBy.finishRefreshing();
                }
                ToastUtils.showShortToast(MaintenanceActivity.this,R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                if(refreshBy!=null){
                    refreshBy.finishLoadmore();
                    refreshBy.finishRefreshing();
                }
                try {
                    Gson gson = new Gson();
                    BaoyangBean bean=gson.fromJson(response,BaoyangBean.class);
                    // A non-zero code shows the server message and leaves the list as it was.
                    if(bean.getCode()==0){
                        if(page==1){
                            list.clear();
                        }
                        list.addAll(bean.getData());
                        // The empty check covers the whole list, so an empty later page keeps
                        // earlier rows visible.
                        if(list.size()==0){
                            rvBy.setVisibility(View.GONE);
                            tvNodataBy.setVisibility(View.VISIBLE);
                        }else {
                            rvBy.setVisibility(View.VISIBLE);
                            tvNodataBy.setVisibility(View.GONE);
                        }
                        mAdapter.setNewData(list);
                    }else {
                        ToastUtils.showShortToast(MaintenanceActivity.this,""+bean.getMessage());
                    }
                }catch (Exception e){
                    // Parse failures are only logged; the refresh indicators were already stopped
                    // above.
                    e.printStackTrace();
                }
            }
        });
    }
}
