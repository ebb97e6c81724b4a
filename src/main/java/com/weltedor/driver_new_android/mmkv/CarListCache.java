/*
 * Stores the last car list under a key built from the current user ID, role type, a source
 * (FROM_*) and a list type (TYPE_*). Each list is kept as a Gson-serialized Snapshot in the
 * CarListCache MMKV store. save always writes a snapshot, get treats a missing, unparsable or
 * empty list as no cache, and hasCache simply asks get.
 */
package com.weltedor.driver_new_android.mmkv;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.weltedor.driver_new_android.authentication.bean.CarInfoDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆管理列表缓存（MMKV）
 *
 * 按“用户 + 角色 + 页面来源 + 类型”保存最近一次车辆列表数据。
 *
 * 存储内容：
 * - carPhotoType：车辆类型
 * - carList：车辆列表
 */
public final class CarListCache {

    private static final String MMKV_WITH_ID = "CarListCache";
    private static final String KEY_PREFIX = "carManagerList:";

    public static final String FROM_MINE = "1";
    public static final String FROM_SELECT = "2";

    public static final String TYPE_NORMAL = "normal";
    public static final String TYPE_CHOOSE = "choose";

    private CarListCache() {
    }

    public static class Snapshot {
        /**
         * carPhotoType: 车辆类型
         */
        public int carPhotoType;
        public List<CarInfoDataBean> carList;

        public List<CarInfoDataBean> getCarList() {
            // Returns a fresh empty list when carList is null; that list is not stored back into
            // the snapshot.
            return carList == null ? new ArrayList<>() : carList;
        }
    }

    private static MMKV mmkvInstance() {
        return MMKV.mmkvWithID(MMKV_WITH_ID);
    }

    private static String buildKey(String from, String type) {
        String userId = UserInfoData.getUserId();
        if (DataUtils.isNullString(userId)) {
            userId = "0";
        }
        // Example: user "88", role type 2, FROM_MINE and TYPE_NORMAL give the key
        // "carManagerList:88:2:1:normal". With no user ID, that segment becomes "0".
        return KEY_PREFIX + userId + ":" + UserInfoData.getUserRoleType() + ":" + from + ":" + type;
    }

    /**
     * 保存车辆列表与车辆类型（MMKV）。若 carList 为 null，写入空列表。
     */
    public static void save(String from, String type, int carPhotoType, List<CarInfoDataBean> carList) {
        Snapshot snapshot = new Snapshot();
        snapshot.carPhotoType = carPhotoType;
        // A null list is stored as an empty one, which get then reports as no cache.
        snapshot.carList = carList != null ? new ArrayList<>(carList) : new ArrayList<>();
        String json = GsonUtils.toJson(snapshot);
        mmkvInstance().encode(buildKey(from, type), json);
    }

    /**
     * 读取缓存；无数据、解析失败或列表为空时返回 null。
     */
    public static Snapshot get(String from, String type) {
        String json = mmkvInstance().decodeString(buildKey(from, type), "");
        if (DataUtils.isNullString(json)) {
            return null;
        }
        try {
            Snapshot snapshot = GsonUtils.format(json, new TypeToken<Snapshot>() {
            });
            // An empty carList counts as a miss, so after saving an empty list hasCache returns
            // false.
            return snapshot != null && snapshot.carList != null && !snapshot.carList.isEmpty() ? snapshot : null;
        } catch (Exception ignored) {
            return null;
        }
    }

    public static boolean hasCache(String from, String type) {
        return get(from, type) != null;
    }

    /**
     * 清空车辆列表缓存。
     */
    public static void clear() {
        // clearAll wipes the whole CarListCache store at once, covering every user, role, source
        // and type.
        mmkvInstance().clearAll();
    }
}
