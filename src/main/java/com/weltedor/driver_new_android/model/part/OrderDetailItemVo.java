package com.weltedor.driver_new_android.model.part;

public class OrderDetailItemVo {
    /**
     * title : 姓 名:张三
     手机号:13000000000
     车 牌:晋A00000
     备 注:卡萨丁对拉
     * itemSn : K1536052200376
     * image : http://img.example/img-service/files/e5404797efa048f7bed935ed9e8c67ef
     * totalFee : 680.0
     * couponFee : 0.0
     * discountFee : 0.0
     * quantity : 3
     * orderIds : 17
     * returnBalance : 0.0
     */

    public String title;
    /**
     * The sample key is orderIds, not orderId. The sample's itemSn has no field here.
     */
    public int orderId;
    public String image;
    public double totalFee;
    public double couponFee;
    public double discountFee;
    public int quantity;
    public double returnBalance;


}
