/*
 * Product detail entry with prices, descriptive text, properties and images, plus a selection
 * flag. clone gives a shallow copy, so its two lists are shared with the original.
 */
package com.weltedor.driver_new_android.model.part;

import java.util.List;

public class PartDetailBean implements Cloneable {
    /**
     * size : 0
     * isSelect : false
     * image : http://img.example/img-service/files/e5404797efa048f7bed935ed9e8c67ef
     * brandName : 示例品牌
     * oldPrice : 0.0
     * platformPrice : 458.0
     * title : 系 列:普 胎具 规 格:12-3pt 税 率:13%
     * categoryName : 轮 胎
     * itemSn : K15310097611581
     * itemId : 11
     * tireType : 1
     * subTitle :
     * series : 0
     * advertisement :
     * skuId : 21
     * itemPropVOS : [{"itemId":11,"propId":94,"propValue":""},{"itemId":11,"propId":95,"propValue":""}]
     * itemImageVOS : [{"image":"http://img.example/img-service/files/a8622297cf51451a9286e0777c346e23","orders":1},{"image":"http://img.example/img-service/files/c2aab07dd12342faad0a2885e7557988","orders":2},{"image":"http://img.example/img-service/files/47f9af4e530b4dddbc3babdf9b56008e","orders":3},{"image":"http://img.example/img-service/files/1ab3254df0724982a638e499b91ab6fb","orders":4}]
     */

    public int size;
    /**
     * Selection flag; clone copies its current value, so a copy starts with the same selection.
     */
    public boolean isSelect;
    public String image;
    public String brandName;
    public double oldPrice;
    public double platformPrice;
    public String title;
    public String categoryName;
    public String itemSn;
    public int itemId;
    public String tireType;
    public String subTitle;
    public String series;
    public String advertisement;
    /**
     * Not in the sample reply and left out of toString.
     */
    public String detail;

    public int skuId;
    /**
     * Shared, not copied, by clone: editing the clone's list or its elements changes the original;
     * PartPropVOS.clone can copy elements one by one.
     */
    public List<PartPropVOS> itemPropVOS;
    public List<PartImageVOS> itemImageVOS;


    /**
     * Lists print their elements with Object's default toString, since neither element class
     * overrides it; detail is omitted.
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

    /**
     * Field-by-field copy via Object.clone; the catch cannot run because the class implements
     * Cloneable, so the result is not null.
     */
    @Override
    public PartDetailBean clone() {
        PartDetailBean partDetailBean = null;
        try {
            partDetailBean = (PartDetailBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return partDetailBean;
    }
}
