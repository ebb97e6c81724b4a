/*
 * Models one page of a paged list response: four int counters (current, pages, size, count) plus a
 * list of DataBean rows. Each row holds order, route, driver, vehicle, platform and amount fields
 * as set, along with a selection flag the caller can toggle. Apart from getCarNum, every getter
 * returns its field unchanged, so Strings, Objects and the list may be null and primitives read 0
 * when never set.
 */
package com.weltedor.driver_new_android.carrier.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.List;

public class InvoiceWayBillBean extends HostDataBean {

    /**
     * No code here relates these counters to each other or to the list size; each is stored and
     * returned exactly as set.
     */
    private int current;
    private int pages;
    private int size;
    private int count;
    private List<DataBean> data;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Returns the stored list as is, possibly null, unlike GetOrderGpsDataBean.getData, which
     * substitutes an empty list; check for null before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * A single row; amount is kept as text while quantity and totalAmount are doubles, and nothing
     * here converts between them, so display code must format each kind separately.
     */
    public static class DataBean {
        private String driverName;
        private String driverPhone;
        private String carNum;
        private String amount;
        private String fromcity;
        private String name;
        private String tocity;
        private String toarea;
        private String formAddress;
        private String toAddress;
        /**
         * Typed Object, so getTopeople returns whatever object was stored without a cast; callers
         * must check its runtime type before using it.
         */
        private Object topeople;
        private String toprovince;
        private String fromarea;
        private String fromprovince;
        /**
         * Kept as a raw long with no conversion in this class; it reads 0 when never set, as does
         * payDriverTime.
         */
        private long orderArriveTime;
        /**
         * Raw int code, 0 when never set; no mapping to a label exists in this class.
         */
        private int orderState;
        private long payDriverTime;
        private String orderId;
        private String orderNum;
        /**
         * Explicitly initialized to false; inside this class only setSelectedStatus changes it.
         */
        private boolean selectedStatus = false;
        /**
         * advanceTicket and advanceTicketStr are separate fields; no code here derives one from
         * the other, so setting one leaves the other unchanged.
         */
        private int advanceTicket;
        private String accountTypeName;
        private String shipperGoodsDetailTypeName;
        private String platformName;
        private double quantity;
        /**
         * accountType and accountTypeName are stored independently; the int code is not looked up
         * to produce the name, so the two can disagree if they are set separately.
         */
        private int accountType;
        private String platformId;
        private String advanceTicketStr;
        private double totalAmount;

        public boolean isSelectedStatus() {
            return selectedStatus;
        }

        public void setSelectedStatus(boolean selectedStatus) {
            this.selectedStatus = selectedStatus;
        }

        public String getFromcity() {
            return fromcity;
        }

        public void setFromcity(String fromcity) {
            this.fromcity = fromcity;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public int getAdvanceTicket() {
            return advanceTicket;
        }

        public void setAdvanceTicket(int advanceTicket) {
            this.advanceTicket = advanceTicket;
        }

        public String getAccountTypeName() {
            return accountTypeName;
        }

        public void setAccountTypeName(String accountTypeName) {
            this.accountTypeName = accountTypeName;
        }

        public String getToAddress() {
            return toAddress;
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public String getShipperGoodsDetailTypeName() {
            return shipperGoodsDetailTypeName;
        }

        public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
            this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
        }

        public String getTocity() {
            return tocity;
        }

        public void setTocity(String tocity) {
            this.tocity = tocity;
        }

        public long getOrderArriveTime() {
            return orderArriveTime;
        }

        public void setOrderArriveTime(long orderArriveTime) {
            this.orderArriveTime = orderArriveTime;
        }

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public String getFromarea() {
            return fromarea;
        }

        public void setFromarea(String fromarea) {
            this.fromarea = fromarea;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public String getFromprovince() {
            return fromprovince;
        }

        public void setFromprovince(String fromprovince) {
            this.fromprovince = fromprovince;
        }

        public long getPayDriverTime() {
            return payDriverTime;
        }

        public void setPayDriverTime(long payDriverTime) {
            this.payDriverTime = payDriverTime;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        /**
         * The only getter in this row that normalizes: a value that DataUtils.isNullString flags
         * becomes "" and anything else is trimmed, so " ABC123 " returns "ABC123" and callers
         * never get null.
         */
        public String getCarNum() {
            return DataUtils.isNullString(carNum)?"":carNum.trim();
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public String getPlatformId() {
            return platformId;
        }

        public void setPlatformId(String platformId) {
            this.platformId = platformId;
        }

        public String getAdvanceTicketStr() {
            return advanceTicketStr;
        }

        public void setAdvanceTicketStr(String advanceTicketStr) {
            this.advanceTicketStr = advanceTicketStr;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * Declared after the accessors above; field order has no effect on behavior in Java.
         */
        private Object frompeople;

        /**
         * Same untyped handling as topeople: the value comes back exactly as stored.
         */
        public Object getFrompeople() {
            return frompeople;
        }

        public void setFrompeople(Object frompeople) {
            this.frompeople = frompeople;
        }

        public String getFormAddress() {
            return formAddress;
        }

        public void setFormAddress(String formAddress) {
            this.formAddress = formAddress;
        }

        public String getToarea() {
            return toarea;
        }

        public void setToarea(String toarea) {
            this.toarea = toarea;
        }

        public Object getTopeople() {
            return topeople;
        }

        public void setTopeople(Object topeople) {
            this.topeople = topeople;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Unlike MyOrderListDataBean.getDriverName, this returns the raw name with no prefix or
         * fallback text.
         */
        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public String getToprovince() {
            return toprovince;
        }

        public void setToprovince(String toprovince) {
            this.toprovince = toprovince;
        }
    }
}
