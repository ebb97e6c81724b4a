/*
 * Builds shop-host requests to zhaoYou/getRefuelInfo in three shapes. They are: by station, order
 * and fuel number; by station, platform and plate; or the latter plus oil type, fuel number and
 * location. Extras such as gun, amount or coupon are added after construction through setters that
 * return this.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

public class GetRefuelInfoRequest extends ShopHostRequest {
    public GetRefuelInfoRequest(Context context, String stationId, String orderNum, String fuelNo) {
        super(context);
        addParam("stationId", stationId);
        addParam("orderNum", orderNum);
        addParam("fuelNo", fuelNo);
    }

    /**
     * 充电站核销：按结算卡的供应商和车牌申请核销码信息
     */
    public GetRefuelInfoRequest(Context context, String stationId, int platformId, String carPlateNum) {
        super(context);
        addParam("stationId", stationId);
        addParam("platformId", platformId);
        addParam("carPlateNum", carPlateNum);
    }

    /**
     * 油气站核销：按结算卡的供应商和车牌、所选油品及当前位置申请核销码信息
     */
    public GetRefuelInfoRequest(Context context, String stationId, int platformId, String carPlateNum, int oilType, String fuelNo, double lat, double lng) {
        // Reuses the platform constructor for stationId, platformId and carPlateNum, then adds the
        // oil and location fields on top.
        this(context, stationId, platformId, carPlateNum);
        addParam("oilType", oilType);
        addParam("fuelNo", fuelNo);
        addParam("lat", lat);
        addParam("lng", lng);
    }

    /**
     * 高灯油站核销：所选油枪号和加油金额
     */
    public GetRefuelInfoRequest setGaoDengInfo(String oilGunNo, String amount) {
        // Both values are passed through as strings, so the amount's formatting is up to the
        // caller.
        addParam("oilGunNo", oilGunNo);
        addParam("amount", amount);
        return this;
    }

    /**
     * 可抵扣的优惠券id；null 时不传
     */
    public GetRefuelInfoRequest setCouponId(Long couponId) {
        if (couponId != null) {
            addParam("couponId", couponId);
        }
        return this;
    }

    @Override
    public String getUrl() {
        return "zhaoYou/getRefuelInfo";
    }
}
/*
stationId	String	站的ID
orderNum	String	订单号
fuelNo	String	商品编号
* */
