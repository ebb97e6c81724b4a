/*
 * Pairs a gun number string with a selection flag. The constructor sets only the number, so each
 * new instance starts unselected, and the number is returned as given, even if null.
 */
package com.weltedor.driver_new_android.oil.bean;

public class GunNumberDataBean {
    private String gunNumber;
    private boolean isSelected;

    public GunNumberDataBean(String gunNumber) {
        this.gunNumber = gunNumber;
    }

    public String getGunNumber() {
        return gunNumber;
    }

    public void setGunNumber(String gunNumber) {
        this.gunNumber = gunNumber;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
