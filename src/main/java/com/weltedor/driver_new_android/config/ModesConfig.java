/*
 * Holds fixed labels for the load and unload modes, plus a source-only ModesCheck annotation that
 * lets lint limit annotated String values to the four mode labels; ALL is not among them.
 */
package com.weltedor.driver_new_android.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Describe: 模式配置文件
 * {@link #LOAD_AND_UNLOAD}
 * {@link #LOAD_AND_UNLOAD_MORE}
 * {@link #ONE_LOAD_AND_MANY_UNLOAD}
 */
public interface ModesConfig {

    String ALL = "全部";
    String LOAD_AND_UNLOAD = "一装一卸(单趟)";
    String LOAD_AND_UNLOAD_LONG = "一装一卸(长期)";
    String LOAD_AND_UNLOAD_MORE = "多装多卸";
    String ONE_LOAD_AND_MANY_UNLOAD = "一装多卸";

    /**
     * 模式检测
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            LOAD_AND_UNLOAD,
            LOAD_AND_UNLOAD_MORE,
            ONE_LOAD_AND_MANY_UNLOAD,
            LOAD_AND_UNLOAD_LONG,
            ONE_LOAD_AND_MANY_UNLOAD
    })
    @interface ModesCheck {}
}
