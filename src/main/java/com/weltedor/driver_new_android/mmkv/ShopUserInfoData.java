/*
 * Stores the shop user ID in its own MMKV store, "ShopUserInfo", apart from AppConfigData's store;
 * getUserId returns an empty string until an ID is saved.
 */
package com.weltedor.driver_new_android.mmkv;

import com.tencent.mmkv.MMKV;

public class ShopUserInfoData {

    private static final String MMKV_WITH_ID = "ShopUserInfo";

    private static final String KEY_USER_ID = "userId";

    private ShopUserInfoData() {
    }

    /**
     * 获取用户信息mmkv实例
     *
     * @return
     */
    private static MMKV mmkvInstance() {
        return MMKV.mmkvWithID(MMKV_WITH_ID);
    }


    /**
     * 设置用户id
     *
     * @param userId
     */
    public static void setUserId(String userId) {
        // Each call opens the store by ID and overwrites any previously saved user ID.
        mmkvInstance().encode(KEY_USER_ID, userId);
    }

    /**
     * 获取用户id
     *
     * @return
     */
    public static String getUserId() {
        return mmkvInstance().decodeString(KEY_USER_ID, "");
    }
}
