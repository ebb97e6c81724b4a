/*
 * Detail record of one part with prices, names, tire attributes and lists of property and image
 * entries; clone makes a copy and toString gives a one-line text form of most fields.
 */
package com.weltedor.driver_new_android.old.model.part;

import java.util.List;

public class PartDetailBean implements Cloneable {
    public int size;
    public boolean isSelect;
    public String image;
    public String brandName;
    public double oldPrice;
    public double platformPrice;
    public String title; //配件名称
    public String categoryName;//分类名称
    public String itemSn;
    public int itemId;
    public String tireType ;//扁平比
    public String subTitle;//轮胎等级
    public String series ;//轮胎系列
    public String advertisement;

    public String detail ;

    public int skuId ;
    public List<PartPropVOS> itemPropVOS ;
    public List<PartImageVOS> itemImageVOS ;

    /**
     * Object.clone copies the fields one by one, so the copy and the original share the same
     * itemPropVOS and itemImageVOS lists and a change to either list shows in both. Because the
     * class implements Cloneable the catch does not run, so the result is not null.
     */
    @Override
    public PartDetailBean clone() {
        PartDetailBean  detailBean = null;
        try{
            detailBean = (PartDetailBean) super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return detailBean;
    }


    /**
     * detail is left out of the text; the two lists print through the element classes' toString,
     * which PartPropVOS and PartImageVOS leave as the Object default.
     */
    @Override
    public String toString() {
        return "PartDetailBean{" +
                "size=" + size +
                ", isSelect=" + isSelect +
                ", image='" + image + '\'' +
                ", brandName='" + brandName + '\'' +
                ", oldPrice=" + oldPrice +
                ", platformPrice=" + platformPrice +
                ", title='" + title + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", itemSn='" + itemSn + '\'' +
                ", itemId=" + itemId +
                ", tireType='" + tireType + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", series='" + series + '\'' +
                ", advertisement='" + advertisement + '\'' +
                ", skuId=" + skuId +
                ", itemPropVOS=" + itemPropVOS +
                ", itemImageVOS=" + itemImageVOS +
                '}';
    }
}
