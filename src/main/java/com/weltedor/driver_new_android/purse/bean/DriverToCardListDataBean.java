/*
 * Holds one page of withdrawable orders (current page, count, an amount summary and the item list)
 * on top of HostDataBean. getData and getAmountData return a new empty list or a zero-amount
 * AmountDataBean when the field is null, so callers get no null. Changes made to such a fallback
 * object are not stored back into this bean. The summary amount is a double, unlike the string
 * amounts on each item.
 */
package com.weltedor.driver_new_android.purse.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DriverToCardListDataBean extends HostDataBean {
    private int current;
    private int count;
    private AmountDataBean amountData;
    private List<DriverToCardListItemDataBean> data;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<DriverToCardListItemDataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DriverToCardListItemDataBean> data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public AmountDataBean getAmountData() {
        return amountData == null ? new AmountDataBean() : amountData;
    }

    public void setAmountData(AmountDataBean amountData) {
        this.amountData = amountData;
    }

    public static class AmountDataBean {
        private double unToCardAmount;

        public double getUnToCardAmount() {
            return unToCardAmount;
        }

        public void setUnToCardAmount(double unToCardAmount) {
            this.unToCardAmount = unToCardAmount;
        }
    }
}
