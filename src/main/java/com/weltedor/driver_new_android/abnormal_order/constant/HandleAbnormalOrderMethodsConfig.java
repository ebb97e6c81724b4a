/*
 * Defines the string keys for each way of handling an abnormal order and builds the list of
 * entries shown for them, each pairing a key with a title, a description and an action label.
 * getList creates a new list on every call, always in the same order of five entries.
 */
package com.weltedor.driver_new_android.abnormal_order.constant;

import com.weltedor.driver_new_android.abnormal_order.bean.HandleAbnormalOrderListDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理异常订单方式配置类
 */
public interface HandleAbnormalOrderMethodsConfig {
    String METHOD_UPLOAD_ORDER_INFO = "uploadOrderInfo";
    String METHOD_RECORDING_PROOF_MATERIALS = "recordingProofMaterials";
    String METHOD_UPLOAD_DRIVER_INFO = "uploadDriverInfo";
    String METHOD_UPLOAD_CAR_INFO = "uploadCarInfo";
    String METHOD_CONTACT_SERVICE = "contactService";

    static List<HandleAbnormalOrderListDataBean> getList() {
        List<HandleAbnormalOrderListDataBean> list = new ArrayList<>();
        list.add(new HandleAbnormalOrderListDataBean(METHOD_UPLOAD_ORDER_INFO, "修改磅单以及装卸车数", "用于处理磅单异常和装卸车异常", "去处理"));
        list.add(new HandleAbnormalOrderListDataBean(METHOD_RECORDING_PROOF_MATERIALS, "上传录音证明", "用于处理轨迹异常、停留时间过长和装卸车点异常", "去上传"));
        list.add(new HandleAbnormalOrderListDataBean(METHOD_UPLOAD_DRIVER_INFO, "更新驾驶员信息", "用于处理驾驶员资质信息异常（如证件过期或证件信息不符）", "去处理"));
        // This is the only entry built with the six-argument constructor: it adds an extra note
        // telling the driver to contact the carrier and then re-check, plus a true flag.
        list.add(new HandleAbnormalOrderListDataBean(METHOD_UPLOAD_CAR_INFO, "更新车辆信息", "用于处理车辆资质信息异常（如证件过期或证件信息不符）", "* 驾驶员角色无法直接处理车辆相关异常，请联系对应承运人进行处理，承运人处理完成后，请点击右侧“重新检测”按钮重新检测", "去联系", true));
        list.add(new HandleAbnormalOrderListDataBean(METHOD_CONTACT_SERVICE, "其他异常", "未知或其他异常，请联系客服询问解决", "去联系"));
        return list;
    }
}
