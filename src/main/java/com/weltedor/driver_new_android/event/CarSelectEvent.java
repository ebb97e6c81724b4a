/*
 * An immutable value of the chosen car's details: the four final fields are set only by the
 * constructor and the getters return them unchanged.
 */
package com.weltedor.driver_new_android.event;

/**
 * The car picked for an order: plate, length, registration time and owner.
 */
public class CarSelectEvent {
    private final String carNumber;
    /**
     * The length is a double, so fractional lengths pass through without rounding.
     */
    private final double carLength;
    private final long carTime;
    private final String carOwner;

    public CarSelectEvent(String carNumber, double carLength, long carTime, String carOwner) {
        this.carNumber = carNumber;
        this.carLength = carLength;
        this.carTime = carTime;
        this.carOwner = carOwner;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public double getCarLength() {
        return carLength;
    }

    public long getCarTime() {
        return carTime;
    }

    public String getCarOwner() {
        return carOwner;
    }
}
