/*
 * Request for the tOrder/updateWaybillInfo endpoint on the driver host. The driver id is added at
 * construction from UserInfoData. Each setter adds one named parameter, and the caller chooses
 * which ones by calling them before the request goes out.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

import java.util.List;

/**
 * 提交/修改运单（或分单）的装卸车数、预估吨数及磅单图片。
 * Only the values set before sending are included; picture lists go as comma-joined paths.
 */
public class ModifyWaybillInfoRequest extends DriverHostRequest {

    public ModifyWaybillInfoRequest(Context context) {
        super(context);
        // Read once here, so the id stored at construction time is the one sent.
        addParam("driverId", UserInfoData.getUserId());
    }

    public void setOrderId(String orderId) {
        addParam("orderId", orderId);
    }

    public void setOrderSplitId(String orderSplitId) {
        addParam("orderSplitId", orderSplitId);
    }

    public void setLoadAmount(String loadAmount) {
        addParam("loadAmount", loadAmount);
    }

    public void setUnloadAmount(String unloadAmount) {
        addParam("unloadAmount", unloadAmount);
    }

    public void setAppointmentAmount(String appointmentAmount) {
        addParam("appointmentAmount", appointmentAmount);
    }

    /**
     * 司机（装车）磅单
     */
    public void setDriverReturnPic(List<String> driverReturnPic) {
        // Example: ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg"; an empty list sends an empty string,
        // and a null list makes String.join throw NullPointerException.
        addParam("driverReturnPic", String.join(",", driverReturnPic));
    }

    /**
     * 货主（卸车/结算）磅单
     */
    public void setShipperReturnPic(List<String> shipperReturnPic) {
        addParam("shipperReturnPic", String.join(",", shipperReturnPic));
    }

    /**
     * @param changeType false for an inline save of one split's amounts
     */
    public void setChangeType(boolean changeType) {
        // Sent as a number: true gives 1, false gives 0.
        addParam("changeType", changeType ? 1 : 0);
    }

    @Override
    public String getUrl() {
        return "tOrder/updateWaybillInfo";
    }
}
