/*
 * Common base for the app's screens. onCreate sets the layout returned by initLayout, registers
 * the activity with AppActivityManager and configures the system bars through ImmersionBar. It
 * then binds views with ButterKnife and calls initView and then initData. The class owns one
 * ProgressDialog that every showProgress overload reuses, and it pins the font scale to 1 in
 * getResources. On destroy it hides the dialog and releases the ButterKnife bindings.
 */
package com.weltedor.driver_new_android.views.activitys.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.common.AppActivityManager;

public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog mDialog;
    protected Activity mActivity;
    protected Context mContext;
    protected ImmersionBar mImmersionBar;
    private Unbinder mUnBinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
        AppActivityManager.getScreenManager().addActivity(this);
        mImmersionBar = ImmersionBar.with(this);
        // These settings take effect only when init() is called later, in initStatusBarColor or
        // setFullScreen.
        mImmersionBar.fitsSystemWindows(true).navigationBarColor(R.color.white);
        // Binding needs the content view set above, and it runs before initView, so bound fields
        // are filled when subclasses use them there.
        mUnBinder = ButterKnife.bind(this);
        mActivity = this;
        mContext = this;
        // Subclasses may override this to pick another color through the initStatusBarColor
        // overloads instead of the default white bar.
        setStatusBarColor();
        initView();
        initData();
    }

    protected void setStatusBarColor() {
        initStatusBarColor();
    }

    /**
     * From KitKat on, makes the status bar transparent with dark text and lets content draw under
     * it; an ImmersionBar exception is logged, not rethrown.
     */
    public void setFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                mImmersionBar.fitsSystemWindows(false).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).transparentStatusBar().init();
            } catch (Exception e) {
                Log.e("BaseActivity", e.getMessage());
            }
        }
    }

    /**
     * 设置状态栏颜色
     */
    private void initStatusBarColor() {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).init();
        // i is 1 only when the manufacturer string contains OPPO in upper or lower case.
        int i= (Build.MANUFACTURER.contains("OPPO") || Build.MANUFACTURER.contains("oppo")) ? 1 : 0;
        // Android added dark status-bar icons in M. On such devices below M, the bar is set again
        // with 0.2 as the alpha ImmersionBar uses where dark text is unsupported.
        if (i != 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        }
    }
    /**
     * Same steps as the default setup, but with the color given by the caller; the String overload
     * below takes a color string.
     */
    protected void initStatusBarColor(int color) {
        mImmersionBar.statusBarColor(color).statusBarDarkFont(true).init();
        int i= (Build.MANUFACTURER.contains("OPPO") || Build.MANUFACTURER.contains("oppo")) ? 1 : 0;
        if (i != 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mImmersionBar.statusBarColor(color).statusBarDarkFont(true, 0.2f).init();
        }
    }

    protected void initStatusBarColor(String color) {
        mImmersionBar.statusBarColor(color).statusBarDarkFont(true).init();
        int i= (Build.MANUFACTURER.contains("OPPO") || Build.MANUFACTURER.contains("oppo")) ? 1 : 0;
        if (i != 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mImmersionBar.statusBarColor(color).statusBarDarkFont(true, 0.2f).init();
        }
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected abstract int initLayout();

    public void showProgress() {
        showProgress(true);
    }

    /**
     * The dialog is created once and kept. A message is set only at creation, so after
     * showProgress("x") this overload shows "x" again rather than the default text. Nothing is
     * shown while the activity is finishing.
     */
    public void showProgress(boolean cancelable) {
        if (!isFinishing()) {
            if (mDialog == null) {
                mDialog = new ProgressDialog(this);
                mDialog.setMessage("正在努力加载......");
            }
            mDialog.setCanceledOnTouchOutside(cancelable);
            mDialog.setCancelable(cancelable);
            mDialog.show();
        }
    }

    public void showProgress(boolean cancelable, DialogInterface.OnKeyListener keyListener) {
        if (!isFinishing()) {
            if (mDialog == null) {
                mDialog = new ProgressDialog(this);
                mDialog.setMessage("正在努力加载......");
            }
            mDialog.setCanceledOnTouchOutside(cancelable);
            mDialog.setCancelable(cancelable);
            mDialog.show();
            // The key listener is attached after show and stays on the shared dialog for later
            // calls.
            mDialog.setOnKeyListener(keyListener);
        }
    }

    public void showProgress(String msg) {
        showProgress(msg, false);
    }

    /**
     * Unlike the boolean overloads, this replaces the message on every call, even on a dialog
     * created earlier.
     */
    public void showProgress(String msg, boolean cancelable) {
        if (!isFinishing()) {
            if (mDialog == null) {
                mDialog = new ProgressDialog(this);
            }
            mDialog.setMessage(msg);
            mDialog.setCanceledOnTouchOutside(cancelable);
            mDialog.setCancelable(cancelable);
            mDialog.show();
        }
    }

    public void showProgress(boolean cancelable, int duration) {
        if (!isFinishing()) {
            if (mDialog == null) {
                mDialog = new ProgressDialog(this);
                mDialog.setMessage("正在努力加载......");
            }
            mDialog.setCanceledOnTouchOutside(cancelable);
            mDialog.setCancelable(cancelable);
            mDialog.show();
        }
    }

    public void showProgress(String msg, boolean cancelable, int duration) {
        if (!isFinishing()) {
            if (mDialog == null) {
                mDialog = new ProgressDialog(this);
            }
            mDialog.setMessage(msg);
            mDialog.setCanceledOnTouchOutside(cancelable);
            mDialog.setCancelable(cancelable);
            mDialog.show();
        }
    }

    /**
     * Dismisses only a showing dialog; the instance is kept for the next showProgress.
     */
    public void hideProgress() {
        if (isProgressing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Any other scale, for example 1.3 from a large system font, is reset to 1. Resources then
        // come from a context built with that configuration, so sp sizes render at default size.
        if (config.fontScale != 1) {//非默认值
            config.fontScale = 1;
            Context newContext = createConfigurationContext(config);
            resources = newContext.getResources();
            // With fontScale 1, scaledDensity equals density; for example, density 3.0 gives 3.0.
            dm.scaledDensity = dm.density * config.fontScale;
        }
        return resources;
    }

    public boolean isProgressing() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not stay showing past the
        // activity.
        hideProgress();
        super.onDestroy();
        // unbind may run only once per binding; a second call throws IllegalStateException.
        mUnBinder.unbind();
    }
}
