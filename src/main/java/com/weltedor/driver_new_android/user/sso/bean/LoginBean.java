/*
 * Holds the start value and ticket from a login response.
 */
package com.weltedor.driver_new_android.user.sso.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

/**
 * 登录 bean
 */
public class LoginBean extends HostDataBean {

    private int start;
    private String ticket;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getTicket() {
        // A ticket that DataUtils.isNullString flags comes back as an empty string and any other
        // is trimmed, while the setter stores the raw value.
        return DataUtils.isNullString(ticket)?"":ticket.trim();
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
