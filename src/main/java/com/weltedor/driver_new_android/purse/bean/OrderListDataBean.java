package com.weltedor.driver_new_android.purse.bean;

/**
 * One month of the wallet overview's other chart: distance driven (line), waybills and tonnage
 * (bars).
 */
public class OrderListDataBean {

    private String month;
    private double distance;
    private int orders;
    private int quantity;

    public String getMonth() {
        return month;
    }

    public double getDistance() {
        return distance;
    }

    public int getOrders() {
        return orders;
    }

    public int getQuantity() {
        return quantity;
    }
}
