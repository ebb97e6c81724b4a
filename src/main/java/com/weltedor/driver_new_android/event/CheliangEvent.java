/*
 * Holds a vehicle's chepai String and double carlength. The constructor sets both together, and
 * each has its own getter and setter.
 */
package com.weltedor.driver_new_android.event;

/**
 * 车辆信息
 */

public class CheliangEvent {

    private String chepai;
    private double carlength;


    public CheliangEvent(String chepai, double carlength) {
        this.chepai = chepai;
        this.carlength = carlength;
    }

    public double getCarlength() {
        return carlength;
    }

    public void setCarlength(double carlength) {
        this.carlength = carlength;
    }

    public String getChepai() {
        return chepai;
    }

    public void setChepai(String chepai) {
        this.chepai = chepai;
    }
}
