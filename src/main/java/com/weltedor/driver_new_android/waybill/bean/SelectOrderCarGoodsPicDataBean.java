/*
 * Carries two picture values from a HostDataBean response: the shipper's and the driver's
 * car-and-goods photos for a waybill. The getters return the fields as stored, null included, and
 * the class is marked deprecated.
 */
package com.weltedor.driver_new_android.waybill.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

@Deprecated
public class SelectOrderCarGoodsPicDataBean extends HostDataBean {

    private String orderShipperCarGoodsPic;//货主运单车货合影
    private String orderDriverCarGoodsPic;//司机运单车货合影

    public String getOrderShipperCarGoodsPic() {
        return orderShipperCarGoodsPic;
    }

    public void setOrderShipperCarGoodsPic(String orderShipperCarGoodsPic) {
        this.orderShipperCarGoodsPic = orderShipperCarGoodsPic;
    }

    public String getOrderDriverCarGoodsPic() {
        return orderDriverCarGoodsPic;
    }

    public void setOrderDriverCarGoodsPic(String orderDriverCarGoodsPic) {
        this.orderDriverCarGoodsPic = orderDriverCarGoodsPic;
    }
}
