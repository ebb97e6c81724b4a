/*
 * Hosts the refuel section's two tabs, a station list fragment and a personal fragment, in a
 * bottom navigation bar. Titles, normal icons, selected icons and fragments are parallel arrays
 * matched by index, so each needs one entry per tab. The activity registers with the default
 * EventBus in initView and unregisters in onDestroy. While it is registered, a GoStationEvent
 * switches back to the first tab, and the status bar colour follows the tapped tab.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.next.easynavigation.constant.Anim;
import com.next.easynavigation.view.EasyNavigationBar;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.event.GoStationEvent;
import com.weltedor.driver_new_android.views.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.views.fragments.RefuelListFragmentT;
import com.weltedor.driver_new_android.views.fragments.RefuelMineFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefuelHomeActivity extends BaseActivity {

    /**
     * The order here decides which tab shows which fragment: index 0 is the station list and index
     * 1 is the personal page.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private String[] tabText = {"加油加气", "我的"};
    @BindView(R.id.refuel_navigation_bar)
    EasyNavigationBar mEasyNavigationBar;
    //正常状态图片
    private int[] mNormalIcon = {R.mipmap.refuel_bottom_r_unselect, R.mipmap.refuel_bottom_u_uselect};
    //选中状态图片
    private int[] mSelectIcon = {R.mipmap.refuel_bottom_r_select, R.mipmap.refuel_bottom_u_select};

    @Override
    protected void initView() {
        initStatusBarColor(R.color.qianorg);
        EventBus.getDefault().register(this);
        RefuelListFragmentT mFragmentLoanMarket = new RefuelListFragmentT();
        RefuelMineFragment mFragmentMine = new RefuelMineFragment();
        mFragments.add(mFragmentLoanMarket);
        mFragments.add(mFragmentMine);
        //构建
        mEasyNavigationBar
                .titleItems(tabText)
                .normalIconItems(mNormalIcon)
                .selectIconItems(mSelectIcon)
                .fragmentList(mFragments)
                .fragmentManager(getSupportFragmentManager())
                .anim(Anim.ZoomIn)
                .build();

        mEasyNavigationBar.onTabClickListener(new EasyNavigationBar.OnTabClickListener() {
            @Override
            public boolean onTabClickEvent(View view, int position) {
                // Tab 0 restores the colour set at start, and any other tab uses white.
                if (position == 0){
                    initStatusBarColor(R.color.qianorg);
                }else {
                    initStatusBarColor(R.color.white);
                }
                return false;
            }
        });
    }

    /**
     * MAIN mode delivers the event on the main thread, where selectTab must run. The null check
     * covers an event arriving after the binding has been cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void qiehuan(GoStationEvent event) {
        if (mEasyNavigationBar!=null){
            mEasyNavigationBar.selectTab(0);
        }
    }


    /**
     * Empty because all setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_home_refuel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
