/*
 * Runs the shop home screen: a banner, a three-column grid of service tools, a row of product-type
 * tabs and a paged two-column product list, all inside one pull-to-refresh layout. initView binds
 * the views and wires the lists, then initData shows a loading dialog, loads the banner and calls
 * loadData(0), which fetches the product types, builds the tabs and then requests the first
 * product page. Pull-to-refresh reloads the banner, the first page and the tools, and load-more
 * requests the page after mNowPage. Each product request uses mProductTypeName as its filter, and
 * mProductRequestId lets only the newest response change the list.
 */
package com.weltedor.driver_new_android.home.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.activity.MessageHomeActivity;
import com.weltedor.driver_new_android.home.activity.ShopH5PageActivity;
import com.weltedor.driver_new_android.home.adapter.RestHomeProductListAdapter;
import com.weltedor.driver_new_android.home.adapter.ShopServiceToolsListAdapter;
import com.weltedor.driver_new_android.home.banner.BannerImageLoader;
import com.weltedor.driver_new_android.home.banner.LoadBannerData;
import com.weltedor.driver_new_android.home.banner.OnBannerListenerImpl;
import com.weltedor.driver_new_android.home.bean.ProductItemDataBean;
import com.weltedor.driver_new_android.home.bean.RestHomeProductListDataBean;
import com.weltedor.driver_new_android.home.bean.SelectProductTypeDataBean;
import com.weltedor.driver_new_android.home.bean.ShopServiceToolsListDataBean;
import com.weltedor.driver_new_android.home.dialog.ChooseOilTypeDialog;
import com.weltedor.driver_new_android.home.request.RestHomeProductListRequest;
import com.weltedor.driver_new_android.home.request.SelectProductTypeRequest;
import com.weltedor.driver_new_android.home.request.SelectStationSettingRequest;
import com.weltedor.driver_new_android.user.helper.LoginBrowseGuard;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.layout.DriverBottomTabBarLayout;
import com.weltedor.tools.widget.view.DrawableTextView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城
 */
public class ShopFragment extends BaseFragment<MainActivity> implements TabLayout.OnTabSelectedListener {

    /**
     * Tags compared with each tool item's getTag() in the tool click handler; a tag matching none
     * of them does nothing.
     */
    private static final String TOOLS_OIL = "oil";
    private static final String TOOLS_ETC = "etc";
    private static final String TOOLS_ADDRESS = "address";
    private static final String TOOLS_MY_COLLECTION = "my-collection";
    private static final String TOOLS_MY_ORDER = "my-order";

    private ShapeView mViUnreadMessageRedDot;
    private SmartRefreshLayout mSrlRefreshLayout;
    private Banner mBannerShopHome;
    private RecyclerView mRvShopServiceToolsList;
    private ShopServiceToolsListAdapter mShopServiceToolsListAdapter;
    private TabLayout mTabSelectedItem;
    private RecyclerView mRvRestHomeProductList;
    private DrawableTextView mDtvNoDataTip;
    private RestHomeProductListAdapter mRestHomeProductListAdapter;

    /**
     * Filled by the product-type request; index i matches tab position i because tabs are added in
     * list order, and entry 0 is a local entry with only a name set.
     */
    private List<SelectProductTypeDataBean.DataBean> mTabData;
    /**
     * Page number from the last accepted response's getCurrent(); load-more asks for mNowPage + 1,
     * so after page 2 it requests page 3.
     */
    private int mNowPage;
    /**
     * Type filter sent with every product request; empty string when the first, synthetic tab is
     * selected.
     */
    private String mProductTypeName;
    /**
     * Incremented once per product request; each callback keeps its own copy, and a response whose
     * copy no longer matches is treated as stale.
     */
    private int mProductRequestId;

