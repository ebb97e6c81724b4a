/*
 * Builds the paged query for the actual carrier's bound-car list, 20 rows per page. The
 * constructor sets paging, then the caller fills filters through one of two methods: searchCar
 * adds only the filters given, while getListData also sends the logged-in user as carrierId and
 * always sends the status.
 */
package com.weltedor.driver_new_android.carrier.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.tools.util.DataUtils;

public class BindingActualCarrierCarListRequest extends DriverHostRequest {

    private static final int LIMIT = 20;

    /**
     * @param context
     * @param pageNum 页数
     */
    public BindingActualCarrierCarListRequest(Context context, int pageNum) {
        super(context);
        addParam("pageNum", pageNum);
        addParam("limit", LIMIT);
    }


    /**
     * 实际承运人搜索车辆数据
     *
     * @param carNumber 车牌号
     * @param name      车主姓名
     * @param state     状态（小于0时不传）
     */
    public BindingActualCarrierCarListRequest searchCar(String carNumber, String name, int state) {
        if (!DataUtils.isNullString(carNumber)) {
            addParam("plateNumber", carNumber);
        }
        if (!DataUtils.isNullString(name)) {
            addParam("driverName", name);
        }
        // A negative state, such as -1 for all statuses, leaves "type" out so no status filter is
        // sent; 0 and up are sent as given.
        if (state >= 0) {
            addParam("type", state);
        }
        return this;
    }

    public BindingActualCarrierCarListRequest getListData(String carNumber, String name, int state) {
        // Empty plate or name values, as DataUtils.isNullString judges them, are skipped here just
        // as in searchCar.
        addParam("carrierId", UserInfoData.getUserId());
        if (!DataUtils.isNullString(carNumber)) {
            addParam("plateNumber", carNumber);
        }
        if (!DataUtils.isNullString(name)) {
            addParam("driverName", name);
        }
        // Unlike searchCar, state is sent even when negative, so -1 goes out as "type"=-1.
        addParam("type", state);
        return this;
    }

    @Override
    public String getUrl() {
        return "tActualCarrier/bindingActualCarrierList";
    }
}
