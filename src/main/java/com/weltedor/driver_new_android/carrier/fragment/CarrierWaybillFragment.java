/*
 * Runs the carrier waybill home screen: a plate-number search box with saved history, a message
 * entry with an unread dot, and a five-tab pager of CarrierWaybillListFragment pages for states 1
 * to 5. The pager and its count badges are built together inside the callback of the order-count
 * request, on success with the counts and on failure with zeros. Typing or searching stores the
 * normalised plate in mWaybillFilterCarPlateNum and makes the visible list page reload from page
 * 1. List pages read that filter back through getWaybillFilterCarPlateNum and report their totals
 * through updateWaybillNum. Searched plates are saved through WaybillDatabaseHelper and feed the
 * dropdown suggestions.
 */
package com.weltedor.driver_new_android.carrier.fragment;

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

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.activity.MessageHomeActivity;
import com.weltedor.driver_new_android.home.bean.OrderListCountDataBean;
import com.weltedor.driver_new_android.home.databaseHelper.WaybillDatabaseHelper;
import com.weltedor.driver_new_android.home.request.OrderListCountRequest;
import com.weltedor.driver_new_android.user.helper.LoginBrowseGuard;
import com.weltedor.tools.adapter.FragmentPagerAdapter;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.layout.NestedViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * 承运商运单首页
 */
public class CarrierWaybillFragment extends BaseFragment<MainActivity> {

    /**
     * Shown or hidden only on event 1004, following the host activity's unread-message flag.
     */
    private ShapeView mViUnreadMessageRedDot;

    private SlidingTabLayout mStlContentIndicator;
    private NestedViewPager mVpContentView;

    private FragmentPagerAdapter<BaseFragment<?>> mPagerAdapter;

    private ImageView mDeleteDatabase;
    private AutoCompleteTextView mAutoEditSearch;
    /**
     * Kept so onDestroy can cancel the order-count request made with this client.
     */
    private OkHttpClient mOkHttpClient;
    private WaybillDatabaseHelper database;
    /**
     * Upper-cased, trimmed plate filter; it stays null until the first edit or search, and
     * getWaybillFilterCarPlateNum turns that into an empty string.
     */
    private String mWaybillFilterCarPlateNum;
    /**
     * Plate history read from the database; after every insert or clear it is replaced by a fresh
     * query and a new adapter is built around it.
     */
    private List<String> mData;

    private ArrayAdapter<String> adapter;

    public static CarrierWaybillFragment newInstance() {
        return new CarrierWaybillFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carrier_waybill;
    }

    @Override
    protected void initView() {

        // The helper is opened for both reading and writing here, because queryAll, insertSql and
        // cleanAll are all called on it later.
        database = WaybillDatabaseHelper.createDatabase(getActivity());
        database.openDbRead();
        database.openDbWrite();

        mData = new ArrayList<>();

        // Replaces the empty list created just above with the stored plates.
        mData = database.queryAll();

        mDeleteDatabase = findViewById(R.id.delete_database);
        mAutoEditSearch = findViewById(R.id.auto_edit_search);

        // The first adapter uses the app's own dropdown item layout, while the adapters rebuilt
        // after an insert or clear use android.R.layout.simple_dropdown_item_1line.
        adapter = new ArrayAdapter<>(getActivity(),
                R.layout.layout_dropdown_item, mData);
        mAutoEditSearch.setAdapter(adapter);

        mViUnreadMessageRedDot = findViewById(R.id.vi_unread_message_red_dot);

        mStlContentIndicator = findViewById(R.id.stl_content_indicator);
        mVpContentView = findViewById(R.id.vp_content_view);

        // The message page opens only when LoginBrowseGuard.requireLogin returns true.
        setOnClickListener(v -> {

                // 判断有没有登录
                if (!LoginBrowseGuard.requireLogin(getAttachActivity())) return;
                startActivity(MessageHomeActivity.class);

        }, R.id.iv_jump_message_home);
        initEditText();
        initViewPager();
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放页面引用
        mVpContentView.setAdapter(null);
        // Cancels the order-count request through NetUtils, using the client created in
        // initViewPager.
        if (mOkHttpClient != null){
            NetUtils.getInstance().cancelRequest(getActivity(),mOkHttpClient);
        }
    }

    @Override
    protected void setTitleBarImmersion() {
        ImmersionBar.setStatusBarView(this, findViewById(R.id.vi_status_bar));
    }


