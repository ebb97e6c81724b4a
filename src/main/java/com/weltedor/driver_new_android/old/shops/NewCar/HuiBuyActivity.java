/*
 * Shows a discount car-buying screen split into five vehicle categories. Each category is a
 * two-column grid with its own adapter, backing list and empty-state label. onCreate binds the
 * views, wires up the grids and the "more" labels, then fires one POST per category through
 * getdata. The five requests run independently and may complete in any order. Each response is
 * routed by its model string to the matching list, adapter and visibility pair, so one category's
 * result never touches another category's views.
 */
package com.weltedor.driver_new_android.old.shops.NewCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.shops.adapter.HuiAdapter;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Is its own click listener for the five "more" labels; onClick does not check which view was
 * tapped.
 */
public class HuiBuyActivity extends BaseActivity implements View.OnClickListener {

    private Banner bannerBuy;
    private TextView tvMoreQianyin;
    private RecyclerView rvQianyin;
    private TextView tvNoQianyin;
    private TextView tvMoreZaihuo;
    private RecyclerView rvZaihuo;
    private TextView tvNoZaihuo;
    private TextView tvMoreZixie;
    private RecyclerView rvZixie;
    private TextView tvNoZixie;
    private TextView tvMoreGuache;
    private RecyclerView rvGuache;
    private TextView tvNoGuache;
    private TextView tvMoreQita;
    private RecyclerView rvQita;
    private TextView tvNoQita;

    /**
     * Adapters and lists pair up by suffix with the grids: huiAdapter/list serve rvQianyin (牵引车),
     * 1 serves rvZaihuo (载货车), 2 serves rvZixie (自卸车), 3 serves rvGuache (挂车) and 4 serves rvQita
     * (其他 and any other model), matching the branches in getdata's response handler.
     */
    private HuiAdapter huiAdapter;
    private HuiAdapter huiAdapter1;
    private HuiAdapter huiAdapter2;
    private HuiAdapter huiAdapter3;
    private HuiAdapter huiAdapter4;
    /**
     * Each list is cleared and refilled on every response for its category, so it holds only the
     * latest first page for that category.
     */
    private List<BuyBean.ResultBean.ListBean> list=new ArrayList<>();
    private List<BuyBean.ResultBean.ListBean> list1=new ArrayList<>();
    private List<BuyBean.ResultBean.ListBean> list2=new ArrayList<>();
    private List<BuyBean.ResultBean.ListBean> list3=new ArrayList<>();
    private List<BuyBean.ResultBean.ListBean> list4=new ArrayList<>();


    @Override
    public int setBaseView() {
        return R.layout.activity_hui_buy;
    }

    @Override
    public String setTitleText() {
        return "优惠购车";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bannerBuy = (Banner) findViewById(R.id.banner_buy);
        tvMoreQianyin = (TextView) findViewById(R.id.tv_more_qianyin);
        rvQianyin = (RecyclerView) findViewById(R.id.rv_qianyin);
        tvNoQianyin = (TextView) findViewById(R.id.tv_no_qianyin);
        tvMoreZaihuo = (TextView) findViewById(R.id.tv_more_zaihuo);
        rvZaihuo = (RecyclerView) findViewById(R.id.rv_zaihuo);
        tvNoZaihuo = (TextView) findViewById(R.id.tv_no_zaihuo);
        tvMoreZixie = (TextView) findViewById(R.id.tv_more_zixie);
        rvZixie = (RecyclerView) findViewById(R.id.rv_zixie);
        tvNoZixie = (TextView) findViewById(R.id.tv_no_zixie);
        tvMoreGuache = (TextView) findViewById(R.id.tv_more_guache);
        rvGuache = (RecyclerView) findViewById(R.id.rv_guache);
        tvNoGuache = (TextView) findViewById(R.id.tv_no_guache);
        tvMoreQita = (TextView) findViewById(R.id.tv_more_qita);
        rvQita = (RecyclerView) findViewById(R.id.rv_qita);
        tvNoQita = (TextView) findViewById(R.id.tv_no_qita);

        // Two columns per grid; with the limit of 4 sent in getdata, a full response fills two
        // rows.
        rvQianyin.setLayoutManager(new GridLayoutManager(this,2));
        rvZaihuo.setLayoutManager(new GridLayoutManager(this,2));
        rvGuache.setLayoutManager(new GridLayoutManager(this,2));
        rvQita.setLayoutManager(new GridLayoutManager(this,2));
        rvZixie.setLayoutManager(new GridLayoutManager(this,2));
        huiAdapter=new HuiAdapter();
        huiAdapter1=new HuiAdapter();
        huiAdapter2=new HuiAdapter();
        huiAdapter3=new HuiAdapter();
        huiAdapter4=new HuiAdapter();
        // Adapters are attached before any data arrives, so each grid starts empty and is filled
        // later by setNewData; this grid-to-adapter binding must match the list that each response
        // branch fills.
        rvQianyin.setAdapter(huiAdapter);
        rvZixie.setAdapter(huiAdapter2);
        rvQita.setAdapter(huiAdapter4);
        rvGuache.setAdapter(huiAdapter3);
        rvZaihuo.setAdapter(huiAdapter1);

        tvMoreGuache.setOnClickListener(this);
        tvMoreQianyin.setOnClickListener(this);
        tvMoreQita.setOnClickListener(this);
        tvMoreZaihuo.setOnClickListener(this);
        tvMoreZixie.setOnClickListener(this);

        // The model string sent here is also the key the response handler compares against, so a
        // label changed here must change there too; any string other than the first four lands in
        // the 其他 section.
        getdata("牵引车");
        getdata("载货车");
        getdata("自卸车");
        getdata("挂车");
        getdata("其他");
    }

