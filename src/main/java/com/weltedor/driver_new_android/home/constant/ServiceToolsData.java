/*
 * Builds, per user role, the list of service tool entries for drivers, fleet captains and
 * receivers. Each entry pairs one of the integer tool ids declared here with a label and an icon
 * resource, so code handling a tapped entry can compare the id rather than the label. The three
 * methods share no state, and each call returns a fresh list.
 */
package com.weltedor.driver_new_android.home.constant;

import com.weltedor.driver_new_android.R;
import com.weltedor.tools.bean.ServiceToolsListDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * desc  : 工具的数据文件
 */
public class ServiceToolsData {

    /** ETC */
    public static final int TOOLS_DRIVER_ETC = 6;

    /** 加油加气 */
    public static final int TOOLS_DRIVER_GAS_OIL = 7;

    /** 旧车专区 */
    public static final int TOOLS_DRIVER_OLD_CAR = 8;

    /** 我的优惠券 */
    public static final int TOOLS_DISCOUNT_COUPON = 9;

    /** 我的收藏 */
    public static final int TOOLS_MY_COLLECTION = 10;

    /** 我的保险 */
    public static final int TOOLS_INSURANCE = 11;

    /** 黑名单 */
    public static final int TOOLS_BLACKLIST = 12;

    /** 版本更新 */
    public static final int TOOLS_UPDATE_APP = 13;

    /** 法律公告 */
    public static final int TOOLS_LEGAL = 14;

    /** 司机送达码 */
    public static final int TOOLS_DRIVER_DELIVERY = 15;

    /** 车辆管理 */
    public static final int TOOLS_DRIVER_CAR_MANAGEMENT = 1;

    /** 我的车队 */
    public static final int TOOLS_MY_CAR_FLEET = 2;

    /** 评价管理 */
    public static final int TOOLS_MANAGE_EVALUATE = 3;

    /** 运费代收 */
    public static final int TOOLS_FREIGHT_COLLECTION = 4;

    /** 代收运单 */
    public static final int TOOLS_FREIGHT_COLLECTION_ORDER = 5;

    /** 车队货源 */
    public static final int TOOLS_FLEET_SUPPLY = 16;

    /** 水印相机 */
    public static final int TOOLS_WATERMARK_CAMERA = 17;

    /**
     * 获取司机服务工具列表集合
     */
    public static List<ServiceToolsListDataBean> getDriverServiceToolsList() {
        // Driver list, eleven entries; the list order follows the add calls below, so moving a
        // line moves that entry. A new ArrayList is built on each call, so a caller may add,
        // remove or reorder items without affecting later results.
        List<ServiceToolsListDataBean> list = new ArrayList<>();
        list.add(new ServiceToolsListDataBean(TOOLS_DRIVER_CAR_MANAGEMENT, "车辆管理", R.mipmap.ic_fr_my_vehicle_management_tag));
        list.add(new ServiceToolsListDataBean(TOOLS_MY_CAR_FLEET, "我的车队", R.mipmap.ic_fr_my_motorcade_tag));
        list.add(new ServiceToolsListDataBean(TOOLS_MANAGE_EVALUATE, "评价管理", R.mipmap.ic_fr_my_evaluate_tag));
        // ETC is fourth here but second in the captain list, so the same tool id can sit at a
        // different position for each role.
        list.add(new ServiceToolsListDataBean(TOOLS_DRIVER_ETC, "ETC", R.mipmap.ic_fr_my_etc_tag));
        list.add(new ServiceToolsListDataBean(TOOLS_FREIGHT_COLLECTION, "运费代收", R.mipmap.ic_fr_my_collection_freight_tag));
        list.add(new ServiceToolsListDataBean(TOOLS_FREIGHT_COLLECTION_ORDER, "代收运单", R.mipmap.ic_fr_my_collection_freight_order_tag));
        list.add(new ServiceToolsListDataBean(TOOLS_DRIVER_GAS_OIL, "加油加气", R.mipmap.ic_fr_my_refuel_oil_or_gas_tag));
        list.add(new ServiceToolsListDataBean(TOOLS_UPDATE_APP, "版本更新", R.mipmap.ic_fr_my_update_app_tag));
        list.add(new ServiceToolsListDataBean(TOOLS_LEGAL, "法律公告", R.mipmap.ic_fr_my_legal_tag));
        list.add(new ServiceToolsListDataBean(TOOLS_DRIVER_DELIVERY, "送达码", R.mipmap.ic_fr_my_code_of_delivery_tag));
        // TOOLS_WATERMARK_CAMERA is offered only in the driver list.
        list.add(new ServiceToolsListDataBean(TOOLS_WATERMARK_CAMERA, "水印相机", R.mipmap.ic_fr_my_watermark_camera_tag));
        return list;
    }

    /**
     * 获取车队长服务工具列表集合
     */
    public static List<ServiceToolsListDataBean> getCaptainServiceToolsList() {
        // Captain list, six entries; five of them (fleet, ETC, fuel, update, legal) reuse the
        // driver entries' ids, labels and icons, and TOOLS_FLEET_SUPPLY appears in no other list.
        List<ServiceToolsListDataBean> list = new ArrayList<>();
        list.add(new ServiceToolsListDataBean(TOOLS_MY_CAR_FLEET, "我的车队", R.mipmap.ic_fr_my_motorcade_tag));
        list.add(new ServiceToolsListDataBean(TOOLS_DRIVER_ETC, "ETC", R.mipmap.ic_fr_my_etc_tag));
        list.add(new ServiceToolsListDataBean(TOOLS_DRIVER_GAS_OIL, "加油加气", R.mipmap.ic_fr_my_refuel_oil_or_gas_tag));
        list.add(new ServiceToolsListDataBean(TOOLS_UPDATE_APP, "版本更新", R.mipmap.ic_fr_my_update_app_tag));
        list.add(new ServiceToolsListDataBean(TOOLS_LEGAL, "法律公告", R.mipmap.ic_fr_my_legal_tag));
        list.add(new ServiceToolsListDataBean(TOOLS_FLEET_SUPPLY, "车队货源", R.mipmap.ic_fr_my_fleet_supply_tag));
        return list;
    }

    /**
     * 获取收货人服务工具列表集合
     */
    public static List<ServiceToolsListDataBean> getReceiverServiceToolsList() {
        // Receiver list, four entries: the two freight collection tools plus update and legal, the
        // last two being present in all three lists.
        List<ServiceToolsListDataBean> list = new ArrayList<>();
        list.add(new ServiceToolsListDataBean(TOOLS_FREIGHT_COLLECTION, "运费代收", R.mipmap.ic_fr_my_collection_freight_tag));
        list.add(new ServiceToolsListDataBean(TOOLS_FREIGHT_COLLECTION_ORDER, "代收运单", R.mipmap.ic_fr_my_collection_freight_order_tag));
        list.add(new ServiceToolsListDataBean(TOOLS_UPDATE_APP, "版本更新", R.mipmap.ic_fr_my_update_app_tag));
        list.add(new ServiceToolsListDataBean(TOOLS_LEGAL, "法律公告", R.mipmap.ic_fr_my_legal_tag));
        return list;
    }

}
