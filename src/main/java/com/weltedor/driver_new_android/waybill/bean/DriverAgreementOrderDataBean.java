/*
 * Wraps a single order split id, returned through a normalising getter.
 */
package com.weltedor.driver_new_android.waybill.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

public class DriverAgreementOrderDataBean extends HostDataBean {

    private String orderSplitId;

    public String getOrderSplitId() {
        // Gives "" when DataUtils.isNullString flags the stored id; otherwise returns the id with
        // surrounding whitespace trimmed.
        return DataUtils.isNullString(orderSplitId) ? "" : orderSplitId.trim();
    }

    public void setOrderSplitId(String orderSplitId) {
        this.orderSplitId = orderSplitId;
    }
}
