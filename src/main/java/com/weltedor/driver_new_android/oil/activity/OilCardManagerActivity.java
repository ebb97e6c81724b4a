/*
 * Hosts one or two OilCardManagerFragment pages under a sliding tab bar, for oil cards (oilType 0)
 * or gas cards (any other value). Callers start it for a result. The extras decide whether both
 * the usable and the used tabs appear and whether the electricity-station filter is set, and
 * public getters expose both choices. A card the user picks goes back to the caller through
 * returnSelectOilCardInfo, which puts it in the result Intent under "selectedOilCardInfo".
 */
package com.weltedor.driver_new_android.oil.activity;

import android.content.Intent;
import android.os.Bundle;

import com.flyco.tablayout.SlidingTabLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.bean.OilCardDataBean;
import com.weltedor.driver_new_android.oil.fragment.OilCardManagerFragment;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.adapter.FragmentPagerAdapter;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.widget.layout.NestedViewPager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OilCardManagerActivity extends NormalActivity {
    /**
     * TAB_TITLE and TAB_STATE are parallel arrays: index 0 is the usable tab with state 1, and
     * index 1 is the used tab with state 2. Each state is passed to its fragment.
     */
    private static final String[] TAB_TITLE = new String[]{"可使用", "已使用"};
    private static final int[] TAB_STATE = new int[]{1, 2};

    private static final String KEY_IS_FROM_MINE = "isFromMine";
    private static final String KEY_OIL_TYPE = "oilType";
    private static final String KEY_FILTER_ELECTRICITY_STATION = "filterElectricityStation";

    public static void start(BaseActivity activity, boolean isFromMine, int oilType, BaseActivity.OnActivityCallback onActivityCallback) {
        Intent intent = new Intent(activity, OilCardManagerActivity.class);
        intent.putExtra(KEY_IS_FROM_MINE, isFromMine);
        intent.putExtra(KEY_OIL_TYPE, oilType);
        activity.startActivityForResult(intent, onActivityCallback);
    }

    /**
     * From the card wallet: the oil cards with both tabs, handing back the card picked.
     */
    public static void start(BaseActivity activity, BaseActivity.OnActivityCallback onActivityCallback) {
        // isFromMine true shows both tabs, and oilType 0 picks oil cards.
        start(activity, true, 0, onActivityCallback);
    }

    /**
     * Opens the card picker (usable tab only) for a fuel station, where charging cards can't pay.
     */
    public static void startFilterElectricityStation(BaseActivity activity, int oilType, BaseActivity.OnActivityCallback onActivityCallback) {
        Intent intent = new Intent(activity, OilCardManagerActivity.class);
        intent.putExtra(KEY_IS_FROM_MINE, false);
        intent.putExtra(KEY_OIL_TYPE, oilType);
        intent.putExtra(KEY_FILTER_ELECTRICITY_STATION, true);
        activity.startActivityForResult(intent, onActivityCallback);
    }

    private NestedViewPager mVpContentView;
    private SlidingTabLayout mStlContentIndicator;

    /**
     * OilTypeCheck has no members and SOURCE retention, so it only marks the field in source and
     * checks nothing at runtime.
     */
    @OilTypeCheck
    private int oilType;
    private boolean isFromMine;

    @Retention(RetentionPolicy.SOURCE)
    private @interface OilTypeCheck {
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_oil_cards_manager;
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected void initView() {
        mStlContentIndicator = findViewById(R.id.stl_content_indicator);
        mVpContentView = findViewById(R.id.vp_content_view);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // A missing extra defaults to true, which means both tabs are shown.
        isFromMine = getBoolean(KEY_IS_FROM_MINE, true);
        oilType = getInt(KEY_OIL_TYPE, 0);
        initViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the adapter drops the pager's reference to the adapter and its pages once the
        // activity is gone.
        mVpContentView.setAdapter(null);
    }

    public boolean isFromMine() {
        return isFromMine;
    }

    public boolean isFilterElectricityStation() {
        // Read from the Intent on every call instead of a field; it is false unless
        // startFilterElectricityStation set it.
        return getBoolean(KEY_FILTER_ELECTRICITY_STATION, false);
    }

    /**
     * Returns 1, the usable tab's state, so a caller can compare a page's state against it.
     */
    public int getCanUseTabStateTag() {
        return TAB_STATE[0];
    }

    public void returnSelectOilCardInfo(OilCardDataBean item) {
        Intent intent = new Intent();
        intent.putExtra("selectedOilCardInfo", item);
        // putExtra must accept OilCardDataBean here, so the bean travels back as a Serializable or
        // Parcelable extra.
        setActivityResult(intent);
    }

    private void initViewPager() {
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter<>(getCurrentActivity());
        // Only 0 means oil; any other value, including an unknown one, gives the gas title.
        if (oilType == 0) {
            setPageTitle("油卡管理");
        } else {
            setPageTitle("气卡管理");
        }
        fragmentPagerAdapter.addFragment(OilCardManagerFragment.newInstance(oilType, TAB_STATE[0]), TAB_TITLE[0]);
        // Only the wallet entry adds the used tab. With the single usable tab, equal tab spacing
        // is turned off, so the tab is sized to its text instead of stretched across the bar.
        if (isFromMine) {
            fragmentPagerAdapter.addFragment(OilCardManagerFragment.newInstance(oilType, TAB_STATE[1]), TAB_TITLE[1]);
        } else {
            mStlContentIndicator.setTabSpaceEqual(false);
        }

        // The adapter must be set before setViewPager, because the tab layout builds its tabs from
        // the pager adapter's titles.
        mVpContentView.setAdapter(fragmentPagerAdapter);
        //将ViewPager和Tab关联起来一起滑动
        mStlContentIndicator.setViewPager(mVpContentView);

    }
}
