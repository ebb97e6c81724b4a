/*
 * Builds a paged query for the goods listed under a user code, 20 per page. The constructor sets
 * the identity and paging parameters. The optional setters then add route filters for origin and
 * destination province, city and area. Each setter returns this, so calls chain after construction
 * in any order.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.tools.util.DataUtils;

public class GetCompanySupplyRequest extends DriverHostRequest {
    /**
     * Page size sent with every request as the limit parameter.
     */
    public final int LIMIT = 20;

    public GetCompanySupplyRequest(Context context, String userId, String userCode, int page) {
        super(context);

        addParam("userId", userId);
        // The userCode argument goes out under the key userType.
        addParam("userType", userCode);
        addParam("page", page);
        addParam("limit", LIMIT);
    }

    /**
     * Origin filters use keys starting with form, and destination filters use keys starting with
     * to. A value that DataUtils.isNullString flags leaves its key out altogether.
     */
    public GetCompanySupplyRequest setFromProvince(String fromProvince) {
        if (DataUtils.isNullString(fromProvince))
            return this;
        addParam("formProvince", fromProvince);
        return this;
    }

    public GetCompanySupplyRequest setFromCity(String fromCity) {
        if (DataUtils.isNullString(fromCity))
            return this;
        addParam("formCity", fromCity);
        return this;
    }

    public GetCompanySupplyRequest setFromArea(String fromArea) {
        if (DataUtils.isNullString(fromArea))
            return this;
        addParam("formArea", fromArea);
        return this;
    }

    public GetCompanySupplyRequest setToProvince(String toProvince) {
        if (DataUtils.isNullString(toProvince))
            return this;
        addParam("toProvince", toProvince);
        return this;
    }

    public GetCompanySupplyRequest setToCity(String toCity) {
        if (DataUtils.isNullString(toCity))
            return this;
        addParam("toCity", toCity);
        return this;
    }

    public GetCompanySupplyRequest setToArea(String toArea) {
        if (DataUtils.isNullString(toArea))
            return this;
        addParam("toArea", toArea);
        return this;
    }

    @Override
    public String getUrl() {
        return "tFleetGoods/searchUserCode";
    }
}
