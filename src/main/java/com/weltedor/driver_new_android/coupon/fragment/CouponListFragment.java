/*
 * Shows one tab of the user's coupons, paged with pull-to-refresh and manual load-more. The tab
 * passed to newInstance selects the status sent to the server, and the host activity supplies an
 * optional scope filter. getListData sends the request with a refreshMode of 0 (first load), 1
 * (refresh) or 2 (load more), and handleListResult or handleFailure then update the adapter,
 * refresh layout and status layout for that mode. Tapping a card opens its detail page, and the
 * use button on an unused coupon routes by scope type to the shop, the oil-card flow or a chooser
 * dialog. Filter changes that arrive while the fragment is not resumed are deferred until
 * onResume.
 */
package com.weltedor.driver_new_android.coupon.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.coupon.activity.CouponDetailActivity;
import com.weltedor.driver_new_android.coupon.activity.CouponListActivity;
import com.weltedor.driver_new_android.coupon.activity.SelectUseCouponActivity;
import com.weltedor.driver_new_android.coupon.adapter.CouponListAdapter;
import com.weltedor.driver_new_android.coupon.bean.CouponItemDataBean;
import com.weltedor.driver_new_android.coupon.bean.UserCouponListDataBean;
import com.weltedor.driver_new_android.coupon.constant.CouponStatus;
import com.weltedor.driver_new_android.coupon.constant.KeyConfig;
import com.weltedor.driver_new_android.coupon.request.GetUserCouponListRequest;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.fragment.ShopFragment;
import com.weltedor.driver_new_android.oil.activity.OilCardManagerActivity;
import com.weltedor.driver_new_android.oil.activity.PetrolStationsListActivity;
import com.weltedor.driver_new_android.oil.bean.OilCardDataBean;
import com.weltedor.tools.action.StatusAction;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.widget.info_option_dialog.InfoOptionDialog;
import com.weltedor.tools.widget.info_option_dialog.bean.DefaultOptionDataBean;
import com.weltedor.tools.widget.layout.StatusLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends BaseFragment<CouponListActivity> implements StatusAction {

    /**
     * A response with fewer items than this is treated as the last page.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The tab is stored under KEY_COUPON_TAB and read back in initData, with TAB_UNUSED as the
     * fallback.
     */
    public static CouponListFragment newInstance(int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt(KeyConfig.KEY_COUPON_TAB, tab);
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private SmartRefreshLayout mSrlRefreshLayout;

    private RecyclerView mRvCouponList;

    private CouponListAdapter mAdapter;

    private int mTabType = CouponStatus.TAB_UNUSED;

    /**
     * Last page loaded; load-more asks for the next one, while first load and refresh reset to 1.
     */
    private int mPage = 1;

    /**
     * Set when a filter change arrives while the fragment is not resumed; onResume consumes it.
     */
    private boolean mNeedReloadOnVisible;

    /**
     * Becomes true in initData, so reloadByScopeFilter ignores calls made before the tab type is
     * known.
     */
    private boolean mViewReady;

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.sl_status_layout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected void initView() {
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        mRvCouponList = findViewById(R.id.rv_coupon_list);

        mSrlRefreshLayout.setOnRefreshListener(r -> getListData(1));
        mSrlRefreshLayout.setOnLoadMoreListener(r -> getListData(2));
        // Load-more runs only on an explicit pull, and not at all when the list does not fill the
        // screen.
        mSrlRefreshLayout.setEnableAutoLoadMore(false);
        mSrlRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        mRvCouponList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter = new CouponListAdapter();
        mRvCouponList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            CouponItemDataBean item = mAdapter.getItem(position);
            // Cards without a positive id have no detail page to open.
            if (item == null || item.getId() <= 0) {
                return;
            }
            CouponDetailActivity.start(getAttachActivity(), item.getId());
        });

        mAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() != R.id.tv_use_coupon) {
                return;
            }

            CouponItemDataBean item = mAdapter.getItem(position);
            // Only unused coupons act on the button; on the used and invalid tabs the tap does
            // nothing.
            if (item == null || item.getStatus() != CouponStatus.UNUSED) {
                return;
            }

            onUseCoupon(item);
        });
    }

    /**
     * 按优惠券可用范围跳转到对应消费入口。
     *
     * @param item 当前卡券对象
     */
    private void onUseCoupon(CouponItemDataBean item) {
        // Scope 3 goes to the chooser dialog, and the oil scope shares its branch with every
        // unrecognised value.
        switch (item.getScopeType()) {
            case SelectUseCouponActivity.SCOPE_TYPE_SHOP:
                goShopHome();
                break;
            case 3:
                showGeneralCouponUseDialog();
                break;
            case SelectUseCouponActivity.SCOPE_TYPE_OIL:
            default:
                // 油气电卡消费券及其他类型都走油气卡加油流程。
                goOilCardManager();
                break;
        }
    }

    /**
     * 通用券支持商城和加油加气充电，先让用户选择进入哪一个入口。
     */
    private void showGeneralCouponUseDialog() {
        List<DefaultOptionDataBean> options = new ArrayList<>();
        options.add(new DefaultOptionDataBean(1, "去商城消费"));
        options.add(new DefaultOptionDataBean(2, "加油加气充电"));
        new InfoOptionDialog.Builder<DefaultOptionDataBean>(getContext())
            .setTitle("请选择消费方式")
            .setCancelText(R.string.str_cancel_text)
            .setListData(options)
            .setOnItemSelectedClickListener((position, item) -> {
                // Option id 1 opens the shop; any other option goes to the oil-card flow.
                if (item.getInfoId() == 1) {
                    goShopHome();
                } else {
                    goOilCardManager();
                }
            })
            .show();
    }

    private void goShopHome() {
        MainActivity.start(getAttachActivity(), ShopFragment.class, false);
    }

    private void goOilCardManager() {
        // On RESULT_OK with a selected card, the station list opens for that card. finish() is
        // called whatever the result code is.
        OilCardManagerActivity.start(getAttachActivity(), false, 0, (resultCode, data) -> {
            if (resultCode == android.app.Activity.RESULT_OK && data != null) {
                OilCardDataBean oilCardDataBean = data.getParcelableExtra("selectedOilCardInfo");
                if (oilCardDataBean != null && getAttachActivity() != null) {
                    PetrolStationsListActivity.start(
                        getAttachActivity(),
                        oilCardDataBean);
                }
            }
            finish();
        });
    }

    @Override
    protected void initData() {
        // Read before the first request because getListData picks the status from mTabType.
        mTabType = getInt(KeyConfig.KEY_COUPON_TAB, CouponStatus.TAB_UNUSED);
        mViewReady = true;
        getListData(0);
    }

    /**
     * 当范围筛选条件变化时，当前页签需要重新按最新筛选项请求。
     */
    public void reloadByScopeFilter() {
        // Calls before initData or while detached are dropped.
        if (!mViewReady || !isAdded()) {
            return;
        }

        // Deferred rather than sent so that a hidden tab loads only once it becomes visible.
        if (!isResumed()) {
            mNeedReloadOnVisible = true;
            return;
        }

        getListData(0);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mNeedReloadOnVisible) {
            mNeedReloadOnVisible = false;
            getListData(0);
        }
    }

    /**
     * @param refreshMode 0 首次加载，1 下拉刷新，2 加载更多
     */
    private void getListData(int refreshMode) {
        // Only the first load shows the full-page loading state; refresh and load-more rely on the
        // refresh layout's own indicators.
        if (refreshMode == 0) {
            showRootLoading();
        }

        // Modes 0 and 1 restart at page 1, and mode 2 asks for mPage + 1; for example, after page
        // 2 has loaded, load-more requests page 3.
        int page = refreshMode > 1 ? (mPage + 1) : 1;

        String status;
        // The used tab sends "1", the invalid tab sends the voided and expired pair "2,3", and all
        // other tabs send "0".
        if (mTabType == CouponStatus.TAB_USED) {
            status = String.valueOf(CouponStatus.USED);
        } else if (mTabType == CouponStatus.TAB_INVALID) {
            status = CouponStatus.INVALID_STATUS_PARAM;
        } else {
            status = String.valueOf(CouponStatus.UNUSED);
        }

        // Stays null when the fragment has no attached activity.
        Integer selectedScopeType = null;
        CouponListActivity attachActivity = getAttachActivity();
        if (attachActivity != null) {
            selectedScopeType = attachActivity.getCouponScopeType();
        }

        GetUserCouponListRequest request = new GetUserCouponListRequest(
            getActivity(),
            status,
            page,
            selectedScopeType);

        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String json) {
                UserCouponListDataBean dataBean = GsonUtils.format(json, UserCouponListDataBean.class);
                // The server's current page wins when positive; otherwise the requested page is
                // kept, so the next load-more continues correctly.
                mPage = dataBean.getCurrent() > 0 ? dataBean.getCurrent() : page;
                List<CouponItemDataBean> list = dataBean.getData();
                // For example, 20 items leave load-more enabled, while 7 items mark the end of the
                // list.
                boolean finishLoadMore = list.size() < PAGE_SIZE;
                handleListResult(refreshMode, list, finishLoadMore);
            }

            @Override
            public void onFailure(int code, String message) {
                handleFailure(refreshMode, message);
            }
        });
    }

    private void handleListResult(int refreshMode, List<CouponItemDataBean> list, boolean finishLoadMore) {
        // First load and refresh replace the list, scroll back to the top and clear any earlier
        // no-more state so load-more works again.
        if (refreshMode <= 1) {
            mAdapter.setNewData(list);
            if (mRvCouponList != null) {
                mRvCouponList.scrollToPosition(0);
            }
            mSrlRefreshLayout.resetNoMoreData();
        } else {
            mAdapter.addData(list);
        }

        if (mAdapter.getData().size() > 0) {
            // After the first load, the refresh layout is only told there is no more data when
            // this page was short; in every case the loading page is hidden.
            if (refreshMode == 0) {
                if (finishLoadMore) {
                    mSrlRefreshLayout.finishRefreshWithNoMoreData();
                }
                showRootComplete();
            } else if (refreshMode == 1) {
                if (finishLoadMore) {
                    mSrlRefreshLayout.finishRefreshWithNoMoreData();
                } else {
                    mSrlRefreshLayout.finishRefresh();
                }
            } else {
                if (finishLoadMore) {
                    mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSrlRefreshLayout.finishLoadMore();
                }
            }
        } else {
            // Empty result: the spinner stops and an empty tip is shown whose button reruns the
            // first load.
            mSrlRefreshLayout.finishRefresh();
            showRootTips("暂无优惠券~", "刷新列表", r -> getListData(0));
        }
    }

    private void handleFailure(int refreshMode, String message) {
        // A failed first load replaces the page with a retry tip.
        if (refreshMode == 0) {
            showRootTips(message, "重试", r -> getListData(0));
        } else {
            // Load-more and refresh are each finished with a failure flag so their indicators
            // stop.
            if (refreshMode > 1) {
                mSrlRefreshLayout.finishLoadMore(false);
            } else {
                mSrlRefreshLayout.finishRefresh(false);
            }

            // Items already shown are kept; the retry page appears only when the list is empty.
            if (mAdapter.getData().size() <= 0) {
                showRootTips(message, "重试", r -> getListData(0));
            }
        }
    }
}
