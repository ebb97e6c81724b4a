/*
 * Shared base for screens. The final onCreate runs a fixed sequence: register with ActivityManager
 * and EventBus, inflate the layout and status bar, build the loading dialog, call initView,
 * optionally post the customer-service float, then call initCreate. onDestroy reverses the
 * registrations and cancels this activity's network requests. Result callbacks are keyed by random
 * request codes in a SparseArray and dispatched from onActivityResult. Touches outside a focused
 * EditText hide the keyboard, key events go first to resumed BaseFragments, and the font scale is
 * pinned at 1.
 */
package com.weltedor.tools.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.SidePattern;
import com.weltedor.tools.R;
import com.weltedor.tools.action.ActivityAction;
import com.weltedor.tools.action.BundleAction;
import com.weltedor.tools.action.ClickAction;
import com.weltedor.tools.action.HandlerAction;
import com.weltedor.tools.action.KeyboardAction;
import com.weltedor.tools.adapter.PendingRequestPermissionListAdapter;
import com.weltedor.tools.bean.PendingRequestPermissionListDataBean;
import com.weltedor.tools.dialog.LoadingDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.manager.ActivityManager;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BaseActivity
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityAction, ClickAction,
        HandlerAction, BundleAction, KeyboardAction {

    /**
     * Extra result code alongside the platform's RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    public static final int RESULT_ERROR = -2;

    /**
     * 占满父窗口
     */
    protected static final int MATCH_PARENT = -1;

    /**
     * 自适应大小
     */
    protected static final int WRAP_CONTENT = -2;

    /**
     * 加载对话框
     */
    private LoadingDialog mLoadingDialog;

    /**
     * 状态栏的配置
     */
    private ImmersionBar mImmersionBar;

    /**
     * Activity 回调
     */
    private SparseArray<OnActivityCallback> mActivityCallbacks;

    /**
     * 请求权限提示悬浮窗 TAG
     */
    private static final String FLOAT_REQUEST_PERMISSION_TAG = "floatRequestPermission";

    /**
     * 客服悬浮窗 TAG
     */
    private static final String FLOAT_CUSTOMER_SERVICE_TAG = "floatCustomerService";

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses cannot override onCreate; they hook in through getLayoutId, initView and
        // initCreate, which run in that order.
        ActivityManager.getInstance().addActivity(getActivity());
        // EventBus rejects a subscriber class that has no @Subscribe method, so the empty
        // updateData below keeps registration valid for every subclass; subclasses override it to
        // react to refresh events.
        EventBus.getDefault().register(this);
        initLayout();
        // The dialog is created after the layout but before initView, so showLoading works from
        // both initView and initCreate.
        mLoadingDialog = new LoadingDialog(getContext());
        initView();
        // The float is added only when a subclass returns true from isAddContactCustomerFloat.
        // postDelayed runs it 800 ms later, and tapping it calls the customer-service number.
        if (isAddContactCustomerFloat()) {
            // 延迟显示客服悬浮窗
            postDelayed(() -> {
                // The float is offset by 20% of the screen height from its right, centre-vertical
                // position; on a 2000 px screen the offset is 400.
                int gravityY = (int) (WindowUtils.getScreenHeight(getContext()) * 0.2);
                // 显示悬浮窗
                EasyFloat.with(getCurrentActivity())
                        .setLayout(R.layout.layout_float_customer_service, view -> setOnClickListener(view1 -> CallPhoneUtils.callCustomerServicePhone(getCurrentActivity()), view))
                        .setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, gravityY)
                        .setTag(FLOAT_CUSTOMER_SERVICE_TAG)
                        .setSidePattern(SidePattern.RIGHT)
                        .show();
            }, 800);
        }
        initCreate(savedInstanceState);
    }

    /**
     * 初始化布局
     */
    protected void initLayout() {
        int layoutId = getLayoutId();
        if (layoutId <= 0) {
            // A subclass must return a positive layout ID; zero or a negative value fails
            // immediately here.
            throw new IllegalArgumentException("getLayoutId参数必须填写布局Id");
        }
        if (isScreenshotsAreProhibited()) {
            // FLAG_SECURE is set before setContentView, so screenshots and recording are blocked
            // from the window's first content.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // 设置根布局
        setContentView(layoutId);
        // 初始化状态栏配置类
        getStatusBarConfig().init();
    }

    /**
     * 获取根布局
     */
    public ViewGroup getContentView() {
        // Returns the framework's content container, which holds the inflated layout.
        return findViewById(android.R.id.content);
    }

    /**
     * 初始化所有控件
     */
    protected abstract void initView();

    /**
     * 初始化后执行
     */
    protected abstract void initCreate(@Nullable Bundle savedInstanceState);

    @Override
    protected void onPause() {
        super.onPause();
        // 隐藏软键盘
        hideKeyboard(getCurrentFocus());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放消息回调
        removeCallbacks();
        // The dialog can still be null if onCreate failed before creating it.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // 取消请求
        NetUtils.getInstance().cancelRequest(getActivity());
        EventBus.getDefault().unregister(this);
        ActivityManager.getInstance().removeActivity(getActivity());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent and getBundle return the newest extras.
        setIntent(intent);
    }

    /**
     * 分发 Activity 回调结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only callbacks registered through the callback overloads are found here. Any other
        // request code, or a code with no entry, falls through to super, so fragments and other
        // callers still receive their results.
        if (mActivityCallbacks != null) {
            OnActivityCallback callback = mActivityCallbacks.get(requestCode);
            if (callback != null) {
                // 回调 Activity 的结果
                callback.onActivityResult(resultCode, data);
                // The entry is removed after one delivery, so each request code answers at most
                // once.
                mActivityCallbacks.remove(requestCode);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 跳转意图
     *
     * @param intent                    意图对象
     * @param requestCode               请求码
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Every callback overload ends here, so the keyboard is hidden before each launch.
        hideKeyboard(getCurrentFocus());
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * 跳转 Activity
     *
     * @param clazz           Activity 的对象
     * @param callback        跳转的回调
     */
    public void startActivityForResult(Class<? extends Activity> clazz, OnActivityCallback callback) {
        // Delegates with null options.
        startActivityForResult(new Intent(this, clazz), null, callback);
    }

    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        startActivityForResult(intent, null, callback);
    }

    /**
     * 跳转 Activity
     *
     * @param intent          意图对象
     * @param options         Bundle 配置项
     * @param callback        跳转的回调
     */
    public void startActivityForResult(Intent intent, @Nullable Bundle options, OnActivityCallback callback) {
        // The array is created on the first callback launch.
        if (mActivityCallbacks == null) {
            // 创建一个数组集合对象
            mActivityCallbacks = new SparseArray<>(1);
        }
        // 请求码不能超过 65536，所以进行规范性的处理
        int requestCode = new Random().nextInt((int) Math.pow(2, 16));
        // nextInt(65536) gives 0 to 65535, keeping the code within the 16 bits FragmentActivity
        // accepts. put replaces any callback already stored under the same code.
        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode, options);
    }

    /**
     * 设置结果并结束当前的 Activity
     */
    public void setActivityResult(int resultCode) {
        // Finishes with no result data.
        setActivityResult(null, resultCode);
    }

    public void setActivityResult(Intent data) {
        // Uses RESULT_OK as the result code.
        setActivityResult(data, RESULT_OK);
    }

    /**
     * 设置结果并结束当前 Activity
     */
    public void setActivityResult(Intent data, int resultCode) {
        // The result is set before finish so that the calling activity receives it.
        setResult(resultCode, data);
        finish();
    }

    /**
     * 获取当前 Activity 对象
     */
    public BaseActivity getCurrentActivity() {
        return this;
    }

    /**
     * 返回布局的 ID
     */
    protected abstract int getLayoutId();

    /**
     * 创建新的状态栏操作栏
     * @return                      状态栏的操作对象
     */
    public ImmersionBar createStatusBarConfig() {
        // Builds a new config on each call: a white navigation bar, automatic dark navigation
        // icons, and dark status-bar text when isStatusBarDarkFont returns true.
        return ImmersionBar.with(getActivity()).navigationBarColor(R.color.c_white)
                .autoNavigationBarDarkModeEnable(true, 0.2f)
                .statusBarDarkFont(isStatusBarDarkFont(), 0.2f);
    }

    /**
     * 获取状态栏的操作类
     */
    public ImmersionBar getStatusBarConfig() {
        // The config is built once and reused, so overriding createStatusBarConfig changes what
        // initLayout initialises.
        if (mImmersionBar == null) {
            mImmersionBar = createStatusBarConfig();
        }
        return mImmersionBar;
    }

    /**
     * 状态栏字体深色模式
     */
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    /**
     * 是否禁止截屏、录屏操作
     */
    protected boolean isScreenshotsAreProhibited() {
        return false;
    }

    /**
     * 获取加载对话框
     */
    public LoadingDialog getLoadingDialog() {
        return mLoadingDialog;
    }

    /**
     * 显示加载对话框
     */
    public void showLoading() {
        // Returns early when the dialog is already showing, so it is not shown twice.
        if (mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog.show();
    }

    /**
     * 隐藏加载对话框
     */
    public void dismissLoading() {
        mLoadingDialog.dismiss();
    }

    /**
     * 是否接入联系客服悬浮窗
     *
     * @return                      返回 true 表示接入，返回 false 表示未接入
     */
    protected boolean isAddContactCustomerFloat() {
        return false;
    }

    /**
     * 显示权限提示说明悬浮窗
     *
     * @param permission                    请求的权限
     * @param tips                          提示语
     */
    public void showRequestPermissionFloat(List<PendingRequestPermissionListDataBean> permission, String tips) {
        // 显示悬浮窗
        EasyFloat.with(getCurrentActivity())
                .setTag(FLOAT_REQUEST_PERMISSION_TAG)
                .setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, WindowUtils.getStatusBarHeight(getContext()))
                .setSidePattern(SidePattern.TOP)
                .setMatchParent(true, false)
                .setDragEnable(false)
                .setLayout(R.layout.layout_permission_float_window, view -> {
                    // 等待请求的权限列表
                    RecyclerView pendingRequestListView = view.findViewById(R.id.rv_pending_request_permission_list);
                    // 悬浮窗额外提示语
                    TextView extraTipsView = view.findViewById(R.id.tv_extra_tips);
                    // The float fills the width just below the status bar and cannot be dragged.
                    // Its tag lets hideRequestPermissionFloat dismiss it.
                    pendingRequestListView.setLayoutManager(new LinearLayoutManager(getContext()));
                    pendingRequestListView.setAdapter(new PendingRequestPermissionListAdapter(permission));
                    // Null or empty tips hide the extra line instead of showing it blank.
                    if (!DataUtils.isNullString(tips)) {
                        extraTipsView.setText(tips);
                        extraTipsView.setVisibility(View.VISIBLE);
                    } else {
                        extraTipsView.setVisibility(View.GONE);
                    }
                })
                .show();
    }

    /**
     * 隐藏权限提示悬浮窗
     */
    public void hideRequestPermissionFloat() {
        // Dismisses by the same tag used in showRequestPermissionFloat.
        EasyFloat.dismiss(getCurrentActivity(), FLOAT_REQUEST_PERMISSION_TAG);
    }

    /**
     * 点击输入框以外的区域时隐藏软键盘
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so move and release events do not re-test the
        // keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                hideKeyboard(view);
            }
        }
        // The event is always passed on, whether or not the keyboard was hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 将按键事件优先分发给处于前台的 BaseFragment
     *
     * @param event                     事件
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Fragments are asked in the manager's order. The first resumed BaseFragment that consumes
        // the event stops dispatch; otherwise the activity handles it.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if ((fragment instanceof BaseFragment) && fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED
                    && ((BaseFragment) fragment).dispatchKeyEvent(event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 是否应该隐藏软键盘
     */
    private boolean isShouldHideKeyboard(View view, MotionEvent event) {
        // Only an EditText with focus can trigger hiding; any other focused view, or null, returns
        // false.
        if (view instanceof EditText) {
            int[] location = {0, 0};
            // 获取当前视图在窗口中的坐标
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            // 获取高度和宽度
            int bottom = view.getHeight() + top;
            // Example: an EditText at (100, 200) sized 300 x 50 gives right 400 and bottom 250. A
            // touch at (50, 220) has x <= 100, so it counts as outside. Touches exactly on an edge
            // also count as outside.
            int right = view.getWidth() + left;
            // 判断触摸的位置是否在这个输入框区域之外
            return event.getX() <= left || event.getX() >= right || event.getY() <= top || event.getY() >= bottom;
        }
        return false;
    }

    @Override
    public Context getContext() {
        // The activity serves as its own Context for the Action interfaces.
        return this;
    }

    /**
     * 刷新数据的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(RefreshDataEvent refreshDataEvent) {

    }

    /**
     * Receives the outcome of a launch made through the callback overloads of
     * startActivityForResult.
     */
    public interface OnActivityCallback {

        /**
         * 结果回调
         *
         * @param resultCode        结果码
         * @param data              数据
         */
        void onActivityResult(int resultCode, Intent data);
    }

    @Nullable
    @Override
    public Bundle getBundle() {
        // Returns null when the intent carries no extras.
        return getIntent().getExtras();
    }

    /**
     * 固定字体缩放比例，不跟随系统字号变化
     */
    @Override
    public final Resources getResources() {
        // When the system font scale differs from 1, resources are rebuilt from a configuration
        // with fontScale 1, and scaledDensity is reset to density. Example: with density 3 and
        // fontScale 1.3, sp would scale by 3.9; after this step it scales by 3.0.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // 强制固定字号
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources = createConfigurationContext(configuration).getResources();
            displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
        }
        return resources;
    }
}
