/*
 * Wraps one row of a mixed station list for a multi-type adapter. itemType says which of the two
 * payload objects the row carries: TYPE_OIL_GAS_LIST for a fuel station item,
 * TYPE_ELECTRICITY_LIST for a charging station item. Nothing ties itemType to which payload is
 * set, so callers must set the type together with the matching payload. The other payload then
 * stays null.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe：加油站列表信息类
 */
public class PetrolStationsListDataBean implements MultiItemEntity {

    public static final int TYPE_OIL_GAS_LIST = 0;//加油站列表
    public static final int TYPE_ELECTRICITY_LIST = 1;//充电站列表

    private int itemType;

    private StationListItemDataBean oilGasListItemData;//加油站列表数据对象

    private ChargingStationListItemDataBean electricityListItemData;//充电站列表数据对象

    /**
     * The adapter uses this value to choose the row layout. It defaults to 0, which equals
     * TYPE_OIL_GAS_LIST when never set.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public StationListItemDataBean getOilGasListItemData() {
        return oilGasListItemData;
    }

    public void setOilGasListItemData(StationListItemDataBean oilGasListItemData) {
        this.oilGasListItemData = oilGasListItemData;
    }

    public ChargingStationListItemDataBean getElectricityListItemData() {
        return electricityListItemData;
    }

    public void setElectricityListItemData(ChargingStationListItemDataBean electricityListItemData) {
        this.electricityListItemData = electricityListItemData;
    }

    @Retention(RetentionPolicy.SOURCE)
    private @interface TypeCheck {
    }
}
