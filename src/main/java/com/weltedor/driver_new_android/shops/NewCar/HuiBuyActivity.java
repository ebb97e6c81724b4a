/*
 * Shows a coupon car-buying screen split into five vehicle-model sections, each a two-column grid
 * with its own empty-state label and "more" label. onCreate binds the views, gives every grid its
 * own HuiAdapter, then sends one POST per model string. Each response is routed by that string to
 * its own list, grid and label, so the five requests can finish in any order without touching each
 * other's sections. Every "more" label opens NewCarListActivity, and the title and layout come
 * from the BaseActivity hooks.
 */
package com.weltedor.driver_new_android.shops.NewCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.old.shops.NewCar.BuyBean;
import com.weltedor.driver_new_android.old.shops.adapter.HuiAdapter;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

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
     * Backing lists, one per section and in the same order as the getdata calls: list for "牵引车",
     * list1 for "载货车", list2 for "自卸车", list3 for "挂车", and list4 for every other model. Each list
     * is cleared and refilled only by the response for its own model.
     */
    private List<BuyBean.ResultBean.ListBean> list = new ArrayList<>();
    private List<BuyBean.ResultBean.ListBean> list1 = new ArrayList<>();
    private List<BuyBean.ResultBean.ListBean> list2 = new ArrayList<>();
    private List<BuyBean.ResultBean.ListBean> list3 = new ArrayList<>();
    private List<BuyBean.ResultBean.ListBean> list4 = new ArrayList<>();
    /**
     * Adapters pair with the lists above by suffix: huiAdapter drives rvQianyin, huiAdapter1
     * rvZaihuo, huiAdapter2 rvZixie, huiAdapter3 rvGuache and huiAdapter4 rvQita.
     */
    private HuiAdapter huiAdapter;
    private HuiAdapter huiAdapter1;
    private HuiAdapter huiAdapter2;
    private HuiAdapter huiAdapter3;
    private HuiAdapter huiAdapter4;

    @Override
    public String setTitleText() {
        return "优惠购车";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_hui_buy;
    }

    /**
     * Requests the first page of coupons for one model and asks for at most four items, which fill
     * two rows of a two-column grid. The model string is sent as a parameter and is also captured
     * by the callback to pick which section the result fills. The adapters must already exist when
     * this is called, and onCreate creates them first.
     */
    private void getdata(String model) {
        OkHttpUtils.post().url("https://shop.example:8183/fr-shopping/sOnePrice/getCouponList")
                .addParams("pageIndex", "1")
                .addParams("limit", "4")
                .addParams("model", model)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a transport failure only a toast appears, and the section keeps
                        // whatever it showed before, which is nothing on the first load.
                        ToastUtil.showToast(HuiBuyActivity.this, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BuyBean couponResponse = new Gson().fromJson(response, BuyBean.class);
                            // Code 0 marks success; any other code shows the server message and
                            // leaves the section as it was.
                            if (couponResponse.getCode() == 0) {
                                // An exact string match picks the section. A model that matches
                                // none of the four named ones falls through to the last section,
                                // which is where "其他" lands.
                                if ("牵引车".equals(model)) {
                                    list.clear();
                                    list.addAll(couponResponse.getResult().getList());
                                    // An empty result hides the grid and shows the empty-state
                                    // label, and a non-empty one does the reverse, so the two
                                    // views always toggle together.
                                    if (list.size() == 0) {
                                        rvQianyin.setVisibility(View.GONE);
                                        tvNoQianyin.setVisibility(View.VISIBLE);
                                    } else {
                                        rvQianyin.setVisibility(View.VISIBLE);
                                        tvNoQianyin.setVisibility(View.GONE);
                                    }
                                    // The adapter is handed the same list object that was just
                                    // refilled.
                                    huiAdapter.setNewData(list);
                                } else if ("载货车".equals(model)) {
                                    list1.clear();
                                    list1.addAll(couponResponse.getResult().getList());
                                    if (list1.size() == 0) {
                                        rvZaihuo.setVisibility(View.GONE);
                                        tvNoZaihuo.setVisibility(View.VISIBLE);
                                    } else {
                                        rvZaihuo.setVisibility(View.VISIBLE);
                                        tvNoZaihuo.setVisibility(View.GONE);
                                    }
                                    huiAdapter1.setNewData(list1);
                                } else if ("自卸车".equals(model)) {
                                    list2.clear();
                                    list2.addAll(couponResponse.getResult().getList());
                                    if (list2.size() == 0) {
                                        rvZixie.setVisibility(View.GONE);
                                        tvNoZixie.setVisibility(View.VISIBLE);
                                    } else {
                                        rvZixie.setVisibility(View.VISIBLE);
                                        tvNoZixie.setVisibility(View.GONE);
                                    }
                                    huiAdapter2.setNewData(list2);
                                } else if ("挂车".equals(model)) {
                                    list3.clear();
                                    list3.addAll(couponResponse.getResult().getList());
                                    if (list3.size() == 0) {
                                        rvGuache.setVisibility(View.GONE);
                                        tvNoGuache.setVisibility(View.VISIBLE);
                                    } else {
                                        rvGuache.setVisibility(View.VISIBLE);
                                        tvNoGuache.setVisibility(View.GONE);
                                    }
                                    huiAdapter3.setNewData(list3);
                                } else {
                                    list4.clear();
                                    list4.addAll(couponResponse.getResult().getList());
                                    if (list4.size() == 0) {
                                        rvQita.setVisibility(View.GONE);
                                        tvNoQita.setVisibility(View.VISIBLE);
                                    } else {
                                        rvQita.setVisibility(View.VISIBLE);
                                        tvNoQita.setVisibility(View.GONE);
                                    }
                                    huiAdapter4.setNewData(list4);
                                }

                            } else {
                                // Prefixing an empty string turns a null message into the text
                                // "null" instead of passing null to the toast helper.
                                ToastUtil.showMessage(HuiBuyActivity.this, "" + couponResponse.getMessage());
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
        bannerBuy = findViewById(R.id.banner_buy);
        tvMoreQianyin = findViewById(R.id.tv_more_qianyin);
        rvQianyin = findViewById(R.id.rv_qianyin);
        tvNoQianyin = findViewById(R.id.tv_no_qianyin);
        tvMoreZaihuo = findViewById(R.id.tv_more_zaihuo);
        rvZaihuo = findViewById(R.id.rv_zaihuo);
        tvNoZaihuo = findViewById(R.id.tv_no_zaihuo);
        tvMoreZixie = findViewById(R.id.tv_more_zixie);
        rvZixie = findViewById(R.id.rv_zixie);
        tvNoZixie = findViewById(R.id.tv_no_zixie);
        tvMoreGuache = findViewById(R.id.tv_more_guache);
        rvGuache = findViewById(R.id.rv_guache);
        tvNoGuache = findViewById(R.id.tv_no_guache);
        tvMoreQita = findViewById(R.id.tv_more_qita);
        rvQita = findViewById(R.id.rv_qita);
        tvNoQita = findViewById(R.id.tv_no_qita);

        // Every section grid uses two columns.
        rvQianyin.setLayoutManager(new GridLayoutManager(this, 2));
        rvZaihuo.setLayoutManager(new GridLayoutManager(this, 2));
        rvGuache.setLayoutManager(new GridLayoutManager(this, 2));
        rvQita.setLayoutManager(new GridLayoutManager(this, 2));
        rvZixie.setLayoutManager(new GridLayoutManager(this, 2));

        huiAdapter = new HuiAdapter();
        huiAdapter1 = new HuiAdapter();
        huiAdapter2 = new HuiAdapter();
        huiAdapter3 = new HuiAdapter();
        huiAdapter4 = new HuiAdapter();

        // The order in which adapters are attached does not matter; what matters is that each grid
        // gets the adapter that its branch in getdata updates.
        rvQianyin.setAdapter(huiAdapter);
        rvZixie.setAdapter(huiAdapter2);
        rvQita.setAdapter(huiAdapter4);
        rvGuache.setAdapter(huiAdapter3);
        rvZaihuo.setAdapter(huiAdapter1);

        // All five "more" labels share this activity as their listener, and onClick does not check
        // which one was tapped.
        tvMoreGuache.setOnClickListener(this);
        tvMoreQianyin.setOnClickListener(this);
        tvMoreQita.setOnClickListener(this);
        tvMoreZaihuo.setOnClickListener(this);
        tvMoreZixie.setOnClickListener(this);

        // The adapters must be attached before this point because responses call setNewData on
        // them. The five requests run at the same time and are not retried.
        getdata("牵引车");
        getdata("载货车");
        getdata("自卸车");
        getdata("挂车");
        getdata("其他");
    }

    @Override
    public void onClick(View v) {
        // Every tap opens the same list screen with no extras, whichever section's label was
        // pressed.
        startActivity(new Intent(this, NewCarListActivity.class));
    }
}
