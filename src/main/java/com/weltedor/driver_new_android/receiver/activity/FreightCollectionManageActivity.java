/*
 * Entry screen for freight collection, shown as tabs in a pager. The static start method shows a
 * dialog instead of opening when real-name authentication is not complete, or when a driver has
 * not accepted the signing agreement. Once open, the tabs depend on the user type: receiver
 * accounts see only the payee tab, while other users see both the set-receiver tab and the payee
 * tab. The pager adapter is cleared in onDestroy.
 */
package com.weltedor.driver_new_android.receiver.activity;

import android.os.Bundle;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.receiver.fragment.SetReceiverTabFragment;
import com.weltedor.driver_new_android.receiver.fragment.ShowReceiverTabFragment;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.adapter.FragmentPagerAdapter;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.widget.layout.NestedViewPager;

public class FreightCollectionManageActivity extends NormalActivity {

    public static void start(BaseActivity activity) {
        // Only a real-name status of 2 lets the screen open; any other value shows the
        // certification notice.
        if(UserInfoData.getRealNameAuth() != 2) {
            HomeUtils.showCertificationNoticeDialog(activity);
            return;
        }

        // The agreement check applies to drivers alone; a driver with agreeSign other than 1 sees
        // the sign dialog, and other user types skip it.
        if(UserInfoData.getUserType() == UserType.DRIVER && UserInfoData.getAgreeSign() != 1) {
            HomeUtils.showAgreeSignDialog(activity);
            return;
        }

        activity.startActivity(FreightCollectionManageActivity.class);
    }

    private SlidingTabLayout mStlContentIndicator;
    private NestedViewPager mVpContentView;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_freight_collection_manage;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected void initView() {
        mStlContentIndicator = (SlidingTabLayout) findViewById(R.id.stl_content_indicator);
        mVpContentView = (NestedViewPager) findViewById(R.id.vp_content_view);

        initViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the fragment adapter from the pager when the activity is destroyed.
        mVpContentView.setAdapter(null);
    }

    private void initViewPager() {
        FragmentPagerAdapter<BaseFragment<?>> adapter = new FragmentPagerAdapter<>(getCurrentActivity());
        // Receiver accounts get a single tab and a different page title from other users.
        if(UserInfoData.getUserType() == UserType.RECEIVER) {
            setPageTitle("代收人管理");
            adapter.addFragment(ShowReceiverTabFragment.newInstance(), "我是收款人");
            // The tab strip is hidden because there is only one page to switch between.
            mStlContentIndicator.setVisibility(View.GONE);
        } else {
            setPageTitle("运费代收");
            adapter.addFragment(SetReceiverTabFragment.newInstance(), "设置收款人");
            adapter.addFragment(ShowReceiverTabFragment.newInstance(), "我是收款人");
        }
        mVpContentView.setAdapter(adapter);
        // Bound after the adapter is set, so the strip builds its tabs from the titles that were
        // just added.
        mStlContentIndicator.setViewPager(mVpContentView);
    }
}
