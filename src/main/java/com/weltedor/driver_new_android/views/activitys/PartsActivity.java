/*
 * Shows a paged, pull-to-refresh list of parts from HttpUtilImp.getAuthStores, with a right-side
 * drawer of property filters loaded from HttpUtilImp.listAllProp. Every list request goes through
 * loadData: a refresh resets the page to 1 and replaces the list, and load-more advances the page
 * and appends to it. The filter string prop, chosen in the drawer, is sent with every page
 * request. StatusLayoutManager switches the area over the list between loading, content, empty and
 * error views, and clicks on the empty or error view reload page 1. The cart icon shows the
 * app-wide count from MyApplication and opens PartCarActivity.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.customViews.view.NumImageView;
import com.weltedor.driver_new_android.model.part.PartListBean;
import com.weltedor.driver_new_android.model.part.PropBean;
import com.weltedor.driver_new_android.utils.HttpUtilImp;
import com.weltedor.driver_new_android.utils.NetworkUtil;
import com.weltedor.driver_new_android.views.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.views.adapter.PartAdapter;
import com.weltedor.driver_new_android.views.adapter.PropAdapter;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 配件列表
 */

public class PartsActivity extends BaseActivity implements OnStatusChildClickListener {

    /**
     * Wraps swipRefresh so the loading, empty, error and content views replace one another over
     * the list; it is built in initView, which loadData relies on.
     */
    protected StatusLayoutManager mStatusLayoutManager;
    /**
     * Page last requested: set to 1 on refresh, raised before each load-more request and lowered
     * again when that request fails.
     */
    private int mPageNum;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.icon_num)
    NumImageView icon_num;


    private PartAdapter adapter;

    private PropAdapter propAdapter;

    private RecyclerView recycler_view_type;
    /**
     * The adapter calls this when the list is scrolled to its end; with no network it marks
     * load-more failed without a request, so mPageNum is not raised.
     */
    private BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            //真是网络
            if (!NetworkUtil.getNetworkState(mContext)) {
                adapter.loadMoreFail();
            } else {
                loadData(false, false);
            }
        }
    };

    /**
     * Last property list from the server; the reset button reuses it to redraw the drawer once the
     * selections are cleared.
     */
    private List<PropBean> propBeanList = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so the badge picks up any change to the count made while this
        // screen was in the background.
        int count = MyApplication.getApp().getDetailSize();
        icon_num.setNum(count);
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_part;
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
                loadData(true, true);
            }
        });


        // This activity receives clicks on the children of the status views, which is how the
        // empty and error views trigger a retry.
        mStatusLayoutManager = new StatusLayoutManager.Builder(swipRefresh)
                .setOnStatusChildClickListener(this)
                .build();

        recycler_view.setLayoutManager(new LinearLayoutManager(this));

        adapter = new PartAdapter();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read through the outer field because the listener's parameter of the same name
                // shadows it.
                PartListBean book = PartsActivity.this.adapter.getData().get(position);
                Intent intent = new Intent(PartsActivity.this, PartDetailActivity.class);
                intent.putExtra("itemSn", book.itemSn);
                startActivity(intent);
            }
        });

        // Passing recycler_view lets the adapter watch its scrolling and call
        // requestLoadMoreListener at the end of the list.
        adapter.setOnLoadMoreListener(requestLoadMoreListener, recycler_view);
        recycler_view.setAdapter(adapter);

        initBottomNavigationView();
    }

    //设置侧边属性栏控件
    private void initBottomNavigationView() {
        // Locked closed so a swipe cannot open the drawer; it opens only through the open button's
        // openDrawer call.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //打开栏为打开属性栏控件
        findViewById(R.id.open).setOnClickListener(new View.OnClickListener() {//添加点击事件
            @Override
            public void onClick(View view) {
                if (drawer_layout.isDrawerOpen(Gravity.END)) {
                    drawer_layout.closeDrawer(Gravity.END);
                } else {
                    drawer_layout.openDrawer(Gravity.END);
                }
            }
        });
        //确定
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {//添加点击事件
            @Override
            public void onClick(View view) {
                // The drawer's current selections become the filter sent with each page request,
                // and the list reloads from page 1.
                prop = propAdapter.getHttpData();
                loadData(true, true);
                drawer_layout.closeDrawer(Gravity.END);
            }
        });
        //重置
        findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {//添加点击事件
            @Override
            public void onClick(View view) {
                // The cleared filter is used only from the next load; the list shown is not
                // reloaded here.
                prop = "";
                propAdapter.reset();
                propAdapter.setNewData(propBeanList);
            }
        });
        recycler_view_type = findViewById(R.id.recycler_view_type);
        propAdapter = new PropAdapter();
        recycler_view_type.setLayoutManager(new LinearLayoutManager(this));
        recycler_view_type.setAdapter(propAdapter);

        // Asks the filter list's parent and its ancestors not to intercept touch events.
        recycler_view_type.getParent().requestDisallowInterceptTouchEvent(true);

    }


    private void loadPart() {
        try {
            HttpUtilImp.listAllProp(new HttpUtilImp.CallBack<List<PropBean>>() {
                @Override
                public void onSuccess(List<PropBean> data) {
                    // Cached so the reset button can show the same list again without a new
                    // request.
                    propBeanList = data;
                    propAdapter.setNewData(propBeanList);
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.show(msg);
                }
            });
        } catch (Exception e) {
        }

    }

    @Override
    public void onBackPressed() {
        // An open filter drawer is closed first; back leaves the screen only when the drawer is
        // already closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The first page and the filter properties are fetched as two separate requests.
        loadData(true, true);
        loadPart();
    }

    /**
     * Filter string passed as the second argument of getAuthStores; it stays empty until the
     * drawer's confirm button sets it.
     */
    private String prop = "";

    /**
     * isRefresh picks page 1 with replacement or the next page with append; showStatus shows the
     * full-screen loading view first. Pull-to-refresh, confirm and retries pass true for both,
     * while load-more passes false for both, so paging keeps the current list on screen.
     */
    private void loadData(boolean isRefresh, boolean showStatus) {
        try {
            if (!isRefresh) {
                mPageNum++;
            } else {
                mPageNum = 1;
            }
            if (showStatus) {
                mStatusLayoutManager.showLoadingLayout();
            }
            HttpUtilImp.getAuthStores(mPageNum + "", prop, new HttpUtilImp.CallBack<List<PartListBean>>() {
                @Override
                public void onSuccess(List<PartListBean> data) {
                    if (adapter == null) {
                        return;
                    }
                    // A null response is handled like an empty page, so the checks below still
                    // run.
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    swipRefresh.setRefreshing(false);
                    mStatusLayoutManager.showSuccessLayout();
                    if (isRefresh) {
                        adapter.setNewData(data);
                    } else {
                        adapter.addData(data);
                    }
                    adapter.loadMoreComplete();
                    // An empty page 1 means there are no parts, so the empty view is shown; on a
                    // later page it ends paging, e.g. page 3 returning nothing stops further
                    // load-more calls.
                    if (data.size() == 0) {
                        if (mPageNum == 1) {
                            mStatusLayoutManager.showEmptyLayout();
                        } else {
                            //提示没有更多数据了
                            adapter.loadMoreEnd();
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    // A failure on page 1 switches to the error layout; a later page only marks
                    // load-more failed and keeps the loaded list.
                    ToastUtils.show(msg);
                    if (isRefresh) {
                        //显示错误
                        mStatusLayoutManager.showErrorLayout();
                        adapter.loadMoreComplete();
                    } else {
                        // Steps the page back so the next load-more asks for the same page again,
                        // e.g. a failed page 3 leaves mPageNum at 2 and the retry requests 3.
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
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {
        //重新拉取数据
        loadData(true, true);

    }

    @Override
    public void onErrorChildClick(View view) {
        //重新拉取数据
        loadData(true, true);

    }
}