    public static ShopFragment newInstance() {
        return new ShopFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initView() {
        mViUnreadMessageRedDot = findViewById(R.id.vi_unread_message_red_dot);
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        mBannerShopHome = findViewById(R.id.banner_shop_home);
        mRvShopServiceToolsList = findViewById(R.id.rv_shop_service_tools_list);
        mTabSelectedItem = findViewById(R.id.tab_selected_item);
        mRvRestHomeProductList = findViewById(R.id.rv_rest_home_product_list);
        mDtvNoDataTip = findViewById(R.id.dtv_no_data_tip);
        setOnClickListener(R.id.iv_jump_message_home, R.id.tv_search_product_info);
        DriverBottomTabBarLayout.applyListBottomInset(mSrlRefreshLayout);
        // Must run after the views above are bound, because initList stops at the first list view
        // that is null.
        initList();
    }

    @Override
    protected void initData() {
        // This dialog is closed by the first product-list response, which loadData(0) requests
        // with isDismissLoading set to true.
        showLoading();
        initBanner();
        loadData(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only between onStart and onStop, and the tab listener is attached only
        // while the fragment is started, so tab changes made while stopped trigger no request.
        if (mBannerShopHome != null) {
            mBannerShopHome.startAutoPlay();
        }
        if (mTabSelectedItem != null) {
            mTabSelectedItem.addOnTabSelectedListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBannerShopHome != null) {
            mBannerShopHome.stopAutoPlay();
        }
        if (mTabSelectedItem != null) {
            mTabSelectedItem.removeOnTabSelectedListener(this);
        }
    }

    @Override
    public void onDestroy() {
        // The banner is released only here, after autoplay was already stopped in onStop.
        super.onDestroy();
        if (mBannerShopHome != null) {
            mBannerShopHome.releaseBanner();
        }
    }

    @Override
    protected void setTitleBarImmersion() {
        ImmersionBar.setStatusBarView(this, findViewById(R.id.vi_status_bar));
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    private void initBanner() {
        if (mBannerShopHome == null) {
            return;
        }
        // The callback reads the field into a local and checks it again, since the banner is set
        // up only when the data arrives. The click listener gets the same list, so a clicked
        // position matches the loaded images.
        LoadBannerData.get(getAttachActivity(), list -> {
            Banner banner = mBannerShopHome;
            if (banner == null) {
                return;
            }
            banner.setBannerStyle(1)
                    .setImageLoader(new BannerImageLoader())
                    .setImages(list)
                    .setBannerAnimation(Transformer.Default)
                    .setIndicatorGravity(6)
                    .setOnBannerListener(new OnBannerListenerImpl(getAttachActivity(), list))
                    .start();
        });
    }

    private void initList() {
        if (mSrlRefreshLayout == null) {
            return;
        }
        // Load-more happens only when the user drags up, and not at all while the content does not
        // fill the screen.
        mSrlRefreshLayout.setEnableAutoLoadMore(false);
        mSrlRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSrlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads the banner, the first product page and the tools, but does not
                // rebuild the tabs.
                loadData(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Appends the next page without a loading dialog; the footer is closed in the
                // response callback.
                getProductListData(1, false);
            }
        });

        if (mRvShopServiceToolsList == null) {
            return;
        }
        // Scrolling is left to the enclosing layout, so the grid moves together with the rest of
        // the page.
        mRvShopServiceToolsList.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            // 屏蔽掉 RecyclerView 的滚动事件
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvShopServiceToolsList.setNestedScrollingEnabled(false);
        mShopServiceToolsListAdapter = new ShopServiceToolsListAdapter();
        mRvShopServiceToolsList.setAdapter(mShopServiceToolsListAdapter);
        mShopServiceToolsListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Every tool action requires login; when requireLogin returns false the click is
            // dropped.
            if (!LoginBrowseGuard.requireLogin(getAttachActivity())) {
                return;
            }
            // The tag is read from the adapter's current data at the clicked position.
            String tag = mShopServiceToolsListAdapter.getData().get(position).getTag();
            if (TOOLS_OIL.equals(tag)) { // 司机加油
                new ChooseOilTypeDialog.Builder(getAttachActivity())
                        .show();
            } else if (TOOLS_ETC.equals(tag)) { // ETC
                // Opens a fixed web page in WebActivity instead of a shop page.
                WebActivity.start(getAttachActivity(), "https://qr.alipay.com/s6x05755i0ty4l7s5ev9s14", "", false);
            } else if (TOOLS_MY_ORDER.equals(tag)) { // 我的订单
                ShopH5PageActivity.start(getAttachActivity(), 1, null);
            } else if (TOOLS_ADDRESS.equals(tag)) { // 地址
                ShopH5PageActivity.start(getAttachActivity(), 2, null);
            } else if (TOOLS_MY_COLLECTION.equals(tag)) { // 我的收藏
                ShopH5PageActivity.start(getAttachActivity(), 3, null);
            }
        });

