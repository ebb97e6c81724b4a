/*
 * Hosts two tabs of suggestion lists, each an OpinionsAndSuggestionsListFragment created with its
 * tab index, plus a customer-service icon in the title bar and a bottom button that opens
 * SubmitSuggestionsActivity. initView finds the tab strip and pager, then initViewPager fills the
 * adapter and links the two. The NormalActivity hooks configTitleBarRightButton and
 * initContentBottomLayout build the two buttons in code, and onClick tells them apart by
 * reference. updateData reacts only to UPDATE_SUGGESTIONS_LIST events by asking the list fragments
 * to fetch again.
 */
package com.weltedor.driver_new_android.other.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.other.fragment.OpinionsAndSuggestionsListFragment;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.adapter.FragmentPagerAdapter;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.widget.layout.NestedViewPager;

/**
 * 我的意见与建议界面
 */
public class OpinionsAndSuggestionsActivity extends NormalActivity {
    
    /* 客服图标 */
    private ShapeImageView mCustomerService;
    
    /* 内容指示器 */
    private SlidingTabLayout mStlContentIndicator;
    
    /* 内容 ViewPage */
    private NestedViewPager mVpContentView;
    
    /* 提交按钮 */
    private ShapeButton mBtnSubmit;
    
    /* Pager Adapter */
    private FragmentPagerAdapter<BaseFragment<?>> mPagerAdapter;
    
    @Override
    protected int rootLayoutId() {
        return R.layout.activity_opinions_and_suggestions;
    }
    
    @Override
    protected boolean isUseInternalRefreshLayout() {
        // Returning false turns off the refresh layout that the base class would otherwise
        // provide.
        return false;
    }
    
    @Override
    protected void initView() {
    
        setPageTitle("我的建议");
        mStlContentIndicator = findViewById(R.id.stl_content_indicator);
        mVpContentView = findViewById(R.id.vp_content_view);
        
        // This must come after both findViewById calls, because initViewPager uses both views.
        initViewPager();
    }
    
    /**
     * 配置标题栏右按钮
     */
    @Override
    protected void configTitleBarRightButton(LinearLayout layout) {
        final int padding = WindowUtils.dp2px(getContext(), 5);
        
        // Passing this as the listener routes taps to onClick, where the view is matched against
        // mCustomerService.
        mCustomerService = createImageButton(padding,padding,this);
    
        mCustomerService.setImageResource(R.mipmap.ic_customer_service);
    
        mCustomerService.setScaleType(ImageView.ScaleType.CENTER);
        
        addButton(layout,mCustomerService,LinearLayout.LayoutParams.WRAP_CONTENT,true);
    }
    
    /**
     * 初始化内容底部布局
     */
    @Override
    protected void initContentBottomLayout(FrameLayout layout) {
    
        // The button gets 6 dp corners, 17 dp padding inside and a 20 dp margin on every side.
        final int radius = WindowUtils.dp2px(getContext(), 6);
    
        final int spacing = WindowUtils.dp2px(getContext(), 17);
    
        final int margin = WindowUtils.dp2px(getContext(), 20);
        
        // The button is built in code rather than in a layout and kept in a field so onClick can
        // compare against it.
        mBtnSubmit = new ShapeButton(getContext());
        
        mBtnSubmit.setText("提交新建议");
        
        mBtnSubmit.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(),R.color.c_theme))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(),R.color.c_theme_press))
                .setRadius(radius)
                .intoBackground();
    
        mBtnSubmit.getTextColorBuilder()
                .setTextColor(OtherUtils.formatColorRes(getContext(),R.color.c_white))
                .intoTextColor();
    
        mBtnSubmit.setGravity(Gravity.CENTER);
    
        mBtnSubmit.setPadding(spacing, spacing, spacing, spacing);
    
        // The single-argument setTextSize uses sp units.
        mBtnSubmit.setTextSize(16);
        
        setOnClickListener(mBtnSubmit);
        
        // The button spans the full width of the bottom area, and its height wraps the text.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        
        layoutParams.setMargins(margin, margin, margin, margin);
        
        layout.addView(mBtnSubmit, layoutParams);
    }
    
    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
    
        // Fragments are added in order, so positions 0 and 1 match their newInstance arguments and
        // tab titles.
        mPagerAdapter = new FragmentPagerAdapter<>(getCurrentActivity());
    
        mPagerAdapter.addFragment(OpinionsAndSuggestionsListFragment.newInstance(0),"未处理");
    
        mPagerAdapter.addFragment(OpinionsAndSuggestionsListFragment.newInstance(1),"已处理");
    
        mVpContentView.setAdapter(mPagerAdapter);
    
        // This must follow setAdapter, because the tab strip reads its titles from the pager's
        // adapter.
        mStlContentIndicator.setViewPager(mVpContentView);
    }
    
    /**
     * Nothing is needed here; initView already set up all views.
     */
    @Override
    protected void initCreate(Bundle savedInstanceState) {
    
    }
    
    /**
     * 更新数据
     */
    @Override
    public void updateData(RefreshDataEvent event) {
        // Other event types are ignored. Each adapter item is checked with instanceof before the
        // cast, and getData(1, false) is called only on fragments whose isLoading() returns true.
        if (event.getEventType() == EventConfig.UPDATE_SUGGESTIONS_LIST) {
            for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                BaseFragment<?> curIndexFragment = mPagerAdapter.getItem(i);
                if (curIndexFragment instanceof OpinionsAndSuggestionsListFragment) {
                    if (((OpinionsAndSuggestionsListFragment) curIndexFragment).isLoading()) {
                        ((OpinionsAndSuggestionsListFragment) curIndexFragment).getData(1, false);
                    }
                }
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        // Both buttons were created in code, so they are matched by reference rather than by id.
        if (v == mCustomerService){
            CallPhoneUtils.callCustomerServicePhone(getActivity());
        }else if (v == mBtnSubmit) {
            SubmitSuggestionsActivity.start(getCurrentActivity());
        }
    }
    
}
