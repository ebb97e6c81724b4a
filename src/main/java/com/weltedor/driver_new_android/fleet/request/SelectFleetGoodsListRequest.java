/*
 * Builds a paged query for the fleet goods hall. The constructor sets the captain id, the page
 * index, a page size of 20 and fixed state filters. Chained setters can then add optional route,
 * vehicle and goods id filters before the request is sent.
 */
package com.weltedor.driver_new_android.fleet.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 车队货源大厅
 *
 */

public class SelectFleetGoodsListRequest extends DriverHostRequest {
    /**
     * This page size is sent as limit with every query; with it, page 3 asks for items 41 to 60 if
     * the server counts pages from 1.
     */
    public final int LIMIT = 20;
    public SelectFleetGoodsListRequest(Context context, String captainId, int pageIndex){
        super(context);
        addParam("captainId", captainId);
        // state is fixed to "1" and goodsState to an empty string, and no constructor argument
        // changes either of them.
        addParam("state", "1");
        addParam("goodsState", "");
        addParam("limit", LIMIT);
        addParam("pageIndex", pageIndex);
    }

    /**
     * Each setter adds one filter and returns this, so calls chain. A setter that is never called
     * sends no key for its filter.
     */
    public SelectFleetGoodsListRequest setFromProvince(String fromProvince) {
        addParam("fromProvince", fromProvince);
        return this;
    }

    public SelectFleetGoodsListRequest setFromCity(String fromCity) {
        addParam("fromCity", fromCity);
        return this;
    }
    public SelectFleetGoodsListRequest setFromArea(String fromArea) {
        addParam("fromArea", fromArea);
        return this;
    }

    public SelectFleetGoodsListRequest setToProvince(String toProvince) {
        addParam("toProvince", toProvince);
        return this;
    }

    public SelectFleetGoodsListRequest setToCity(String toCity) {
        addParam("toCity", toCity);
        return this;
    }
    public SelectFleetGoodsListRequest setToArea(String toArea) {
        addParam("toArea", toArea);
        return this;
    }
    public SelectFleetGoodsListRequest setNeedCarLength(String car) {
        addParam("needCarLength", car);
        return this;
    }
    public SelectFleetGoodsListRequest setNeedCarModel(String carModel) {
        addParam("needCarModel", carModel);
        return this;
    }
    public SelectFleetGoodsListRequest setShipperGoodsId(String shipperGoodsId) {
        addParam("shipperGoodsId", shipperGoodsId);
        return this;
    }

    @Override
    public String getUrl() {
        return "tFleetGoods/selectFleetGoodsList";
    }

}
