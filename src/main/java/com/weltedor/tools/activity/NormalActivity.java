/*
 * Abstract page shell that subclasses fill with their own layout. getLayoutId is fixed to
 * activity_normal, and initLayout rejects a non-positive rootLayoutId before building the title
 * bar, the top area, the content and the bottom area in that order. The title bar is either the
 * default layout, whose title and back button are wired here, or a subclass layout from
 * getTitleBarLayoutId, whose title must be bound with bindPageTitleControl. Content goes into the
 * built-in SmartRefreshLayout, or into a plain container when isUseInternalRefreshLayout returns
 * false. The refresh helpers act on mSmartRefreshLayout and do nothing while it is unset.
 */
package com.weltedor.tools.activity;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.weltedor.tools.R;
import com.weltedor.tools.action.StatusAction;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.layout.StatusLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class NormalActivity extends BaseActivity implements StatusAction {

    /**
     * 普通标题栏样式
     */
    protected static final int TITLE_BAR_NORMAL_STYLE = 1010;

    /**
     * 白色标题栏样式
     */
    protected static final int TITLE_BAR_WHITE_STYLE = 1011;

    /**
     * 标题栏每侧按钮的最大数量
     */
    private static final int TITLE_BAR_BUTTON_NUMBER = 2;

    // 根布局
    private ConstraintLayout mRootLayout;
    // 顶部占位父布局
    private FrameLayout mTitleBarPlaceholder;
    // 标题栏父布局
    private ShapeLinearLayout mTitleLayout;
    // 标题控件
    private TextView mTitleBarTitle;
    // 刷新布局
    private SmartRefreshLayout mSmartRefreshLayout;

    // 当前的标题栏布局
    private View mCurrentTitleBarLayout;

    /**
     * Source-retention annotation that limits titleBarStyle values to the two constants for lint
     * checks; it has no runtime effect.
     */
    @IntDef({TITLE_BAR_NORMAL_STYLE, TITLE_BAR_WHITE_STYLE})
    @Retention(RetentionPolicy.SOURCE)
    @interface TitleBarStyleCheck {
    }


    @Override
    protected final int getLayoutId() {
        // Final, so every subclass shares this shell; a subclass's own page comes from
        // rootLayoutId instead.
        return R.layout.activity_normal;
    }

    @Override
    public final StatusLayout getStatusLayout() {
        // Looked up on every call rather than cached; the content container
        // fl_activity_content_layout serves as the StatusLayout for StatusAction.
        return findViewById(R.id.fl_activity_content_layout);
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // A missing root layout fails fast here with IllegalArgumentException, before any view is
        // inflated.
        if (rootLayoutId() <= 0)
            throw new IllegalArgumentException("rootLayoutId参数必须填写布局Id");
        mRootLayout = findViewById(R.id.cl_activity_root_layout);
        mTitleLayout = findViewById(R.id.ll_activity_title_layout);
        mTitleBarPlaceholder = findViewById(R.id.fl_activity_title_bar_placeholder);
        ImmersionBar.setStatusBarView(getActivity(), findViewById(R.id.vi_status_bar));
        // Must run after mTitleLayout is found, because setTitleBarInternalControls paints that
        // layout's background.
        initTitleBarLayout();
        // The top and bottom hooks receive empty FrameLayouts, which subclasses override to fill
        // with fixed areas around the content.
        initContentTopLayout(findViewById(R.id.fl_activity_content_top_layout));
        initContentLayout();
        initContentBottomLayout(findViewById(R.id.fl_activity_content_bottom_layout));
    }

    /**
     * 顶部内容布局
     */
    protected void initContentTopLayout(FrameLayout mFlContentTopLayout) {
    }

    /**
     * 底部内容布局
     */
    protected void initContentBottomLayout(FrameLayout mFlContentBottomLayout) {
    }


    /**
     * 初始化标题栏
     */
    private void initTitleBarLayout() {
        // A positive id selects a subclass title bar; otherwise the default layout is inflated
        // into the same placeholder.
        if (getTitleBarLayoutId() > 0) {
            mCurrentTitleBarLayout = LayoutInflater.from(getContext()).inflate(getTitleBarLayoutId(), mTitleBarPlaceholder);
        } else {
            mCurrentTitleBarLayout = LayoutInflater
                    .from(getContext()).inflate(R.layout.layout_activity_title_bar, mTitleBarPlaceholder);

        }
        setTitleBarInternalControls(mCurrentTitleBarLayout);
    }

    /**
     * 标题栏内部控件处理
     */
    protected void setTitleBarInternalControls(View titleBarView) {
        // The style sets colours for both layouts: white style gives a white background, normal
        // style the theme colour.
        boolean isWhiteTitleBar = titleBarStyle() == TITLE_BAR_WHITE_STYLE;
        setTitleBarBackgroundColor(OtherUtils.formatColorRes(getContext(), isWhiteTitleBar ? R.color.c_white : R.color.c_theme));
        // Only the default layout (id 0) has the known title and button-area ids. A custom bar
        // therefore gets just its background colour here and binds its title through
        // bindPageTitleControl.
        if (getTitleBarLayoutId() == 0) {
            mTitleBarTitle = titleBarView.findViewById(R.id.tv_activity_title);
            mTitleBarTitle.setTextColor(OtherUtils.formatColorRes(getContext(), isWhiteTitleBar ? R.color.c_main_text_color : R.color.c_white));
            // getTitle() is the activity's title, normally its manifest label, and it stays until
            // setPageTitle is called again.
            setPageTitle(getTitle());
            configTitleBarLeftButton(titleBarView.findViewById(R.id.ll_left_button_area));
            configTitleBarRightButton(titleBarView.findViewById(R.id.ll_right_button_area));
        }
    }

    /**
     * 标题栏左边控件处理
     */
    protected void configTitleBarLeftButton(LinearLayout leftButtonArea) {
        // Padding is 11dp on the left and 14dp on the right, converted to pixels; a tap calls
        // onBackPressed.
        ShapeImageView mIvBack = createImageButton(WindowUtils.dp2px(getContext(), 11), WindowUtils.dp2px(getContext(), 14), view -> onBackPressed());
        mIvBack.setImageResource(titleBarStyle() == TITLE_BAR_WHITE_STYLE ? R.mipmap.ic_activity_back_black : R.mipmap.ic_activity_back_white);
        mIvBack.setScaleType(ImageView.ScaleType.CENTER);
        // isReplace true empties the left area first, so the back button becomes its only child.
        addButton(leftButtonArea, mIvBack, LinearLayout.LayoutParams.WRAP_CONTENT, true);
    }

    /**
     * 标题栏右边控件处理
     */
    protected void configTitleBarRightButton(LinearLayout rightButtonArea) {
    }

    /**
     * 初始化内容布局
     */
    private void initContentLayout() {
        SmartRefreshLayout mSrlRefreshLayout = findViewById(R.id.srl_activity_refresh_layout);
        FrameLayout mFlPageLayoutOne = findViewById(R.id.fl_activity_page_layout_one);
        FrameLayout mFlPageLayoutTwo = findViewById(R.id.fl_activity_page_layout_two);
        // Default path: the refresh view is shown, stored in mSmartRefreshLayout and configured
        // with over-scroll off and pure scroll mode on. Then the page is inflated into page layout
        // one.
        if (isUseInternalRefreshLayout()) {
            mFlPageLayoutTwo.setVisibility(View.GONE);
            mSrlRefreshLayout.setVisibility(View.VISIBLE);
            mSmartRefreshLayout = mSrlRefreshLayout;
            configSmartRefreshLayout(mSmartRefreshLayout);
            LayoutInflater.from(getContext()).inflate(rootLayoutId(), mFlPageLayoutOne);
        } else {
            // In this branch mSmartRefreshLayout stays null until bindRefreshLayout is called.
            mSrlRefreshLayout.setVisibility(View.GONE);
            mFlPageLayoutTwo.setVisibility(View.VISIBLE);
            LayoutInflater.from(getContext()).inflate(rootLayoutId(), mFlPageLayoutTwo);
        }
    }

    /**
     * 配置SmartRefreshLayout
     */
    private void configSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        // 去掉刷新越界阴影的影响
        smartRefreshLayout.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 默认开启纯滚动模式
        smartRefreshLayout.setEnablePureScrollMode(true);
    }

    /**
     * Gate for every refresh helper. It returns true when a refresh view is bound; otherwise it
     * shows a debug toast and returns false, so the helper does nothing instead of throwing.
     */
    private boolean checkSmartRefreshLayout() {
        if (mSmartRefreshLayout != null) {
            return true;
        } else {
            ToastUtils.showDebug("您尚未绑定SmartRefreshLayout控件，当前方法将返回null，请先绑定控件或使用默认实现。");
            return false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status layout after the base teardown, looking the view up again.
        getStatusLayout().release();
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Dark status-bar text is used only with the white bar, where white text would not show.
        return titleBarStyle() == TITLE_BAR_WHITE_STYLE;
    }

    /**
     * Returns the normal style by default; subclasses override this to return
     * TITLE_BAR_WHITE_STYLE.
     */
    protected int titleBarStyle() {
        return TITLE_BAR_NORMAL_STYLE;
    }

    protected final void setPageBackground(Drawable background) {
        // These setters need mRootLayout, which initLayout assigns.
        mRootLayout.setBackground(background);
    }

    protected final void setPageBackground(int resId) {
        mRootLayout.setBackgroundResource(resId);
    }

    protected final void setFocusableInTouchMode(boolean isFocusable) {
        mRootLayout.setFocusableInTouchMode(isFocusable);
    }

    protected final void setTitleBarBackgroundColor(int color) {
        // Sets the solid fill on the shape drawable builder and applies it again as mTitleLayout's
        // background.
        mTitleLayout.getShapeDrawableBuilder().setSolidColor(color).intoBackground();
    }

    protected final void setShowTitleBar(boolean isShow) {
        // Hides the whole placeholder, so the default or custom title bar inside it goes as well.
        mTitleBarPlaceholder.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    protected final void setPageTitle(CharSequence text) {
        // mTitleBarTitle stays null with a custom title bar until bindPageTitleControl runs, so
        // the text is ignored until then.
        if (mTitleBarTitle != null) {
            mTitleBarTitle.setText(text);
        }
    }

    protected final void setPageTitle(@StringRes int resId) {
        if (mTitleBarTitle != null) {
            mTitleBarTitle.setText(resId);
        }
    }

    /**
     * 绑定指定的TextView控件作为标题
     */
    protected final void bindPageTitleControl(@IdRes int textViewId) {
        // Only for custom title bars. The id is searched within the placeholder that holds the
        // inflated bar, and a view that is missing or is not a TextView is reported by debug toast
        // and leaves the title unbound.
        if (getTitleBarLayoutId() > 0) {
            View titleBarView = mCurrentTitleBarLayout.findViewById(textViewId);
            if (titleBarView instanceof TextView) {
                mTitleBarTitle = (TextView) titleBarView;
                setPageTitle(getTitle());
            } else {
                ToastUtils.showDebug("待绑定的控件非TextView及其子类，绑定失败！");
            }
        } else {
            ToastUtils.showDebug("缺省布局标题控件已在内部实现引用，不需要单独绑定！");
        }
    }

    /**
     * 绑定指定的TextView控件作为标题
     */
    protected final void bindPageTitleControl(TextView textView) {
        if (getTitleBarLayoutId() > 0) {
            // Accepts any TextView without checking that it lies in the title bar, then shows the
            // activity title in it.
            mTitleBarTitle = textView;
            setPageTitle(getTitle());
        } else {
            ToastUtils.showDebug("缺省布局标题控件已在内部实现引用，不需要单独绑定！");
        }
    }

    /**
     * 添加标题栏按钮
     *
     * @param parent     父布局
     * @param view       被添加的view
     * @param width      被添加的view宽度
     * @param isReplace  是否替换原来的按钮
     */
    protected final void addButton(LinearLayout parent, View view, int width, boolean isReplace) {
        // Example: with two buttons present and isReplace false, the count check returns early and
        // the view is not added. With isReplace true the area is emptied and the view becomes its
        // only child.
        if (isReplace) {
            parent.removeAllViews();
        }
        if (parent.getChildCount() >= TITLE_BAR_BUTTON_NUMBER) return;
        // Height matches the bar, and width comes from the caller, e.g. WRAP_CONTENT for the back
        // button.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        parent.addView(view, layoutParams);
    }

    /**
     * 创建图片按钮
     */
    protected final ShapeImageView createImageButton(int leftPadding, int rightPadding, View.OnClickListener listener) {
        // The background is transparent and switches to the c_black10 colour while pressed. Only
        // horizontal padding is set; the height comes from addButton's MATCH_PARENT.
        ShapeImageView imageView = new ShapeImageView(getContext());
        imageView.setPadding(leftPadding, 0, rightPadding, 0);
        imageView.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_transparent))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_black10))
                .intoBackground();
        imageView.setOnClickListener(listener);
        return imageView;
    }

    /**
     * 创建TextView按钮
     */
    protected final ShapeTextView createTextButton(int leftPadding, int rightPadding, View.OnClickListener listener) {
        // Same pressed-state background as createImageButton, with centred text.
        ShapeTextView textView = new ShapeTextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(leftPadding, 0, rightPadding, 0);
        textView.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_transparent))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_black10))
                .intoBackground();
        textView.setOnClickListener(listener);
        return textView;
    }


    /**
     * 获取标题栏布局，子类可自定义标题栏
     */
    protected int getTitleBarLayoutId() {
        // 0 selects the default title bar; return a positive layout id to supply your own.
        return 0;
    }

    /**
     * 是否使用内部的SmartRefreshLayout
     */
    protected boolean isUseInternalRefreshLayout() {
        // Return false to put the page in the plain container and provide a refresh view through
        // bindRefreshLayout.
        return true;
    }

    /**
     * 布局Id,必填，子类需要重写并填写布局文件Id
     */
    protected abstract int rootLayoutId();

    /**
     * 绑定SmartRefreshLayout刷新控件，子类可自定义复杂刷新控件
     */
    protected final void bindRefreshLayout(SmartRefreshLayout refreshLayout) {
        // Honoured only when the internal refresh view is off. The bound view gets the same
        // over-scroll and pure-scroll defaults as the internal one.
        if (!isUseInternalRefreshLayout()) {
            mSmartRefreshLayout = refreshLayout;
            configSmartRefreshLayout(mSmartRefreshLayout);
        } else {
            ToastUtils.showDebug("缺省刷新控件已在内部实现引用，不需要单独绑定！");
        }
    }

    /**
     * 获取SmartRefreshLayout刷新实例
     *
     * @return 如果没有指定刷新控件将会返回null
     */
    protected final SmartRefreshLayout getRefreshLayout() {
        // Returns null when no refresh view is bound, after checkSmartRefreshLayout's debug toast.
        if (checkSmartRefreshLayout()) return mSmartRefreshLayout;
        return null;
    }

    /**
     * 设置SmartRefreshLayout刷新控件是否显示
     *
     * @param visibility true：显示；false：不显示
     */
    protected final void setRefreshLayoutVisibility(boolean visibility) {
        if (checkSmartRefreshLayout()) mSmartRefreshLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * 自动刷新
     */
    protected final void autoRefresh() {
        if (checkSmartRefreshLayout()) mSmartRefreshLayout.autoRefresh();
    }

    /**
     * 设置下拉刷新监听
     * <p>
     * 设置该监听后SmartRefreshLayout自动关闭纯滚动模式
     * </p>
     */
    protected final void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        if (checkSmartRefreshLayout()) {
            // configSmartRefreshLayout turns pure scroll mode on, so it is switched off first for
            // pulls to reach the listener.
            mSmartRefreshLayout.setEnablePureScrollMode(false);
            mSmartRefreshLayout.setOnRefreshListener(onRefreshListener);
        }
    }

    /**
     * 刷新成功
     */
    protected final void finishRefreshSuccess() {
        if (checkSmartRefreshLayout()) mSmartRefreshLayout.finishRefresh();
    }

    /**
     * 刷新失败
     */
    protected final void finishRefreshFailure() {
        if (checkSmartRefreshLayout()) mSmartRefreshLayout.finishRefresh(false);
    }

    /**
     * 刷新到了最终的页面
     */
    protected final void finishRefreshWithNoMoreData() {
        if (checkSmartRefreshLayout()) mSmartRefreshLayout.finishRefreshWithNoMoreData();
    }

    /**
     * 设置加载更多监听
     * <p>
     * 注意：当前方法设置为内容不满一页时不触发加载更多
     * </p>
     * <p>
     * 设置该监听后SmartRefreshLayout自动关闭纯滚动模式
     * </p>
     */
    protected final void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        // Delegates with false, so content shorter than the view never triggers loading.
        setOnLoadMoreListener(false, onLoadMoreListener);
    }

    /**
     * 设置加载更多监听
     * <p>
     * 加载结束后，如数据不为空调用{@link #finishLoadMoreSuccess()}，如数据为空则调用{@link #finishLoadMoreWithNoMoreData()}，如出现错误则调用{@link #finishLoadMoreFailure()}
     * </p>
     * <p>
     * 设置该监听后SmartRefreshLayout自动关闭纯滚动模式
     * </p>
     *
     * @param enableLoadMoreWhenContentNotFull true：当内容不满一页时也可以触发加载更多事件；false：当内容不满一页时不触发加载更多
     */
    protected final void setOnLoadMoreListener(boolean enableLoadMoreWhenContentNotFull, OnLoadMoreListener onLoadMoreListener) {
        if (checkSmartRefreshLayout()) {
            mSmartRefreshLayout.setEnablePureScrollMode(false);
            // True lets load-more fire even when the content does not fill the view.
            mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(enableLoadMoreWhenContentNotFull);
            mSmartRefreshLayout.setOnLoadMoreListener(onLoadMoreListener);
        }
    }

    /**
     * 自动加载更多
     */
    protected final void autoLoadMore() {
        if (checkSmartRefreshLayout()) mSmartRefreshLayout.autoLoadMore();
    }

    /**
     * 加载更多成功
     */
    protected final void finishLoadMoreSuccess() {
        if (checkSmartRefreshLayout()) mSmartRefreshLayout.finishLoadMore();
    }

    /**
     * 加载更多失败
     */
    protected final void finishLoadMoreFailure() {
        if (checkSmartRefreshLayout()) mSmartRefreshLayout.finishLoadMore(false);
    }

    /**
     * 加载到最后一页，没有新分页了
     */
    protected final void finishLoadMoreWithNoMoreData() {
        if (checkSmartRefreshLayout()) mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * 重置没有新数据的状态
     */
    protected final void resetNoMoreData() {
        // Clears the no-more-data state set by finishRefreshWithNoMoreData or
        // finishLoadMoreWithNoMoreData.
        if (checkSmartRefreshLayout()) mSmartRefreshLayout.resetNoMoreData();
    }

    /**
     * 设置是否开启自动加载更多
     */
    protected final void setEnableAutoLoadMore(boolean enableAutoLoadMore) {
        if (checkSmartRefreshLayout()) mSmartRefreshLayout.setEnableAutoLoadMore(enableAutoLoadMore);
    }

    /**
     * 设置没有更多数据时Footer是否跟随内容
     */
    protected final void setEnableFooterFollowWhenNoMoreData(boolean enable) {
        if (checkSmartRefreshLayout()) mSmartRefreshLayout.setEnableFooterFollowWhenNoMoreData(enable);
    }

    /**
     * 设置内容超过越界动作（类似Ios的效果）是否开启
     */
    protected final void setEnableOverScrollDrag(boolean enabled) {
        if (checkSmartRefreshLayout()) mSmartRefreshLayout.setEnableOverScrollDrag(enabled);
    }

    /**
     * 设置是否启用下拉刷新功能
     */
    protected final void setEnableRefresh(boolean enabled) {
        if (checkSmartRefreshLayout()) mSmartRefreshLayout.setEnableRefresh(enabled);
    }

    /**
     * 设置是否启用上拉加载更多功能
     */
    protected final void setEnableLoadMore(boolean enabled) {
        if (checkSmartRefreshLayout()) mSmartRefreshLayout.setEnableLoadMore(enabled);
    }

    /**
     * 设置指定的Smart刷新头部
     */
    protected final void setRefreshHeader(RefreshHeader refreshHeader) {
        if (checkSmartRefreshLayout()) mSmartRefreshLayout.setRefreshHeader(refreshHeader);
    }

    /**
     * 设置指定的Smart刷新头部
     */
    protected final void setRefreshHeader(RefreshHeader refreshHeader, int width, int height) {
        // width and height go unchanged to SmartRefreshLayout.setRefreshHeader.
        if (checkSmartRefreshLayout()) mSmartRefreshLayout.setRefreshHeader(refreshHeader, width, height);
    }
}
