/*
 * Hosts the refuel section's two bottom tabs, a refuel list page and a "mine" page, in an
 * EasyNavigationBar, and sets the status bar color per tab. initView builds both fragments and the
 * bar, and registers the activity with the default EventBus; onDestroy unregisters it. Any
 * RefreshEvent posted while it is registered switches the bar back to the first tab on the main
 * thread.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.next.easynavigation.constant.Anim;
import com.next.easynavigation.view.EasyNavigationBar;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.event.RefreshEvent;
import com.weltedor.driver_new_android.old.shops.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.shops.fragments.RefuelListFragmentT;
import com.weltedor.driver_new_android.shops.fragments.RefuelMineFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefuelHomeActivity extends BaseActivity {
    /**
     * Positions in fragments, titles and both icon arrays must line up: 0 is the refuel tab and 1
     * is the mine tab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"加油加气", "我的"};
    private int[] unselectedIcons = {R.mipmap.refuel_bottom_r_unselect, R.mipmap.refuel_bottom_u_uselect};
    private int[] selectedIcons = {R.mipmap.refuel_bottom_r_select, R.mipmap.refuel_bottom_u_select};
    @BindView(R.id.refuel_navigation_bar)
    EasyNavigationBar mEasyNavigationBar;

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        initStatusBarColor(R.color.qianorg);
        // Pairs with the unregister in onDestroy, so qiehuan receives events only between the two.
        EventBus.getDefault().register(this);
        fragments.add(new RefuelListFragmentT());
        fragments.add(new RefuelMineFragment());
        // Titles, icons and fragments are all set in one chain ending in build, with a zoom-in
        // animation and the support fragment manager.
        mEasyNavigationBar
                .titleItems(titles)
                .normalIconItems(unselectedIcons)
                .selectIconItems(selectedIcons).fragmentList(fragments).fragmentManager(getSupportFragmentManager()).anim(Anim.ZoomIn).build();

        mEasyNavigationBar.onTabClickListener(new EasyNavigationBar.OnTabClickListener() {
            @Override
            public boolean onTabClickEvent(View view, int index) {
                // Tab 0 gets the qianorg status bar color, which matches the color set at start.
                // Any other index gets white.
                if (index == 0) {
                    initStatusBarColor(R.color.qianorg);
                }else {
                    initStatusBarColor(R.color.white);
                }
                return false;
            }
        });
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
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void qiehuan(RefreshEvent eventBusBean) {
        // The null check covers an event that arrives while the bar field is not bound.
        if (mEasyNavigationBar!=null){
            mEasyNavigationBar.selectTab(0);
        }

    }
}
