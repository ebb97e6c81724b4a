/*
 * Builds the request in which a fleet agrees to or rejects goods. The constructor fixes the goods
 * id and the decision. Optional setters can then add the hide flag, the whole-truck price and the
 * unload date before the request is sent to its single endpoint.
 */
package com.weltedor.driver_new_android.fleet.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 车队处理货源请求
 *
 */
public class ProcessingFleetGoodsRequest extends DriverHostRequest {

   public ProcessingFleetGoodsRequest(Context context, String fleetGoodsId, boolean isAgree){
      super(context);
      addParam("fleetGoodsId", fleetGoodsId);
      // Agree maps to type 1 and reject maps to type 2.
      addParam("type", isAgree? 1 : 2);
   }
   /**
    *
    * @param isHide 传递0代表同意，传递1代表不同意
    */
   public void setHide(int isHide) {
      addParam("isHide", isHide);
   }

   /**
    * 整车合作价格
    * @param fleetGoodsFinalPrice
    */
   public void setFleetGoodsFinalPrice(String fleetGoodsFinalPrice) {
      addParam("fleetGoodsFinalPrice", fleetGoodsFinalPrice);
   }

   /**
    * 同意回单时间
    * @param shipperGoodsUnloadDate
    */
   public void setShipperGoodsUnloadDate(String shipperGoodsUnloadDate) {
      addParam("shipperGoodsUnloadDate", shipperGoodsUnloadDate);
   }

   @Override
   public String getUrl() {
      return "tFleetGoods/agreedOrRejected";
   }

}
