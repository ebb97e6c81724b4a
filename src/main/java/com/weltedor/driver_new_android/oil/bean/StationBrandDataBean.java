/*
 * Describes one station-type filter option: its oil type, its display name and whether it is
 * selected. oilType -1 marks the "all stations" option, and a new option starts selected only when
 * its oilType is -1. As a result, the no-arg constructor yields the preselected "all" entry.
 */
package com.weltedor.driver_new_android.oil.bean;

/**
 * Describe：关于筛选加油站的类型
 */
public class StationBrandDataBean {

    private int oilType;
    private String stationBrandName;
    private boolean isSelected;

    public StationBrandDataBean() {
        this(-1, "全部站点");
    }

    public StationBrandDataBean(int oilType, String stationBrandName) {
        this.oilType = oilType;
        this.stationBrandName = stationBrandName;
        // Preselection is fixed at construction; calling setOilType later does not change
        // isSelected. For example, new StationBrandDataBean(0, name) starts unselected, and
        // setOilType(-1) leaves it unselected.
        this.isSelected = oilType == -1;
    }

    public int getOilType() {
        return oilType;
    }

    public void setOilType(int oilType) {
        this.oilType = oilType;
    }

    public String getStationBrandName() {
        return stationBrandName;
    }

    public void setStationBrandName(String stationBrandName) {
        this.stationBrandName = stationBrandName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
