package com.weltedor.driver_new_android.old.event;

/**
 * Outcome of an order export (ExportOrderService): whether it worked and the message to show.
 */
public class ExportOrderStatusEvent {
    private boolean status;
    private String info;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
