/*
 * Shared log strings: a section divider, the default tag, and two tags the debug tree prints
 * directly.
 */
package com.weltedor.tools.util.log;

/**
 * @Describe:  日志常量
 * <p>
 */
public interface LogConstant {

    String SPLIT_LINE = "---------------------------------------------------------------------------------------------------";

    String TAG = "AppLog";

    String TAG_TOAST = "Toast";

    String TAG_NETWORK_RESPONSE = "NetworkResponse";
}
