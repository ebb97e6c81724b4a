/*
 * Holds one car-and-driver entry: car and driver identity text, two integer state codes and a
 * selection flag. Each text getter normalizes on read, returning an empty string when
 * DataUtils.isNullString flags the field and the trimmed value otherwise, so callers never see the
 * raw stored form while the field itself keeps it.
 */
package com.weltedor.driver_new_android.carrier.bean;

import com.weltedor.tools.util.DataUtils;

public class CarrierCarManageItemDataBean {
    private String carId;
    private String carPlateNumber;
    private String driverId;
    private String driverName;
    private String driverPhone;
    /**
     * Integer codes passed through unchanged by their accessors; both read 0 until a setter runs.
     */
    private int carDelete;
    private int actualCarrierHandleState;
    /**
     * Selection flag read only by isSelected and written only by setSelected; nothing else in the
     * class derives from it, and it starts false.
     */
    private boolean isSelected;

    public String getCarId() {
        return DataUtils.isNullString(carId) ? "" : carId.trim();
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarPlateNumber() {
        return DataUtils.isNullString(carPlateNumber) ? "" : carPlateNumber.trim();
    }

    public void setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
    }

    public String getDriverId() {
        return DataUtils.isNullString(driverId) ? "" : driverId.trim();
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return DataUtils.isNullString(driverName) ? "" : driverName.trim();
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return DataUtils.isNullString(driverPhone) ? "" : driverPhone.trim();
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public int getCarDelete() {
        return carDelete;
    }

    public void setCarDelete(int carDelete) {
        this.carDelete = carDelete;
    }

    public int getActualCarrierHandleState() {
        return actualCarrierHandleState;
    }

    public void setActualCarrierHandleState(int actualCarrierHandleState) {
        this.actualCarrierHandleState = actualCarrierHandleState;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
