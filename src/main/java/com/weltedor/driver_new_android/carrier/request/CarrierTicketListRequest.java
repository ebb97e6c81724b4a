/*
 * Requests one page of 20 carrier invoice records for the logged-in user, filtered by the detail
 * state the caller gives.
 */
package com.weltedor.driver_new_android.carrier.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class CarrierTicketListRequest extends DriverHostRequest {

    private static final int LIMIT = 20;

    public CarrierTicketListRequest(Context context, int ticketDetailSatate, int page) {
        super(context);
        addParam("carrierId", UserInfoData.getUserId());//登陆的用户id
        // The overall ticket state is fixed at 0 for every request; callers vary only the detail
        // state sent as "ticketDetailSatate".
        addParam("ticketSatate", 0);//总开票状态
        addParam("ticketDetailSatate", ticketDetailSatate);//发票状态
        addParam("page", page);//页数
        addParam("limit", LIMIT);//每页的数量
    }

    @Override
    public String getUrl() {
        return "tTicketCarrier/carrierTicketList";
    }
}
