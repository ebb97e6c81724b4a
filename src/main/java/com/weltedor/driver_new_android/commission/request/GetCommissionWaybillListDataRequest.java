/*
 * Builds the paged request for the captain's payable waybills used by the commission list, sending
 * the current user as captain plus page and LIMIT. Each filter value from the optional
 * WaybillFilterDataBean is added only when set: strings must be non-empty and platformId must
 * differ from -1, so a null bean or a blank filter asks for the unfiltered list. The server
 * receives only the filters the user actually chose.
 */
package com.weltedor.driver_new_android.commission.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.tools.bean.WaybillFilterDataBean;
import com.weltedor.tools.util.DataUtils;

public class GetCommissionWaybillListDataRequest extends DriverHostRequest {

    /**
     * Page size; the list fragment treats any response shorter than this as the final page.
     */
    public final int LIMIT=20;

    public GetCommissionWaybillListDataRequest(Context context,int page, WaybillFilterDataBean bean) {
        super(context);

        addParam("captainId", UserInfoData.getUserId());
        addParam("page",page);
        addParam("limit",LIMIT);


        if(bean!=null){
            String carPlateNumber=bean.getCarPlateNumber();
            if(!DataUtils.isNullString(carPlateNumber)){
                addParam("carPlateNumber",carPlateNumber);
            }

            String fromAddress=bean.getFromAddress();
            if(!DataUtils.isNullString(fromAddress)){
                addParam("formAddress",fromAddress);
            }

            String toAddress=bean.getToAddress();
            if(!DataUtils.isNullString(toAddress)){
                addParam("toAddress",toAddress);
            }

            String shipperGoodsId=bean.getShipperGoodId();
            if(!DataUtils.isNullString(shipperGoodsId)){
                addParam("shipperGoodId",shipperGoodsId);
            }

            String orderNum=bean.getOrderNum();
            if(!DataUtils.isNullString(orderNum)){
                addParam("orderNum",orderNum);
            }

            int platformId=bean.getPlatformId();
            // -1 marks "no platform chosen", so no platformId parameter is sent.
            if(platformId!=-1){
                addParam("platformId",platformId);
            }

            String companyName=bean.getCompanyName();
            if(!DataUtils.isNullString(companyName)){
                addParam("companyName",companyName);
            }

            String driverInfo=bean.getDriverInfo();
            if(!DataUtils.isNullString(driverInfo)){
                addParam("driverInfo",driverInfo);
            }
        }
    }

    @Override
    public String getUrl() {
        return "tOrder/getPayOrderList";
    }
}
