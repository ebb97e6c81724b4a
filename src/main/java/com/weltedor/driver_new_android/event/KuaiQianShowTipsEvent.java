/*
 * Immutable event that carries an integer code, a message and an order id; all three are fixed in
 * the constructor and only read back through the getters.
 */
package com.weltedor.driver_new_android.event;

/**
 * <pre>
 * desc   : 快钱展示提示事件
 * </pre>
 */
public class KuaiQianShowTipsEvent {

    private final int CODE;
    private final String MES;
    private final String ORDER_ID;

    public KuaiQianShowTipsEvent(int code, String mes, String orderId) {
        this.CODE = code;
        this.MES = mes;
        this.ORDER_ID = orderId;
    }

    public int getCode() {
        return CODE;
    }

    public String getMes() {
        return MES;
    }

    public String getOrderId() {
        return ORDER_ID;
    }
}
