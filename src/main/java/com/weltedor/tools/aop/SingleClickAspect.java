/*
 * Around-advice for every method annotated with SingleClick. It builds a tag from the declaring
 * class, the method name and the argument values, and skips the call with a toast when the same
 * tag repeats within the annotation's interval. One shared instance holds the last time and tag,
 * so all annotated methods share one record.
 */
package com.weltedor.tools.aop;

import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.CodeSignature;

@Aspect
public class SingleClickAspect {

    /**
     * 单例（织入后的代码通过 aspectOf 取得）
     */
    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    /**
     * Woven code fetches the aspect through this method, which always returns the same instance.
     */
    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * 上次点击时间
     */
    private long mLastTime;

    /**
     * 上次点击的方法标记
     */
    private String mLastTag;

    /**
     * 切入所有带 SingleClick 注解的方法
     */
    @Pointcut("execution(@com.weltedor.tools.aop.SingleClick * *(..))")
    public void method() {
    }

    /**
     * 在具体的方法里面实现对应的拦截作用，然后执行 joinPoint.proceed()，表示执行对应的方法
     */
    @Around("method() && @annotation(singleClick)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        CodeSignature codeSignature = (CodeSignature) joinPoint.getSignature();

        // 拼接方法签名及参数作为标记
        StringBuilder methodName = new StringBuilder(codeSignature.getDeclaringType().getName() + "." + codeSignature.getName());
        methodName.append("(");
        Object[] parameterValues = joinPoint.getArgs();
        // Arguments are appended through their string form, so the same method called with
        // arguments that print differently counts as a different click.
        for (int i = 0; i < parameterValues.length; i++) {
            if (i == 0) {
                methodName.append(parameterValues[i]);
            } else {
                methodName.append(", ").append(parameterValues[i]);
            }
        }
        methodName.append(")");

        // 判断是否在规定时间内多次点击同一个 View
        long currentTime = System.currentTimeMillis();
        // Example: with value 1000, a last run at 5000 ms and the same tag at 5600 ms, 600 < 1000,
        // so the call is dropped. A dropped call leaves mLastTime unchanged, so the window runs
        // from the last call that actually executed.
        if (currentTime - mLastTime < singleClick.value() && methodName.toString().equals(mLastTag)) {
            ToastUtils.show(Mode.TIPS, "请不要重复操作");
            // 快速重复点击，不再执行原方法
            LogUtils.getInstance().showWarnLogSpecifiedTag("SingleClick", "%s 毫秒内发生了快速点击操作 ↓↓\nmethod: %s", singleClick.value(), methodName.toString());
            return;
        }
        // 记录本次时间和方法，然后执行原方法
        mLastTime = currentTime;
        // The time and tag are recorded before proceed, so a call that throws still counts for the
        // next check.
        mLastTag = methodName.toString();
        joinPoint.proceed();
    }
}
