package com.weltedor.driver_new_android.purse.bean;

/**
 * One month of the wallet overview's amount chart: money in (bars) and money out (line).
 */
public class AmountListDataBean {

    private String month;
    private double inAmount;
    private double outAmount;

    public String getMonth() {
        return month;
    }

    public double getInAmount() {
        return inAmount;
    }

    public double getOutAmount() {
        return outAmount;
    }
}
