/*
 * Shows the driver's waybills in one tab per order state, each tab title carrying a count, plus a
 * plate number search box and a QR scan button. The tabs are built only after a count request
 * returns: on success they follow the server's list, on failure all five states get a zero count.
 * mTabTypes records the state behind each tab, which lets updateWaybillNum find a tab by state.
 * The search text is kept upper-cased and exposed through getWaybillFilterCarPlateNum, and events
 * either mark the list tabs for a forced refresh or switch the selected tab.
 */
package com.weltedor.driver_new_android.home.fragment;

import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.bean.OrderListCountDataBean;
import com.weltedor.driver_new_android.home.request.OrderListCountRequest;
import com.weltedor.driver_new_android.waybill.fragment.DriverWaybillListFragment;
import com.weltedor.tools.adapter.FragmentPagerAdapter;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.ChangeWaybillTabEvent;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.layout.NestedViewPager;
import com.weltedor.tools.widget.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverWaybillFragment extends BaseFragment<MainActivity> {

    public static DriverWaybillFragment newInstance() {
        return new DriverWaybillFragment();
    }

    private ClearEditText mEdtSearchCarPlateNum;
    private SlidingTabLayout mStlContentIndicator;
    private NestedViewPager mVpContentView;
    private FragmentPagerAdapter<BaseFragment<?>> mPagerAdapter;
    /**
     * Upper-cased, trimmed search text; null until the user types or presses search.
     */
    private String mWaybillFilterCarPlateNum;
    /**
     * Client made for the tab count request and kept so onDestroy can cancel it; null until
     * initViewPager runs.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Order states in the same order as the tabs, so a state can be mapped to its tab index.
     */
    private final List<Integer> mTabTypes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_driver_waybill;
    }

    @Override
    protected void initView() {
        mEdtSearchCarPlateNum = (ClearEditText) findViewById(R.id.edt_search_car_plate_num);
        mStlContentIndicator = (SlidingTabLayout) findViewById(R.id.stl_content_indicator);
        mVpContentView = (NestedViewPager) findViewById(R.id.vp_content_view);
        // Only the QR icon gets this listener; the lambda ignores the view and always opens the
        // scan page.
        setOnClickListener(view -> HomeUtils.jumpScanQrCodePage(getAttachActivity()),
                R.id.iv_qr_code_tag);
        // 初始化输入框
        initEditText();
        // 初始化 ViewPager 控件
        initViewPager();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVpContentView.setAdapter(null);
        // Asks NetUtils to cancel the requests made with this client for this activity.
        if (mOkHttpClient != null) {
            NetUtils.getInstance().cancelRequest(getActivity(), mOkHttpClient);
        }
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected void setTitleBarImmersion() {
        ImmersionBar.setStatusBarView(this, findViewById(R.id.vi_status_bar));
    }

    /**
     * 初始化输入框
     */
    private void initEditText() {
        mEdtSearchCarPlateNum.setOnEditorActionListener((v, actionId, event) -> {
            // The search key hides the keyboard and refreshes the visible tab; returning true
            // consumes the action, and any other editor action is left unhandled.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(mEdtSearchCarPlateNum);
                // Example: a typed " ab123 " is stored as "AB123".
                mWaybillFilterCarPlateNum = v.getText().toString().trim().toUpperCase();
                refreshData();
                return true;
            }
            return false;
        });
        mEdtSearchCarPlateNum.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change also stores the filter and refreshes, so results filter while
                // typing; a later search press refreshes the visible tab again with the same text.
                mWaybillFilterCarPlateNum = editable.toString().trim().toUpperCase();
                refreshData();
            }
        });
    }

    /**
     * 初始化 ViewPager 控件
     */
    private void initViewPager() {
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        NetUtils instance = NetUtils.getInstance();
        mOkHttpClient = instance.createOkHttpClient(5 * 1000L);
        // The adapter is attached and the indicator bound only inside these callbacks, so until
        // the response arrives the pager has no adapter and no tabs.
        instance.startRequest(new OrderListCountRequest(getAttachActivity(), 1), mOkHttpClient, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String message) {
                // Example: data of types [2, 1, 5] with nums [4, 0, 7] gives tabs 待收货 (4), 运输中
                // (0), 已取消 (7) and mTabTypes [2, 1, 5].
                OrderListCountDataBean bean = GsonUtils.format(message, OrderListCountDataBean.class);
                List<OrderListCountDataBean.DataBean> data = bean.getData();
                // Tabs follow the order of the server's data, and unknown types add no tab.
                for (int i = 0; i < data.size(); i++) {
                    int num = data.get(i).getNum();
                    int type = data.get(i).getType();
                    switch (type) {
                        case
                                // 运输中
                                1:
                            mPagerAdapter.addFragment(DriverWaybillListFragment.newInstance(1), "运输中 (" + num + ")");
                            break;
                        case
                                // 待收货
                                2:
                            mPagerAdapter.addFragment(DriverWaybillListFragment.newInstance(2), "待收货 (" + num + ")");
                            break;
                        case
                                // 待收款
                                3:
                            mPagerAdapter.addFragment(DriverWaybillListFragment.newInstance(3), "待收款 (" + num + ")");
                            break;
                        case
                                // 已完成
                                4:
                            mPagerAdapter.addFragment(DriverWaybillListFragment.newInstance(4), "已完成 (" + num + ")");
                            break;
                        case
                                // 已取消
                                5:
                            mPagerAdapter.addFragment(DriverWaybillListFragment.newInstance(5), "已取消 (" + num + ")");
                            break;
                    }
                    // Matches the switch above: types 1 to 5 add both a tab and an mTabTypes
                    // entry, so index i in mTabTypes belongs to tab i.
                    if (type >= 1 && type <= 5) {
                        mTabTypes.add(type);
                    }
                }
                // SlidingTabLayout takes its titles from the pager's adapter, so the adapter must
                // be set before setViewPager.
                mVpContentView.setAdapter(mPagerAdapter);
                mStlContentIndicator.setViewPager(mVpContentView);
            }

            @Override
            public void onFailure(int code, String message) {
                // Fallback when the counts cannot be loaded: all five states in a fixed order with
                // a count of 0, and mTabTypes set to [1, 2, 3, 4, 5] to match.
                mPagerAdapter.addFragment(DriverWaybillListFragment.newInstance(1), "运输中 (" + 0 + ")");
                mPagerAdapter.addFragment(DriverWaybillListFragment.newInstance(2), "待收货 (" + 0 + ")");
                mPagerAdapter.addFragment(DriverWaybillListFragment.newInstance(3), "待收款 (" + 0 + ")");
                mPagerAdapter.addFragment(DriverWaybillListFragment.newInstance(4), "已完成 (" + 0 + ")");
                mPagerAdapter.addFragment(DriverWaybillListFragment.newInstance(5), "已取消 (" + 0 + ")");
                for (int type = 1; type <= 5; type++) {
                    mTabTypes.add(type);
                }
                mVpContentView.setAdapter(mPagerAdapter);
                mStlContentIndicator.setViewPager(mVpContentView);
            }
        });

    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Only the shown tab reloads: it is flagged for a forced refresh and asked for data with
        // getData(1, false); if the shown fragment is not a DriverWaybillListFragment, nothing
        // happens.
        BaseFragment<?> fragment = mPagerAdapter.getShowFragment();
        if (fragment instanceof DriverWaybillListFragment) {
            DriverWaybillListFragment listFragment = (DriverWaybillListFragment) fragment;
            listFragment.setForceRefresh(true);
            listFragment.getData(1, false);
        }
    }

    /**
     * 获取运单过滤车牌号
     */
    public String getWaybillFilterCarPlateNum() {
        // Returns "" instead of null, so callers get an empty filter before any search.
        return DataUtils.isNullString(mWaybillFilterCarPlateNum) ? "" : mWaybillFilterCarPlateNum.trim();
    }

    /**
     * 更新运单数量
     *
     * @param orderStatus 对应状态
     * @param waybillNum  对应数量
     */
    public void updateWaybillNum(int orderStatus, int waybillNum) {
        // The tab is found by its status in the recorded tab order; a status with no tab is
        // ignored. Any status other than 1 to 4 gets the 已取消 label.
        int tabIndex = mTabTypes.indexOf(orderStatus);
        if (tabIndex < 0) {
            return;
        }
        // Example: with mTabTypes [2, 1, 5], updateWaybillNum(5, 3) finds index 2 and sets that
        // title to 已取消 (3), while updateWaybillNum(3, 1) returns with no change.
        TextView tabView = mStlContentIndicator.getTitleView(tabIndex);
        StringBuilder stringBuilder = new StringBuilder();
        switch (orderStatus) {
            case 1:
                stringBuilder.append("运输中");
                break;
            case 2:
                stringBuilder.append("待收货");
                break;
            case 3:
                stringBuilder.append("待收款");
                break;
            case 4:
                stringBuilder.append("已完成");
                break;
            default:
                stringBuilder.append("已取消");
                break;
        }
        tabView.setText(stringBuilder.append(" (").append(waybillNum).append(")").toString());
    }

    @Override
    public void updateData(RefreshDataEvent event) {
        // Only UPDATE_ORDER events act: every list tab is flagged for a forced refresh, but no
        // data is requested here.
        if (event.getEventType() == EventConfig.UPDATE_ORDER) {
            for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                BaseFragment<?> baseFragment = mPagerAdapter.getItem(i);
                if (baseFragment instanceof DriverWaybillListFragment) {
                    DriverWaybillListFragment fragment = (DriverWaybillListFragment) baseFragment;
                    fragment.setForceRefresh(true);
                }
            }
        }
    }

    /**
     * Runs on the main thread for each ChangeWaybillTabEvent, because it touches views and
     * fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePage(ChangeWaybillTabEvent event) {
        int page = event.getPage();
        // A non-zero page also makes the tab at index 0 call getData(1, false) at once; page 0
        // only flags the tabs.
        boolean loadFirstPage = page != 0;
        try {
            for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                BaseFragment<?> baseFragment = mPagerAdapter.getItem(i);
                if (baseFragment instanceof DriverWaybillListFragment) {
                    DriverWaybillListFragment fragment = (DriverWaybillListFragment) baseFragment;
                    fragment.setForceRefresh(true);
                    if (loadFirstPage && i == 0) {
                        fragment.getData(1, false);
                    }
                }
            }
            // Switches the indicator without animation to the tab at index page; any exception
            // from here or from the loop is printed and swallowed, so the handler itself does not
            // throw.
            mStlContentIndicator.setCurrentTab(page, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
