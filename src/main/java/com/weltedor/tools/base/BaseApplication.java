/*
 * Application base that initialises shared tools in a fixed order and then calls the subclass's
 * initCreate. It also receives token-invalid events from the network layer, shows one tips dialog
 * at a time, and logs out when that dialog is dismissed.
 */
package com.weltedor.tools.base;

import android.app.Application;
import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.weltedor.tools.dialog.TokenInvalidTipsDialog;
import com.weltedor.tools.manager.ActivityManager;
import com.weltedor.tools.util.UpdateUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnTokenInvalidEventListener;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * BaseApplication
 *
 */
public abstract class BaseApplication extends Application implements OnTokenInvalidEventListener {

    /**
     * 是否正在显示 Token 失效提示弹框
     */
    private boolean isShowingTokenInvalidDialog;

    /**
     * 初始化
     */
    protected abstract void initCreate();

    @Override
    public final void onCreate() {
        // ActivityManager is set up first and initCreate runs last, so subclass code sees every
        // tool already initialised.
        super.onCreate();
        // 网络请求库、吐司、日志
        ActivityManager.init(this);
        ToastUtils.init(this, debugStatus());
        // Passing this registers the application as the token-invalid listener, so NetUtils
        // reports such events to onTokenInvalid.
        NetUtils.init(this, debugStatus(), this);
        LogUtils.init(debugStatus());
        MMKV.initialize(this);
        // These set the default header and footer for every SmartRefreshLayout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((mContext, layout) -> new ClassicsHeader(mContext));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((mContext, layout) -> new ClassicsFooter(mContext).setDrawableSize(20));
        UpdateUtils.init();
        initCreate();
    }

    @Override
    public final void onTokenInvalid(Context context, String message) {
        // The flag is checked again inside the lock, so two threads reporting at once still open
        // only one dialog. Further calls while it is showing are dropped.
        if (!isShowingTokenInvalidDialog) {
            synchronized (BaseApplication.class) {
                if (!isShowingTokenInvalidDialog) {
                    isShowingTokenInvalidDialog = true;
                    // 弹出 Token 失效提示对话框
                    new TokenInvalidTipsDialog.Builder(context, 1500)
                            .setContent(message)
                            .addOnDismissListener(dialog -> {
                                // Clearing the flag before logOut lets a later token failure show
                                // a new dialog.
                                isShowingTokenInvalidDialog = false;
                                logOut(context);
                            })
                            .show();
                }
            }
        }
    }

    /**
     * 退出登录
     */
    public abstract void logOut(Context context);

    /**
     * 退出登录（用户信息异常等被动退出时调用）
     */
    public void logOut(Context context, boolean isPassive) {
        // The isPassive flag is not used here; by default this behaves like logOut(context).
        logOut(context);
    }

    /**
     * 当前是否为游客（未登录）会话：游客会话下接口返回 Token 失效时不弹出重新登录提示，由应用覆写
     */
    public boolean isGuestSession() {
        // Returns false unless overridden.
        return false;
    }

    /**
     * 是否设置为调试状态
     */
    public abstract boolean debugStatus();
}
