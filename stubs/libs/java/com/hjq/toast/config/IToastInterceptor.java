/*
 * Stand-in for com.hjq.toast.config.IToastInterceptor (hjq Toaster library, not served by Maven
 * Central): sees each toast before it is shown.
 */
package com.hjq.toast.config;

import com.hjq.toast.ToastParams;

public interface IToastInterceptor {

    /** Returns true to stop the toast from showing. */
    boolean intercept(ToastParams params);
}
