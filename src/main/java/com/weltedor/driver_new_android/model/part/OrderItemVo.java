package com.weltedor.driver_new_android.model.part;

public class OrderItemVo {

    /**
     * itemTitle : 姓 名:张三
     手机号:13000000000
     车 牌:晋A00000
     备 注:卡萨丁对拉
     * itemSn : K1536052200376
     * itemImage : http://img.example/img-service/files/e5404797efa048f7bed935ed9e8c67ef
     * price : 170.0
     * payment : 1
     * quantity : 4
     * childrenSn : 15360524489421536052444979
     * skuId : 32
     */

    public String itemTitle;//服务名称
    public String itemSn;//商品编号
    public String itemImage;//商品图片
    public double price;//支付单价
    /**
     * This payment is an int code. In PartOrderDetailBean the same name holds a double amount.
     */
    public int payment;//支付方式:1、在线支付；2、货到付款
    public int quantity;//商品数量
    public String childrenSn;//sku编号
    public int skuId;//SKU_ID
    /**
     * Not in the sample response, so it stays 0.0 unless set.
     */
    public double totalFee;
}
