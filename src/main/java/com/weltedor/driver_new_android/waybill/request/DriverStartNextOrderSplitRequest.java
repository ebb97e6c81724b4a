/*
 * Starts the next split of an order through tOrder/driverStartNextOrderSplit. The constructor adds
 * only orderId. Optional setters add the destination province, city, area, address, code,
 * longitude and latitude, using the same keys as DriverAgreementOrderRequest. Its retry hook
 * returns 0.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class DriverStartNextOrderSplitRequest extends DriverHostRequest {

    public DriverStartNextOrderSplitRequest(Context context, String orderId) {
        super(context);
        addParam("orderId", orderId);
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
     * Sent under the key toCode, matching DriverAgreementOrderRequest.
     */
    public void setShipperGoodsToCode(String code) {
        addParam("toCode", code);
    }

    public void setShipperGoodsToLongitude(double longitude) {
        addParam("shipperGoodsToLongitude", longitude);
    }

    public void setShipperGoodsToLatitude(double latitude) {
        addParam("shipperGoodsToLatitude", latitude);
    }

    @Override
    public String getUrl() {
        return "tOrder/driverStartNextOrderSplit";
    }

    @Override
    public int retryCount() {
        return 0;
    }

}