        if (mRvRestHomeProductList == null) {
            return;
        }
        mRvRestHomeProductList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            // 屏蔽掉 RecyclerView 的滚动事件
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvRestHomeProductList.setNestedScrollingEnabled(false);
        mRestHomeProductListAdapter = new RestHomeProductListAdapter();
        mRvRestHomeProductList.setAdapter(mRestHomeProductListAdapter);
        // Product clicks need no login; the view count is updated in the adapter before the detail
        // page opens with code 0 and the item id.
        mRestHomeProductListAdapter.setOnItemClickListener((adapter, view, position) -> {
            mRestHomeProductListAdapter.updateViewCount(position);
            ShopH5PageActivity.start(getAttachActivity(), 0, mRestHomeProductListAdapter.getData().get(position).getId());
        });
    }

    /**
     * @param source 0 为快速启动，1.用户进行刷新操作启动
     */
    private void loadData(int source) {
        // Refresh path: the banner is updated in place and the first page is requested with
        // isDismissLoading false, since no dialog is shown on refresh.
        if (source > 0) {
            LoadBannerData.get(getAttachActivity(), list -> mBannerShopHome.update(list));
            getProductListData(0, false);
        } else {
            // Startup path: fetch the product types, put a synthetic first entry in front of them,
            // add one tab per entry, then request the first page.
            NetUtils.getInstance().startRequest(new SelectProductTypeRequest(getActivity()), result -> {
                mTabData = new ArrayList<>();
                SelectProductTypeDataBean.DataBean allDataBean = new SelectProductTypeDataBean.DataBean();
                allDataBean.setName("全部");
                mTabData.add(allDataBean);
                // Server types follow the synthetic entry, so tab 0 is always the unfiltered tab.
                mTabData.addAll(GsonUtils.format(result, SelectProductTypeDataBean.class).getData());

                for (int index = 0; index < mTabData.size(); index++) {
                    String name = mTabData.get(index).getName();
                    TabLayout.Tab tab = mTabSelectedItem.newTab();
                    tab.setText(name);
                    // The filter is cleared before the first tab is selected. If the listener is
                    // already attached, selecting the tab calls onTabSelected, which sends its own
                    // request; the request below then gets a newer id, so only its response fills
                    // the list.
                    if (index == 0) {
                        mProductTypeName = "";
                        mTabSelectedItem.addTab(tab, true);
                    } else {
                        mTabSelectedItem.addTab(tab);
                    }
                }
                getProductListData(0, true);
            });
        }
        // Sent on both paths and handled apart from the product requests; the response replaces
        // all tool items.
        NetUtils.getInstance().startRequest(new SelectStationSettingRequest(getActivity()), result -> {
            List<ShopServiceToolsListDataBean.DataBean> data = GsonUtils.format(result, ShopServiceToolsListDataBean.class).getData();
            mShopServiceToolsListAdapter.setNewData(data);
        });
    }

    private void getProductListData(int type, boolean isDismissLoading) {
        // type 0 always asks for page 1; type above 0 asks for mNowPage + 1, so with mNowPage 3 it
        // requests page 4.
        int nextPage = 1;
        if (type > 0) {
            nextPage += mNowPage;
        }
        final int requestId = ++mProductRequestId;
        NetUtils.getInstance().startRequest(new RestHomeProductListRequest(getActivity(), nextPage, mProductTypeName), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                // Done before the stale check, so a stale response still closes the dialog it
                // opened.
                if (isDismissLoading) {
                    dismissLoading();
                }
                // Only the latest product request may change the list.
                if (requestId != mProductRequestId) {
                    // A stale load-more still closes its footer. A stale refresh returns without
                    // ending the refresh, leaving that to the newer request.
                    if (type > 0) {
                        mSrlRefreshLayout.finishLoadMore();
                    }
                    return;
                }
                RestHomeProductListDataBean bean = GsonUtils.format(result, RestHomeProductListDataBean.class);
                mNowPage = bean.getCurrent();
                List<ProductItemDataBean> data = bean.getData();
                int allSize = bean.getCount();

                if (type > 0) {
                    mRestHomeProductListAdapter.addData(data);
                    // Completion compares the adapter total with the server count: with count 25
                    // and pages of 10, 10 and 5 items, the third page brings the total to 25 and
                    // the footer switches to no-more-data.
                    if (mRestHomeProductListAdapter.getData().size() >= allSize) {
                        mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mSrlRefreshLayout.finishLoadMore();
                    }
                } else {
                    // Clears a no-more-data state left by an earlier tab or page, so load-more
                    // works again for the new list.
                    mSrlRefreshLayout.resetNoMoreData();
                    mRestHomeProductListAdapter.setNewData(data);
                    if (mRestHomeProductListAdapter.getData().size() >= allSize) {
                        mSrlRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        mSrlRefreshLayout.finishRefresh();
                    }
                }
                // A non-empty list enables load-more and hides the empty tip; an empty list shows
                // the tip, disables load-more and allows overscroll drag on the page.
                if (mRestHomeProductListAdapter.getData().size() > 0) {
                    mRvRestHomeProductList.setVisibility(View.VISIBLE);
                    mDtvNoDataTip.setVisibility(View.GONE);
                    mSrlRefreshLayout.setEnableLoadMore(true);
                    mSrlRefreshLayout.setEnableOverScrollDrag(false);
                } else {
                    mRvRestHomeProductList.setVisibility(View.GONE);
                    mDtvNoDataTip.setVisibility(View.VISIBLE);
                    mSrlRefreshLayout.setEnableLoadMore(false);
                    mSrlRefreshLayout.setEnableOverScrollDrag(true);
                }
            }

            @Override
            public void onFailure(int code, String failure) {
                // Failures skip the request-id check, so any failure ends the current refresh or
                // load-more in its failed state. mNowPage is unchanged, so another load-more asks
                // for the same page, and the visibility below is worked out from the data already
                // shown.
                ToastUtils.show(Mode.ERROR, failure);
                if (isDismissLoading) {
                    dismissLoading();
                }
                if (type > 0) {
                    mSrlRefreshLayout.finishLoadMore(false);
                } else {
                    mSrlRefreshLayout.finishRefresh(false);
                }
                if (mRestHomeProductListAdapter.getData().size() > 0) {
                    mRvRestHomeProductList.setVisibility(View.VISIBLE);
                    mDtvNoDataTip.setVisibility(View.GONE);
                    mSrlRefreshLayout.setEnableLoadMore(true);
                    mSrlRefreshLayout.setEnableOverScrollDrag(false);
                } else {
                    mRvRestHomeProductList.setVisibility(View.GONE);
                    mDtvNoDataTip.setVisibility(View.VISIBLE);
                    mSrlRefreshLayout.setEnableLoadMore(false);
                    mSrlRefreshLayout.setEnableOverScrollDrag(true);
                }
            }
        });
    }

    @Override
    public void updateData(RefreshDataEvent event) {
        // Only event type 1004 is handled; it updates the unread red dot from the activity's
        // state.
        if (event.getEventType() == 1004) {
            if (mViUnreadMessageRedDot != null && getAttachActivity() != null) {
                // 设置未读消息红点
                mViUnreadMessageRedDot.setVisibility(getAttachActivity().isHasUnreadMes() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons require login first; search opens the shop page with code 4.
        switch (view.getId()) {
            case R.id.iv_jump_message_home:
                if (!LoginBrowseGuard.requireLogin(getAttachActivity())) {
                    return;
                }
                startActivity(MessageHomeActivity.class);
                break;
            case R.id.tv_search_product_info:
                if (!LoginBrowseGuard.requireLogin(getAttachActivity())) {
                    return;
                }
                ShopH5PageActivity.start(getAttachActivity(), 4, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position indexes mTabData. The synthetic first tab maps to an empty filter, and
        // type 0 restarts the list at page 1 with a loading dialog that the response closes.
        String name = mTabData.get(tab.getPosition()).getName();
        mProductTypeName = ("全部".equals(name)) ? "" : name;
        showLoading();
        getProductListData(0, true);
    }

    /**
     * Unselect and reselect do nothing, so tapping the current tab again does not reload the list.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
