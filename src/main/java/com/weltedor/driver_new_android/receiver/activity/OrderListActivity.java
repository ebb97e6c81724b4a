/*
 * Builds the receiver waybill list page as tabs in a pager. One network request fetches the order
 * count for each order type. Its callback creates one ReceiverWaybillListFragment for each type
 * from 1 to 5, with the count in the tab title, and then binds the pager to the sliding tab strip.
 * mTabTypes stores the type behind each tab in adapter order, so updateWaybillNum can later
 * rewrite one tab title by its type. The OkHttp client made for the count request is kept so
 * onDestroy can cancel it.
 */
package com.weltedor.driver_new_android.receiver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.bean.OrderListCountDataBean;
import com.weltedor.driver_new_android.home.request.OrderListCountRequest;
import com.weltedor.driver_new_android.receiver.fragment.ReceiverWaybillListFragment;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.adapter.FragmentPagerAdapter;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.widget.layout.NestedViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * 代收运单列表页
 */
public class OrderListActivity extends NormalActivity {

    /**
     * Made visible only after the pager has an adapter, in both the success and the failure
     * callbacks.
     */
    private SlidingTabLayout mStlContentIndicator;
    private NestedViewPager mVpContentView;

    /**
     * Order types in the same order as the tabs, so a type can be mapped to its tab index.
     */
    private final List<Integer> mTabTypes = new ArrayList<>();

    /**
     * Null until initViewPager runs, which is why onDestroy checks it before cancelling.
     */
    private OkHttpClient mOkHttpClient;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView() {
        setPageTitle("代收运单");
        mStlContentIndicator = findViewById(R.id.stl_content_indicator);
        mVpContentView = findViewById(R.id.vp_content_view);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The pager stays empty here and is filled only when the count request answers.
        initViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVpContentView.setAdapter(null);
        // The null check covers a page that is destroyed before initViewPager created the client.
        if (mOkHttpClient != null) {
            NetUtils.getInstance().cancelRequest(getActivity(), mOkHttpClient);
        }
    }

    //==============================================================================================
    // 以下是业务请求方法
    //==============================================================================================

    //获取订单数目
    private void initViewPager() {
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getCurrentActivity());
        NetUtils netUtils = NetUtils.getInstance();
        // A dedicated client is created so that onDestroy can cancel this exact request through
        // NetUtils.
        mOkHttpClient = netUtils.createOkHttpClient(5000L);
        netUtils.startRequest(new OrderListCountRequest(getActivity(), 2), mOkHttpClient
                , getLoadingDialog(), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String json) {
                OrderListCountDataBean model = GsonUtils.format(json, OrderListCountDataBean.class);
                // Tabs follow the server's order, not type order. For example, a response of types
                // [4, 1] gives the tabs 已完成 then 运输中, and mTabTypes becomes [4, 1].
                List<OrderListCountDataBean.DataBean> taskDataBeans = model.getData();
                for (int i = 0; i < taskDataBeans.size(); i++) {
                    OrderListCountDataBean.DataBean itemData = taskDataBeans.get(i);
                    int orderNumber = itemData.getNum();
                    switch (itemData.getType()) {
                        case 1:
                            fragmentPagerAdapter.addFragment(ReceiverWaybillListFragment.newInstance(1), "运输中 (" + orderNumber + ")");
                            break;
                        case 2:
                            fragmentPagerAdapter.addFragment(ReceiverWaybillListFragment.newInstance(2), "待收货 (" + orderNumber + ")");
                            break;
                        case 3:
                            fragmentPagerAdapter.addFragment(ReceiverWaybillListFragment.newInstance(3), "待收款 (" + orderNumber + ")");
                            break;
                        case 4:
                            fragmentPagerAdapter.addFragment(ReceiverWaybillListFragment.newInstance(4), "已完成 (" + orderNumber + ")");
                            break;
                        case 5:
                            fragmentPagerAdapter.addFragment(ReceiverWaybillListFragment.newInstance(5), "已取消 (" + orderNumber + ")");
                            break;
                    }
                    // Types outside 1..5 get no tab, so they are kept out of mTabTypes too, and
                    // its indexes stay aligned with the adapter's pages. If a type repeats, two
                    // tabs are added and updateWaybillNum rewrites only the first.
                    if (itemData.getType() >= 1 && itemData.getType() <= 5) {
                        mTabTypes.add(itemData.getType());
                    }
                }
                // The adapter is attached only after every fragment is added, so the tab strip
                // sees the full tab list at once.
                mVpContentView.setAdapter(fragmentPagerAdapter);
                mStlContentIndicator.setViewPager(mVpContentView);
                mStlContentIndicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // If the request fails, all five tabs are still built in type order with a count
                // of 0, and mTabTypes is filled to match, so the page stays usable.
                fragmentPagerAdapter.addFragment(ReceiverWaybillListFragment.newInstance(1), "运输中 (0)");
                fragmentPagerAdapter.addFragment(ReceiverWaybillListFragment.newInstance(2), "待收货 (0)");
                fragmentPagerAdapter.addFragment(ReceiverWaybillListFragment.newInstance(3), "待收款 (0)");
                fragmentPagerAdapter.addFragment(ReceiverWaybillListFragment.newInstance(4), "已完成 (0)");
                fragmentPagerAdapter.addFragment(ReceiverWaybillListFragment.newInstance(5), "已取消 (0)");
                for (int type = 1; type <= 5; type++) {
                    mTabTypes.add(type);
                }
                mVpContentView.setAdapter(fragmentPagerAdapter);
                mStlContentIndicator.setViewPager(mVpContentView);
                mStlContentIndicator.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Rewrites one tab title with a new count. For example, (3, 12) sets the type 3 tab to "待收款
     * (12)". The tab is found by its type in the recorded tab order; a type with no tab is ignored.
     */
    public void updateWaybillNum(int orderType, int waybillNum) {
        // indexOf gives -1 when the count request has not answered yet or the server sent no such
        // type. Both cases return without touching the strip.
        int tabIndex = mTabTypes.indexOf(orderType);
        if (tabIndex < 0) {
            return;
        }
        TextView titleView = mStlContentIndicator.getTitleView(tabIndex);
        StringBuilder titleBuild = new StringBuilder();
        switch (orderType) {
            case 1:
                titleBuild.append("运输中");
                break;
            case 2:
                titleBuild.append("待收货");
                break;
            case 3:
                titleBuild.append("待收款");
                break;
            case 4:
                titleBuild.append("已完成");
                break;
            case 5:
                titleBuild.append("已取消");
                break;
            // Never reached, because mTabTypes holds only 1..5 and any other type has already
            // returned above.
            default:
                titleBuild.append("已取消");
                break;
        }
        titleBuild.append(" (").append(waybillNum).append(")");
        titleView.setText(titleBuild.toString());
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }
}
