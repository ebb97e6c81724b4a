/*
 * Holds a title with the imgRes and type values passed to its constructor.
 */
package com.weltedor.driver_new_android.model;

public class ShopHomeClassifyBean {
    public String title;
    public int imgRes;
    public int type;

    public ShopHomeClassifyBean(String title, int imgRes, int type) {
        this.title = title;
        this.imgRes = imgRes;
        this.type = type;
    }
}
