/*
 * Holds an order number, a double amount and an sn string.
 */
package com.weltedor.driver_new_android.old.model.part;

public class CreateOrderBean {
    public String orderNum;
    public double orderAmout;
    public String sn;
}
