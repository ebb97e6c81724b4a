/*
 * Asks the server whether a ticket supplied by the caller is still valid, sending it as the ticket
 * header.
 */
package com.weltedor.driver_new_android.user.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 用于验证 ticket 有效性
 */
public class CheckTicketRequest extends DriverHostRequest {

    public CheckTicketRequest(Context context, String ticket) {
        super(context);
        addHeader("ticket", ticket);
    }

    @Override
    public String getUrl() {
        return "driver/checkTicket";
    }

    /**
     * 重写校验 token
     */
    @Override
    protected boolean isCheckToken() {
        // Opts out of isCheckToken; the ticket under test comes from the constructor argument
        // instead of stored user data.
        return false;
    }
}
