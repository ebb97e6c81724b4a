package com.weltedor.driver_new_android.model.home;

public class BannerBean {

    /**
     * adsId : 8
     * name : 首页欢迎你
     * img : http://203.0.113.10:8090/img-service/files/a4c3475c6db8410296794791efe3be5c
     * url : https://www.baidu.com
     * orderNum : 1
     * createTime : 1537936397293
     */
    public int adsId;
    public String name;
    public String img;
    public String url;
    public int orderNum;
    /**
     * Kept as a String, although the sample value is epoch milliseconds.
     */
    public String createTime;


}
