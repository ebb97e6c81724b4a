/*
 * Builds a paged charging station list request in which sort order, fuel type and page are
 * required, while search text, brand, region and coordinates are optional. Region and position are
 * added through chained setters before the request is sent.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import androidx.annotation.IntDef;

import com.weltedor.driver_new_android.request.ShopHostRequest;
import com.weltedor.tools.util.DataUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GetChargingStationListRequest extends ShopHostRequest {
    /**
     * Source-only annotation that lets lint limit the order argument to the four constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PRICE_S_L, PRICE_L_S, DISTANCE_N_F, DISTANCE_F_N})
    private @interface OrderCheck {
    }

    public static final int PRICE_S_L = 1;//价格由低到高
    public static final int PRICE_L_S = 2;//价格由高到低
    public static final int DISTANCE_N_F = 3;//距离由近到远
    public static final int DISTANCE_F_N = 4;//距离由远到近

    /**
     * Sent as rows on every page request.
     */
    private static final int LIMIT = 20;

    public GetChargingStationListRequest(Context context, @OrderCheck int order, int pageSize, int brandType, int oilType, int pageIndex, String searchKey) {
        super(context);
        addParam("order", order);
        addParam("oilType", oilType);
        addParam("page", pageIndex);
        addParam("rows", LIMIT);
        // Search text and brand filter are sent only when set; a brandType of -1 leaves
        // stationType out.
        if (!DataUtils.isNullString(searchKey)) {
            addParam("cityOrStation", searchKey);
        }
        if (brandType != -1) {
            addParam("stationType", brandType);
        }
    }

    /**
     * Each setter adds one key and returns this, so calls can be chained.
     */
    public GetChargingStationListRequest setProvinceCode(String provinceCode) {
        addParam("province", provinceCode);
        return this;
    }

    public GetChargingStationListRequest setCityCode(String cityCode) {
        addParam("city", cityCode);
        return this;
    }

    public GetChargingStationListRequest setAreaCode(String areaCode) {
        addParam("area", areaCode);
        return this;
    }

    public GetChargingStationListRequest setLatLon(double lat, double lon) {
        addParam("lat", lat);
        addParam("lng", lon);
        return this;
    }

    /**
     * Uses the same lat and lng keys as the double overload, for coordinates already held as
     * strings.
     */
    public GetChargingStationListRequest setLatLon(String lat, String lon) {
        addParam("lat", lat);
        addParam("lng", lon);
        return this;
    }

    @Override
    public String getUrl() {
        return "sChargingStation/getStationList";
    }
}
