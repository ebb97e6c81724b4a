/*
 * One fleet message: driver name and phone, plate number, fleet name and a time value, each
 * read-only.
 */
package com.weltedor.driver_new_android.bean;

public class FleetMessageBean {
    private String driverName;
    private String driverPhone;
    private String carPlateNumber;
    private String fleetName;
    /**
     * A long whose unit this class does not fix; unset it reads 0.
     */
    private long time;

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getCarPlateNumber() {
        return carPlateNumber;
    }

    public String getFleetName() {
        return fleetName;
    }

    public long getTime() {
        return time;
    }
}
