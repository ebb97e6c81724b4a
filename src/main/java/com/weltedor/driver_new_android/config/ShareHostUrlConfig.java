package com.weltedor.driver_new_android.config;

/**
 * @Describe: 分享Web页面Url配置
 */
public interface ShareHostUrlConfig {

    /**
     * 货源分享页面
     *
     * @param goodsId      货源Id
     * @param orderIsFleet 车队标识
     */
    static String shareSupplyOfGoods(String goodsId, String orderIsFleet) {
        // goodsId and orderIsFleet are appended as given; null becomes "null".
        return "https://freight-app.example/down/share.html?shipperGoodsId=" + goodsId + "&orderIsFleet=" + orderIsFleet;
    }

    /**
     * 运单轨迹分享
     *
     * @param orderNum 单号
     */
    static String shareWaybillTracking(String orderNum) {
        return "https://freight-app.example/admin/indexMap.html?orderNum=" + orderNum;
    }

    /**
     * 油站分享
     *
     * @param siteId 油站Id
     */
    static String sharePetrolStation(String siteId) {
        // stationId comes after "#", so it is part of the fragment. It is not sent to the server
        // and must be read by the page itself.
        return "https://freight-app.example/market/share/#/share?stationId=" + siteId;
    }
}
