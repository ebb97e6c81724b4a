/*
 * Builds the paged query for the goods hall. The constructor fixes the page, a page size of 20,
 * the stored location and the sort type, and chained setters then add optional filters. Every
 * setter returns this and adds nothing when its input is blank, so only the filters the caller
 * fills in reach the request. Location filters use keys prefixed shipperGoodsForm and
 * shipperGoodsTo. The setters may run in any order after construction.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.AppConfigData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.tools.util.DataUtils;

import java.text.DecimalFormat;

/**
 * 货源大厅获取
 */
public class GetShipperGoodsRequest extends DriverHostRequest {
    public final int LIMIT = 20;

    public GetShipperGoodsRequest(Context context, int page, int orderByType) {
        super(context);
        // Four decimal places are kept: for example, a longitude of 121.47373 is sent as
        // "121.4737".
        DecimalFormat decimalFormat = new DecimalFormat("0.0000");

        addParam("page", page);
        addParam("limit", LIMIT);
        addParam("lat", decimalFormat.format(AppConfigData.getLatitude()));
        addParam("lng", decimalFormat.format(AppConfigData.getLongitude()));
        // orderByType is forwarded as given, with no range check.
        addParam("orderByType", orderByType);
    }

    public GetShipperGoodsRequest setShipperGoodsId(String shipperGoodsId) {
        if (DataUtils.isNullString(shipperGoodsId))
            return this;
        addParam("shipperGoodsId", shipperGoodsId);
        return this;
    }

   /**
    * Distance stays a string and is forwarded without parsing.
    */
   public GetShipperGoodsRequest setDistance(String distance) {
        if (DataUtils.isNullString(distance))
            return this;
        addParam("distance", distance);
        return this;
    }

    public GetShipperGoodsRequest setFromProvince(String fromProvince) {
        if (DataUtils.isNullString(fromProvince))
            return this;
        addParam("shipperGoodsFormProvince", fromProvince);
        return this;
    }

    public GetShipperGoodsRequest setFromCity(String fromCity) {
        if (DataUtils.isNullString(fromCity))
            return this;
        addParam("shipperGoodsFormCity", fromCity);
        return this;
    }

    public GetShipperGoodsRequest setFromArea(String fromArea) {
        if (DataUtils.isNullString(fromArea))
            return this;
        addParam("shipperGoodsFormArea", fromArea);
        return this;
    }

    public GetShipperGoodsRequest setToProvince(String toProvince) {
        if (DataUtils.isNullString(toProvince))
            return this;
        addParam("shipperGoodsToProvince", toProvince);
        return this;
    }

    public GetShipperGoodsRequest setToCity(String toCity) {
        if (DataUtils.isNullString(toCity))
            return this;
        addParam("shipperGoodsToCity", toCity);
        return this;
    }

    public GetShipperGoodsRequest setToArea(String toArea) {
        if (DataUtils.isNullString(toArea))
            return this;
        addParam("shipperGoodsToArea", toArea);
        return this;
    }

    /**
     * The label 全部 counts as no filter, just like a blank value, so no vehicle type key is added
     * for it.
     */
    public GetShipperGoodsRequest setVehicleType(String vehicleType) {
        if (DataUtils.isNullString(vehicleType))
            return this;
        if ("全部".equals(vehicleType))
            return this;
        addParam("shipperGoodsVehicleType", vehicleType);
        return this;
    }

    public GetShipperGoodsRequest setNeedCarLength(String needCarLength) {
        if (DataUtils.isNullString(needCarLength))
            return this;
        addParam("shipperGoodsNeedCarLength", needCarLength);
        return this;
    }

    public GetShipperGoodsRequest setNeedCarModel(String needCarModel) {
        if (DataUtils.isNullString(needCarModel))
            return this;
        addParam("shipperGoodsNeedCarModel", needCarModel);
        return this;
    }

    /**
     * 0只看手动  1只看一键
     */
    public GetShipperGoodsRequest setIsAuto(int autoOrder) {
        // A negative value leaves the parameter out. Zero sends 0, and any positive value is
        // reduced to 1: for example, 5 sends isAuto=1.
        if (autoOrder < 0)
            return this;
        addParam("isAuto", autoOrder > 0 ? 1 : 0);
        return this;
    }

    @Override
    public String getUrl() {
        return "tShipperGoods/getShipperGoods";
    }
}
