/*
 * Shows a paged list of parts fetched with HttpUtilImp.getAuthStores, next to an end-side drawer
 * of filter properties loaded with HttpUtilImp.listAllProp. initData loads the first page and then
 * the property list. Pull-to-refresh, the status layout's retry clicks and the drawer's sure
 * button reload page 1, while the adapter's load-more listener requests the following page. Two
 * fields carry state between requests: mPageNum is the page last asked for, and prop is the filter
 * string sent with every parts request. loadData uses adapter, swipRefresh and
 * mStatusLayoutManager, which initView creates.
 */
package com.weltedor.driver_new_android.old.shops.activitys;

import android.content.Intent;
import android.view.Gravity;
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
import com.weltedor.driver_new_android.model.part.PartListBean;
import com.weltedor.driver_new_android.model.part.PropBean;
import com.weltedor.driver_new_android.old.shops.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.old.shops.adapter.PartAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.PropAdapter;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.utils.NetworkUtil;
import com.weltedor.driver_new_android.utils.HttpUtilImp;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class PartsActivity extends BaseActivity implements OnStatusChildClickListener {

    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private RecyclerView recycler_view_type;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.icon_num)
    NumImageView icon_num;

    protected StatusLayoutManager mStatusLayoutManager;
    private PartAdapter adapter;
    private PropAdapter propAdapter;
    /**
     * Page last requested: loadData sets it to 1 on refresh, increments it for load-more, and
     * decrements it again when a load-more fails.
     */
    private int mPageNum = 0;
    /**
     * Without a network connection the load-more footer is marked failed and no request is sent;
     * otherwise the next page is appended without the full-screen loading layout.
     */
    private BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (!NetworkUtil.getNetworkState(mContext)) {
                adapter.loadMoreFail();
            } else {
                loadData(false, false);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.icon_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, PartCarActivity.class));
            }
        });
        findViewById(R.id.refuel_pay_go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh replaces the list with page 1 and shows the loading layout.
                loadData(true, true);
            }
        });

        // The manager wraps swipRefresh and switches it between the loading, empty, error and
        // content layouts; retry clicks on those layouts come back through the
        // OnStatusChildClickListener methods below.
        mStatusLayoutManager = new StatusLayoutManager.Builder(swipRefresh).setOnStatusChildClickListener(this).build();

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PartAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The parameter named adapter shadows the field, so the field is read explicitly;
                // the clicked item's itemSn is passed to PartDetailActivity under the extra key
                // "itemSn".
                PartListBean partListBean= PartsActivity.this.adapter.getData().get(position);
                Intent intent =new Intent(PartsActivity.this,PartDetailActivity.class);
                intent.putExtra("itemSn",partListBean.itemSn);
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(requestLoadMoreListener, recycler_view);
        recycler_view.setAdapter(adapter);

        initBottomNavigationView();
    }

    private void initBottomNavigationView() {
        // Locked closed so a swipe cannot open the drawer; the open button below still toggles it
        // in code.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        findViewById(R.id.open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawer_layout.isDrawerOpen(Gravity.END)) {
                    drawer_layout.closeDrawer(Gravity.END);
                } else {
                    drawer_layout.openDrawer(Gravity.END);
                }
            }
        });
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selections are read from propAdapter as one string, and the list restarts
                // from page 1 with that filter.
                prop = propAdapter.getHttpData();
                loadData(true, true);

                drawer_layout.closeDrawer(Gravity.END);

            }
        });
        findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the filter and the adapter's selections and re-shows the last
                // loaded property list, but the parts list is not reloaded until sure is pressed.
                prop = "";
                propAdapter.reset();
                propAdapter.setNewData(propBeanList);
            }
        });
        recycler_view_type = (RecyclerView) findViewById(R.id.recycler_view_type);
        propAdapter = new PropAdapter();
        recycler_view_type.setLayoutManager(new LinearLayoutManager(this));
        recycler_view_type.setAdapter(propAdapter);
        // Asks the drawer's list parent not to intercept touch events.
        recycler_view_type.getParent().requestDisallowInterceptTouchEvent(true);

    }

    /**
     * Last property list returned by listAllProp, kept so reset can show it again.
     */
    private List<PropBean> propBeanList = new ArrayList<>();

    /**
     * On success the returned list replaces both propBeanList and the adapter data; on error only
     * a toast is shown.
     */
    private void loadPart() {
        try {
            HttpUtilImp.listAllProp(new HttpUtilImp.CallBack<List<PropBean>>() {
                @Override
                public void onSuccess(List<PropBean> s) {
                    propBeanList = s;
                    propAdapter.setNewData(propBeanList);
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.showShortToast(MyApplication.getApp(), msg);
                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    public void onBackPressed() {
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_part;
    }


    @Override
    protected void initData() {
        super.initData();
        // The parts list is requested before the filter properties, so the first page is always
        // unfiltered.
        loadData(true, true);
        loadPart();
    }

    /**
     * Filter string sent with each parts request; empty at start and after reset.
     */
    private String prop = "";

    /**
     * isFresh chooses between page 1 replacing the list and the next page appended to it;
     * isLoading decides whether the full-screen loading layout is shown while waiting.
     */
    private void loadData(boolean isFresh, boolean isLoading) {
        try {
            if (isFresh) {
                mPageNum = 1;
            } else {
                mPageNum++;
            }

            if (isLoading)
                mStatusLayoutManager.showLoadingLayout();
            HttpUtilImp.getAuthStores(mPageNum + "", prop, new HttpUtilImp.CallBack<List<PartListBean>>() {
                @Override
                public void onSuccess(List<PartListBean> listPage) {
                    // Nothing is updated when the adapter is null.
                    if (adapter == null) {
                        return;
                    }
                    // A null page is treated as empty, so the empty-page handling below still
                    // runs.
                    if (listPage == null) {
                        listPage = new ArrayList<>();
                    }
                    swipRefresh.setRefreshing(false);
                    mStatusLayoutManager.showSuccessLayout();
                    if (isFresh) {
                        adapter.setNewData(listPage);
                    } else {
                        adapter.addData(listPage);
                    }

                    // loadMoreComplete runs even after a refresh so a footer left in the loading
                    // state is reset.
                    adapter.loadMoreComplete();
                    // An empty page 1 shows the empty layout; an empty later page ends load-more
                    // instead. For example, if page 3 comes back with no items, loadMoreEnd stops
                    // further requests and the two loaded pages stay shown.
                    if (listPage.size() == 0) {
                        if (mPageNum == 1) {
                            mStatusLayoutManager.showEmptyLayout();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.showShortToast(MyApplication.getApp(), msg);
                    // A failed refresh shows the error layout, and onErrorChildClick retries it. A
                    // failed load-more rolls the page back, so if page 4 fails, mPageNum returns
                    // to 3 and the next attempt asks for page 4 again.
                    if (isFresh) {
                        mStatusLayoutManager.showErrorLayout();
                        adapter.loadMoreComplete();
                    } else {
                        mPageNum--;
                        adapter.loadMoreFail();
                    }
                    swipRefresh.setRefreshing(false);
                }
            });
        } catch (Exception e) {

        }
    }


    @Override
    public void onEmptyChildClick(View view) {
        // Both retry layouts reload page 1 with the current filter.
        loadData(true, true);
    }

    @Override
    public void onErrorChildClick(View view) {
        loadData(true, true);
    }

    @Override
    public void onCustomerChildClick(View view) {

    }



}
