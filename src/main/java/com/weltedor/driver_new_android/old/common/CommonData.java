/*
 * Builds the tile lists for the shop home and the second-hand car screen as ShopHomeClassifyBean
 * lists. Each entry pairs a label, an icon resource and a ShopType constant.
 */
package com.weltedor.driver_new_android.old.common;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.model.ShopHomeClassifyBean;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonData {

    /**
     * Reads the comma-separated openShop preference, but filters only when the value contains a
     * comma. A single code such as "3", an empty value, or a null result (turned into the text
     * "null" by the + "") all yield the full seven tiles.
     */
    public static List<ShopHomeClassifyBean> shopHomeClassifyList(){
        List<ShopHomeClassifyBean> list = new ArrayList<>();
        String openShops = SharedPreferenceUtils.getString("openShop") + "";
        if (openShops.contains(",")) {
            // Codes 1 to 7 each add one tile in the order they appear; for example, "3,1" gives
            // refuel then new car. Unknown codes are skipped, and a repeated code adds its tile
            // again.
            for (String shopType : openShops.split(",")) {
                if ("1".equals(shopType)) {
                    list.add(new ShopHomeClassifyBean("新车", R.mipmap.home_tab_5, ShopType.HOME_CLASSIFY_NEW_CAR));
                } else if ("2".equals(shopType)) {
                    list.add(new ShopHomeClassifyBean("二手车", R.mipmap.home_tab_3, ShopType.HOME_CLASSIFY_OLD_CAR));
                } else if ("3".equals(shopType)) {
                    list.add(new ShopHomeClassifyBean("加油", R.mipmap.home_tab_1, ShopType.HOME_CLASSIFY_REFUEL));
                } else if ("4".equals(shopType)) {
                    list.add(new ShopHomeClassifyBean("保险", R.mipmap.home_tab_2, ShopType.HOME_CLASSIFY_INSURANCE));
                } else if ("5".equals(shopType)) {
                    list.add(new ShopHomeClassifyBean("优惠活动", R.mipmap.home_tab_4, ShopType.HOME_CLASSIFY_LOANS));
                } else if ("6".equals(shopType)) {
                    list.add(new ShopHomeClassifyBean("我的订单", R.mipmap.home_tab_8, ShopType.HOME_CLASSIFY_DINGDAN));
                } else if ("7".equals(shopType)) {
                    list.add(new ShopHomeClassifyBean("积分商城", R.mipmap.home_tab_6, ShopType.HOME_CLASSIFY_JIFEN));
                }
            }
        } else {
            // The fallback adds all seven tiles in a fixed order.
            list.add(new ShopHomeClassifyBean("新车", R.mipmap.home_tab_5, ShopType.HOME_CLASSIFY_NEW_CAR));
            list.add(new ShopHomeClassifyBean("二手车", R.mipmap.home_tab_3, ShopType.HOME_CLASSIFY_OLD_CAR));
            list.add(new ShopHomeClassifyBean("加油", R.mipmap.home_tab_1, ShopType.HOME_CLASSIFY_REFUEL));
            list.add(new ShopHomeClassifyBean("保险", R.mipmap.home_tab_2, ShopType.HOME_CLASSIFY_INSURANCE));
            list.add(new ShopHomeClassifyBean("优惠活动", R.mipmap.home_tab_4, ShopType.HOME_CLASSIFY_LOANS));
            list.add(new ShopHomeClassifyBean("我的订单", R.mipmap.home_tab_8, ShopType.HOME_CLASSIFY_DINGDAN));
            list.add(new ShopHomeClassifyBean("积分商城", R.mipmap.home_tab_6, ShopType.HOME_CLASSIFY_JIFEN));
        }
        return list;
    }

    /**
     * Returns three fixed entries in the order shown, no matter what is stored in preferences.
     */
    public static List<ShopHomeClassifyBean> oldcarClassifyList() {
        List<ShopHomeClassifyBean> list = new ArrayList<>();
        list.add(new ShopHomeClassifyBean("我要买车", R.mipmap.home_tab_5, ShopType.OLD_CAR_buyer_TYPE));
        list.add(new ShopHomeClassifyBean("我要卖车", R.mipmap.home_tab_3, ShopType.OLD_CAR_SELLER_TYOE));
        list.add(new ShopHomeClassifyBean("求购车辆", R.mipmap.qiugou, ShopType.OLD_CAR_QIUGOU));
        return list;
    }
}
