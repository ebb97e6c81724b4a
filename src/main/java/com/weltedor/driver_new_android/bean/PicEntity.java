package com.weltedor.driver_new_android.bean;

/**
 * One photo of a truck listing: which picture it is (the upload form's key, such as "faceTruckPic")
 * and the address it was uploaded to. The list of them is sent as JSON.
 */
public class PicEntity {
    private String name;
    private String url;

    public PicEntity(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
