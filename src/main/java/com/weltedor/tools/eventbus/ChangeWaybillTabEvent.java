/*
 * Carries a single immutable int page value, read back through getPage.
 */
package com.weltedor.tools.eventbus;

@SuppressWarnings("unused")
public class ChangeWaybillTabEvent {
    private final int PAGE;

    public ChangeWaybillTabEvent(int page) {
        this.PAGE = page;
    }

    public int getPage() {
        return PAGE;
    }
}
