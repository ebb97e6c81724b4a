package com.weltedor.tools.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method so that SingleClickAspect drops repeat calls arriving within value()
 * milliseconds; runtime retention lets the aspect read that value.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleClick {

    /**
     * 快速点击的间隔（默认 1000 毫秒）
     */
    long value() default 1000;
}
