/*
 * Shop-host request for sSecondhandCar/getList whose parameters are all fixed: page 1, limit 4,
 * and auditState and saleState both 1, so callers cannot change them.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

@Deprecated
public class GetSecondHandCarRequest extends ShopHostRequest {

    public GetSecondHandCarRequest(Context context) {
        super(context);
        addParam("pageIndex", 1);
        addParam("limit", 4);
        addParam("auditState", 1);
        addParam("saleState", 1);
    }

    @Override
    public String getUrl() {
        return "sSecondhandCar/getList";
    }
}
