/*
 * Requests a page of three recommended goods along a route. The query is anchored at the stored
 * location and the given shipper goods id.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.AppConfigData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

import java.text.DecimalFormat;

public class GetRecommendedGoodsRequest extends DriverHostRequest {
    public final int LIMIT = 3;

    public GetRecommendedGoodsRequest(Context context, int page, String goods, String isFleet) {
        super(context);
        // Coordinates are sent as text with exactly four decimal places: for example, a latitude
        // of 31.2 becomes "31.2000".
        DecimalFormat decimalFormat = new DecimalFormat("0.0000");

        addParam("page", page);
        addParam("limit", LIMIT);
        addParam("lat", decimalFormat.format(AppConfigData.getLatitude()));
        addParam("lng", decimalFormat.format(AppConfigData.getLongitude()));
        addParam("shipperGoodsId", goods);
        // isFleet is forwarded unchanged as orderIsFleet.
        addParam("orderIsFleet", isFleet);
    }

    @Override
    public String getUrl() {
        return "tShipperGoods/searchSourcesByRoute";
    }
}
