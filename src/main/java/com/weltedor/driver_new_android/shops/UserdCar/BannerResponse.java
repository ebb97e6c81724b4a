package com.weltedor.driver_new_android.shops.UserdCar;

import java.util.List;

/**
 * Answer of sHomeAds/selectHomeAds: the banner ads, each with its image path (Gson fills it).
 */
public class BannerResponse {
    private int code;
    private List<Ad> data;

    public int getCode() {
        return code;
    }

    public List<Ad> getData() {
        return data;
    }

    public static class Ad {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
