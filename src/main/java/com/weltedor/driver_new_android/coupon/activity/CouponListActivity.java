/*
 * Lists the user's coupons in three status tabs, each a CouponListFragment created for one status
 * code, with a row of scope filter chips above them. mScopeType is the shared filter. Tapping a
 * chip changes it, restyles the chips and asks every tab to reload. The fragments read the filter
 * back through getCouponScopeType. It starts as null, the state in which the "all" chip is
 * selected.
 */
package com.weltedor.driver_new_android.coupon.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.coupon.constant.CouponStatus;
import com.weltedor.driver_new_android.coupon.fragment.CouponListFragment;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.adapter.FragmentPagerAdapter;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.widget.layout.NestedViewPager;

/**
 * @Description: 优惠券列表。
 * <p>
 * 以 Tab + ViewPager 的方式展示优惠券状态。
 */
public class CouponListActivity extends NormalActivity {

    /**
     * 优惠券状态 Tab 标题。
     */
    private final static String[] TAB_TITLE = new String[]{"未使用", "已使用", "已失效"};

    /**
     * 与标题一一对应的状态编码。
     */
    private final static int[] TAB_TYPE = new int[]{CouponStatus.TAB_UNUSED, CouponStatus.TAB_USED, CouponStatus.TAB_INVALID};

