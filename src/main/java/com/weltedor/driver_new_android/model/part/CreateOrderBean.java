/*
 * Reply to creating an order: order number, sn and amount.
 */
package com.weltedor.driver_new_android.model.part;

public class CreateOrderBean {

    /**
     * orderNum : D9c6483d04b5441b889b403cf2d11be56
     * sn : CgdqV
     * orderAmout : 17120.0
     */

    public String orderNum;
    public String sn;
    public double orderAmout;
}
