/*
 * Holds one withdrawable order as text fields, plus a selected flag that the list adapter toggles
 * and reads. Each string getter trims its value, and when DataUtils.isNullString reports it empty
 * it falls back to "" for the id and order number or to "0.00" for amounts. Amount getters
 * therefore never return null, and a missing amount adds zero when the adapter sums the amounts
 * with BigDecimal.
 */
package com.weltedor.driver_new_android.purse.bean;

import com.weltedor.tools.util.DataUtils;

@Deprecated
public class DriverToCardListItemDataBean {
    private String orderId;
    private String orderNum;
    private String amount;
    private String unToCardAmount;

    // 实际到账金额
    private String unToCardMoneyAmount;

    // 运单实收油费金额
    private String oilFeeAmount;

    private int isOilOver;

    /**
     * Defaults to false for every new bean and is changed only through setSelected.
     */
    private boolean isSelected;

    public String getOrderId() {
        // Trimmed ids are what the adapter joins with commas, so stray spaces never end up inside
        // the joined id string.
        return DataUtils.isNullString(orderId) ? "" : orderId.trim();
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return DataUtils.isNullString(orderNum) ? "" : orderNum.trim();
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getAmount() {
        return DataUtils.isNullString(amount) ? "0.00" : amount.trim();
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUnToCardAmount() {
        // This value is the one shown on each row and summed for the selection totals.
        return DataUtils.isNullString(unToCardAmount) ? "0.00" : unToCardAmount.trim();
    }

    public void setUnToCardAmount(String unToCardAmount) {
        this.unToCardAmount = unToCardAmount;
    }

    public String getUnToCardMoneyAmount() {
        return DataUtils.isNullString(unToCardMoneyAmount) ? "0.00" : unToCardMoneyAmount.trim();
    }

    public void setUnToCardMoneyAmount(String unToCardMoneyAmount) {
        this.unToCardMoneyAmount = unToCardMoneyAmount;
    }

    public String getOilFeeAmount() {
        return DataUtils.isNullString(oilFeeAmount) ? "0.00" : oilFeeAmount.trim();
    }

    public void setOilFeeAmount(String oilFeeAmount) {
        this.oilFeeAmount = oilFeeAmount;
    }

    public int getIsOilOver() {
        return isOilOver;
    }

    public void setIsOilOver(int isOilOver) {
        this.isOilOver = isOilOver;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
