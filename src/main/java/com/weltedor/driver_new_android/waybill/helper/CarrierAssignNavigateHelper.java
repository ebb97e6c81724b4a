/*
 * Decides the unload address for a carrier assignment, copies it into the agreement request, picks
 * the goods source code and routes the screen once the assignment is done.
 * validateUnloadAddressForAssign and applyUnloadAddressToRequest both rely on
 * resolveUnloadAddressParams, which applies needsUnloadAddressForAgreement, so only transport type
 * 7 ever carries an unload address. After the assignment, redirectAfterCarrierAssign sends the
 * user to the waybill tab or to OrderConfirmationActivity, and it finishes the current activity on
 * every path that has an order id. All methods are static and share no state.
 */
package com.weltedor.driver_new_android.waybill.helper;

import android.os.Bundle;

import com.weltedor.driver_new_android.authentication.bean.CarInfoDataBean;
import com.weltedor.driver_new_android.home.fragment.DriverWaybillFragment;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.waybill.activity.OrderConfirmationActivity;
import com.weltedor.driver_new_android.waybill.bean.DriverTakeOrderDataBean;
import com.weltedor.driver_new_android.waybill.bean.GroupAddressBean;
import com.weltedor.driver_new_android.waybill.bean.OrderAgreementDataBean;
import com.weltedor.driver_new_android.waybill.request.DriverAcrSetDriverRequest;
import com.weltedor.driver_new_android.waybill.request.DriverAgreementOrderRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.eventbus.ChangeMainTabEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 承运商指派（常规 / 新货源）后的跳转分流
 */
public final class CarrierAssignNavigateHelper {

    /**
     * Private constructor keeps this a static-only helper that cannot be instantiated from
     * outside.
     */
    private CarrierAssignNavigateHelper() {
    }

    /**
     * 卸货地校验：仅需卸货地时校验；provincialCity 为 1 时可回退到合同中的卸货地，否则需有编码与省份
     */
    public static boolean validateUnloadAddressForAssign(GroupAddressBean groupAddressBean, int shipperGoodsTransportType,
                                                         int provincialCity, OrderAgreementDataBean orderAgreementDataBean) {
        // Transport types other than 7 need no unload address, so they pass whatever the address
        // holds.
        if (!needsUnloadAddressForAgreement(shipperGoodsTransportType)) {
            return true;
        }
        // With provincialCity 1, a missing or partial picked address is accepted if the agreement
        // supplies a province. For example, a null groupAddressBean with an agreement province
        // passes. This still fails when the agreement's own transport type is not 7.
        if (provincialCity == 1) {
            return resolveUnloadAddressParams(groupAddressBean, orderAgreementDataBean) != null;
        }
        // In every other case the picked address alone must have both a code and a province, and
        // the agreement is not consulted.
        return groupAddressBean != null
                && !DataUtils.isNullString(groupAddressBean.getToCode())
                && !DataUtils.isNullString(groupAddressBean.getToProvince());
    }

    /**
     * 解析卸货地：优先使用传入的地址（需有编码与省份），否则取合同中的卸货地
     */
    public static GroupAddressBean resolveUnloadAddressParams(GroupAddressBean groupAddressBean,
                                                             OrderAgreementDataBean orderAgreementDataBean) {
        // The agreement's own transport type is checked first, so a non-7 agreement yields null
        // even when a complete address is passed. A null agreement skips this check.
        if (orderAgreementDataBean != null
                && !needsUnloadAddressForAgreement(orderAgreementDataBean.getShipperGoodsTransportType())) {
            return null;
        }
        // The picked address wins only when it has both a code and a province. A code without a
        // province falls through to the agreement.
        if (groupAddressBean != null
                && !DataUtils.isNullString(groupAddressBean.getToCode())
                && !DataUtils.isNullString(groupAddressBean.getToProvince())) {
            return groupAddressBean;
        }
        // The fallback needs only the agreement's province. City, area, street address, code and
        // coordinates are copied as they are and may be empty.
        if (orderAgreementDataBean != null && !DataUtils.isNullString(orderAgreementDataBean.getShipperGoodsToProvince())) {
            GroupAddressBean convertGroupAddressBean = new GroupAddressBean();
            convertGroupAddressBean.setToProvince(orderAgreementDataBean.getShipperGoodsToProvince());
            convertGroupAddressBean.setToCity(orderAgreementDataBean.getShipperGoodsToCity());
            convertGroupAddressBean.setToArea(orderAgreementDataBean.getShipperGoodsToArea());
            convertGroupAddressBean.setToAddress(orderAgreementDataBean.getShipperGoodsToAddress());
            convertGroupAddressBean.setToCode(orderAgreementDataBean.getOrderToCode());
            convertGroupAddressBean.setToLongitude(orderAgreementDataBean.getToLng());
            convertGroupAddressBean.setToLatitude(orderAgreementDataBean.getToLat());
            return convertGroupAddressBean;
        }
        return null;
    }

