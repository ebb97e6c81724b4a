/*
 * Int codes for the toast modes: TIPS 0 up to SUCCESS 3, and DEBUG -1.
 */
package com.weltedor.tools.util.toast;

public interface Mode {
    /**
     * 提示
     */
    int TIPS = 0;
    /**
     * 警告
     */
    int WARN = 1;
    /**
     * 错误
     */
    int ERROR = 2;
    /**
     * 成功
     */
    int SUCCESS = 3;
    /**
     * 调试
     */
    int DEBUG = -1;
}
