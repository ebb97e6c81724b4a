/*
 * Shows collected-payment statistics in one of two modes, chosen from the launching Intent's
 * "from" and "type" extras: a two-tab ViewPager of TongjiDaishouFragment pages, or a single paged
 * RecyclerView inside a pull-to-refresh layout. In list mode the refresh listener resets or
 * advances the shared page index, then calls loadCollectionOrders when from is "2" and
 * loadOtherOrders otherwise. Each loader posts the shared type and index and appends the parsed
 * rows to its own list and adapter. Tapping the title switches modes by comparing the title text,
 * and the extra label relaunches this activity with fixed extras that open list-only mode.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.TongjiCaptainAdapter;
import com.weltedor.driver_new_android.adapter.TongjidaishouAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.TongjiCaptainEntity;
import com.weltedor.driver_new_android.bean.TongjiEntity;
import com.weltedor.driver_new_android.fragment.TongjiDaishouFragment;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class TongjiDaishouActivity extends BaseActivity {

    private SlidingTabLayout tablayout;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPager vp;
    private final List<String> titles = new ArrayList<>();
    private TextView tv_title;
    private TwinklingRefreshLayout refresh;
    private RecyclerView rv;
    /**
     * Rows for loadOtherOrders. They are kept apart from orders because the two endpoints return
     * different entity shapes.
     */
    private final List<TongjiCaptainEntity.ResultBean.DataBean> orders_1 = new ArrayList<>();
    private TongjiCaptainAdapter adapter_1;
    /**
     * Rows for loadCollectionOrders. They are cleared only when page 1 is loaded, so load-more
     * results accumulate here.
     */
    private final List<TongjiEntity.DataBean.RecordsBean> orders = new ArrayList<>();
    private TongjidaishouAdapter adapter;
    /**
     * 1-based page number shared by both loaders. onRefresh resets it, onLoadMore advances it, and
     * a failed page steps it back.
     */
    private int index = 1;
    /**
     * Request type code. It selects the endpoint in loadOtherOrders and is sent as the "type"
     * parameter by loadCollectionOrders. onCreate and the title toggles overwrite it.
     */
    private String type = "";
    /**
     * Copied from the Intent extra. "2" routes refreshes to loadCollectionOrders; any other value,
     * including the empty default, routes them to loadOtherOrders.
     */
    private String from = "";

    @Override
    public int setBaseView() {
        return R.layout.activity_tongji_daishou;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tablayout = findViewById(R.id.tab_tongji_daishou);
        refresh = findViewById(R.id.refresh_other_tongji);
        rv = findViewById(R.id.rv_other_tongji);
        vp = findViewById(R.id.vp_tongji_daishou);
        ImageView iv_back = findViewById(R.id.imgv_back_tongji);
        tv_title = findViewById(R.id.tv_tongji_title);
        TextView tv_yuan_or_dan = findViewById(R.id.tv_yuan_or_dan);
        iv_back.setOnClickListener(v -> onBackClick(v));
        rv.setLayoutManager(new LinearLayoutManager(this));

        // With no "from" extra, neither branch runs: no pages are built and no refresh is started,
        // although the refresh listener below is still attached.
        if (getIntent().getStringExtra("from") != null) {
            from = getIntent().getStringExtra("from");
            type = getIntent().getStringExtra("type");
            if ("2".equals(from)) {
                // An empty or missing "type" extra selects tab mode. Any non-empty value is
                // discarded and replaced by a fixed code for list-only mode.
                if (TextUtils.isEmpty(type)) {
                    Fragment fragment1 = new TongjiDaishouFragment();
                    // Each page receives its own type code through its arguments bundle: "1" and
                    // "2" here, "6" and "7" in the other branch.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "1");
                    fragment1.setArguments(bundle1);
                    fragments.add(fragment1);

                    Fragment fragment2 = new TongjiDaishouFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("type", "2");
                    fragment2.setArguments(bundle2);
                    fragments.add(fragment2);
                    // titles must hold as many entries as fragments, because TitledPagerAdapter
                    // takes its count from fragments but reads titles by position.
                    titles.clear();
                    titles.add("运一代收");
                    titles.add("运二代收");
                    TitledPagerAdapter tvp = new TitledPagerAdapter(getSupportFragmentManager(), titles);
                    vp.setAdapter(tvp);
                    tablayout.setViewPager(vp);

                    tv_title.setOnClickListener(this::toggleTitleOne);
                    Drawable drawable = getResources().getDrawable(R.mipmap.qie);
                    // setCompoundDrawables draws nothing unless bounds are set first, so the
                    // drawable is sized to its minimum dimensions here.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_title.setCompoundDrawables(null, null, drawable, null);
                    tv_yuan_or_dan.setVisibility(View.VISIBLE);

                    // The label opens a new instance of this activity with type "4" and from "2",
                    // which lands in the list-only branch below.
                    tv_yuan_or_dan.setOnClickListener(this::openDriverTongji);
                } else {
                    // Type "4" is sent to the collection endpoint, because from is "2" and
                    // refreshes therefore go to loadCollectionOrders.
                    type = "4";
                    tv_title.setText("货源代收");
                    tv_title.setCompoundDrawables(null, null, null, null);
                    tv_yuan_or_dan.setVisibility(View.GONE);
                    tablayout.setVisibility(View.GONE);
                    vp.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.VISIBLE);
                    // Starts the pull-to-refresh animation, which is what triggers the first page
                    // load in list-only mode.
                    refresh.startRefresh();
                }

            } else {
                if (TextUtils.isEmpty(type)) {
                    Fragment fragment1 = new TongjiDaishouFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "6");
                    fragment1.setArguments(bundle1);
                    fragments.add(fragment1);

                    Fragment fragment2 = new TongjiDaishouFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("type", "7");
                    fragment2.setArguments(bundle2);
                    fragments.add(fragment2);

                    titles.clear();
                    titles.add("运一代收");
                    titles.add("运二代收");
                    TitledPagerAdapter tvp = new TitledPagerAdapter(getSupportFragmentManager(), titles);
                    vp.setAdapter(tvp);
                    tablayout.setViewPager(vp);
                    Drawable drawable = getResources().getDrawable(R.mipmap.qie);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_title.setCompoundDrawables(null, null, drawable, null);
                    tv_yuan_or_dan.setVisibility(View.VISIBLE);

                    tv_title.setOnClickListener(this::toggleTitleTwo);

                    tv_yuan_or_dan.setOnClickListener(this::openGoodsTongji);
                } else {
                    // Type "9" makes loadOtherOrders pick the getMyMoneyGoods endpoint.
                    type = "9";
                    tv_title.setText("货源代收");
                    tv_title.setCompoundDrawables(null, null, null, null);
                    tv_yuan_or_dan.setVisibility(View.GONE);
                    tablayout.setVisibility(View.GONE);
                    vp.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.VISIBLE);
                    refresh.startRefresh();
                }
            }
        }


        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts from page 1, so the loader clears its list before adding the
                // results.
                index = 1;
                if ("2".equals(from)) {
                    loadCollectionOrders();

                } else {
                    loadOtherOrders();
                }

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: after page 1, load-more asks for page 2. If that request fails or
                // returns a non-zero code, the loader steps index back to 1, so the next load-more
                // asks for page 2 again.
                index++;
                if ("2".equals(from)) {
                    loadCollectionOrders();
                } else {
                    loadOtherOrders();
                }
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * The current title text is the only record of which mode is showing. The first tap leads to
     * list mode only if the text equals "我收款的订单". List mode uses type "3" with
     * loadCollectionOrders, since this listener is set only when from is "2".
     */
    private void toggleTitleOne(View v) {
        if ("我收款的订单".equals(tv_title.getText().toString())) {
            tv_title.setText("他人收款订单");
            tablayout.setVisibility(View.GONE);
            vp.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            rv.setVisibility(View.VISIBLE);
            type = "3";
            refresh.startRefresh();
        } else {
            tv_title.setText("我收款的订单");
            tablayout.setVisibility(View.VISIBLE);
            vp.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
        }

    }

    private void openDriverTongji(View v) {
        startActivity(new Intent(this, TongjiDaishouActivity.class).putExtra("type", "4").putExtra("from", "2"));
    }

    /**
     * Same toggle as toggleTitleOne, but for the non-"2" branch. Type "8" makes loadOtherOrders
     * call getOtherMoneyOrders.
     */
    private void toggleTitleTwo(View v) {
        if ("我收款的订单".equals(tv_title.getText().toString())) {
            type = "8";
            tv_title.setText("他人收款订单");
            tablayout.setVisibility(View.GONE);
            vp.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            rv.setVisibility(View.VISIBLE);
            refresh.startRefresh();
        } else {
            tv_title.setText("我收款的订单");
            tablayout.setVisibility(View.VISIBLE);
            vp.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
        }
    }


    private void openGoodsTongji(View v) {
        startActivity(new Intent(this, TongjiDaishouActivity.class).
                putExtra("type", "9").putExtra("from", "1"));
    }

    /**
     * Pages come from the enclosing activity's fragments list, while titles come from the list
     * passed in. Both hold two entries in every branch that builds this adapter.
     */
    private class TitledPagerAdapter extends FragmentPagerAdapter {
        private final List<String> titles;

        public TitledPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @androidx.annotation.NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

    private void loadOtherOrders() {
        // Only types "8" and "9" select an address. Any other type leaves url empty.
        String url = "";
        if ("8".equals(type)) {
            url = "https://driver.example:8181/fr-rest/tCaptain/getOtherMoneyOrders";
        } else if ("9".equals(type)) {
            url = "https://driver.example:8181/fr-rest/tCaptain/getMyMoneyGoods";
        }
        ApiRequest req = new ApiRequest(url) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Puts back the page that was just requested, so a retry asks for it again. Page 1
                // is never decremented.
                if (index > 1) index--;
                MyApplication.hideLoading();
                ToastUtil.showResource(TongjiDaishouActivity.this, R.string.wangluoyichang);
                // Both finish calls run because the same callback serves refresh and load-more,
                // and only one of them is in progress.
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                // The spinner is stopped before parsing, so it also stops when the body is
                // malformed and the catch below swallows the exception.
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    // org.json reads only the "code" field. The full body is mapped with Gson only
                    // when code is 0.
                    if (object.getInt("code") == 0) {
                        TongjiCaptainEntity captainEntity = new Gson().fromJson(response, TongjiCaptainEntity.class);
                        if (index == 1) orders_1.clear();
                        orders_1.addAll(captainEntity.getResult().getData());
                        if (adapter_1 == null) {
                            // type is handed to the adapter only here, at creation. Later requests
                            // reuse the same adapter and list.
                            adapter_1 = new TongjiCaptainAdapter(TongjiDaishouActivity.this, orders_1, type);
                            rv.setAdapter(adapter_1);
                        } else {
                            // Re-attaches the same adapter without recycling the existing views,
                            // so RecyclerView redraws the appended rows.
                            rv.swapAdapter(adapter_1, false);
                        }
                    } else {
                        if (index > 1) index--;
                        // The message is concatenated with an empty string, so a non-string value
                        // is shown as its text form.
                        ToastUtil.showText(TongjiDaishouActivity.this, "" + object.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        };
        // The stored "id" is sent as the captain id, with state fixed at "0" and 20 rows per page.
        req.addParam("captainId", SpUtils.getString("id"));
        req.addParam("state", "0");
        req.addParam("pageIndex", "" + index);
        req.addParam("limit", "20");
        // Sends the request. The result arrives in onResponse or onError above.
        req.clicent();
    }

    private void loadCollectionOrders() {
        ApiRequest req = new ApiRequest("https://driver.example:8181/fr-rest/driver/searcherCollection") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Same rollback rule as in loadOtherOrders: only pages above 1 are stepped back
                // after a failure.
                if (index > 1) index--;
                MyApplication.hideLoading();
                ToastUtil.showResource(TongjiDaishouActivity.this, R.string.wangluoyichang);
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") == 0) {
                        TongjiEntity money = new Gson().fromJson(response, TongjiEntity.class);
                        // A page-1 response replaces the list, and any later page is appended to
                        // it.
                        if (index == 1) orders.clear();
                        orders.addAll(money.getData().getRecords());
                        if (adapter == null) {
                            adapter = new TongjidaishouAdapter(TongjiDaishouActivity.this, orders, type);
                            rv.setAdapter(adapter);
                        } else {
                            // The adapter already holds a reference to orders, so notifying it is
                            // enough to show the new rows.
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (index > 1) index--;
                        ToastUtil.showText(TongjiDaishouActivity.this, "" + object.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        };
        req.addParam("driverId", SpUtils.getString("id"));
        // Sends the current type code: "3" or "4" for this list, or whatever type holds when the
        // loader runs.
        req.addParam("type", type);
        req.addParam("pageIndex", "" + index);
        req.addParam("limit", "20");
        // Fires the request with the stored driver id, the current page, and a page size of 20.
        req.clicent();
    }

}
