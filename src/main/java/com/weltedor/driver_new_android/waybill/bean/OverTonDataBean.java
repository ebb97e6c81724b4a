/*
 * Extends HostDataBean with an over-tonnage amount string, read back trimmed, or "0.00" when
 * DataUtils.isNullString flags it.
 */
package com.weltedor.driver_new_android.waybill.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

public class OverTonDataBean extends HostDataBean {
    private String overTon;//超吨

    public String getOverTon() {
        return DataUtils.isNullString(overTon) ? "0.00" : overTon.trim();
    }

    public void setOverTon(String overTon) {
        this.overTon = overTon;
    }

}
