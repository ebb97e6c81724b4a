package com.weltedor.driver_new_android.model.part;

public class PartListBean {

    /**
     * id : 99
     * skuId : 30
     * itemId : 30
     * itemSn : K15317660475344
     * image : http://img.example/img-service/files/45b11eddac8142f489491c76e1465ffe
     * oldPrice : 300.0
     * platformPrice : 200.0
     * title : 标题
     * advertisement : 广告词
     * status : false
     * createTime : 1531776062692
     */

    public int id;
    /**
     * skuId is a String here but an int in PartDetailBean and OrderItemVo. Convert before
     * comparing.
     */
    public String skuId;
    public int itemId;
    public String itemSn;
    public String image;
    public double oldPrice;
    public double platformPrice;
    public String title;
    public String advertisement;
    public boolean status;
    /**
     * Epoch milliseconds as a long. BannerBean keeps its createTime as a String.
     */
    public long createTime;
}
