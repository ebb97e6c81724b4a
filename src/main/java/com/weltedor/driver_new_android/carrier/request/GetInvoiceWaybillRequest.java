/*
 * Builds one page of 20 invoice-eligible waybills for the logged-in carrier over a time range and
 * payment type. The required fields are always sent; each field of the optional filter bean is
 * added only when set, with empty strings and -1 numbers meaning no filter, so a null bean gives
 * the unfiltered query.
 */
package com.weltedor.driver_new_android.carrier.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.tools.bean.WaybillFilterDataBean;
import com.weltedor.tools.util.DataUtils;

/**
 * @description: 承运人查询发票运单
 */
public class GetInvoiceWaybillRequest extends DriverHostRequest {

    public final int LIMIT = 20;

    /**
     * @param context
     * @param page         页数
     * @param beginTime    开始时间
     * @param endTime      结束时间
     * @param orderType    订单类型（0:全部 1：按量 2：按吨）
     * @param filterDataBean 筛选条件，可为空
     */
    public GetInvoiceWaybillRequest(Context context, int page, String beginTime, String endTime, int orderType, WaybillFilterDataBean filterDataBean) {
        super(context);
        addParam("carrierId", UserInfoData.getUserId());//承运人用户id
        addParam("page", page);
        addParam("limit", LIMIT);
        addParam("beginTime", beginTime);//开始时间
        addParam("endTime", endTime);//结束时间
        addParam("orderType", orderType);//付款方式：0:全部 1：按量 2：按吨

        // A null filter bean skips every optional key below.
        if(filterDataBean!=null){
            String carNumber = filterDataBean.getCarPlateNumber();
            if(!DataUtils.isNullString(carNumber)){
                addParam("carPlateNumber", carNumber);
            }
            String fromName = filterDataBean.getFromAddress();
            if(!DataUtils.isNullString(fromName)){
                // The from-address goes out as "formAddress" and, further down, the remark as
                // "auditRemark" and the goods id as "shipperGoodId"; these keys differ from the
                // getter names, so match the key, not the getter, when editing.
                addParam("formAddress", fromName);
            }
            String toName = filterDataBean.getToAddress();
            if(!DataUtils.isNullString(toName)){
                addParam("toAddress", toName);
            }
            String sku = filterDataBean.getShipperGoodId();
            if(!DataUtils.isNullString(sku)){
                addParam("shipperGoodId", sku);
            }
            String waybillNumber = filterDataBean.getOrderNum();
            if(!DataUtils.isNullString(waybillNumber)){
                addParam("orderNum", waybillNumber);
            }
            String remark = filterDataBean.getRemark();
            if(!DataUtils.isNullString(remark)){
                addParam("auditRemark", remark);
            }
            int platformId = filterDataBean.getPlatformId();
            // For the two int filters only -1 means unset; any other value, 0 included, is sent as
            // a real filter value.
            if(platformId!=-1){
                addParam("platformId",platformId);
            }
            int isAuto = filterDataBean.getIsAuto();
            if(isAuto!=-1){
                addParam("isAuto", isAuto);
            }
            String driverInfo = filterDataBean.getDriverInfo();
            if(!DataUtils.isNullString(driverInfo)){
                addParam("driverInfo", driverInfo);
            }
        }
    }

    @Override
    public String getUrl() {
        return "tTicketCarrier/getTicketList";
    }
}
