/*
 * Hosts the waybill tab: a sliding tab bar over six WaybillListFragment pages, a plate-number
 * search box with a local search-history database, and a filter popup. The search text and the
 * popup's two filter values are kept in fields and exposed through getters; each time one of them
 * changes, refreshData forces the visible list page to reload its first page. The tab pages are
 * only built after the order-count request finishes or fails, or at once with zero counts for
 * guests, so the pager is empty until then. EventBus-style callbacks flag every page for a forced
 * refresh, switch tabs, and update the unread-message dot.
 */
package com.weltedor.driver_new_android.home.fragment;

import android.text.Editable;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.activity.MessageHomeActivity;
import com.weltedor.driver_new_android.home.bean.OrderListCountDataBean;
import com.weltedor.driver_new_android.home.databaseHelper.WaybillDatabaseHelper;
import com.weltedor.driver_new_android.home.request.OrderListCountRequest;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.helper.LoginBrowseGuard;
import com.weltedor.driver_new_android.waybill.fragment.WaybillListFragment;
import com.weltedor.driver_new_android.waybill.pop.FilterCarrierOrderPop;
import com.weltedor.tools.adapter.FragmentPagerAdapter;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.eventbus.ChangeWaybillTabEvent;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.layout.NestedViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运单Tab - 订单状态切换 + 运单列表承载
 */
public class WaybillFragment extends BaseFragment<MainActivity> {

    /**
     * 滑动指示Tab
     */
    private SlidingTabLayout mStlContentIndicator;

    /**
     * Tab对应的页面内容
     */
    private NestedViewPager mVpContentView;

    /**
     * 适配器
     */
    private FragmentPagerAdapter<BaseFragment<?>> mPagerAdapter;

    /**
     * Created in initFilterCarrierGoodsPop before the filter button's listener can run; its
     * callback writes mDriverOrderType and mOrderAbnormalState.
     */
    private FilterCarrierOrderPop mFilterCarGoodsPop;

    /**
     * 车牌搜索输入框
     */
    private AutoCompleteTextView mAutoEditSearch;

    /**
     * 框 删除数据库
     */
    private ImageView mDeleteDatabase;

    /**
     * 持久化存储数据库
     */
    private WaybillDatabaseHelper database;
    /**
     * 模糊搜索
     */
    private ArrayAdapter<String> adapter;
    /**
     * 存放检索记录
     */
    private List<String> mData;

    /**
     * Current plate filter, trimmed and upper-cased; null until the user first types or searches,
     * which is why the getter maps null or empty to "".
     */
    private String mWaybillFilterCarPlateNum;

    /**
     * Filter defaults (0 and -1) stay in effect until the popup's callback first replaces them.
     */
    private int mDriverOrderType = 0;
    private int mOrderAbnormalState = -1;

    /**
     * 订单数量请求所用的客户端
     */
    private OkHttpClient mOkHttpClient;

    /**
     * Shown or hidden only by event 1004 in updateData.
     */
    private ShapeView mViUnreadMessageRedDot;

    public static WaybillFragment newInstance() {
        return new WaybillFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_waybill;
    }

