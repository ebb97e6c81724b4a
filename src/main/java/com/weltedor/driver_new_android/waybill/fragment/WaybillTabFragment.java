/*
 * Hosts the captain waybill lists in a view pager with sliding tabs, one
 * CaptainWaybillListFragment per waybill state. The tabs are built only after a count request,
 * sent on a separate client, returns. Each known state (1 to 5) in the response becomes a page
 * titled with its label and count, in response order. On failure, five pages with zero counts are
 * built in state order instead. mTabTypes records the state of each tab so that child lists, after
 * each load, can call updateWaybillNum to rewrite their own tab title. onDestroy detaches the
 * adapter and cancels the client's requests.
 */
package com.weltedor.driver_new_android.waybill.fragment;

import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.bean.OrderListCountDataBean;
import com.weltedor.driver_new_android.home.request.OrderListCountRequest;
import com.weltedor.tools.adapter.FragmentPagerAdapter;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.widget.layout.NestedViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class WaybillTabFragment extends BaseFragment<MainActivity> {


    private SlidingTabLayout mStlContentIndicator;
    private NestedViewPager mVpContentView;

    /**
     * Kept so onDestroy can cancel the count request made on this client.
     */
    private OkHttpClient mOkHttpClient;

    /**
     * States in the same order as the tabs, so a state can be mapped to its tab index.
     */
    private final List<Integer> mTabTypes = new ArrayList<>();

    /**
     * 获取WaybillTabFragment的实例
     */
    public static WaybillTabFragment newInstance() {

        return new WaybillTabFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_waybill_tab;
    }

    @Override
    protected void initView() {

        mStlContentIndicator = findViewById(R.id.stl_content_indicator);
        mVpContentView = findViewById(R.id.vp_content_view);

        initViewPager();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the pager adapter when the fragment is destroyed.
        mVpContentView.setAdapter(null);

        // The client is null only if initViewPager never ran.
        if(mOkHttpClient != null) {
            NetUtils.getInstance().cancelRequest(getActivity(),mOkHttpClient);
        }
    }

    private void initViewPager() {

        // Pages are added only inside the count callbacks, so the pager has no adapter until the
        // response or failure arrives.
        FragmentPagerAdapter<CaptainWaybillListFragment> pagerAdapter = new FragmentPagerAdapter<>(this);

        NetUtils instance = NetUtils.getInstance();
        mOkHttpClient = instance.createOkHttpClient(5000L);

        instance.startRequest(new OrderListCountRequest(getAttachActivity(), 3),
                mOkHttpClient, new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String data) {

                        List<OrderListCountDataBean.DataBean> list = GsonUtils.format(data,
                                OrderListCountDataBean.class).getData();
                        // Tabs follow the server's list order; a type outside 1 to 5 adds neither
                        // a page nor a mTabTypes entry, keeping tab indexes aligned with page
                        // indexes.
                        for (int i = 0; i < list.size(); i++) {

                            OrderListCountDataBean.DataBean dataBean = list.get(i);
                            int num = dataBean.getNum();
                            switch (dataBean.getType()) {
                                case 1://运输中
                                    // Example: type 2 with num 7 adds a state-2 page titled "待收货
                                    // (7)".
                                    pagerAdapter.addFragment(CaptainWaybillListFragment.newInstance(1),
                                            "运输中 (" + num + ")");
                                    break;
                                case 2://待收货
                                    pagerAdapter.addFragment(CaptainWaybillListFragment.newInstance(2),
                                            "待收货 (" + num + ")");
                                    break;
                                case 3://待收款
                                    pagerAdapter.addFragment(CaptainWaybillListFragment.newInstance(3),
                                            "待收款 (" + num + ")");
                                    break;
                                case 4://已完成
                                    pagerAdapter.addFragment(CaptainWaybillListFragment.newInstance(4),
                                            "已完成 (" + num + ")");
                                    break;
                                case 5://已取消
                                    pagerAdapter.addFragment(CaptainWaybillListFragment.newInstance(5),
                                            "已取消 (" + num + ")");
                                    break;
                            }
                            // Uses the same range as the switch cases, so each page added above
                            // gets exactly one matching entry; a type listed twice yields two
                            // tabs, and indexOf later finds the first.
                            if (dataBean.getType() >= 1 && dataBean.getType() <= 5) {
                                mTabTypes.add(dataBean.getType());
                            }
                        }
                        // The adapter is attached after every page is added, and the tab strip is
                        // bound to the pager afterwards.
                        mVpContentView.setAdapter(pagerAdapter);
                        mStlContentIndicator.setViewPager(mVpContentView);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // Fallback: all five states in fixed order with zero counts, recorded in
                        // mTabTypes in the same order.
                        pagerAdapter.addFragment(CaptainWaybillListFragment.newInstance(1), "运输中 (0)");
                        pagerAdapter.addFragment(CaptainWaybillListFragment.newInstance(2), "待收货 (0)");
                        pagerAdapter.addFragment(CaptainWaybillListFragment.newInstance(3), "待收款 (0)");
                        pagerAdapter.addFragment(CaptainWaybillListFragment.newInstance(4), "已完成 (0)");
                        pagerAdapter.addFragment(CaptainWaybillListFragment.newInstance(5), "已取消 (0)");
                        for (int type = 1; type <= 5; type++) {
                            mTabTypes.add(type);
                        }
                        mVpContentView.setAdapter(pagerAdapter);
                        mStlContentIndicator.setViewPager(mVpContentView);
                    }
                });
    }

    /**
     * Called by a child list after each successful load to replace its tab's count.
     */
    public void updateWaybillNum(int state, int num) {

        // The tab is found by its state in the recorded tab order; a state with no tab is ignored.
        int tabIndex = mTabTypes.indexOf(state);
        if (tabIndex < 0) {
            return;
        }
        TextView waybillTab = mStlContentIndicator.getTitleView(tabIndex);
        StringBuilder contentStr = new StringBuilder();
        // States not in mTabTypes have already returned, and mTabTypes only holds 1 to 5, so only
        // state 5 reaches the default label.
        switch (state) {

            case 1://运输中
                contentStr.append("运输中");
                break;
            case 2://待收货
                contentStr.append("待收货");
                break;
            case 3://待收款
                contentStr.append("待收款");
                break;
            case 4://已完成
                contentStr.append("已完成");
                break;
            default:
                contentStr.append("已取消");
        }
        // Example: state 3 with num 12 sets the title to "待收款 (12)".
        waybillTab.setText(contentStr.append(" (").append(num).append(")").toString());
    }

}
