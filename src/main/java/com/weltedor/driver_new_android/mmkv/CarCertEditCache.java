/*
 * Keeps two things per trailer carId: a business certificate number and a full CarInfoDataBean
 * snapshot. Each is held in a ConcurrentHashMap in memory and under a prefixed key in the
 * CarCertEdit MMKV store, and reads check memory before MMKV. Snapshots are copied by a Gson round
 * trip on the way in and out, so callers never hold the cached object. The separately stored
 * certificate number is merged into the snapshot both when it is saved and when it is read.
 */
package com.weltedor.driver_new_android.mmkv;

import com.tencent.mmkv.MMKV;
import com.weltedor.driver_new_android.authentication.bean.CarInfoDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 挂车营业证编辑回填缓存。
 * <p>说明：<br>
 * 1) 缓存挂车的营业证号与整车快照；<br>
 * 2) 同时保存在内存与 MMKV 中。<br>
 * Key 前缀规则（KEY + 挂车carId）：<br>
 * - {@code trailerBusinessCertificateNum_}：营业证号 String<br>
 * - {@code trailerEditSnapshot_}：整车快照 JSON
 * </p>
 */
public final class CarCertEditCache {

    private static final String MMKV_WITH_ID = "CarCertEdit";
    private static final String KEY_TRAILER_BUSINESS_CERT_PREFIX = "trailerBusinessCertificateNum_";
    private static final String KEY_TRAILER_EDIT_SNAPSHOT_PREFIX = "trailerEditSnapshot_";

    /**
     * 内存缓存：减少读取磁盘。
     */
    private static final Map<String, CarInfoDataBean> MEMORY_TRAILER_EDIT_SNAPSHOT = new ConcurrentHashMap<>();
    private static final Map<String, String> MEMORY_TRAILER_BUSINESS_CERT = new ConcurrentHashMap<>();

    private CarCertEditCache() {
    }

    private static MMKV mmkvInstance() {
        return MMKV.mmkvWithID(MMKV_WITH_ID);
    }

    // ---------------- 挂车：营业证号 ----------------

    public static void saveTrailerBusinessCertificateNum(String carId, String certNum) {
        // Nothing is stored when DataUtils.isNullString rejects carId or certNum, so a value
        // rejected here cannot overwrite an existing entry.
        if (DataUtils.isNullString(carId) || DataUtils.isNullString(certNum)) {
            return;
        }
        String v = certNum.trim();
        MEMORY_TRAILER_BUSINESS_CERT.put(carId, v);
        mmkvInstance().encode(KEY_TRAILER_BUSINESS_CERT_PREFIX + carId, v);
    }

    public static String getTrailerBusinessCertificateNum(String carId) {
        if (DataUtils.isNullString(carId)) {
            return "";
        }
        // A memory hit wins. On a miss, the MMKV value is returned without being copied into
        // memory, and an absent entry yields the empty-string default.
        String mem = MEMORY_TRAILER_BUSINESS_CERT.get(carId);
        if (!DataUtils.isNullString(mem)) {
            return mem;
        }
        return mmkvInstance().decodeString(KEY_TRAILER_BUSINESS_CERT_PREFIX + carId, "");
    }

    // ---------------- 挂车：编辑快照 ----------------

    public static void saveTrailerEditSnapshot(CarInfoDataBean bean) {
        if (bean == null || DataUtils.isNullString(bean.getCarId())) {
            return;
        }
        // 确保快照里也“带上”营业证号，和单独 key 保持一致
        mergeTrailerBusinessCertificate(bean);
        // The merge above has already written the cached certificate into the caller's own bean.
        // The cache keeps only this clone, so the caller's later edits do not reach it; if cloning
        // yields null, neither store changes.
        CarInfoDataBean clona = cloneCarInfo(bean);
        if (clona == null) {
            return;
        }
        MEMORY_TRAILER_EDIT_SNAPSHOT.put(clona.getCarId(), clona);
        String json = GsonUtils.toJson(clona);
        mmkvInstance().encode(KEY_TRAILER_EDIT_SNAPSHOT_PREFIX + clona.getCarId(), json);
    }

    public static CarInfoDataBean getTrailerEditSnapshot(String carId) {
        if (DataUtils.isNullString(carId)) {
            return null;
        }
        CarInfoDataBean mem = MEMORY_TRAILER_EDIT_SNAPSHOT.get(carId);
        if (mem == null) {
            String json = mmkvInstance().decodeString(KEY_TRAILER_EDIT_SNAPSHOT_PREFIX + carId, "");
            if (!DataUtils.isNullString(json)) {
                // A snapshot parsed from MMKV is put into memory so later reads skip the disk.
                mem = GsonUtils.format(json, CarInfoDataBean.class);
                if (mem != null) {
                    MEMORY_TRAILER_EDIT_SNAPSHOT.put(carId, mem);
                }
            }
        }
        if (mem == null) {
            return null;
        }
        // 返回新对象，避免外部修改污染缓存
        CarInfoDataBean clona = cloneCarInfo(mem);
        // Merging on read lets a certificate saved after the snapshot win. For example, if a
        // snapshot is saved with cert A and saveTrailerBusinessCertificateNum(carId, B) is called
        // later, this returns a copy carrying B while the stored snapshot still holds A.
        if (clona != null) {
            // 恢复时再补一次营业证号
            mergeTrailerBusinessCertificate(clona);
        }
        return clona;
    }

    /**
     * 将缓存中的挂车营业证号合并到整车对象（存在即覆盖，空则不覆盖）。
     */
    public static void mergeTrailerBusinessCertificate(CarInfoDataBean carInfoDataBean) {
        if (carInfoDataBean == null || DataUtils.isNullString(carInfoDataBean.getCarId())) {
            return;
        }
        String certNum = getTrailerBusinessCertificateNum(carInfoDataBean.getCarId());
        if (!DataUtils.isNullString(certNum)) {
            carInfoDataBean.setBusinessCertificateNum(certNum);
        }
    }

    private static CarInfoDataBean cloneCarInfo(CarInfoDataBean src) {
        // 用 Gson 进行深拷贝
        String json = GsonUtils.toJson(src);
        // Serializing to JSON and parsing it back gives an object that shares no references with
        // src.
        return GsonUtils.format(json, CarInfoDataBean.class);
    }
}
