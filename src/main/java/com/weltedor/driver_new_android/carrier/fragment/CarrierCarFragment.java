/*
 * Shows two pages of carrier car lists, "申请中" (applying) and "已绑定" (bound), in a view pager under
 * a sliding tab strip. Above them, a plate-number input and a driver-name input act as filters.
 * Each edit stores the trimmed text in a field and asks the page currently on screen to reload.
 * The list pages read these fields back through the two getters on every fetch, so the fields are
 * state shared with the children. The fragment also toggles an unread-message dot on an event and
 * opens the car-search and message screens, and only the message screen sits behind a login check.
 */
package com.weltedor.driver_new_android.carrier.fragment;

import android.text.Editable;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.carrier.activity.CarrierSearchCarActivity;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.activity.MessageHomeActivity;
import com.weltedor.driver_new_android.user.helper.LoginBrowseGuard;
import com.weltedor.tools.adapter.FragmentPagerAdapter;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.layout.NestedViewPager;

/**
 * desc   : 实际承运车辆列表
 */
public class CarrierCarFragment extends BaseFragment<MainActivity> {
    public static CarrierCarFragment newInstance() {
        return new CarrierCarFragment();
    }

    private ShapeView mViUnreadMessageRedDot;
    private AutoCompleteTextView mAtvCarPlateNumber;
    private AutoCompleteTextView mAtvDriverName;
    private SlidingTabLayout mStlContentIndicator;
    private NestedViewPager mViRootLayout;

    private FragmentPagerAdapter<BaseFragment<?>> mPagerAdapter;

    /**
     * Stays null until the matching input first changes, and each child list reads it again on
     * every fetch.
     */
    private String mCarPlateNumber;
    private String mDriverName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carrier_car;
    }

    @Override
    protected void initView() {
        mViUnreadMessageRedDot = findViewById(R.id.vi_unread_message_red_dot);
        mAtvCarPlateNumber = findViewById(R.id.atv_car_plate_number);
        mAtvDriverName = findViewById(R.id.atv_driver_name);
        mStlContentIndicator = findViewById(R.id.stl_content_indicator);
        mViRootLayout = findViewById(R.id.vi_root_layout);

        // The add-car button opens the search screen without the login check that the message
        // button uses.
        setOnClickListener(v -> startActivity(CarrierSearchCarActivity.class), R.id.iv_add_car);
        setOnClickListener(v -> {
            // When the guard returns false, the message screen is not opened.
            if (!LoginBrowseGuard.requireLogin(getAttachActivity()))
                return;
            startActivity(MessageHomeActivity.class);
        }, R.id.iv_jump_message_home);

        // The watchers use mPagerAdapter only when text changes, and initViewPager assigns it
        // right after this call.
        setTextChangedListener();

        initViewPager();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the adapter on destroy makes the pager drop its hold on the adapter and its
        // pages.
        mViRootLayout.setAdapter(null);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected void setTitleBarImmersion() {
        // ImmersionBar sizes the vi_status_bar view to the status bar height, so the content below
        // it is not covered.
        ImmersionBar.setStatusBarView(this, findViewById(R.id.vi_status_bar));
    }

    /**
     * Read by CarrierCarListFragment.getData through requireParentFragment.
     */
    public String getCarPlateNumber() {
        return mCarPlateNumber;
    }

    public String getDriverName() {
        return mDriverName;
    }

    private void initViewPager() {
        // The pages cast requireParentFragment() to this class, so they must be hosted as children
        // of this fragment.
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // Tab order is fixed: index 0 shows applying cars and index 1 shows bound cars.
        mPagerAdapter.addFragment(CarrierCarListFragment.newInstance(CarrierCarListFragment.TYPE_APPLYING), "申请中");
        mPagerAdapter.addFragment(CarrierCarListFragment.newInstance(CarrierCarListFragment.TYPE_AGREED), "已绑定");
        mViRootLayout.setAdapter(mPagerAdapter);

        // Must come after setAdapter, because the tab strip builds its tabs from the pager's
        // adapter and titles.
        mStlContentIndicator.setViewPager(mViRootLayout);
    }

    private void setTextChangedListener() {
        mAtvCarPlateNumber.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke triggers a reload, and trimming keeps leading and trailing
                // spaces out of the filter.
                mCarPlateNumber = s.toString().trim();

                // Only the page on screen reloads here, and the other page is not refreshed by
                // this edit.
                BaseFragment<?> fragment = mPagerAdapter.getShowFragment();

                // The instanceof check also skips a null result.
                if (fragment instanceof CarrierCarListFragment)
                    ((CarrierCarListFragment) fragment).refreshData();
            }
        });

        mAtvDriverName.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mDriverName = s.toString().trim();

                BaseFragment<?> fragment = mPagerAdapter.getShowFragment();

                if (fragment instanceof CarrierCarListFragment)
                    ((CarrierCarListFragment) fragment).refreshData();
            }
        });
    }

    @Override
    public void updateData(RefreshDataEvent event) {
        switch (event.getEventType()) {
            // Unread message state changed
            case 1004:
                // The event can arrive before initView has run or after the fragment has left its
                // activity.
                if (mViUnreadMessageRedDot == null || getAttachActivity() == null)
                    return;

                mViUnreadMessageRedDot.setVisibility(getAttachActivity().isHasUnreadMes() ? View.VISIBLE : View.GONE);

                break;
        }
    }
}
