/*
 * Sends a driver's change of a car's vehicle energy type detail: the constructor adds carId and
 * vehicleEnergyTypeDetail as parameters, and getUrl names the
 * driver/editCarVehicleEnergyTypeDetail path.
 */
package com.weltedor.driver_new_android.user.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 司机修改车辆能源类型详细
 */
public class EditCarVehicleEnergyTypeDetailRequest extends DriverHostRequest {
    public EditCarVehicleEnergyTypeDetailRequest(Context context,
                                                 String carId, String vehicleEnergyTypeDetail) {
        super(context);
        addParam("carId",carId);
        addParam("vehicleEnergyTypeDetail",vehicleEnergyTypeDetail);
    }

    @Override
    public String getUrl() {
        return "driver/editCarVehicleEnergyTypeDetail";
    }
}
