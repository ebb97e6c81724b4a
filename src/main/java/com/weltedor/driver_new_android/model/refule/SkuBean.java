/*
 * Holds one SKU record as six public string fields, covering category, SKU code and name, and pro
 * code and name.
 */
package com.weltedor.driver_new_android.model.refule;

public class SkuBean {
    public String category;
    public String skuCode;
    public String skuName;
    public String proCode;
    public String proName;
    public String bh;
}
