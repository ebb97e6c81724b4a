/*
 * Builds the paged, filterable query for the carrier's goods-source list. The constructor fixes
 * user, page, page size and stateType; each chained setter then adds its filter or removes the
 * key. Inputs that DataUtils.isNullString calls empty remove the filter instead of sending a
 * blank, so a setter called again with an empty value clears what an earlier call set.
 */
package com.weltedor.driver_new_android.carrier.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.tools.util.DataUtils;

public class CarrierSourceListRequest extends DriverHostRequest {
    /**
     * Page size of 10 sent as "limit"; also readable by callers as a public field.
     */
    public final int LIMIT = 10;

    public CarrierSourceListRequest(Context context, int type, int page) {
        super(context);
        addParam("userId", UserInfoData.getUserId());//登陆的用户id
        // Paging here uses the key "pageIndex", while other list requests in this package use
        // "page" or "pageNum".
        addParam("pageIndex", page);//页数
        addParam("limit", LIMIT);//每页的数量
        addParam("stateType", type);//查询数据的状态类型
    }

    /**
     * 设置运单状态（0：未认领）
     *
     * @param type 运单状态类型，2：全部
     */
    public CarrierSourceListRequest setShipperGoodsStateType(int type) {
        // Clamps type into 0..3 first, then 2 means all and drops the key: -4 becomes 0 and is
        // sent, 9 becomes 3 and is sent, 2 sends nothing.
        if (type < 0) {
            type = 0;
        }
        if (type > 3) {
            type = 3;
        }
        if (type == 2) {
            removeParam("shipperGoodsStateType");
        } else {
            addParam("shipperGoodsStateType", type);
        }
        return this;
    }

    /**
     * 设置货品起始省
     */
    public CarrierSourceListRequest setShipperGoodsFormProvince(String startProv) {
        // Start and destination filters are split into province, city and area keys, each set or
        // cleared on its own, so clearing the province leaves a city set earlier in place.
        if (DataUtils.isNullString(startProv)) {
            removeParam("shipperGoodsFormProvince");
        } else {
            addParam("shipperGoodsFormProvince", startProv);
        }
        return this;
    }

    /**
     * 设置货源编号
     */
    public CarrierSourceListRequest setGoodsSourceCode(String goodsSourceCode) {
        // The goods source code travels under the key "actualCarrierGoodsId", not a key named
        // after this setter.
        if (DataUtils.isNullString(goodsSourceCode)) {
            removeParam("actualCarrierGoodsId");
        } else {
            addParam("actualCarrierGoodsId", goodsSourceCode);
        }
        return this;
    }

    /**
     * 设置货品起始市
     */
    public CarrierSourceListRequest setShipperGoodsFormCity(String startCity) {
        if (DataUtils.isNullString(startCity)) {
            removeParam("shipperGoodsFormCity");
        } else {
            addParam("shipperGoodsFormCity", startCity);
        }
        return this;
    }

    /**
     * 设置货品起始区
     */
    public CarrierSourceListRequest setShipperGoodsFormArea(String startArea) {
        if (DataUtils.isNullString(startArea)) {
            removeParam("shipperGoodsFormArea");
        } else {
            addParam("shipperGoodsFormArea", startArea);
        }
        return this;
    }

    /**
     * 设置货品目的地省
     */
    public CarrierSourceListRequest setShipperGoodsToProvince(String endProv) {
        if (DataUtils.isNullString(endProv)) {
            removeParam("shipperGoodsToProvince");
        } else {
            addParam("shipperGoodsToProvince", endProv);
        }
        return this;
    }

    /**
     * 设置货品目的地市
     */
    public CarrierSourceListRequest setShipperGoodsToCity(String endCity) {
        if (DataUtils.isNullString(endCity)) {
            removeParam("shipperGoodsToCity");
        } else {
            addParam("shipperGoodsToCity", endCity);
        }
        return this;
    }

    /**
     * 设置货品目的地区
     */
    public CarrierSourceListRequest setShipperGoodsToArea(String endArea) {
        if (DataUtils.isNullString(endArea)) {
            removeParam("shipperGoodsToArea");
        } else {
            addParam("shipperGoodsToArea", endArea);
        }
        return this;
    }

    /**
     * 设置车长
     */
    public CarrierSourceListRequest setShipperGoodsNeedCarLength(String carLength) {
        if (DataUtils.isNullString(carLength)) {
            removeParam("shipperGoodsNeedCarLength");
        } else {
            addParam("shipperGoodsNeedCarLength", carLength);
        }
        return this;
    }

    /**
     * 设置车辆类型
     */
    public CarrierSourceListRequest setShipperGoodsNeedCarModel(String carModel) {
        if (DataUtils.isNullString(carModel)) {
            removeParam("shipperGoodsNeedCarModel");
        } else {
            addParam("shipperGoodsNeedCarModel", carModel);
        }
        return this;
    }

    /**
     * 设置货源类型
     */
    public CarrierSourceListRequest setShipperGoodsVehicleType(String goodsType) {
        // Only the exact label "全部" clears this filter; every other value, null or empty included,
        // goes to addParam as given.
        if ("全部".equals(goodsType)) {
            removeParam("shipperGoodsVehicleType");
        } else {
            addParam("shipperGoodsVehicleType", goodsType);
        }
        return this;
    }

    /**
     * 设置自动抢货开关
     *
     * @param autoType 自动抢货（0:否 1：是）
     */
    public CarrierSourceListRequest setIsAuto(int autoType) {
        // Negative values drop "isAuto"; 0 is sent as 0, and anything above 1 is capped, so 5 is
        // sent as 1.
        if (autoType < 0) {
            removeParam("isAuto");
        } else {
            autoType = autoType > 1 ? 1 : autoType;
            addParam("isAuto", autoType);
        }
        return this;
    }

    /**
     * 设置搜索始发地联系人
     */
    public CarrierSourceListRequest setShipperGoodsFormPeople(String startPeople) {
        if (DataUtils.isNullString(startPeople)) {
            removeParam("shipperGoodsFormPeople");
        } else {
            addParam("shipperGoodsFormPeople", startPeople);
        }
        return this;
    }

    /**
     * 设置搜索目的地联系人
     */
    public CarrierSourceListRequest setShipperGoodsToPeople(String endPeople) {
        if (DataUtils.isNullString(endPeople)) {
            removeParam("shipperGoodsToPeople");
        } else {
            addParam("shipperGoodsToPeople", endPeople);
        }
        return this;
    }

    @Override
    public String getUrl() {
        return "tActualCarrierGoods/selectActualCarrierGoodsList";
    }
}
