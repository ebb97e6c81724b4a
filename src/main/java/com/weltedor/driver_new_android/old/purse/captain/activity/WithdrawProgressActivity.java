/*
 * Shows a fleet captain's withdrawal applications in swipeable tabs, backed by
 * WithdrawProgressPagerAdapter and linked to a SlidingTabLayout. A dropdown popup below the top
 * bar picks a platform. The pick sets the label, stores the id and pushes it to the page currently
 * in view. Tapping the top bar, changing or reselecting a tab, or tapping the label again closes
 * the popup. The label's arrow icon points up while the popup is open and down after it closes.
 */
package com.weltedor.driver_new_android.old.purse.captain.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.pop.SelectedPlatformCompanyPop;
import com.weltedor.driver_new_android.old.purse.captain.adapter.WithdrawProgressPagerAdapter;

/**
 * desc   : 车队长提现进度信息页面
 */
public class WithdrawProgressActivity extends BaseActivity {

    private WithdrawProgressPagerAdapter mWithdrawProgressPagerAdapter;
    private LinearLayout mLlTopView;
    private ShapeTextView mTvSelectedPlatformInfo;

    private SelectedPlatformCompanyPop mSelectedPlatformCompanyPop;
    private ViewPager mVpContentView;

    @Override
    protected int setBaseView() {
        return R.layout.activity_withdraw_progress;
    }

    @Override
    protected boolean showTitle() {
        return true;
    }

    //当前选中的平台ID
    private String mPlatformId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("申请进度");
        mLlTopView = findViewById(R.id.ll_top_view);
        // The click listeners set up here use mSelectedPlatformCompanyPop, which is created
        // further down; this works because they run only on later clicks, after onCreate has
        // finished.
        mLlTopView.setOnClickListener(v -> {
            if (mSelectedPlatformCompanyPop.isShowing()) {
                mSelectedPlatformCompanyPop.dismiss();
            }
        });
        mTvSelectedPlatformInfo = findViewById(R.id.tv_selected_platform_info);
        mTvSelectedPlatformInfo.setOnClickListener(v -> {
            if (mSelectedPlatformCompanyPop.isShowing()) {
                mSelectedPlatformCompanyPop.dismiss();
            } else {
                // Opening the popup swaps the label's right icon to the up arrow. The dismiss
                // listener swaps it back, so every way of closing (tapping again, the top bar, a
                // tab change) restores the down arrow.
                Drawable drawable = AppCompatResources.getDrawable(getContext(), R.mipmap.icon_option_top);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvSelectedPlatformInfo.setCompoundDrawables(null, null, drawable, null);
                }
                mSelectedPlatformCompanyPop.showAsDropDown(mLlTopView);
            }
        });
        SlidingTabLayout stlContentIndicator = findViewById(R.id.stl_content_indicator);
        mVpContentView = findViewById(R.id.vp_content_view);

        mWithdrawProgressPagerAdapter = new WithdrawProgressPagerAdapter(getSupportFragmentManager());
        mVpContentView.setAdapter(mWithdrawProgressPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs doesn't
        // rebuild them.
        mVpContentView.setOffscreenPageLimit(3);
        stlContentIndicator.setViewPager(mVpContentView);
        // Selecting and reselecting a tab both close an open platform popup.
        stlContentIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (mSelectedPlatformCompanyPop.isShowing()) {
                    mSelectedPlatformCompanyPop.dismiss();
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (mSelectedPlatformCompanyPop.isShowing()) {
                    mSelectedPlatformCompanyPop.dismiss();
                }
            }
        });

        // When a platform is picked, its name becomes the label, its id is stored, and only the
        // page currently shown in the pager is given the new id.
        mSelectedPlatformCompanyPop = new SelectedPlatformCompanyPop(getContext(), (platformId, platformName) -> {
            mTvSelectedPlatformInfo.setText(platformName);
            this.mPlatformId = platformId;

            mWithdrawProgressPagerAdapter.updatePlatformId(mVpContentView.getCurrentItem(), this.mPlatformId, true);
        });
        mSelectedPlatformCompanyPop.setOnDismissListener(() -> {
            Drawable drawable = AppCompatResources.getDrawable(getContext(), R.mipmap.icon_option_bottom);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvSelectedPlatformInfo.setCompoundDrawables(null, null, drawable, null);
            }
        });
    }

}
