package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

public class GetRefuelInfoRequest extends ShopHostRequest {
    /**
     * stationId is the station, orderNum the order number and fuelNo the product number. All are
     * sent unchecked.
     */
    public GetRefuelInfoRequest(Context context, String stationId, String orderNum, String fuelNo) {
        super(context);
        addParam("stationId", stationId);
        addParam("orderNum", orderNum);
        addParam("fuelNo", fuelNo);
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
