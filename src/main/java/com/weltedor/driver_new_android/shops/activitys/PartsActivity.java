/*
 * Paged parts list with pull-to-refresh, load-more and a filter drawer filled with props from the
 * server. loadParts is the one fetch path. A refresh resets to page 1 and replaces the adapter
 * data, while a load-more moves to the next page and appends. The status layout switches between
 * loading, content, empty and error. Confirming the drawer turns the selected props into a filter
 * string that every later page request sends until reset clears it. The cart badge is updated on
 * each resume, and a back press closes an open drawer before leaving.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.customViews.view.NumImageView;
import com.weltedor.driver_new_android.model.part.PartBean;
import com.weltedor.driver_new_android.model.part.PropBean;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.NetworkUtils;
import com.weltedor.driver_new_android.util.OrderApi;
import com.weltedor.driver_new_android.shops.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.shops.adapter.PartAdapter;
import com.weltedor.driver_new_android.shops.adapter.PropAdapter;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class PartsActivity extends BaseActivity implements OnStatusChildClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.icon_num)
    NumImageView icon_num;
    private PartAdapter adapter;
    private RecyclerView typeRecyclerView;
    private PropAdapter propAdapter;
    /**
     * Wraps the swipe layout to swap in loading, empty and error views; it is built in initView,
     * and loadParts shows its states through it.
     */
    protected StatusLayoutManager statusLayoutManager;

    /**
     * With no network, a load-more is marked failed at once and no request is sent.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                adapter.loadMoreFail();
                return;
            }
            loadParts(false, false);
        }
    };
    /**
     * Last requested page: 1 after a refresh, raised before each load-more and lowered again if
     * that load fails.
     */
    private int pageNum;
    private List<PropBean> propList = new ArrayList<>();
    /**
     * Empty means unfiltered; the drawer's confirm button sets it and its reset button clears it.
     */
    private String filterParams = "";
    /**
     * Fetches the filter props and keeps the list, so reset can show the same props again without
     * a request.
     */
    private void loadProps() {
        try {
            OrderApi.getProps(new OrderApi.ApiCallback<List<PropBean>>() {
                @Override
                public void onSuccess(List<PropBean> result) {
                    propList = result;
                    propAdapter.setNewData(propList);
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.show(MyApplication.getInstance(), msg);
                }
            });
        } catch (Exception e) {

        }

    }
    private void initDrawer() {
        drawer_layout.setDrawerLockMode(1);
        // The open button toggles the drawer; every drawer call here and in onBackPressed passes
        // the same constant, so they act on one drawer.
        findViewById(R.id.open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer_layout.isDrawerOpen(8388613)) {
                    drawer_layout.closeDrawer(8388613);
                } else {
                    drawer_layout.openDrawer(8388613);
                }
            }
        });
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the current selections into the filter and refreshes from page 1 with the
                // loading view, so only filtered results are listed.
                filterParams = propAdapter.buildJson();
                loadParts(true, true);
                drawer_layout.closeDrawer(8388613);
            }
        });
        findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the filter and selections but does not reload the list; the current
                // results stay until the next confirm or refresh.
                filterParams = "";
                propAdapter.clearProps();
                propAdapter.setNewData(propList);
            }
        });
        typeRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_type);
        propAdapter = new PropAdapter();
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        typeRecyclerView.setAdapter(propAdapter);
        // Asks the parent not to intercept touches, so the prop list can handle its own scrolling
        // inside the drawer.
        typeRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * isRefresh chooses between page 1 with replaced data and the next page with appended data;
     * showLoading also shows the loading layout.
     */
    private void loadParts(boolean isRefresh, boolean showLoading) {
        try {
            // Trace: with pageNum 3, a load-more requests 4; any refresh requests 1 whatever the
            // previous value.
            if (!isRefresh) {
                pageNum = pageNum + 1;
            }
            pageNum = isRefresh ? 1 : pageNum;
            if (showLoading) {
                statusLayoutManager.showLoadingLayout();
            }
            OrderApi.getParts(pageNum + "", filterParams, new OrderApi.ApiCallback<List<PartBean>>() {
                @Override
                public void onSuccess(List<PartBean> result) {
                    // Ignores the response if the adapter has not been created.
                    if (adapter == null) {
                        return;
                    }
                    // A null result is treated as an empty page.
                    if (result == null) {
                        result = new ArrayList<PartBean>();
                    }
                    swipRefresh.setRefreshing(false);
                    statusLayoutManager.showSuccessLayout();
                    if (isRefresh) {
                        adapter.setNewData(result);
                    } else {
                        adapter.addData(result);
                    }
                    adapter.loadMoreComplete();
                    // An empty first page shows the empty layout, and an empty later page marks
                    // the list as ended so no further load-more fires.
                    if (result.size() == 0) {
                        if (pageNum == 1) {
                            statusLayoutManager.showEmptyLayout();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.show(MyApplication.getInstance(), msg);
                    // A failed refresh shows the error layout, whose child click retries. A failed
                    // load-more undoes the page increase, so the retry asks for the same page.
                    if (isRefresh) {
                        statusLayoutManager.showErrorLayout();
                        adapter.loadMoreComplete();
                    } else {
                        pageNum = pageNum - 1;
                        adapter.loadMoreFail();
                    }
                    swipRefresh.setRefreshing(false);
                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    protected void initData() {
        super.initData();
        loadParts(true, true);
        loadProps();
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.icon_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, PartCarActivity.class));
            }
        });
        findViewById(R.id.refuel_pay_go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadParts(true, true);
            }
        });
        statusLayoutManager = new StatusLayoutManager.Builder(swipRefresh).setOnStatusChildClickListener(this).build();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PartAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads through the activity's own adapter field because the parameter shadows it;
                // the item's itemSn is passed to the detail screen.
                PartBean bean = PartsActivity.this.adapter.getData().get(position);
                Intent intent = new Intent(PartsActivity.this, PartDetailActivity.class);
                intent.putExtra("itemSn", bean.itemSn);
                startActivity(intent);
            }
        });
        // Load-more is attached with this recycler before the recycler is given the adapter.
        adapter.setOnLoadMoreListener(loadMoreListener, recycler_view);
        recycler_view.setAdapter(adapter);
        initDrawer();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_part;
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Clicks on both the empty view and the error view run a full refresh with the loading
        // layout.
        loadParts(true, true);
    }

    @Override
    public void onErrorChildClick(View view) {
        loadParts(true, true);
    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // A back press closes an open drawer first and consumes the event; only with the drawer
        // closed does the activity leave.
        if(drawer_layout.isDrawerOpen(8388613)){
            drawer_layout.closeDrawer(8388613);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so cart changes made while another screen was on top show on
        // the badge.
        int cartCount = MyApplication.getInstance().getCartCount();
        icon_num.setNum(cartCount);
    }
}
