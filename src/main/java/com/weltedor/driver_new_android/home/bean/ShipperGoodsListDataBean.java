/*
 * Wraps one row of a mixed list that shows either a goods entry or a fuel station, as a
 * MultiItemEntity whose getItemType tells the list which row kind to draw. Each item has a field
 * for each kind, and the type starts as goods, so a fuel row needs setItemType(TYPE_OIL) as well
 * as setOilData.
 */
package com.weltedor.driver_new_android.home.bean;

import androidx.annotation.IntDef;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.weltedor.driver_new_android.oil.bean.StationListItemDataBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 货运列表Bean(包括货源和加油站)
 */
public class ShipperGoodsListDataBean implements MultiItemEntity {

    @TypeCheck
    private int itemType = TYPE_GOODS;
    /**
     * 货源数据源
     */
    private ShipperGoodsDataBean.DataBean goodsData;
    /**
     * 加油数据源
     */
    private StationListItemDataBean oilData;

    //显示类型：货源
    public static final int TYPE_GOODS = 11011;
    //显示类型：加油
    public static final int TYPE_OIL = 11012;

    /**
     * Source-only IntDef lets lint flag values other than the two constants passed to setItemType;
     * it has no effect at run time.
     */
    @IntDef({TYPE_GOODS, TYPE_OIL})
    @Retention(RetentionPolicy.SOURCE)
    private @interface TypeCheck {
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(@TypeCheck int itemType) {
        this.itemType = itemType;
    }

    public ShipperGoodsDataBean.DataBean getGoodsData() {
        return goodsData;
    }

    public void setGoodsData(ShipperGoodsDataBean.DataBean goodsData) {
        this.goodsData = goodsData;
    }

    public StationListItemDataBean getOilData() {
        return oilData;
    }

    public void setOilData(StationListItemDataBean oilData) {
        this.oilData = oilData;
    }
}