    private void initEditText(){

        // Search key handler: it hides the keyboard and normalises the text, so " ab123cd "
        // becomes "AB123CD".
        mAutoEditSearch.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(mAutoEditSearch);
                mWaybillFilterCarPlateNum = view.getText().toString().trim().toUpperCase();

                // Only plates longer than 6 characters are saved, so "AB123CD" (7) is stored and
                // "AB123" is not. The length test runs first, so short input never reaches the
                // database, and a -1 result from insertSql skips reloading the history.
                if (mWaybillFilterCarPlateNum.length() > 6 && database.insertSql(mWaybillFilterCarPlateNum) != -1){
                    // 获取数据库中的汽车板牌号
                    mData = database.queryAll();
                    // 设置数据源
                    adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, mData);
                    mAutoEditSearch.setAdapter(adapter);
                }
                // Reloads whether or not the plate was saved; returning true consumes the search
                // action.
                refreshData();
                return true;
            }
            return false;
        });

        // Each text change re-filters as well, so typing reloads the visible page on every
        // keystroke and the search key reloads it once more.
        mAutoEditSearch.addTextChangedListener(new DefaultTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                mWaybillFilterCarPlateNum = s.toString().trim().toUpperCase();
                // The clear-history icon shows only when there is saved history and the box is not
                // empty.
                if (mData.size() > 0 && mWaybillFilterCarPlateNum.length() > 0){
                    mDeleteDatabase.setVisibility(View.VISIBLE);
                }else {
                    mDeleteDatabase.setVisibility(View.GONE);
                }
                refreshData();
            }
        });

        /* 监听deleteDatabase */
        mDeleteDatabase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (database != null){
                    // Clears every saved plate, re-queries, rebuilds the dropdown, hides the icon
                    // and confirms with a toast.
                    database.cleanAll();
                    // 获取数据库中的汽车板牌号
                    mData = database.queryAll();
                    // 设置数据源
                    adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, mData);
                    mAutoEditSearch.setAdapter(adapter);
                    mDeleteDatabase.setVisibility(View.GONE);
                    ToastUtils.show(Mode.SUCCESS, "已清除历史记录");
                }
            }
        });

        mAutoEditSearch.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            }
        });
    }

    private void initViewPager() {
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        NetUtils instance = NetUtils.getInstance();
        mOkHttpClient = instance.createOkHttpClient(5000L);
        instance.startRequest(new OrderListCountRequest(getAttachActivity()), mOkHttpClient, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String json) {
                // Maps each entry's type (1 to 5) to its tab's count. Other types are ignored, a
                // repeated type keeps its last count, and null data leaves every count at 0.
                List<OrderListCountDataBean.DataBean> data = GsonUtils.format(json, OrderListCountDataBean.class).getData();
                int transitNumber = 0;
                int receivingNumber = 0;
                int paymentNumber = 0;
                int completedNumber = 0;
                int canceledNumber = 0;
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        OrderListCountDataBean.DataBean bean = data.get(i);
                        int count = bean.getNum();
                        switch (bean.getType()) {
                            case 1:
                                transitNumber = count;
                                break;
                            case 2:
                                receivingNumber = count;
                                break;
                            case 3:
                                paymentNumber = count;
                                break;
                            case 4:
                                completedNumber = count;
                                break;
                            case 5:
                                canceledNumber = count;
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Tabs are only built here and in onFailure, so the pager stays empty until the
                // count request finishes.
                setupCarrierWaybillTabs(transitNumber, receivingNumber, paymentNumber, completedNumber, canceledNumber);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the tabs are still built, with every badge hidden.
                setupCarrierWaybillTabs(0, 0, 0, 0, 0);
            }
        });
    }

    /**
     * Adds the pages in state order 1 to 5, so a tab's index is always its state minus 1;
     * updateWaybillNum and getTabTitleByState rely on that order.
     */
    private void setupCarrierWaybillTabs(int transitNumber, int receivingNumber, int paymentNumber,
                                         int completedNumber, int canceledNumber) {
        // 添加五个 Tab（状态：1 运输中 2 待收货 3 待收款 4 已完成 5 已取消）
        mPagerAdapter.addFragment(CarrierWaybillListFragment.newInstance(1), "运输中");
        mPagerAdapter.addFragment(CarrierWaybillListFragment.newInstance(2), "待收货");
        mPagerAdapter.addFragment(CarrierWaybillListFragment.newInstance(3), "待收款");
        mPagerAdapter.addFragment(CarrierWaybillListFragment.newInstance(4), "已完成");
        mPagerAdapter.addFragment(CarrierWaybillListFragment.newInstance(5), "已取消");
        // The adapter must be set before setViewPager so the indicator can create one tab per
        // page; badges are applied only after that.
        mVpContentView.setAdapter(mPagerAdapter);
        mStlContentIndicator.setViewPager(mVpContentView);
        applyTabBadge(0, transitNumber);
        applyTabBadge(1, receivingNumber);
        applyTabBadge(2, paymentNumber);
        applyTabBadge(3, completedNumber);
        applyTabBadge(4, canceledNumber);
    }


    /**
     * Shows a badge for a positive count and hides it otherwise; a null indicator or a negative
     * index does nothing. The badge is restyled to 22dp tall with a 22dp minimum width, 6dp side
     * padding, centred 12sp text and a red background.
     */
    private void applyTabBadge(int tabIndex, int count) {
        if (mStlContentIndicator == null || tabIndex < 0) {
            return;
        }
        if (count > 0) {
            mStlContentIndicator.showMsg(tabIndex, count);
            mStlContentIndicator.setMsgMargin(tabIndex, -4, 6);
            MsgView msgView = mStlContentIndicator.getMsgView(tabIndex);
            if (msgView != null && getContext() != null) {
                msgView.setBackgroundColor(OtherUtils.formatColorRes(getContext(), R.color.c_fe0000));
                int height = WindowUtils.dp2px(getContext(), 22);
                int paddingH = WindowUtils.dp2px(getContext(), 6);
                ViewGroup.LayoutParams layoutParams = msgView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = height;
                    msgView.setLayoutParams(layoutParams);
                }
                msgView.setMinWidth(height);
                msgView.setMinHeight(height);
                msgView.setPadding(paddingH, 0, paddingH, 0);
                msgView.setGravity(Gravity.CENTER);
                msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                msgView.setIncludeFontPadding(false);
                // Replaces the text that showMsg set, so large counts use the capped form.
                msgView.setText(formatTabBadgeCount(count));
            }
        } else {
            mStlContentIndicator.hideMsg(tabIndex);
        }
    }


    /**
     * Caps the badge text and never shows a negative value, e.g. 1500 gives "999+", 42 gives "42"
     * and -3 gives "0".
     */
    private static String formatTabBadgeCount(int count) {
        return count > 999 ? "999+" : String.valueOf(Math.max(count, 0));
    }

    /**
     * Only the page now on screen reloads at once; the other pages notice a changed filter in
     * checkFilterData when they resume.
     */
    private void refreshData() {
        // 重新获取当前页面的数据
        BaseFragment<?> showFragment = mPagerAdapter.getShowFragment();
        // 强制刷新列表
        if (showFragment instanceof CarrierWaybillListFragment) {
            CarrierWaybillListFragment showFragment1
                    = (CarrierWaybillListFragment) showFragment;
            // Forces page 1 with isClickCompleted false, so no refresh animation is finished
            // unless the page comes back short.
            showFragment1.setForceRefresh(true);
            showFragment1.getData(1,false);
        }

    }

    public String getWaybillFilterCarPlateNum() {
        // Returns an empty string when DataUtils.isNullString accepts the filter, otherwise the
        // trimmed filter.
        return DataUtils.isNullString(mWaybillFilterCarPlateNum)
                ? "" : mWaybillFilterCarPlateNum.trim();
    }

    /**
     * 刷新运单数目
     */
    public void updateWaybillNum(int position, int waybillNum) {
        // Turns a 1-based state into a tab index: state 3 becomes index 2, and 0 or below becomes
        // 0.
        int tabIndex = Math.max(position - 1, 0);
        TextView titleView = mStlContentIndicator.getTitleView(tabIndex);
        if (titleView != null) {
            // Puts back the fixed label for the state; any state other than 1 to 4 gets the last
            // label.
            titleView.setText(getTabTitleByState(position));
        }
        applyTabBadge(tabIndex, waybillNum);
    }

    /**
     * 刷新数据
     */
    @Override
    public void updateData(RefreshDataEvent event) {
        switch (event.getEventType()) {
            // Marks every page as forced, so each one reloads on its next resume instead of
            // reloading now.
            case 1001:
                // 收到事件后，强制刷新所有状态的列表
                for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                    BaseFragment<?> fragment = mPagerAdapter.getItem(i);
                    if (fragment instanceof CarrierWaybillListFragment) {
                        ((CarrierWaybillListFragment) fragment).setForceRefresh(true);
                    }
                }
                break;
            case 1004:
                if (mViUnreadMessageRedDot != null
                        && getAttachActivity() != null) {
                    mViUnreadMessageRedDot.setVisibility(getAttachActivity()
                            .isHasUnreadMes() ? View.VISIBLE : View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Must keep the same labels and order as setupCarrierWaybillTabs; 5 and any unknown state fall
     * to the default.
     */
    private String getTabTitleByState(int position) {
        switch (position) {
            case 1:
                return "运输中";
            case 2:
                return "待收货";
            case 3:
                return "待收款";
            case 4:
                return "已完成";
            default:
                return "已取消";
        }
    }

}
