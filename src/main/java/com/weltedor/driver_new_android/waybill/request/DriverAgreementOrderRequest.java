/*
 * Builds the tOrder/driverAgreementOrder call, which posts an agreement on an order together with
 * car and proxy-driver data. One constructor takes the driver from the signed-in user. The other
 * takes an explicit driverId plus an oil rate and a car id. Setters add an optional load amount,
 * return pictures, a goods picture and destination fields after construction, so a caller sets
 * only the fields it has. The request returns 0 from its retry hook.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class DriverAgreementOrderRequest extends DriverHostRequest {

    public DriverAgreementOrderRequest(Context context, String orderId, String carPlateNumber, String proxyDriverId) {
        super(context);
        // The signed-in user's id; in the other constructor the caller supplies driverId instead.
        addParam("driverId", UserInfoData.getUserId());
        addParam("orderId", orderId);
        addParam("carPlateNumber", carPlateNumber);
        addParam("proxyDriverId", proxyDriverId);
    }

    /**
     * Assigns an existing agreement order to the given driver, car and oil rate (the carrier's
     * assign flow).
     */
    public DriverAgreementOrderRequest(Context context, String driverId, String orderId, String oilRate,
                                       String carId, String carPlateNumber, String proxyDriverId) {
        super(context);
        addParam("driverId", driverId);
        addParam("orderId", orderId);
        addParam("oilRate", oilRate);
        addParam("carId", carId);
        addParam("carPlateNumber", carPlateNumber);
        addParam("proxyDriverId", proxyDriverId);
    }

    public void setLoadAmount(String loadAmount) {
        addParam("loadAmount", loadAmount);
    }

    public void setReturnPic(String returnPic) {
        addParam("returnPic", returnPic);
    }

    public void setDriverReturnPic(String driverReturnPic) {
        addParam("driverReturnPic", driverReturnPic);
    }

    public void setOrderShipperCarGoodsPic(String orderShipperCarGoodsPic) {
        addParam("orderShipperCarGoodsPic", orderShipperCarGoodsPic);
    }

    public void setShipperGoodsToProvince(String province) {
        addParam("shipperGoodsToProvince", province);
    }

    public void setShipperGoodsToCity(String city) {
        addParam("shipperGoodsToCity", city);
    }

    public void setShipperGoodsToArea(String area) {
        addParam("shipperGoodsToArea", area);
    }

    public void setShipperGoodsToAddress(String address) {
        addParam("shipperGoodsToAddress", address);
    }

    /**
     * The key sent is toCode, not a shipperGoodsTo-prefixed name, so the server sees this exact
     * key.
     */
    public void setShipperGoodsToCode(String code) {
        addParam("toCode", code);
    }

    /**
     * Longitude and latitude are passed as doubles, while the other destination fields are
     * strings.
     */
    public void setShipperGoodsToLongitude(double longitude) {
        addParam("shipperGoodsToLongitude", longitude);
    }

    public void setShipperGoodsToLatitude(double latitude) {
        addParam("shipperGoodsToLatitude", latitude);
    }

    @Override
    public String getUrl() {
        return "tOrder/driverAgreementOrder";
    }

    /**
     * Returns 0 from the inherited retry hook, as ArriveOrderRequest and
     * DriverStartNextOrderSplitRequest also do.
     */
    @Override
    public int retryCount() {
        return 0;
    }

}