    /**
     * Copies the resolved address into the request's shipper-goods destination fields. When
     * nothing resolves, the request is left exactly as it was.
     */
    public static void applyUnloadAddressToRequest(DriverAgreementOrderRequest request, GroupAddressBean groupAddressBean,
                                                   OrderAgreementDataBean orderAgreementDataBean) {
        GroupAddressBean unloadAddressBean = resolveUnloadAddressParams(groupAddressBean, orderAgreementDataBean);
        if (unloadAddressBean == null) {
            return;
        }
        request.setShipperGoodsToProvince(unloadAddressBean.getToProvince());
        request.setShipperGoodsToCity(unloadAddressBean.getToCity());
        request.setShipperGoodsToArea(unloadAddressBean.getToArea());
        request.setShipperGoodsToAddress(unloadAddressBean.getToAddress());
        request.setShipperGoodsToCode(unloadAddressBean.getToCode());
        request.setShipperGoodsToLatitude(unloadAddressBean.getToLatitude());
        request.setShipperGoodsToLongitude(unloadAddressBean.getToLongitude());
    }

    /**
     * Builds the request for an order that already exists. Unlike the new-goods variant, it also
     * carries userId and the goods source code.
     */
    public static DriverAgreementOrderRequest buildExistingOrderAssignRequest(BaseActivity activity, String orderId,
                                                                              String companyDriverId, String driverUserId,
                                                                              String internationalCarId, String userId,
                                                                              String goodsSourceCode) {
        return new DriverAgreementOrderRequest(activity, orderId, companyDriverId, driverUserId,
                internationalCarId, userId, goodsSourceCode);
    }

    public static DriverAcrSetDriverRequest buildNewGoodsAssignRequest(BaseActivity activity, String orderId,
                                                                       String companyDriverId, String driverUserId,
                                                                       String internationalCarId) {
        return new DriverAcrSetDriverRequest(activity, orderId, companyDriverId, driverUserId, internationalCarId);
    }

    public static void redirectAfterCarrierAssign(BaseActivity activity, String orderId,
                                                  String shipperGoodsTransportType, String orderType,
                                                  String driverUserId, String goodsSourceCode) {
        // An empty order id stops here with a warning and leaves the activity open.
        if (DataUtils.isNullString(orderId)) {
            ToastUtils.show(Mode.WARN, "订单信息异常");
            return;
        }
        // When the assigned driver is not the logged-in user, the main screen switches to the
        // waybill tab at page 0 instead of opening confirmation.
        if (!UserInfoData.getUserId().equals(driverUserId)) {
            Bundle bundle = new Bundle();
            bundle.putInt("page", 0);
            EventBus.getDefault().post(new ChangeMainTabEvent(DriverWaybillFragment.class, bundle));
            activity.finish();
            return;
        }
        // Transport type arrives as a string here, so "7" is the same case that
        // needsUnloadAddressForAgreement tests as the int 7.
        if ("7".equals(shipperGoodsTransportType)) {
            OrderConfirmationActivity.start(activity, orderId, goodsSourceCode);
            activity.finish();
            return;
        }
        // Both branches start the same confirmation screen, so orderType does not change the
        // destination.
        if ("1".equals(orderType)) {
            OrderConfirmationActivity.start(activity, orderId, goodsSourceCode);
        } else {
            OrderConfirmationActivity.start(activity, orderId, goodsSourceCode);
        }
        activity.finish();
    }

    /**
     * Maps the take-order bean's transport type and isManyTime fields onto the string parameters.
     * dataBean is dereferenced directly, so it must not be null.
     */
    public static void redirectAfterCarrierAssign(BaseActivity activity, DriverTakeOrderDataBean.DataBean dataBean,
                                                  String driverUserId, String goodsSourceCode) {
        redirectAfterCarrierAssign(activity, dataBean.getOrderId(), dataBean.getTransportType(),
                dataBean.getIsManyTime(), driverUserId, goodsSourceCode);
    }

    /**
     * 统一解析货源编码：取第一个非空值（去首尾空格），都为空时返回空串
     */
    public static String resolveGoodsSourceCode(String... candidates) {
        // A null varargs array, such as a single null cast to String[], yields an empty string.
        if (candidates == null) {
            return "";
        }
        // Candidate order is priority order: (null, " AB1 ", "X") returns "AB1", trimmed.
        for (String candidate : candidates) {
            if (!DataUtils.isNullString(candidate)) {
                return candidate.trim();
            }
        }
        return "";
    }

    /**
     * Returns the trimmed fallback, or an empty string when the fallback is blank.
     */
    public static String resolveGoodsSourceCode(CarInfoDataBean carInfoDataBean, String fallbackGoodsSourceCode) {
        return resolveGoodsSourceCode(fallbackGoodsSourceCode);
    }

    public static String resolveGoodsSourceCodeFromOrder(OrderAgreementDataBean orderAgreementDataBean,
                                                         String fallbackGoodsSourceCode) {
        // Without an agreement, only the fallback is considered.
        if (orderAgreementDataBean == null) {
            return resolveGoodsSourceCode(fallbackGoodsSourceCode);
        }
        // The caller's fallback takes priority. The agreement's code is used only when the
        // fallback is blank.
        return resolveGoodsSourceCode(fallbackGoodsSourceCode, orderAgreementDataBean.getGoodsSourceCode());
    }

    /** 仅运输类型 7 需要卸货地 */
    public static boolean needsUnloadAddressForAgreement(int shipperGoodsTransportType) {
        return shipperGoodsTransportType == 7;
    }

    /** 预留分流规则：当前始终返回 false */
    public static boolean shouldAssignViaExistingOrder(String orderType) {
        return false;
    }
}
