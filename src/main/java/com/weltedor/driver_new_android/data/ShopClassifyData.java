/*
 * Builds the "my" page tool grids as a new list on each call. driverItems and captainItems add
 * their own fixed entries, then addShopItems appends the optional entries, and addCommonItems
 * appends three entries that both roles share. The order of the add calls is the order on screen.
 * The stored flags are read on every call, so a rebuilt list always reflects the current settings.
 */
package com.weltedor.driver_new_android.data;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.model.ShopHomeClassifyBean;
import com.weltedor.driver_new_android.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The tool grids of the "my" page (fragment.FourFragment), one per role. Each entry's type is the
 * case of FourFragment.onItemClick that it opens; the shop entries (refuelling, used trucks,
 * favourites) follow the stored "openShop", the insurance entry "openInsurance".
 */
public class ShopClassifyData {

    /**
     * The constructor is private because the class only offers static factories.
     */
    private ShopClassifyData() {
    }

    /**
     * The driver grid has its five own entries, up to five optional ones, two driver-only entries
     * (types 14 and 15) and the three common ones, so it holds 10 to 15 entries.
     */
    public static List<ShopHomeClassifyBean> driverItems() {
        List<ShopHomeClassifyBean> list = new ArrayList<>();
        list.add(new ShopHomeClassifyBean("车辆管理", R.mipmap.ic_fr_my_vehicle_management_tag, 1));
        list.add(new ShopHomeClassifyBean("我的车队", R.mipmap.ic_fr_my_motorcade_tag, 2));
        list.add(new ShopHomeClassifyBean("评价管理", R.mipmap.ic_fr_my_evaluate_tag, 3));
        list.add(new ShopHomeClassifyBean("运费代收", R.mipmap.ic_fr_my_collection_freight_tag, 4));
        list.add(new ShopHomeClassifyBean("ETC", R.mipmap.ic_fr_my_etc_tag, 5));
        // Optional entries sit between types 5 and 14, so the types stay in ascending order on
        // screen.
        addShopItems(list);
        list.add(new ShopHomeClassifyBean("送达码", R.mipmap.ic_fr_my_code_of_delivery_tag, 14));
        list.add(new ShopHomeClassifyBean("我的协议", R.mipmap.agree_xieyi, 15));
        addCommonItems(list);
        return list;
    }

    /**
     * The captain grid drops the vehicle, evaluation, delivery-code and agreement entries: it
     * holds 3+5+3=11 entries with both flags on, and 6 with neither.
     */
    public static List<ShopHomeClassifyBean> captainItems() {
        List<ShopHomeClassifyBean> list = new ArrayList<>();
        list.add(new ShopHomeClassifyBean("我的车队", R.mipmap.ic_fr_my_motorcade_tag, 2));
        list.add(new ShopHomeClassifyBean("运费代收", R.mipmap.ic_fr_my_collection_freight_tag, 4));
        list.add(new ShopHomeClassifyBean("ETC", R.mipmap.ic_fr_my_etc_tag, 5));
        addShopItems(list);
        addCommonItems(list);
        return list;
    }

    private static void addShopItems(List<ShopHomeClassifyBean> list) {
        // The contains check matches any stored text that holds a 1, for example "1" or "10",
        // while openInsurance below must equal "1" exactly.
        if (SpUtils.getString("openShop").contains("1")) {
            list.add(new ShopHomeClassifyBean("加油加气", R.mipmap.ic_fr_my_refuel_oil_or_gas_tag, 6));
            list.add(new ShopHomeClassifyBean("二手车", R.mipmap.ic_fr_my_second_hand_car_tag, 7));
            list.add(new ShopHomeClassifyBean("优惠券", R.mipmap.hui_quan, 8));
            list.add(new ShopHomeClassifyBean("我的收藏", R.mipmap.ic_fr_my_collection_freight_order_tag, 9));
        }
        // Putting the literal first means a null stored value gives false instead of throwing.
        if ("1".equals(SpUtils.getString("openInsurance"))) {
            list.add(new ShopHomeClassifyBean("车辆保险", R.mipmap.ic_fr_my_legal_tag, 10));
        }
    }

    private static void addCommonItems(List<ShopHomeClassifyBean> list) {
        list.add(new ShopHomeClassifyBean("黑名单", R.mipmap.ic_fr_my_fleet_supply_tag, 11));
        list.add(new ShopHomeClassifyBean("版本更新", R.mipmap.ic_fr_my_update_app_tag, 12));
        list.add(new ShopHomeClassifyBean("用户协议", R.mipmap.ic_fr_my_legal_tag, 13));
    }
}
