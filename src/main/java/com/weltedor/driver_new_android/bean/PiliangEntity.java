package com.weltedor.driver_new_android.bean;

/**
 * One network point's share of a batch payment: its id, name and the total owed to it.
 */
public class PiliangEntity {
    private final int pId;
    private final String pName;
    private final double pTotal;

    public PiliangEntity(int pId, String pName, double pTotal) {
        this.pId = pId;
        this.pName = pName;
        this.pTotal = pTotal;
    }

    public String getpName() {
        return pName;
    }

    public double getpTotal() {
        return pTotal;
    }

    public int getpId() {
        return pId;
    }
}
