/*
 * Carries two integer flags from an arrival result: a proxy-driver audit state, which can be read
 * and written, and the wallet-open flag, which this class only exposes for reading.
 */
package com.weltedor.driver_new_android.waybill.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

public class ArriveOrderDataBean extends HostDataBean {

    private int proxyDriverAuditState;
    /**
     * 钱包是否已开通
     */
    private int isOpen;

    public int getIsOpen() {
        return isOpen;
    }

    public int getProxyDriverAuditState() {
        return proxyDriverAuditState;
    }

    public void setProxyDriverAuditState(int proxyDriverAuditState) {
        this.proxyDriverAuditState = proxyDriverAuditState;
    }
}
