/*
 * Plain holder for a charging pile's name, its available count and its total count, with no null
 * handling or checks on any field. The no-argument constructor leaves the name null and both
 * counts zero, while the three-argument constructor sets all three fields at once.
 */
package com.weltedor.driver_new_android.oil.bean;

public class ChargeEquipmentInfoDataBean {

    private String chargingPileName;
    private int availableChargingPilesNum;
    private int chargingPilesNum;

    public ChargeEquipmentInfoDataBean() {
    }

    public ChargeEquipmentInfoDataBean(String chargingPileName, int availableChargingPilesNum, int chargingPilesNum) {
        this.chargingPileName = chargingPileName;
        this.availableChargingPilesNum = availableChargingPilesNum;
        this.chargingPilesNum = chargingPilesNum;
    }

    public String getChargingPileName() {
        return chargingPileName;
    }

    public void setChargingPileName(String chargingPileName) {
        this.chargingPileName = chargingPileName;
    }

    public int getAvailableChargingPilesNum() {
        return availableChargingPilesNum;
    }

    public void setAvailableChargingPilesNum(int availableChargingPilesNum) {
        this.availableChargingPilesNum = availableChargingPilesNum;
    }

    public int getChargingPilesNum() {
        return chargingPilesNum;
    }

    public void setChargingPilesNum(int chargingPilesNum) {
        this.chargingPilesNum = chargingPilesNum;
    }
}
