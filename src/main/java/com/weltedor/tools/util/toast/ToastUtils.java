/*
 * Static front end over the Toaster library. init installs a default style chosen by the debug
 * flag, plus the logging interceptor. Each show call builds a ToastParams carrying a new
 * MyToastStyle for the requested mode. Every method returns without doing anything until init has
 * run, so calls made earlier are dropped silently.
 */
package com.weltedor.tools.util.toast;

import android.app.Application;
import android.widget.Toast;

import com.hjq.toast.ToastParams;
import com.hjq.toast.Toaster;

/**
 * 吐司工具类
 */
public class ToastUtils {

    /**
     * 初始化
     *
     * @param application application
     * @param isDebug 是否是调试模式
     */
    public static void init(Application application, boolean isDebug) {
        // A second init keeps the first setup in place and only posts a debug toast; the isDebug
        // passed this time is ignored.
        if (Toaster.isInit()) {
            showDebug("Toast工具类已经初始化，请不要重复调用初始化方法");
            return;
        }

        // The default style is the debug look when isDebug is true, and otherwise the plain tips
        // look with no icon.
        Toaster.init(application, new MyToastStyle(isDebug ? Mode.DEBUG : Mode.TIPS));
        // The same flag controls whether the interceptor writes each toast's caller location to
        // the log.
        Toaster.setInterceptor(new MyToastLogInterceptor(isDebug));
    }

    /**
     * 弹出吐司
     *
     * @param mode 模式
     * @param text 文本
     */
    public static void show(@ModeCheck int mode, String text) {
        if (!Toaster.isInit()) {
            return;
        }

        //实例化Toast信息类
        final ToastParams toastParams = new ToastParams();

        //必要参数：设置文本
        toastParams.text = text;

        //可选参数：吐司样式
        toastParams.style = new MyToastStyle(mode);

        //显示toast
        Toaster.show(toastParams);
    }

    /**
     * 弹出长时间显示的吐司
     *
     * @param mode 模式
     * @param text 文本
     */
    public static void showLong(@ModeCheck int mode, String text) {
        if (!Toaster.isInit()) {
            return;
        }
        final ToastParams toastParams = new ToastParams();
        toastParams.text = text;
        toastParams.style = new MyToastStyle(mode);
        // Only the duration differs from show; it is set to the system's long length.
        toastParams.duration = Toast.LENGTH_LONG;
        Toaster.show(toastParams);
    }

    /**
     * 弹出调试吐司
     *
     * @param text 文本
     */
    public static void showDebug(String text) {
        if (!Toaster.isInit()) {
            return;
        }
        // No style is passed here; how the toast looks is left to Toaster.debugShow.
        Toaster.debugShow(text);
    }

    /**
     * 取消吐司
     */
    public static void cancel() {
        if (!Toaster.isInit()) {
            return;
        }
        Toaster.cancel();
    }
}
