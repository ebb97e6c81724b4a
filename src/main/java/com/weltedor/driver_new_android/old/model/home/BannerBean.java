/*
 * One banner entry: name, image, link URL, creation time, order number and ad id.
 */
package com.weltedor.driver_new_android.old.model.home;

/**
 * Desc:首页和服务轮播
 */

public class BannerBean {
    public String createTime;
    public String name;
    public String img;
    public String url;
    public int orderNum;
    public int adsId;
}
