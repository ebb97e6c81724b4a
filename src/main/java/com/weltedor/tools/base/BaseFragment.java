/*
 * Base fragment that inflates its layout only once and then reuses the cached root view, running
 * initView, the optional title bar immersion, and initData in that order. Visibility is reported
 * through onFragmentResume or onActivityResume, driven by the mLoading flag and the host
 * activity's lifecycle state. The host is cached as A in onAttach and cleared in onDetach; the
 * loading dialog and finish calls are handed to it. The fragment is registered on the default
 * EventBus from onCreate to onDestroy so that updateData can receive refresh events, and key
 * events are passed down to resumed child BaseFragments.
 */
package com.weltedor.tools.base;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.gyf.immersionbar.ImmersionBar;
import com.weltedor.tools.action.ActivityAction;
import com.weltedor.tools.action.BundleAction;
import com.weltedor.tools.action.ClickAction;
import com.weltedor.tools.action.HandlerAction;
import com.weltedor.tools.action.KeyboardAction;
import com.weltedor.tools.action.ResourcesAction;
import com.weltedor.tools.dialog.LoadingDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类：布局加载、可见回调与状态栏沉浸，A 为所在的 Activity
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment implements ActivityAction,
        ResourcesAction, HandlerAction, ClickAction, BundleAction, KeyboardAction {

    /**
     * 所在的 Activity
     */
    private A mActivity;

    /**
     * 根布局
     */
    private View mRootView;

    /**
     * 是否已经加载过（第一次可见之后为 true）
     */
    private boolean mLoading;

    /**
     * Because of erasure the cast checks only against BaseActivity, so a host that is not a
     * BaseActivity throws ClassCastException here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (A) requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // updateData 提供订阅方法，子类覆写即可收到刷新通知
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A pager page detached and attached again (a tab left and come back to) gets the view built
        // the first time back: initView/initData run once in the fragment's life, as its pages expect.
        if (mRootView != null) {
            return mRootView;
        }
        // Set back before a fresh inflate so that the next onResume counts as the first one and
        // passes true.
        mLoading = false;
        int layoutId = getLayoutId();
        // A layout id of 0 or less builds no view, so initView and initData are skipped and
        // getView returns null.
        if (layoutId <= 0) {
            return null;
        }
        // attachToRoot is false because the FragmentManager adds the returned view to container
        // itself.
        mRootView = inflater.inflate(layoutId, container, false);
        initView();
        // This runs after initView, so a subclass can use the views it looked up there, and before
        // initData.
        if (isStatusBarEnabled()) {
            setTitleBarImmersion();
        }
        initData();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStatusBarEnabled()) {
            // A new ImmersionBar config is built and applied on every resume, not only on the
            // first one.
            getStatusBarConfig().init();
        }
        // For example, the first resume calls onFragmentResume(true). A later resume while the
        // activity is still STARTED (returning to the foreground) calls onActivityResume. Any
        // other later resume, such as the page being shown again inside an already resumed
        // activity, calls onFragmentResume(false).
        if (!mLoading) {
            mLoading = true;
            onFragmentResume(true);
            return;
        }
        // Activity 正在回到前台（尚未进入 RESUMED），说明是随 Activity 一起恢复的
        if (mActivity != null && mActivity.getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
            onActivityResume();
        } else {
            onFragmentResume(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeCallbacks();
        // This pairs with the register in onCreate, so updateData gets no events after destroy.
        EventBus.getDefault().unregister(this);
        // Cleared so that isLoading reports false once the fragment is destroyed.
        mLoading = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here on getAttachActivity returns null; finish checks for this, while the loading
        // methods expect to be called only while attached.
        mActivity = null;
    }

    /**
     * Fragment 可见回调
     *
     * @param first 是否首次可见
     */
    protected void onFragmentResume(boolean first) {
    }

    /**
     * 随 Activity 一起回到前台时的回调
     */
    protected void onActivityResume() {
    }

    /**
     * 是否已经加载过
     */
    public boolean isLoading() {
        // True from the first onResume until onDestroy or a fresh inflate.
        return mLoading;
    }

    /**
     * 返回布局的 ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 是否在此 Fragment 中设置沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * 状态栏字体深色模式
     */
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    /**
     * 让标题栏等控件避开状态栏，由子类实现
     */
    protected void setTitleBarImmersion() {
    }

    /**
     * 状态栏配置
     */
    public ImmersionBar getStatusBarConfig() {
        // A new config is built on each call from isStatusBarDarkFont, and nothing is applied
        // until init() is called on it.
        return ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont(), 0.2f);
    }

    @Override
    public View getView() {
        // Returns the cached root, which stays set after the first inflate, rather than the view
        // the Fragment class tracks.
        return mRootView;
    }

    @Override
    public <V extends View> V findViewById(@IdRes int id) {
        // Precondition: onCreateView has inflated a layout, otherwise mRootView is null.
        return mRootView.findViewById(id);
    }

    /**
     * 获取所在的 Activity
     */
    public A getAttachActivity() {
        return mActivity;
    }

    @Override
    public Bundle getBundle() {
        return getArguments();
    }

    public LoadingDialog getLoadingDialog() {
        return mActivity.getLoadingDialog();
    }

    public void showLoading() {
        mActivity.showLoading();
    }

    public void dismissLoading() {
        mActivity.dismissLoading();
    }

    /**
     * 结束所在的 Activity
     */
    public void finish() {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        mActivity.finish();
    }

    /**
     * 按键事件先分发给处于前台的子 Fragment
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Recursive: each resumed child BaseFragment first asks its own children. The first one
        // that returns true stops the loop; with no subclass override, the base version returns
        // true only when a descendant does.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED
                    && ((BaseFragment<?>) fragment).dispatchKeyEvent(event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 刷新数据的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(RefreshDataEvent refreshDataEvent) {

    }
}
