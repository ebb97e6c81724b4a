package com.weltedor.driver_new_android.home.constant;

/**
 * desc  : 意图数据统一管理类
 */
public interface IntentData {

    /** 界面请求码 */
    // 二维码扫描界面
    int REQUEST_CODE_SCAN = 0x00ab;

}