    /**
     * Requests page 1 with at most 4 items for one category; the callback captures model, so the
     * response is routed back to the section that asked for it.
     */
    private void getdata(String model) {

        OkHttpUtils.post()
                .url(Contents.HUI_BUY)
                .addParams("pageIndex","1")
                .addParams("limit","4")
                .addParams("model",model)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; the section keeps whatever it
                        // already showed, which on first load is the empty grid with its
                        // layout-default visibility.
                        ToastUtils.showShortToast(HuiBuyActivity.this,R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A body Gson cannot parse, or a null bean, result or list, throws
                            // here or in the branches below and is swallowed by the catch, leaving
                            // the section unchanged.
                            BuyBean buyBean = new Gson().fromJson(response, BuyBean.class);
                            // Only code 0 counts as success; any other code shows the server's
                            // message and leaves every section as it was.
                            if (buyBean.getCode()==0){
                                if ("牵引车".equals(model)){
                                    list.clear();
                                    list.addAll(buyBean.getResult().getList());
                                    // Example: an empty list hides the grid and shows tvNoQianyin,
                                    // while one or more items do the reverse; both views are set
                                    // every time, so a later non-empty reload restores the grid.
                                    if (list.size()==0){
                                        rvQianyin.setVisibility(View.GONE);
                                        tvNoQianyin.setVisibility(View.VISIBLE);
                                    }else {
                                        rvQianyin.setVisibility(View.VISIBLE);
                                        tvNoQianyin.setVisibility(View.GONE);
                                    }
                                    huiAdapter.setNewData(list);
                                }else if ("载货车".equals(model)){
                                    list1.clear();
                                    list1.addAll(buyBean.getResult().getList());
                                    if (list1.size()==0){
                                        rvZaihuo.setVisibility(View.GONE);
                                        tvNoZaihuo.setVisibility(View.VISIBLE);
                                    }else {
                                        rvZaihuo.setVisibility(View.VISIBLE);
                                        tvNoZaihuo.setVisibility(View.GONE);
                                    }
                                    huiAdapter1.setNewData(list1);

                                }else if ("自卸车".equals(model)){
                                    list2.clear();
                                    list2.addAll(buyBean.getResult().getList());
                                    if (list2.size()==0){
                                        rvZixie.setVisibility(View.GONE);
                                        tvNoZixie.setVisibility(View.VISIBLE);
                                    }else {
                                        rvZixie.setVisibility(View.VISIBLE);
                                        tvNoZixie.setVisibility(View.GONE);
                                    }
                                    huiAdapter2.setNewData(list2);

                                }else if ("挂车".equals(model)){
                                    list3.clear();
                                    list3.addAll(buyBean.getResult().getList());
                                    if (list3.size()==0){
                                        rvGuache.setVisibility(View.GONE);
                                        tvNoGuache.setVisibility(View.VISIBLE);
                                    }else {
                                        rvGuache.setVisibility(View.VISIBLE);
                                        tvNoGuache.setVisibility(View.GONE);
                                    }
                                    huiAdapter3.setNewData(list3);

                                }else {
                                    list4.clear();
                                    list4.addAll(buyBean.getResult().getList());
                                    if (list4.size()==0){
                                        rvQita.setVisibility(View.GONE);
                                        tvNoQita.setVisibility(View.VISIBLE);
                                    }else {
                                        rvQita.setVisibility(View.VISIBLE);
                                        tvNoQita.setVisibility(View.GONE);
                                    }
                                    huiAdapter4.setNewData(list4);

                                }

                            }else {
                                ToastUtils.showShortToast(HuiBuyActivity.this,""+buyBean.getMessage());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // Every "more" label opens the same list screen with no extras, so the tapped category is
        // not passed on.
        startActivity(new Intent(this, NewCarListActivity.class));
    }
}
