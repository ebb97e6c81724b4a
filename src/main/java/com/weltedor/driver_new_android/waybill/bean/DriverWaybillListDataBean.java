/*
 * Row model for a multi-type list adapter, where each row holds either an order or an oil station.
 * The item type tells the adapter which kind of row to draw, and callers set the matching data
 * field; the other field stays null unless set.
 */
package com.weltedor.driver_new_android.waybill.bean;

import androidx.annotation.IntDef;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.weltedor.driver_new_android.oil.bean.StationListItemDataBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DriverWaybillListDataBean implements MultiItemEntity {
    @TypeCheck
    private int itemType;
    public static final int TYPE_ORDER = 11011;
    public static final int TYPE_OIL = 11012;

    private OrderListDataBean orderListData;

    private StationListItemDataBean oilData;

    /**
     * Defaults to the order type, so a bean built without setItemType is shown as an order row.
     */
    public DriverWaybillListDataBean() {
        itemType = TYPE_ORDER;
    }

    /**
     * The adapter reads this to pick the row layout, so it should match whichever data field was
     * filled.
     */
    @TypeCheck
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(@TypeCheck int itemType) {
        this.itemType = itemType;
    }

    public OrderListDataBean getOrderListData() {
        return orderListData;
    }

    public void setOrderListData(OrderListDataBean orderListData) {
        this.orderListData = orderListData;
    }

    public StationListItemDataBean getOilData() {
        return oilData;
    }

    public void setOilData(StationListItemDataBean oilData) {
        this.oilData = oilData;
    }

    /**
     * Source retention means only the IDE and lint check these values; nothing is checked at
     * runtime.
     */
    @IntDef({TYPE_ORDER, TYPE_OIL})
    @Retention(RetentionPolicy.SOURCE)
    private @interface TypeCheck {
    }
}
