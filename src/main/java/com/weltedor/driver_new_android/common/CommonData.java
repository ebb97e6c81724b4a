/*
 * Builds the fixed tab lists used for shop navigation, each entry pairing a display label, an icon
 * resource and a ShopType code. Each method creates and returns a new ArrayList on every call, so
 * a caller may reorder or edit its copy without affecting other callers.
 */
package com.weltedor.driver_new_android.common;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.model.ShopHomeClassifyBean;

import java.util.ArrayList;
import java.util.List;

public class CommonData {
    /**
     * Six home categories in display order, carrying codes 0, 1, 2, 3, 4 and 6; the LOANS (5) and
     * FORUM (7) codes from ShopType have no entry here.
     */
    public static List<ShopHomeClassifyBean> shopHomeClassifyList(){
        List<ShopHomeClassifyBean> list=new ArrayList<>();
        list.add(new ShopHomeClassifyBean("加油", R.mipmap.home_tab_1, ShopType.HOME_CLASSIFY_REFUEL));
        list.add(new ShopHomeClassifyBean("ETC", R.mipmap.home_tab_2, ShopType.HOME_CLASSIFY_ETC));
        list.add(new ShopHomeClassifyBean("保险", R.mipmap.home_tab_3, ShopType.HOME_CLASSIFY_INSURANCE));
        list.add(new ShopHomeClassifyBean("新车", R.mipmap.home_tab_4, ShopType.HOME_CLASSIFY_NEW_CAR));
        list.add(new ShopHomeClassifyBean("二手车", R.mipmap.home_tab_5, ShopType.HOME_CLASSIFY_OLD_CAR));
        list.add(new ShopHomeClassifyBean("配件",R.mipmap.home_tab_7,ShopType.HOME_CLASSIFY_ACCESSORIES));
        return list;
    }
    /**
     * Three used-car entry points carrying codes 8, 9 and 10, in that order.
     */
    public static List<ShopHomeClassifyBean> oldcarClassifyList(){
        List<ShopHomeClassifyBean> list=new ArrayList<>();
        list.add(new ShopHomeClassifyBean("我要买车", R.drawable.new_car_icon, ShopType.OLD_CAR_buyer_TYPE));
        list.add(new ShopHomeClassifyBean("我要卖车", R.drawable.old_car_icon, ShopType.OLD_CAR_SELLER_TYOE));
        list.add(new ShopHomeClassifyBean("求购车辆", R.mipmap.qiugou, ShopType.OLD_CAR_QIUGOU));
        return list;
    }
}
