/*
 * Holds fields parsed from a host reply: a status number read by SsoUnbindWeChat, a ticket and an
 * apply status.
 */
package com.weltedor.driver_new_android.user.sso.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

public class NormalBean extends HostDataBean {
    /**
     * 状态
     */
    private int start;

    private String ticket;

    private int applyStatus;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getTicket() {
        // Callers never receive null. The getter gives "" when DataUtils.isNullString flags the
        // field, and otherwise the trimmed ticket.
        return DataUtils.isNullString(ticket) ? "" : ticket.trim();
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }
}
