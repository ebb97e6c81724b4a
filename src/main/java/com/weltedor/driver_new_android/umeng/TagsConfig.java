package com.weltedor.driver_new_android.umeng;

/**
 * 友盟推送标识
 */

public interface TagsConfig {

    /** 测试标识前缀 */
    String TEST_TAG = "test_";

    /** 空标识 */
    String NULL_TAG = "";

    /** 司机 */
    String DRIVER = "driver";

    /** 船长（历史Tag） */
    @Deprecated
    String CAPTAIN = "captain";

    /** 收货人（历史Tag） */
    @Deprecated
    String RECEIVER = "receiver";

    /** 承运人（历史Tag） */
    @Deprecated
    String CARRIER = "carrier";


}
