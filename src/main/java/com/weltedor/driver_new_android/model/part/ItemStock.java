/*
 * Serializable stock record for one SKU of a source item, with counts (stock, lent, not yet
 * stocked in, being allocated), a serial string, an authorization flag and the owning store user.
 */
package com.weltedor.driver_new_android.model.part;

import java.io.Serializable;

public class ItemStock implements Serializable {
    public int skuId;

    /**
     * 来源商品id
     */
    public int itemId;

    public String title;

    public int stock;

    public int lendNum;

    public int unStockInNum;
    /**
     * 配货中数量
     */
    public int unWareHouseNum;

    public String sn;

    public boolean authorized;

    public int storeUserId;
}
