/*
 * Delivers the home banner list cache-first. get hands any cached entries to the listener at once,
 * then always requests fresh data and delivers it again on success. The raw response JSON is kept
 * both in a static field and in an MMKV store. saveCache writes both, and readCachedBannerData
 * fills the field from MMKV on first use. Every delivery passes through parseAndFilter, so the
 * listener may be called twice: once with cached entries and once with fresh ones.
 */
package com.weltedor.driver_new_android.home.banner;

import android.app.Activity;

import com.tencent.mmkv.MMKV;
import com.weltedor.driver_new_android.home.request.SelectHomeAdsRequest;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public interface LoadBannerData {
    String MMKV_WITH_ID = "BannerCache";
    String KEY_HOME_ADS_JSON = "home_ads_json";

    interface OnBannerDataResultListener {
        // 结果不会为null,成功获取之前新用户看到的将是空数组
        void onBannerDataResult(List<BannerDataBean.DataBean> data);
    }

    /**
     * The listener may be null; every call to it is guarded.
     */
    static void get(Activity activity, OnBannerDataResultListener listener) {
        List<BannerDataBean.DataBean> cachedData = readCachedBannerData();
        boolean hasCache = !cachedData.isEmpty();
        if (hasCache && listener != null) {
            listener.onBannerDataResult(cachedData);
        }
        NetUtils.getInstance().startRequest(new SelectHomeAdsRequest(activity), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String jsonString) {
                // Stores the raw JSON rather than the filtered list, so the date filter is applied
                // again whenever cached data is read.
                saveCache(jsonString);
                List<BannerDataBean.DataBean> freshData = parseAndFilter(jsonString);
                if (listener != null) {
                    listener.onBannerDataResult(freshData);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // When cached entries were already shown, a failure is silent. Otherwise an error
                // toast shows and an empty list is delivered, so a caller without a cache still
                // gets a result.
                if (hasCache) {
                    return;
                }
                ToastUtils.show(Mode.ERROR, msg);
                if (listener != null) {
                    listener.onBannerDataResult(new ArrayList<>());
                }
            }
        });
    }

    // 静态内部类，存放内存缓存变量（类加载时不初始化）
    class CacheHolder {
        /**
         * Static and shared by all callers for the life of the process. It stays empty until a
         * read from MMKV or a save fills it.
         */
        static String sRawJson;
    }

    static List<BannerDataBean.DataBean> readCachedBannerData() {
        // 第一步：优先读内存缓存（有就直接取）
        String sRawJson = CacheHolder.sRawJson;
        if (DataUtils.isNullString(sRawJson)) {
            // 第二步：内存没有，读 MMKV
            sRawJson = mmkvInstance().decodeString(KEY_HOME_ADS_JSON, "");
            // An empty stored value is not copied into memory, so the next read checks MMKV again.
            if (!DataUtils.isNullString(sRawJson)) {
                // 第三步：MMKV 有就回写内存缓存
                CacheHolder.sRawJson = sRawJson;
            }
        }
        if (DataUtils.isNullString(sRawJson)) {
            return new ArrayList<>();
        }
        return parseAndFilter(sRawJson);
    }

    static void saveCache(String jsonData) {
        if (DataUtils.isNullString(jsonData)) {
            return;
        }
        // 同时更新内存缓存 + MMKV 持久化，保持一致性
        CacheHolder.sRawJson = jsonData;
        mmkvInstance().encode(KEY_HOME_ADS_JSON, jsonData);
    }

    static MMKV mmkvInstance() {
        return MMKV.mmkvWithID(MMKV_WITH_ID);
    }

    static List<BannerDataBean.DataBean> parseAndFilter(String jsonData) {
        List<BannerDataBean.DataBean> results = new ArrayList<>();
        // Unparseable JSON, shown by a null result, gives an empty list.
        BannerDataBean response = GsonUtils.format(jsonData, BannerDataBean.class);
        if (response == null) {
            return results;
        }
        List<BannerDataBean.DataBean> list = response.getData();
        int size = list.size();
        if (size > 0) {
            BannerDataBean.DataBean bannerBean;
            for (int i = 0; i < size; i++) {
                bannerBean = list.get(i);
                // 名称含"315"的广告只在3月15日展示
                if (bannerBean.getName().contains("315")) {
                    // Calendar.MONTH counts from zero, hence the +1. An entry named with "315" is
                    // kept on March 15 and dropped on March 16.
                    Calendar calendar = Calendar.getInstance();
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                    if (month == 3 && dayOfMonth == 15) {
                        results.add(bannerBean);
                    }
                } else {
                    results.add(bannerBean);
                }
            }
        }
        return results;
    }
}
