/*
 * Holds a title, an image resource id and a type, all set together by the single constructor.
 */
package com.weltedor.driver_new_android.old.model;

public class ShopHomeClassifyBean {

    public   String   title;
    public int imgRes;

    public int type;

    public ShopHomeClassifyBean(String title ,int imgRes, int type){
        this.title = title;
        this.imgRes = imgRes;
        this.type = type;
    }

}
