/*
 * Implements Serializable so that PartNearBean, which holds a list of these, can be serialized;
 * carries integer counts, item, sku and store user ids, a title and a flag.
 */
package com.weltedor.driver_new_android.old.model.part;

import java.io.Serializable;

public class ItemStock implements Serializable {
    public int itemId;
    public int unStockInNum;
    public String sn;
    public int stock;
    public int lendNum;
    public int unWareHouseNum;
    public int skuId;
    public boolean authorized;
    public String title;
    public int storeUserId;



}
