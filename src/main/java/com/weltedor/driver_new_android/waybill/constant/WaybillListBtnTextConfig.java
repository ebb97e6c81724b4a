/*
 * Holds the display labels of waybill list buttons as interface string constants. List code can
 * then show or compare one shared spelling of each label.
 */
package com.weltedor.driver_new_android.waybill.constant;

public interface WaybillListBtnTextConfig {

    String TEXT_CANCEL_ORDER = "取消运单";

    String TEXT_CONTACT_DRIVER = "联系司机";

    String TEXT_ACCEPT_THE_ORDER = "待签协议";

    String TEXT_EVALUATE = "评价";

    String TEXT_CONFIRMED_DELIVERY = "确认送达";

    String TEXT_PUNCH_IN_TO_OPEN_THE_NEXT_ONE = "打卡开启下趟";

    String TEXT_OPEN_NEXT_TRIP = "开启下趟运输";

    String TEXT_END_THIS_DAY_OF_SHIPPING = "结束本天运输";

    String TEXT_UPLOAD_TICKET = "上传磅单";
}