    /**
     * Order matters: the views must be found before initSearchDatabase and initEditText read
     * mAutoEditSearch, and the pager is set up last because it needs mVpContentView and
     * mStlContentIndicator.
     */
    @Override
    protected void initView() {
        //清空历史记录
        mDeleteDatabase = findViewById(R.id.delete_database);
        mAutoEditSearch = findViewById(R.id.auto_edit_search);
        mViUnreadMessageRedDot = findViewById(R.id.vi_unread_message_red_dot);
        //初始化ViewPager
        mStlContentIndicator = findViewById(R.id.stl_content_indicator);
        mVpContentView = findViewById(R.id.vp_content_view);
        //实例数据库对象
        initSearchDatabase();
        //设置扫码
        setOnClickListener(clickedView -> HomeUtils.jumpScanQrCodePage(getAttachActivity(), true), R.id.iv_qr_code_tag);
        // Message entry is gated by login; when requireLogin returns false the click does nothing
        // more here.
        setOnClickListener(clickedView -> {
            if (!LoginBrowseGuard.requireLogin(getAttachActivity())) {
                return;
            }
            startActivity(MessageHomeActivity.class);
        }, R.id.iv_jump_message_home);
        //初始化过滤pop
        initFilterCarrierGoodsPop();
        //设置过滤按钮
        setOnClickListener(clickedView -> mFilterCarGoodsPop.showAsDropDown(findViewById(R.id.vi_title_spilt_line)), R.id.dtv_show_filter);
        //初始化编辑框
        if (mAutoEditSearch != null) {
            //识别输入框
            initEditText();
        }
        // May return before the tabs exist, since for logged-in users they are created in the
        // count request's callback.
        initViewPager();
    }


    /**
     * Returns early with no search box or no activity, leaving database, mData and adapter null.
     * The ArrayAdapter is built over the list object queryAll returned, so later reassigning mData
     * does not change it; the listeners below build and bind a new adapter instead.
     */
    private void initSearchDatabase() {
        if (mAutoEditSearch == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }
        //实例数据库对象
        database = WaybillDatabaseHelper.createDatabase(getActivity());
        //打开读接口
        database.openDbRead();
        //打开写接口
        database.openDbWrite();
        //初始化检索记录
        mData = database.queryAll();
        //模糊搜索实例引入
        adapter = new ArrayAdapter<>(getActivity(), R.layout.layout_dropdown_item, mData);
        //绑定dapter
        mAutoEditSearch.setAdapter(adapter);
    }

    @Override
    protected void onFragmentResume(boolean firstResume) {
        // Each resume, including the first, asks the visible page to re-query invoice status.
        queryInvoiceStatusOnCurrentFragment();
    }

    /**
     * Does nothing until mPagerAdapter is created in initViewPager, and only acts when the visible
     * page is a WaybillListFragment.
     */
    private void queryInvoiceStatusOnCurrentFragment() {
        if (mPagerAdapter == null) {
            return;
        }
        BaseFragment<?> currentFragment = (BaseFragment<?>) mPagerAdapter.getShowFragment();
        if (currentFragment instanceof WaybillListFragment) {
            ((WaybillListFragment) currentFragment).queryInvoiceStatus();
        }
    }

