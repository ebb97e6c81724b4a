/*
 * Base for screens with a fixed setup sequence. onCreate inflates the subclass layout, binds views
 * with ButterKnife, sets up the status and navigation bars through ImmersionBar, then calls the
 * initView and initData hooks in that order. A subclass can also ask for a floating
 * customer-service button that places a phone call when tapped. One ProgressDialog is created
 * lazily, shared by every showProgress overload, and dismissed by hideProgress and onDestroy.
 * getResources is overridden so text size ignores the system font scale.
 */
package com.weltedor.driver_new_android.old.shops.activitys.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.SidePattern;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.WindowUtils;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Assigned to this in onCreate after binding, so both are still null while initLayout runs.
     */
    protected Activity mActivity;
    private Unbinder mUnBinder;
    protected Context mContext;
    /**
     * Created in onCreate before any status-bar method runs. Each status-bar helper here changes
     * settings on it and then calls init again.
     */
    protected ImmersionBar mImmersionBar;
    /**
     * Null until the first showProgress call, then reused for every later call; isProgressing
     * checks for the null case.
     */
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, which looks up the bound views
        // inside it.
        setContentView(initLayout());
        mImmersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white);
        mUnBinder = ButterKnife.bind(this);
        mActivity = this;
        mContext = this;
        setStatusBarColor();
        // initView runs after binding, so subclasses can already use their bound fields there;
        // initData always follows it.
        initView();
        initData();
        // Subclasses opt in by overriding isAddContactCustomerFloat. The float is then shown on
        // the main thread 800 ms after creation.
        if (isAddContactCustomerFloat()) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(() -> {
                int screenHeight = WindowUtils.getScreenHeight(this);
                // A fifth of the screen height, used as the y offset for the end-edge, vertically
                // centered float; for example, a 2000 px screen gives 400.
                int mScreenHeight = (int) (screenHeight * 0.2);
                EasyFloat.with(this).setLayout(R.layout.layout_float_customer_service, view -> {
                    view.setOnClickListener(v -> {
                        CallPhoneUtils.callCustomerServicePhone(this);
                    });
                }).setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, mScreenHeight)
                        .setSidePattern(SidePattern.RIGHT)
                        .show();
            }, 800);
        }
    }

    /**
     * Hook that returns false by default, so no floating button appears unless a subclass returns
     * true.
     */
    protected boolean isAddContactCustomerFloat() {
        return false;
    }

    /**
     * Hook called once from onCreate after binding. Override it to use one of the
     * initStatusBarColor overloads or a different bar setup.
     */
    protected void setStatusBarColor() {
        initStatusBarColor();
    }

    /**
     * Sets a white bar with dark text. When the manufacturer name contains OPPO or oppo and the
     * API level is below 23, it calls init a second time with 0.2f as the second dark-font
     * argument.
     */
    private void initStatusBarColor() {
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        String model = Build.MANUFACTURER;
        if (model.contains("OPPO") || model.contains("oppo")) {
            boolean isOppoAbove6 = Build.VERSION.SDK_INT >= 23;
            if (!isOppoAbove6) {
                mImmersionBar.statusBarColor(R.color.white)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
            }
        }
    }

    /**
     * Content under a transparent status bar, with dark status-bar text.
     */
    public void setFullScreen() {
        // Uses mImmersionBar, so it can only be called after onCreate has created it.
        mImmersionBar.fitsSystemWindows(false).statusBarDarkFont(true).transparentStatusBar().init();
    }

    /**
     * Same steps as the white default, including the OPPO pass below API 23, but takes a color
     * resource id.
     */
    protected void initStatusBarColor(@ColorRes int color) {
        mImmersionBar.statusBarColor(color)
                .statusBarDarkFont(true)
                .init();
        String model = Build.MANUFACTURER;
        if (model.contains("OPPO") || model.contains("oppo")) {
            boolean isOppoAbove6 = Build.VERSION.SDK_INT >= 23;
            if (!isOppoAbove6) {
                mImmersionBar.statusBarColor(color)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
            }
        }
    }

    /**
     * Takes a color string that ImmersionBar parses; otherwise it matches the resource-id form.
     */
    protected void initStatusBarColor(String color) {
        mImmersionBar.statusBarColor(color)
                .statusBarDarkFont(true)
                .init();
        String model = Build.MANUFACTURER;
        if (model.contains("OPPO") || model.contains("oppo")) {
            boolean isOppoAbove6 = Build.VERSION.SDK_INT >= 23;
            if (!isOppoAbove6) {
                mImmersionBar.statusBarColor(color)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
            }
        }
    }

    /**
     * 显示加载对话框
     */
    public void showProgress() {
        // The no-argument form makes the dialog cancelable by the back key and by touching outside
        // it.
        showProgress(true);
    }

    public void showProgress(boolean cancelable) {
        // Skipped while the activity is finishing, so no dialog is shown on a closing window.
        if (isFinishing()) {
            return;
        }
        // The default text is set only when the dialog is first built. A dialog built earlier by a
        // message overload keeps the message it last had.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage("正在努力加载......");
        }
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.setCancelable(cancelable);
        mDialog.show();
    }

    public void showProgress(boolean cancelable, DialogInterface.OnKeyListener listener) {
        if (isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage("正在努力加载......");
        }
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.setCancelable(cancelable);
        mDialog.show();
        // The key listener stays on the shared dialog for later showProgress calls, because no
        // overload clears it.
        mDialog.setOnKeyListener(listener);
    }

    public void showProgress(String message) {
        // A call with only a message gives a dialog the user cannot cancel.
        showProgress(message, false);
    }

    public void showProgress(String message, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
        }
        // Unlike the default-text overloads, this one overwrites the message on every call.
        mDialog.setMessage(message);
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.setCancelable(cancelable);
        mDialog.show();
    }

    public void showProgress(boolean cancelable, int resIdMorre) {
        if (isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage("正在努力加载......");
        }
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.setCancelable(cancelable);
        mDialog.show();
    }

    public void showProgress(String message, boolean cancelable, int resIdMorre) {
        if (isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
        }
        mDialog.setMessage(message);
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.setCancelable(cancelable);
        mDialog.show();
    }

    /**
     * 隐藏加载的对话框
     */
    public void hideProgress() {
        // Does nothing if no dialog was ever created or if it is already hidden.
        if (isProgressing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 重写设置字体大小不随系统字体大小变化
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // For example, a system fontScale of 1.3 is reset to 1 and scaledDensity is set equal to
        // density, so sp sizes render like dp. At a scale of exactly 1 the original resources are
        // returned unchanged.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            Context context = createConfigurationContext(configuration);
            resources = context.getResources();
            displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
        }
        return resources;
    }

    /**
     * 弹框是否正在加载
     */
    public boolean isProgressing() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window is torn down. Unbinding comes last and clears
        // the bound view fields.
        hideProgress();
        super.onDestroy();
        mUnBinder.unbind();
    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    protected void initView() {

    }

    /**
     * Layout resource id passed to setContentView at the very start of onCreate.
     */
    protected abstract int initLayout();


}