    /**
     * 页面路由进入口。
     *
     * @param activity 当前所在页面窗口。
     */
    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, CouponListActivity.class));
    }

    private SlidingTabLayout mStlContentIndicator;
    private NestedViewPager mVpContentView;
    private FragmentPagerAdapter<BaseFragment<?>> mPagerAdapter;
    private ShapeTextView mTvScopeAll;
    private ShapeTextView mTvScopeOil;
    private ShapeTextView mTvScopeShop;

    /**
     * 当前优惠券适用范围筛选。
     * <p>
     * null：全部；1：油气电；2：商城。
     */
    private Integer mScopeType;

    /**
     * 供各 Tab 读取当前适用范围筛选。
     */
    public Integer getCouponScopeType() {
        // Tabs call this while reloading, so onScopeFilterSelected must assign the new value
        // before it triggers any reload.
        return mScopeType;
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected void initView() {
        mStlContentIndicator = findViewById(R.id.stl_content_indicator);
        mVpContentView = findViewById(R.id.vp_content_view);
        mTvScopeAll = findViewById(R.id.tv_scope_all);
        mTvScopeOil = findViewById(R.id.tv_scope_oil);
        mTvScopeShop = findViewById(R.id.tv_scope_shop);
        // A null scope type marks the "all" chip. Because mScopeType starts as null, the first
        // updateScopeFilterUi call highlights that chip.
        bindScopeChipClick(mTvScopeAll, null);
        bindScopeChipClick(mTvScopeOil, SelectUseCouponActivity.SCOPE_TYPE_OIL);
        bindScopeChipClick(mTvScopeShop, SelectUseCouponActivity.SCOPE_TYPE_SHOP);
        updateScopeFilterUi();
    }

    /**
     * 绑定筛选 Chip 点击事件。
     *
     * @param view      目标 Chip。
     * @param scopeType 对应适用范围值，null 表示全部。
     */
    private void bindScopeChipClick(ShapeTextView view, Integer scopeType) {
        // A chip absent from the layout is skipped rather than causing a crash.
        if (view == null) {
            return;
        }
        view.setClickable(true);
        view.setFocusable(true);
        view.setOnClickListener(v -> onScopeFilterSelected(scopeType));
    }

    /**
     * 切换适用范围筛选，并刷新三个状态 Tab 列表。
     *
     * @param targetType null 表示全部；1 油气电；2 商城。
     */
    private void onScopeFilterSelected(Integer targetType) {
        // 同一筛选无需重复触发列表刷新。
        if (mScopeType == null ? targetType == null : mScopeType.equals(targetType)) {
            // Tapping the already selected chip returns here. The null-safe comparison treats two
            // nulls as equal, so repeated taps on "all" cause no reloads either.
            return;
        }
        // The field is set before the reload so that each fragment reads the new filter through
        // getCouponScopeType.
        mScopeType = targetType;
        updateScopeFilterUi();
        reloadAllCouponFragments();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // 1. 设置页面标题。
        setPageTitle("优惠券");

        // 2. 初始化分页适配器。
        mPagerAdapter = new FragmentPagerAdapter<>(getCurrentActivity());
        // TAB_TITLE and TAB_TYPE are parallel arrays: index i pairs a tab title with its status
        // code. The loop runs over the length of TAB_TITLE, so TAB_TYPE must be at least as long.
        for (int i = 0; i < TAB_TITLE.length; i++) {
            mPagerAdapter.addFragment(CouponListFragment.newInstance(TAB_TYPE[i]), TAB_TITLE[i]);
        }

        // 3. 绑定 ViewPager 与滑动指示器。
        mVpContentView.setAdapter(mPagerAdapter);
        // The indicator builds its tabs from the pager's adapter, so the adapter is set first.
        mStlContentIndicator.setViewPager(mVpContentView);
    }

    /**
     * 根据 mScopeType 更新筛选 Chip 的选中/未选中样式。
     */
    private void updateScopeFilterUi() {
        applyScopeChipStyle(mTvScopeAll, mScopeType == null);
        // The null check comes first because comparing the Integer with == unboxes it, and
        // unboxing null throws a NullPointerException.
        applyScopeChipStyle(mTvScopeOil, mScopeType != null && mScopeType == SelectUseCouponActivity.SCOPE_TYPE_OIL);
        applyScopeChipStyle(mTvScopeShop, mScopeType != null && mScopeType == SelectUseCouponActivity.SCOPE_TYPE_SHOP);
    }

    /**
     * 应用筛选 Chip 样式：选中橙色描边+浅橙底+深橙字，未选中灰底灰描边。
     */
    private void applyScopeChipStyle(ShapeTextView view, boolean selected) {
        if (view == null) {
            return;
        }
        // Both branches set solid colour, stroke colour, stroke width and text colour, so a chip
        // moving between states keeps no styling from its previous state.
        if (selected) {
            view.getShapeDrawableBuilder()
                    .setSolidColor(Color.parseColor("#FFF4E8"))
                    .setStrokeColor(Color.parseColor("#FFD7A8"))
                    .setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp_1))
                    .intoBackground();
            view.getTextColorBuilder().setTextColor(Color.parseColor("#EE9200")).intoTextColor();
            view.getPaint().setFakeBoldText(true);
        } else {
            view.getShapeDrawableBuilder()
                    .setSolidColor(Color.parseColor("#F5F5F5"))
                    .setStrokeColor(Color.parseColor("#F5F5F5"))
                    .setStrokeWidth(0)
                    .intoBackground();
            view.getTextColorBuilder().setTextColor(Color.parseColor("#666666")).intoTextColor();
            view.getPaint().setFakeBoldText(false);
        }
        // Changing the paint's fake-bold flag does not trigger a redraw by itself, so the chip is
        // invalidated explicitly.
        view.invalidate();
    }

    /**
     * 通知每个状态 Tab 按当前 scope 重新加载列表。
     */
    private void reloadAllCouponFragments() {
        // The adapter is created only in initCreate, so a chip tap handled earlier has no tabs to
        // reload.
        if (mPagerAdapter == null) {
            return;
        }
        // Pages that are not CouponListFragment are skipped, and each coupon tab reloads with the
        // current mScopeType.
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            BaseFragment<?> fragment = mPagerAdapter.getItem(i);
            if (fragment instanceof CouponListFragment) {
                ((CouponListFragment) fragment).reloadByScopeFilter();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 页面销毁时解除 ViewPager 与适配器的绑定。
        if (mVpContentView != null) {
            mVpContentView.setAdapter(null);
        }
    }

}