    /**
     * Each start reopens the database and replaces mData with a fresh query; the adapter already
     * bound to the search box keeps its own list reference.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtils.getInstance().showErrorLog("onStart:carPlate");
        //实例数据库对象
        database = WaybillDatabaseHelper.createDatabase(getActivity());
        //打开读接口
        database.openDbRead();
        //打开写接口
        database.openDbWrite();

        mData = new ArrayList<>();

        //初始化检索记录
        mData = database.queryAll();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is detached on destroy, and the count request is cancelled only if a client
        // was created, which happens only for logged-in users.
        mVpContentView.setAdapter(null);
        if (mOkHttpClient != null) {
            NetUtils.getInstance().cancelRequest(getActivity(), mOkHttpClient);
        }
    }

    @Override
    protected void initData() {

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
     * Wires the search action, per-keystroke filtering, history clearing, and suppression of the
     * long-press menu.
     */
    private void initEditText() {

        if (mAutoEditSearch == null) {
            return;
        }
        // 设置enter监听器
        mAutoEditSearch.setOnEditorActionListener((autoEditText, i, keyEvent) -> {
            // Only the IME search action is handled; returning true consumes it, and returning
            // false leaves other actions to default handling.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                //收起键盘
                hideKeyboard(mAutoEditSearch);
                //放大镜数据库
                mWaybillFilterCarPlateNum = autoEditText.getText().toString().trim().toUpperCase();
                // Only values longer than 6 characters are saved to history; e.g. "粤B12345" (7
                // chars) is stored, while "B123" is not saved but still triggers the refresh
                // below. When insertSql returns -1 the old history list and adapter are kept.
                if (mWaybillFilterCarPlateNum.length() > 6) {
                    if (database.insertSql(mWaybillFilterCarPlateNum) != -1) {
                        mData = database.queryAll();
                        //模糊搜索实例引入
                        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, mData);
                        //绑定dapter
                        mAutoEditSearch.setAdapter(adapter);
                    }
                }
                // Refreshes whether or not the value was saved.
                refreshData();
                return true;
            }
            return false;
        });

        //输入框事件
        mAutoEditSearch.addTextChangedListener(new DefaultTextWatcher() {
            // 在内容改变后执行

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every text change, so each keystroke updates the filter and reloads the
                // visible page's first page.
                mWaybillFilterCarPlateNum = editable.toString().trim().toUpperCase();
                // The clear-history icon is shown only when there is saved history and the box is
                // not empty.
                if (mData.size() > 0 && mWaybillFilterCarPlateNum.length() > 0) {
                    if (mDeleteDatabase != null) {
                        mDeleteDatabase.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mDeleteDatabase != null) {
                        mDeleteDatabase.setVisibility(View.GONE);
                    }
                }
                refreshData();
            }
        });
        //清除历史记录
        if (mDeleteDatabase != null) {
            mDeleteDatabase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After cleanAll the history is re-queried and a new adapter is bound, so the
                    // dropdown stops offering cleared entries.
                    if (database != null) {
                        database.cleanAll();
                        mData = database.queryAll();
                        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, mData);
                        if (mAutoEditSearch != null) {
                            mAutoEditSearch.setAdapter(adapter);
                        }
                        mDeleteDatabase.setVisibility(View.GONE);
                        ToastUtils.show(Mode.SUCCESS, "已清除历史记录");
                    }
                }
            });
        }
        //拦截AutoCompleteTextView的长按弹出菜单
        mAutoEditSearch.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            // An empty body means no context menu entries are added on long press.
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                //如果不做任何处理，就意味着什么都不会显示出来
            }
        });
    }

    /**
     * The popup reports both filter values together; they are stored before refreshData so the
     * reload sees the new values.
     */
    private void initFilterCarrierGoodsPop() {
        //初始化pop
        mFilterCarGoodsPop = new FilterCarrierOrderPop(requireContext(), (driverOrderType, orderAbnormalState) -> {
            mDriverOrderType = driverOrderType;
            mOrderAbnormalState = orderAbnormalState;
            refreshData();
        });
    }

    /**
     * The pager adapter is created first, so refreshData and queryInvoiceStatusOnCurrentFragment
     * can call into it even before any page is added. Guests get zero badges at once; logged-in
     * users wait for the count request.
     */
    private void initViewPager() {
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        if (!UserInfoData.isLogin(getContext())) {
            setupWaybillTabs(0, 0, 0, 0, 0, 0);
            return;
        }

        NetUtils netUtils = NetUtils.getInstance();
        // This client is kept in a field so onDestroy can cancel the request; it is created with
        // 5000L.
        mOkHttpClient = netUtils.createOkHttpClient(5000L);
        netUtils.startRequest(new OrderListCountRequest(getAttachActivity()), mOkHttpClient, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                OrderListCountDataBean response = GsonUtils.format(result, OrderListCountDataBean.class);
                int transitNum = 0;
                int receiveNum = 0;
                int paymentNum = 0;
                int completedNum = 0;
                int cancelledNum = 0;
                int invoiceNum = 0;

                List<OrderListCountDataBean.DataBean> countList = response.getData();
                if (countList != null) {
                    for (int i = 0; i < countList.size(); i++) {
                        OrderListCountDataBean.DataBean item = countList.get(i);
                        int num = item.getNum();
                        // Each item's type code selects which tab count it fills; unknown types
                        // are ignored, and a repeated type keeps its last value. E.g. [{type 1,
                        // num 3}, {type 6, num 2}] gives transit 3, invoice 2, others 0.
                        switch (item.getType()) {
                            case 1:
                                transitNum = num;
                                break;
                            case 2:
                                receiveNum = num;
                                break;
                            case 3:
                                paymentNum = num;
                                break;
                            case 4:
                                completedNum = num;
                                break;
                            case 5:
                                cancelledNum = num;
                                break;
                            case 6:
                                invoiceNum = num;
                                break;
                            default:
                                break;
                        }
                    }
                }

                setupWaybillTabs(transitNum, receiveNum, paymentNum, completedNum, cancelledNum, invoiceNum);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failed request still builds the tabs, just with no badges.
                setupWaybillTabs(0, 0, 0, 0, 0, 0);
            }
        });
    }

    /**
     * Tab order differs from the state codes: state 6 (invoice) is at index 3, states 4 and 5 at
     * indexes 4 and 5. getTabIndexByState and the badge indexes below must follow this order. The
     * adapter has to be set before setViewPager so the tab bar can create tab views, and badges
     * are applied after those views exist.
     */
    private void setupWaybillTabs(int transitNum, int receiveNum, int paymentNum, int completedNum, int cancelledNum, int invoiceNum) {
        mPagerAdapter.addFragment(WaybillListFragment.newInstance(1), "运输中");
        mPagerAdapter.addFragment(WaybillListFragment.newInstance(2), "待收货");
        mPagerAdapter.addFragment(WaybillListFragment.newInstance(3), "待收款");
        mPagerAdapter.addFragment(WaybillListFragment.newInstance(6), "开票申请");
        mPagerAdapter.addFragment(WaybillListFragment.newInstance(4), "已完成");
        mPagerAdapter.addFragment(WaybillListFragment.newInstance(5), "已取消");
        mVpContentView.setAdapter(mPagerAdapter);
        mStlContentIndicator.setViewPager(mVpContentView);
        applyTabBadge(0, transitNum);
        applyTabBadge(1, receiveNum);
        applyTabBadge(2, paymentNum);
        applyTabBadge(3, invoiceNum);
        applyTabBadge(4, completedNum);
        applyTabBadge(5, cancelledNum);
        // Selecting the invoice tab (index 3 via getTabIndexByState(6)) makes that page re-query
        // invoice status.
        mVpContentView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == getTabIndexByState(6)) {
                    queryInvoiceStatusOnCurrentFragment();
                }
            }
        });
    }

    /**
     * A count above zero shows a styled badge on that tab; zero or negative hides it. Negative
     * positions are ignored, but positions past the last tab are not checked here.
     */
    private void applyTabBadge(int position, int num) {
        if (mStlContentIndicator == null || position < 0) {
            return;
        }
        if (num > 0) {
            mStlContentIndicator.showMsg(position, num);
            mStlContentIndicator.setMsgMargin(position, -4, 6);
            MsgView msgView = mStlContentIndicator.getMsgView(position);
            if (msgView != null && getContext() != null) {
                msgView.setBackgroundColor(OtherUtils.formatColorRes(getContext(), R.color.c_fe0000));
                // The badge is at least 22dp square and its width wraps the text, so longer counts
                // like "999+" widen it, with 6dp side padding.
                int badgeSize = WindowUtils.dp2px(getContext(), 22);
                int horizontalPadding = WindowUtils.dp2px(getContext(), 6);
                ViewGroup.LayoutParams layoutParams = msgView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = badgeSize;
                    msgView.setLayoutParams(layoutParams);
                }
                msgView.setMinWidth(badgeSize);
                msgView.setMinHeight(badgeSize);
                msgView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                msgView.setGravity(Gravity.CENTER);
                msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                msgView.setIncludeFontPadding(false);
                msgView.setText(formatTabBadgeCount(num));
            }
        } else {
            mStlContentIndicator.hideMsg(position);
        }
    }

    /**
     * E.g. 1500 gives "999+", 42 gives "42", and a negative count clamps to "0".
     */
    private static String formatTabBadgeCount(int num) {
        if (num > 999) {
            return "999+";
        }
        return String.valueOf(Math.max(num, 0));
    }

    /**
     * Maps an order state code to its tab index. Unknown codes fall back to state minus one,
     * floored at 0: 0 gives 0, 7 gives 6.
     */
    private int getTabIndexByState(int state) {
        switch (state) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 3;
            default:
                return Math.max(state - 1, 0);
        }
    }

    /**
     * Only the visible page is flagged and reloaded from page 1; other pages are not touched.
     */
    private void refreshData() {
        BaseFragment currentFragment = (BaseFragment) mPagerAdapter.getShowFragment();
        if (currentFragment instanceof WaybillListFragment) {
            WaybillListFragment waybillListFragment = (WaybillListFragment) currentFragment;
            waybillListFragment.setForceRefresh(true);
            waybillListFragment.getData(1, false);
        }
    }

    //获取输入框内容
    public String getWaybillFilterCarPlateNum() {
        // Returns "" for a null or empty filter, otherwise the trimmed value.
        return DataUtils.isNullString(mWaybillFilterCarPlateNum) ? "" : mWaybillFilterCarPlateNum.trim();
    }

    /**
     * 获取当前订单类型
     *
     * @return 订单类型
     */
    public int getDriverOrderType() {
        return mDriverOrderType;
    }

    public int getOrderAbnormalState() {
        return mOrderAbnormalState;
    }

    /**
     * 标记运输数目
     */
    public void updateWaybillNum(int orderType, int count) {
        // Resets the tab title to its plain state name and sets the badge from count, so a count
        // of 0 hides it.
        int tabIndex = getTabIndexByState(orderType);
        TextView textView = mStlContentIndicator.getTitleView(tabIndex);
        if (textView != null) {
            textView.setText(getTabTitleByState(orderType));
        }
        applyTabBadge(tabIndex, count);
    }

    @Override
    public void updateData(RefreshDataEvent event) {
        // Event 1001 only flags every page for a forced refresh without loading data; event 1004
        // syncs the red dot with the activity's unread flag.
        switch (event.getEventType()) {
            case 1001:
                for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                    BaseFragment<?> fragment = mPagerAdapter.getItem(i);
                    if (fragment instanceof WaybillListFragment) {
                        WaybillListFragment waybillListFragment = (WaybillListFragment) fragment;
                        waybillListFragment.setForceRefresh(true);
                    }
                }
                break;
            case 1004:
                if (mViUnreadMessageRedDot != null && getAttachActivity() != null) {
                    mViUnreadMessageRedDot.setVisibility(getAttachActivity().isHasUnreadMes() ? View.VISIBLE : View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * eventBus 消息传递，更新订单切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePage(ChangeWaybillTabEvent changeWayBillTabEvent) {
        // The page value is used directly as the tab index in setCurrentTab, not mapped through
        // getTabIndexByState, so page 3 selects the invoice tab. A nonzero page also loads data at
        // once, but only for the page at index 0.
        int type = changeWayBillTabEvent.getPage();
        boolean refresh = type != 0;
        try {
            for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                BaseFragment<?> fragment = mPagerAdapter.getItem(i);
                if (fragment instanceof WaybillListFragment) {
                    WaybillListFragment waybillListFragment = (WaybillListFragment) fragment;
                    waybillListFragment.setForceRefresh(true);
                    if (refresh && i == 0) {
                        waybillListFragment.getData(1, false);
                    }
                }

            }
            mStlContentIndicator.setCurrentTab(type, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * State 5 and any unknown code both give the cancelled title "已取消".
     */
    private String getTabTitleByState(int orderType) {
        switch (orderType) {
            case 1:
                return "运输中";
            case 2:
                return "待收货";
            case 3:
                return "待收款";
            case 6:
                return "开票申请";
            case 4:
                return "已完成";
            case 5:
            default:
                return "已取消";
        }
    }
}
