/*
 * Builds shop-host requests to zhaoYou/getStationList. The full constructor sends sort order,
 * geohash range, sku, page and a fixed row count, plus a name filter when one is given. The short
 * constructor asks for stations around the location stored in AppConfigData. Province, city, area,
 * tag and coordinate filters are added afterwards through setters that return this for chaining.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import androidx.annotation.IntDef;

import com.weltedor.driver_new_android.mmkv.AppConfigData;
import com.weltedor.driver_new_android.request.ShopHostRequest;
import com.weltedor.tools.util.DataUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GetStationListRequest extends ShopHostRequest {
    public GetStationListRequest(Context context, @OrderCheck int order, int geohashRange, String sku, int page, String name) {
        super(context);
        // order is meant to be one of the constants 1 to 4. OrderCheck has source retention, so
        // nothing checks the value at run time.
        addParam("order", order);
        addParam("geohashRange", geohashRange);
        addParam("sku", sku);
        addParam("page", page);
        // LIMIT's initializer has already run by this point, so 20 rows are requested per page.
        addParam("rows", LIMIT);
        // The cityOrStation filter is skipped whenever DataUtils.isNullString accepts the name.
        if (!DataUtils.isNullString(name)) {
            addParam("cityOrStation", name);
        }
    }

    /**
     * 当前位置附近的油站，由近到远，每页 rows 条（运单列表中插入的油站条目）
     */
    public GetStationListRequest(Context context, int page, int rows) {
        super(context);
        // Uses order 3 and geohash range 1, sends no sku, and takes the page size from the caller
        // instead of LIMIT.
        addParam("order", DISTANCE_N_F);
        addParam("geohashRange", 1);
        addParam("page", page);
        addParam("rows", rows);
        // The stored location is read once, at construction.
        setLatLon(AppConfigData.getLatitude(), AppConfigData.getLongitude());
    }

    @IntDef({PRICE_S_L, PRICE_L_S, DISTANCE_N_F, DISTANCE_F_N})
    @Retention(RetentionPolicy.SOURCE)
    private @interface OrderCheck {

    }

    public static final int PRICE_S_L = 1;
    public static final int PRICE_L_S = 2;
    public static final int DISTANCE_N_F = 3;
    public static final int DISTANCE_F_N = 4;

    public final int LIMIT = 20;

    public GetStationListRequest setProvinceCode(String code) {
        addParam("province", code);
        return this;
    }

    public GetStationListRequest setCityCode(String code) {
        addParam("city", code);
        return this;
    }

    public GetStationListRequest setAreaCode(String code) {
        addParam("area", code);
        return this;
    }

    public GetStationListRequest setPetrolStationsTag(String code) {
        addParam("kw", code);
        return this;
    }

    /**
     * Sends latitude as lat and longitude as lng; latitude is the first parameter.
     */
    public GetStationListRequest setLatLon(double la, double lo) {
        addParam("lat", la);
        addParam("lng", lo);
        return this;
    }

    /**
     * Still adds a distance parameter when called.
     */
    @Deprecated
    public GetStationListRequest setDistance(double distance) {
        addParam("distance", distance);
        return this;
    }

    @Override
    public String getUrl() {
        return "zhaoYou/getStationList";
    }
}
