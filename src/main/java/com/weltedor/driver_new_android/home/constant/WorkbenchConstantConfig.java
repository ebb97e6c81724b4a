/*
 * Defines the integer ids of the workbench tools and builds the list of tool entries that a
 * workbench displays. getToolsList pairs each added id with a Chinese label and a mipmap icon in a
 * ServiceToolsListDataBean. The list holds 16 entries, and ids 5, 6 and 18 are declared but
 * getToolsList does not add them.
 */
package com.weltedor.driver_new_android.home.constant;

import com.weltedor.driver_new_android.R;
import com.weltedor.tools.bean.ServiceToolsListDataBean;

import java.util.ArrayList;
import java.util.List;

public interface WorkbenchConstantConfig {

    /**
     * The ids are distinct values from 1 to 19. Each is passed as the first constructor argument
     * of a ServiceToolsListDataBean, which is how one list entry can be told apart from another.
     */
    int TOOLS_CERTIFICATE = 1;
    int TOOLS_SIGNATURE_HANDLE_STATE = 2;
    int TOOLS_DRIVING_CERTIFICATE = 3;
    int TOOLS_VEHICLE_MANAGES = 4;
    int TOOLS_BUSINESS_CERTIFICATE = 5;
    int TOOLS_BUSINESS_LICENSE = 6;
    int TOOLS_SEARCH_GOODS = 7;
    int TOOLS_SCAN_CODE = 8;
    int TOOLS_TAKE_ORDER = 9;
    int TOOLS_COMPLETE_ORDER = 10;
    int TOOLS_UPLOAD_WEIGHT_LIST = 11;
    int TOOLS_DRIVER_DELIVERY = 12;
    int TOOLS_WATERMARK_CAMERA = 13;
    int TOOLS_ABNORMAL_ORDER = 14;
    int TOOLS_DRIVER_OLD_CAR = 15;
    int TOOLS_DRIVER_GAS_OIL = 16;
    int TOOLS_COMMON_QUESTIONS = 17;
    /**
     * Deprecated and not added by getToolsList. The number 18 stays taken, and the invoice id uses
     * 19.
     */
    @Deprecated
    int TOOLS_DRIVER_INCOME = 18;
    int TOOLS_INVOICE_APPLY = 19;//开票申请

    /**
     * Creates a new ArrayList on every call, so a caller can sort or trim its copy without
     * changing what later calls return. The order of the add calls is the order of the entries,
     * starting with real-name authentication and ending with invoice application. Each entry's
     * icon is an R.mipmap resource id, so the matching image must exist in the app's resources at
     * build time.
     */
    static List<ServiceToolsListDataBean> getToolsList() {
        List<ServiceToolsListDataBean> serviceToolsBeanList = new ArrayList<>();
        //实名认证
        serviceToolsBeanList.add(new ServiceToolsListDataBean(TOOLS_CERTIFICATE, "实名认证", R.mipmap.ic_name_authentication));
        //手写签章
        serviceToolsBeanList.add(new ServiceToolsListDataBean(TOOLS_SIGNATURE_HANDLE_STATE, "手写签章", R.mipmap.ic_mode_signature_handle_state));
        //资格认证
        serviceToolsBeanList.add(new ServiceToolsListDataBean(TOOLS_DRIVING_CERTIFICATE, "资格认证", R.mipmap.ic_qualification));
        //车辆管理
        serviceToolsBeanList.add(new ServiceToolsListDataBean(TOOLS_VEHICLE_MANAGES, "车辆管理", R.mipmap.ic_fr_my_vehicle_management_tag));
        //我要找货
        serviceToolsBeanList.add(new ServiceToolsListDataBean(TOOLS_SEARCH_GOODS, "我要找货", R.mipmap.ic_search_goods));
        //扫一扫
        serviceToolsBeanList.add(new ServiceToolsListDataBean(TOOLS_SCAN_CODE, "扫一扫", R.mipmap.ic_scan_code));
        //我要接单
        serviceToolsBeanList.add(new ServiceToolsListDataBean(TOOLS_TAKE_ORDER, "我要接单", R.mipmap.ic_take_order_tag));
        //我要送达
        serviceToolsBeanList.add(new ServiceToolsListDataBean(TOOLS_COMPLETE_ORDER, "我要送达", R.mipmap.ic_insurance));
        //上传磅单
        serviceToolsBeanList.add(new ServiceToolsListDataBean(TOOLS_UPLOAD_WEIGHT_LIST, "上传磅单", R.mipmap.ic_ton_table));
        //送达码
        serviceToolsBeanList.add(new ServiceToolsListDataBean(TOOLS_DRIVER_DELIVERY, "送达码", R.mipmap.ic_songdama));
        //水印相机
        serviceToolsBeanList.add(new ServiceToolsListDataBean(TOOLS_WATERMARK_CAMERA, "水印相机", R.mipmap.ic_fr_my_watermark_camera_tag));
        //异常订单
        serviceToolsBeanList.add(new ServiceToolsListDataBean(TOOLS_ABNORMAL_ORDER, "异常订单", R.mipmap.ic_abnormal_order_tag));
        //二手车
        serviceToolsBeanList.add(new ServiceToolsListDataBean(TOOLS_DRIVER_OLD_CAR, "二手车", R.mipmap.ic_fr_my_second_hand_car_tag));
        //加油加气
        serviceToolsBeanList.add(new ServiceToolsListDataBean(TOOLS_DRIVER_GAS_OIL, "加油加气", R.mipmap.ic_fr_my_refuel_oil_or_gas_tag));
        //常见问题
        serviceToolsBeanList.add(new ServiceToolsListDataBean(TOOLS_COMMON_QUESTIONS, "常见问题", R.mipmap.icon_common_question));
        //开票申请
        serviceToolsBeanList.add(new ServiceToolsListDataBean(TOOLS_INVOICE_APPLY, "开票申请", R.mipmap.kaipiao));
        // Always returns the 16-entry list, never null and never empty.
        return serviceToolsBeanList;
    }
}
