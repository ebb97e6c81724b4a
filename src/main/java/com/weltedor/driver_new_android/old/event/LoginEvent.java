package com.weltedor.driver_new_android.old.event;

/**
 * Tells the open pages that a step is done; type names it ("requestWithdraw": the withdrawal request is sent).
 */
public class LoginEvent {
    private final String type;

    public LoginEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
