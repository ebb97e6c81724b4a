/*
 * Carries a single flag, fixed at construction, that says whether there is an order, for switching
 * order-data uploading on or off.
 */
package com.weltedor.driver_new_android.event;

/**
 * 控制是否上传订单数据
 */
public class ChangeUploadOrderDataStatusEvent {

    private final boolean HAS_ORDER;

    public ChangeUploadOrderDataStatusEvent(boolean hasOrder) {
        HAS_ORDER = hasOrder;
    }

    public boolean hasOrder() {
        return HAS_ORDER;
    }

}
