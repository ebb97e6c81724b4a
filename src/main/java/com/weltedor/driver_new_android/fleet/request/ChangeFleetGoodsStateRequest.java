/*
 * Builds the request that puts fleet goods on sale, takes them off, or deletes them. The
 * constructor sends the goods id, the stored user id as captainId, and one of three state codes.
 * All three states go to the same endpoint.
 */
package com.weltedor.driver_new_android.fleet.request;

import android.content.Context;

import androidx.annotation.IntDef;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 车队货源上下架删除
 */
public class ChangeFleetGoodsStateRequest extends DriverHostRequest {

    /**
     * 上架
     */
    public final static int PUT_ON_GOODS = 0;
    /**
     * 下架
     */
    public final static int PUT_OFF_GOODS = 1;
    /**
     * 删除
     */
    public final static int DELETE_GOODS = 2;
    /**
     * StateCheck restricts the constructor's type argument to 0, 1 or 2 during lint checks only.
     * With SOURCE retention the annotation is gone at runtime, so other ints still compile.
     */
    @IntDef({PUT_ON_GOODS, PUT_OFF_GOODS, DELETE_GOODS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StateCheck{}

    public ChangeFleetGoodsStateRequest(Context context, String fleetGoodsId, @StateCheck int type){
        super(context);
        addParam("captainId", UserInfoData.getUserId());
        addParam("fleetGoodsId", fleetGoodsId);
        addParam("captainId", UserInfoData.getUserId());
        addParam("state", type);
    }

    /**
     * 下架需者添加这个参数
     * @param shipperGoodsUnloadDate 卸货时间
     */
    public void setUnloadDate(String shipperGoodsUnloadDate){
        addParam("shipperGoodsUnloadDate", shipperGoodsUnloadDate);
    }

    @Override
    public String getUrl() {
        return "tFleetGoods/downFleetGoods";
    }

}
