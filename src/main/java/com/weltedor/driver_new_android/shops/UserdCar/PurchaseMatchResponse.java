package com.weltedor.driver_new_android.shops.UserdCar;

import java.util.List;

/**
 * Answer of sSecondhandPurchase/getPurchaseMatchCar: the trucks on sale that match a purchase request,
 * shown in the same rows as the collected trucks (Gson fills it).
 */
public class PurchaseMatchResponse {
    private int code;
    private String message;
    private List<MatchCar> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<MatchCar> getData() {
        return data;
    }

    public static class MatchCar extends CollectionResponse.CollectionItem {
    }
}
