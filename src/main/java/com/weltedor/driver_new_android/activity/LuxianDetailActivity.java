/*
 * Shows a paged list of recommended goods for one route, whose id and title arrive in the
 * launching intent, and lets the driver dial a shipper from a list item. Pull-to-refresh sets page
 * back to 1, while load-more advances it. getdata then sends the current page with a limit of 20.
 * Its callbacks replace list_detail on page 1 and append to it on later pages. The adapter was
 * built around that same list, so notifyDataSetChanged is enough to redraw it.
 */
package com.weltedor.driver_new_android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.DangTianAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.DangTianBean;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * @describe 功能描述  线路详情
 */

public class LuxianDetailActivity extends BaseActivity {
    private ImageView imgvBackLuxianDetail;
    private TextView tvTitleLuxianDetail;
    private RecyclerView rvHuoyuanLuxian;
    private DangTianAdapter detailAdapter;
    private TwinklingRefreshLayout refreshHuoyuanLuxian;
    private String linesId = "";
    /**
     * 1-based page index sent as pageIndex. It is shared between the refresh callbacks and the
     * response handlers of getdata.
     */
    private int page = 1;
    /**
     * Handed to DangTianAdapter by reference, so the adapter renders whatever getdata puts into
     * this list.
     */
    private List<DangTianBean.DataBean> list_detail = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvTitleLuxianDetail = (TextView) findViewById(R.id.tv_title_luxian_detail);
        imgvBackLuxianDetail = (ImageView) findViewById(R.id.imgv_back_luxian_detail);
        refreshHuoyuanLuxian = (TwinklingRefreshLayout) findViewById(R.id.refresh_huoyuan_luxian);
        rvHuoyuanLuxian = (RecyclerView) findViewById(R.id.rv_huoyuan_luxian);
        String title = getIntent().getStringExtra("title");
        // Null when the intent has no linesId extra, which overwrites the empty default.
        linesId = getIntent().getStringExtra("linesId");
        tvTitleLuxianDetail.setText(title);
        imgvBackLuxianDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        detailAdapter = new DangTianAdapter(this, list_detail);
        rvHuoyuanLuxian.setLayoutManager(new LinearLayoutManager(this));
        rvHuoyuanLuxian.setAdapter(detailAdapter);
        refreshHuoyuanLuxian.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Starting over at page 1 makes onResponse clear the old items before adding the
                // new ones.
                page = 1;
                getdata();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page number moves forward before the request is sent and is moved back if
                // the request fails with a network error.
                page++;
                getdata();
            }
        });
        // Load-more fires on its own when the list is scrolled to the end, with no extra pull
        // gesture needed.
        refreshHuoyuanLuxian.setAutoLoadMore(true);
        // First load, with page still at its initial value of 1.
        getdata();

        detailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.item_dangtian_phone:
                        // Dialing is only offered while location service is on; otherwise
                        // ShowLoaction is called instead.
                        if (LocationUtils.isLocServiceEnable(LuxianDetailActivity.this)) {
                            Object phone = list_detail.get(position).getShipperPhone();
                            // The phone is read as an Object, so it is turned into a string. A
                            // null becomes "" and gets the empty-number toast.
                            String s = phone == null ? "" : phone + "";
                            if (TextUtils.isEmpty(s)) {
                                ToastUtils.showShortToast(LuxianDetailActivity.this, "号码不能为空！");
                            } else {
                                Intent intent = new Intent();
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still has to place the call.
                                intent.setAction(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + s));
                                startActivity(intent);
                            }
                        } else {
                            LocationUtils.ShowLoaction(LuxianDetailActivity.this);
                        }
                        break;
                }
            }
        });
    }

    private void getdata() {
        HttpUtils httpUtils = new HttpUtils("https://api.example:8181/fr-rest/tDriverOftenLine/getRecommendGoods") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(LuxianDetailActivity.this, R.string.wangluoyichang);
                // Rolls back the advance made in onLoadMore, so a retry asks for the same page
                // again. Page 1 is never lowered below 1.
                if (page > 1) {
                    page--;
                }
                // Both finish calls run because the same failure handler serves both the refresh
                // and the load-more gestures.
                if (refreshHuoyuanLuxian != null) {
                    refreshHuoyuanLuxian.finishLoadmore();
                    refreshHuoyuanLuxian.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (refreshHuoyuanLuxian != null) {
                    refreshHuoyuanLuxian.finishLoadmore();
                    refreshHuoyuanLuxian.finishRefreshing();
                }
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Only code 0 is treated as success. Any other code shows the server's message
                    // field as a toast.
                    if (code == 0) {
                        DangTianBean bean = new Gson().fromJson(response, DangTianBean.class);
                        // On later pages the old items are kept and the new ones are appended
                        // after them.
                        if (page == 1) {
                            list_detail.clear();
                        }
                        // A null data array still redraws the list, which on page 1 has just been
                        // cleared and so shows as empty.
                        if (bean.getData() == null) {
                            detailAdapter.notifyDataSetChanged();
                            return;
                        }
                        for (int i = 0; i < bean.getData().size(); i++) {
                            list_detail.add(bean.getData().get(i));
                        }
                        // The toast checks the whole list, not just this page, so an empty later
                        // page shows no toast when earlier items exist.
                        if (list_detail.size() == 0) {
                            ToastUtils.showShortToast(LuxianDetailActivity.this, "暂无推荐货源");
                        }
                        detailAdapter.notifyDataSetChanged();
                    } else {
                        String msg = "" + jsonObject.getString("message");
                        ToastUtils.showShortToast(LuxianDetailActivity.this, msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The route id, page and page size of 20 must be added before clicent is called.
        httpUtils.addParam("lineId", linesId);
        httpUtils.addParam("pageIndex", page + "");
        httpUtils.addParam("limit", "20");
        httpUtils.clicent();
    }

    @Override
    public int setBaseView() {
        // Layout that holds the views looked up in onCreate.
        return R.layout.activity_luxian_detail;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    public boolean showTitle() {
        // The base title bar is hidden because the layout has its own title and back button.
        return false;
    }
}
