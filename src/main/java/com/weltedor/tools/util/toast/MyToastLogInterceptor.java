/*
 * Toast interceptor that, in debug mode, logs each toast's text together with the source file and
 * line of the code that asked for it, and then lets the toast show. It walks the current stack
 * from the innermost frame outward. It skips frames without a line number and frames from this
 * class, Toaster, ToastUtils, interfaces and abstract classes. It logs the first frame that is
 * left, under the tag "Toast".
 */
package com.weltedor.tools.util.toast;

import com.hjq.toast.ToastParams;
import com.hjq.toast.Toaster;
import com.hjq.toast.config.IToastInterceptor;
import com.weltedor.tools.util.log.LogUtils;

import java.lang.reflect.Modifier;

/**
 * 自定义吐司拦截器，打印吐司信息到控制台
 */
class MyToastLogInterceptor implements IToastInterceptor {

    /**
     * Fixed at construction; when false, intercept only returns false and nothing is logged.
     */
    private final boolean IS_DEBUG;

    public MyToastLogInterceptor(boolean isDebug) {
        this.IS_DEBUG = isDebug;
    }

    @Override
    public boolean intercept(ToastParams toast) {
        printToast(toast.text);
        // By the interceptor contract, returning false lets the toast through; this class only
        // observes it.
        return false;
    }

    /**
     * 输出吐司信息到控制台
     *
     * @param text 吐司文本
     */
    private void printToast(CharSequence text) {

        if (!IS_DEBUG) {
            // 不是调试状态
            return;
        }

        //获取调用者堆栈信息
        final StackTraceElement[] stackTrace = new Throwable().getStackTrace();


        for (StackTraceElement element : stackTrace) {
            // Zero or negative line numbers carry no usable source position, so such frames cannot
            // name a caller.
            if (element.getLineNumber() <= 0) {
                continue;
            }

            final String className = element.getClassName();

            try {
                Class<?> caller = Class.forName(className);

                //过滤不需要输出的类
                if (filterClass(caller)) {
                    continue;
                }

                // Logs the first caller frame that gets past the filter, in the form
                // (File.java:line) followed by the toast text; the break below stops the walk
                // there.
                LogUtils.getInstance().showInfoLogSpecifiedTag("Toast", "★弹出一个吐司  位于 (" + element.getFileName() + ":" + element.getLineNumber() + ")\n" + "吐司内容：" + text.toString());

                break;

            } catch (ClassNotFoundException e) {
                // A class that cannot be loaded by name is printed, and the walk moves on to the
                // next frame.
                e.printStackTrace();
            }
        }


    }

    // 如果调用者是以下这些类，则被过滤
    private boolean filterClass(Class<?> clz) {
        // 有的时候不会把侵入的类过滤掉，那么再把类添加进去这个里面就好了
        return getClass().equals(clz)          // 当前的这个类，则被过滤
                || Toaster.class.equals(clz)   // 全局管理类，则被过滤
                || clz.isInterface()           // 是接口或者抽象类，则被过滤
                || Modifier.isAbstract(clz.getModifiers())
                || ToastUtils.class.equals(clz);
    }
}
