/*
 * List-row form of a part with ids, image, title, prices and a status flag; skuId is a String
 * here, whereas PartDetailBean uses an int.
 */
package com.weltedor.driver_new_android.old.model.part;

public class PartListBean {

    public int id;
    public String image;
    public String skuId;//选择属性
    public String advertisement;
    public String title;
    public String itemSn;
    public int itemId;
    public long createTime;
    public double platformPrice;
    public double oldPrice;
    public boolean status ;


}
