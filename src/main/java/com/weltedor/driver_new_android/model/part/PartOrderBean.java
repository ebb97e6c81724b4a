package com.weltedor.driver_new_android.model.part;

import java.util.List;

public class PartOrderBean {

    /**
     * id : 284
     * sn : K1536052200376
     * totalFee : 680.0
     * discountFee : 0.0
     * fixType : 1
     * totalQuantity : 4
     * payment : 1
     * receiveName : 张三
     * receivePhone : 13000000000
     * storePhone : 13000000001
     * storeName : 示例汽车服务店
     * createTime : 1536052200000
     * orderItemVOS : [{"itemTitle":"姓 名:张三\n手机号:13000000000\n车 牌:晋A00000\n备 注:卡萨丁对拉","itemSn":"K1536052200376","itemImage":"http://img.example/img-service/files/e5404797efa048f7bed935ed9e8c67ef","price":170,"payment":1,"quantity":4,"childrenSn":"15360524489421536052444979","skuId":32}]
     * payTime : 0
     * status : STOCKING
     * cancelTime : 0
     * cancelReason :
     * driverAccountNum : 0000000000
     * platformSettleStatus : 0
     */


    public long createTime;
    /**
     * Status comes as a text code, for example STOCKING in the sample.
     */
    public String status;
    public String receiveName;
    public String cancelReason;
    public String driverAccountNum;
    /**
     * fixType is a String, although the sample value is numeric.
     */
    public String fixType;
    public String receivePhone;
    public String storePhone;
    public String storeName;
    public int id;
    public String sn;
    public double totalFee;
    public double discountFee;
    public int totalQuantity;
    /**
     * payment is an int code here. In PartOrderDetailBean the same key holds a double amount.
     */
    public int payment;
    /**
     * The sample shows 0 for both payTime and cancelTime.
     */
    public long payTime;
    public long cancelTime;
    public int platformSettleStatus;
    /**
     * OrderItemVo.totalFee is not in the sample, so it stays 0.0 unless set.
     */
    public List<OrderItemVo> orderItemVOS;

}
